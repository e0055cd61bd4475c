package obteza.orionro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import obteza.orionro.R;

/**
 * Map page: hosts PendingcallMapsFragment in Linear, so the pending calls show on the map.
 */
public class MapHomeFragment extends Fragment {

    LinearLayout Linear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_home_fragment, container, false);
        ButterKnife.bind(this, view);
        // A recreated fragment gets its child back from the saved state, so add it only once.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.Linear, new PendingcallMapsFragment())
                    .commit();
        }
        return view;
    }
}
