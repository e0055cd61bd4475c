/*
 * Stand-in for the searchable-dialog library's BaseSearchDialogCompat (ir.mirrajabi.searchdialog),
 * which is not served from Maven Central. A dialog with a search box over a list of the items'
 * titles. Typing keeps the items whose title contains the text (ignoring case); tapping a row
 * hands the item and its index in the caller's list to the listener. The view is built in code.
 */
package ir.mirrajabi.searchdialog.core;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseSearchDialogCompat<T extends Searchable> extends AppCompatDialog {
    private final String title;
    private final String searchHint;
    private final List<T> items;
    private final SearchResultListener<T> listener;
    /** Index in items of each row now shown. */
    private final List<Integer> shownIndexes = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText searchBox;
    private ListView listView;

    protected BaseSearchDialogCompat(Context context, String title, String searchHint,
                                     List<T> items, SearchResultListener<T> listener) {
        super(context);
        this.title = title;
        this.searchHint = searchHint;
        this.items = items != null ? items : new ArrayList<T>();
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        searchBox = new EditText(getContext());
        searchBox.setHint(searchHint);
        searchBox.setSingleLine(true);
        root.addView(searchBox, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        root.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int row, long id) {
                int index = shownIndexes.get(row);
                if (listener != null) {
                    listener.onSelected(BaseSearchDialogCompat.this, items.get(index), index);
                }
            }
        });
        filter("");
    }

    private void filter(String query) {
        String q = query.trim().toLowerCase(Locale.getDefault());
        shownIndexes.clear();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            String itemTitle = items.get(i).getTitle();
            if (itemTitle == null) {
                itemTitle = "";
            }
            if (q.isEmpty() || itemTitle.toLowerCase(Locale.getDefault()).contains(q)) {
                shownIndexes.add(i);
                titles.add(itemTitle);
            }
        }
        adapter.clear();
        adapter.addAll(titles);
        adapter.notifyDataSetChanged();
    }

    /** The search box; null until the dialog is shown. */
    public EditText getSearchBox() {
        return searchBox;
    }

    /** The list of (filtered) titles; null until the dialog is shown. */
    public ListView getListView() {
        return listView;
    }
}
