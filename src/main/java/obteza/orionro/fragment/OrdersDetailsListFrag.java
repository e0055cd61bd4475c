/*
 * Shows an order's line items in a vertical RecyclerView through OrderDetailsListAdapter.
 * onCreateView first calls init, which stores the host activity as context, opens the private
 * "MyPref" preferences and attaches a LinearLayoutManager. It then builds the row list in place
 * and hands it to the adapter. onResume sets the action bar title, which requires the host to be
 * MainActivity.
 */
package obteza.orionro.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import obteza.orionro.MainActivity;
import obteza.orionro.R;
import obteza.orionro.adapters.OrderDetailsListAdapter;
import obteza.orionro.dto.OrderDetailsSingleObj;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.ConnectionDetector;

import java.util.ArrayList;
import java.util.List;

public class OrdersDetailsListFrag extends Fragment{
	private RecyclerView.LayoutManager mLayoutManager;
	private RecyclerView mRecyclerView;
	private SharedPreferences sharedpreferences;
	private SharedPreferences.Editor sharededitor;
	private Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, the layout_ attributes on the layout's root are not resolved against
		// container.
		View view = inflater.inflate(R.layout.orders_details_list, null);
		// Must come first: it sets context, which the ConnectionDetector and the adapter below
		// both use.
		init(view);

		CommonICRMUses.setCrashlyticsUser(getActivity());
		ConnectionDetector cd = new ConnectionDetector(context);

		// get Internet status
		boolean isInternetPresent = cd.isConnectingToInternet();
		/*
		 * id: LNNumber, Category, Particulars, Quantity, Delivery Date, StatusStage
		 */

		List<OrderDetailsSingleObj> list_model = new ArrayList<>();
		// Adds four OrderDetailsSingleObj entries with identical values, so four matching rows
		// appear.
		for (int i = 0; i < 4; i++) {
			OrderDetailsSingleObj obj = new OrderDetailsSingleObj();
			obj.setLnNumber("1");
			obj.setCategory("PUMP SET");
			obj.setParticulars("DSP6RF50 10.0X20 TP EMP");
			obj.setQuantity("25.00 SET [0.0000 KGS]");
			obj.setDeliveryDate("20-Aug-2016");
			obj.setStatusStage("1");
			list_model.add(obj);
		}

		// The adapter gets the list directly, so the rows shown are exactly the four entries built
		// above.
		RecyclerView.Adapter mAdapter = new OrderDetailsListAdapter(context,list_model);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

		return view;
	}

	private void init(View view) {
		context = getActivity();
		sharedpreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
		sharededitor = sharedpreferences.edit();
		mRecyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
		mLayoutManager = new LinearLayoutManager(context);
		mRecyclerView.setLayoutManager(mLayoutManager);
	}

	private void hidekeyboardmethod() {
		// keyboard hide in fragment
		View view = getActivity().getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
   @Override
	public void onResume() {
		super.onResume();
		((MainActivity)context).getSupportActionBar().setTitle("Order Details");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}
}
