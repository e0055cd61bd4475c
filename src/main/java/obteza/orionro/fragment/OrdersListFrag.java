/*
 * Lists sales orders in a vertical RecyclerView through OrderListAdapter and shows the row count
 * in totalRecords. onCreateView first calls init, which stores the host activity as context, opens
 * the private "MyPref" preferences, attaches a LinearLayoutManager and finds the count TextView.
 * It then builds the order list in place, writes its size and hands it to the adapter. onResume
 * sets the action bar title from R.string.home, which requires the host to be MainActivity.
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
import android.widget.TextView;

import obteza.orionro.MainActivity;
import obteza.orionro.R;
import obteza.orionro.adapters.OrderListAdapter;
import obteza.orionro.dto.OrderSingleObj;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.ConnectionDetector;

import java.util.ArrayList;
import java.util.List;

public class OrdersListFrag extends Fragment{
	private RecyclerView.LayoutManager mLayoutManager;
	private RecyclerView mRecyclerView;
	private SharedPreferences sharedpreferences;
	private SharedPreferences.Editor sharededitor;
	private Context context;
	private TextView totalRecords;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, the layout_ attributes on the layout's root are not resolved against
		// container.
		View view = inflater.inflate(R.layout.orders_list, null);
		// Must come first: it sets context and totalRecords, both used below.
		init(view);

		CommonICRMUses.setCrashlyticsUser(getActivity());
		ConnectionDetector cd = new ConnectionDetector(context);

		// get Internet status
		boolean isInternetPresent = cd.isConnectingToInternet();
		/* id: soDate, soNumber , customerName , notes , status */

		List<OrderSingleObj> list_model = new ArrayList<>();
		// Adds nine OrderSingleObj entries with identical values, one row each.
		for (int i = 0; i < 9; i++) {
			OrderSingleObj obj = new OrderSingleObj();
			obj.setSoDate("01-March-2017");
			obj.setSoNumber("ONSO/17/16-17");
			obj.setCustomerName("Example Traders");
			obj.setNotes("AS PER SCST NORMS");
			obj.setStatus("Send");
			list_model.add(obj);
		}

		// The count is the list size, so with the nine entries above it shows "9".
		totalRecords.setText(String.valueOf(list_model.size()));
		// The adapter gets the same list whose size was just shown, so the count and the rows
		// match.
		RecyclerView.Adapter mAdapter = new OrderListAdapter(context, list_model);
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

		totalRecords=(TextView)view.findViewById(R.id.totalRecords);
	}

	private void hidekeyboardmethod() {
		View view = getActivity().getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
   @Override
	public void onResume() {
		super.onResume();
	   ((MainActivity)context).getSupportActionBar().setTitle(context.getResources().getString(R.string.home));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
