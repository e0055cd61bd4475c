package obteza.orionro.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One text row per number, in the caller's order and unfiltered, so a tapped row's index is the
 * index into the caller's list. The list is kept, not copied.
 */
public class IOAdapter extends ArrayAdapter<Integer> {

    public IOAdapter(Context context, List<Integer> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
