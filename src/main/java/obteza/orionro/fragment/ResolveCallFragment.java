/*
 * Inflates the resolvecall layout and sets the crash-reporting user for the current activity. On
 * setup it keeps the activity context, opens the private "MyPref" preferences with an editor, and
 * creates a LinearLayoutManager.
 */
package obteza.orionro.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import obteza.orionro.R;
import obteza.orionro.util.CommonICRMUses;

public class ResolveCallFragment extends Fragment {
    private RecyclerView serviceRecyclerView;
    private RecyclerView.Adapter serviceAdapter;
    private RecyclerView.LayoutManager serviceLayoutManager;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor sharededitor;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View customitrackView = inflater.inflate(R.layout.resolvecall, container, false);
        init(customitrackView);
        CommonICRMUses.setCrashlyticsUser(getActivity());
        return customitrackView;
    }

    /**
     * Must run after the fragment is attached, because it calls getSharedPreferences on the
     * context taken from getActivity().
     */
    private void init(View v) {
        context = getActivity();
        sharedpreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        sharededitor = sharedpreferences.edit();


        serviceLayoutManager = new LinearLayoutManager(context);


    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
