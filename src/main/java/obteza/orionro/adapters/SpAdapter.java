package obteza.orionro.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * One text row per string, in the caller's order and unfiltered, so a tapped row's index is the
 * index into the caller's list. The list is kept, not copied.
 */
public class SpAdapter extends ArrayAdapter<String> {

    public SpAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }
}
