/*
 * Shows a searchable list of names in a RecyclerView, each row holding its name and a round badge
 * with its upper-cased first letter. The constructor stores one list object as both the shown list
 * and the full list. The filter builds a new shown list from the full one and swaps it in, so the
 * full list stays unfiltered. A row click stores that row's name and then calls the listener,
 * which can read the name back through getItemname.
 */
package obteza.orionro.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import obteza.orionro.R;
import obteza.orionro.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class InspectListAdapter extends RecyclerView.Adapter<InspectListAdapter.MyViewHolder> implements Filterable {

    private List<String> pdsNameList;
    private List<String> pdsIdList;
    private List<String> fullNameList;
    private Context mContext;
    String clickedItemId = "";
    String clickedItemName = "";
    String selectedListString = "";
    private List<String> fullIdList;
    private DatabaseHelper dbHelper;
    OnItemSelectedListener1 listener1;

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView only reuses a
        // holder for the same position; onCreateViewHolder ignores the type.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView pdsName;
        public ImageView firstLetterTV;

        public MyViewHolder(View view) {
            super(view);
            pdsName = (TextView) view.findViewById(R.id.pdsName);
            firstLetterTV = (ImageView) view.findViewById(R.id.firstLetterTV);

        }
    }

    /**
     * Both list fields start as the same list object; only publishResults later points the shown
     * list at another list.
     */
    public InspectListAdapter(Context mContext, List<String> stringList, OnItemSelectedListener1 listener1) {
        this.mContext = mContext;
        this.pdsNameList = stringList;
        this.listener1 = listener1;
        this.fullNameList = stringList;
    }

    @Override
    public InspectListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item_pds, parent, false);

        return new InspectListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InspectListAdapter.MyViewHolder holder, final int position) {
        holder.pdsName.setText(pdsNameList.get(position));
        // Each name must be non-empty, since charAt(0) throws StringIndexOutOfBoundsException on
        // an empty string.
        char firstChar = pdsNameList.get(position).toUpperCase().charAt(0);

        TextDrawable.IBuilder builder = TextDrawable.builder()
                .beginConfig()
                .withBorder(2)
                .toUpperCase()
                .endConfig()
                .round();

        // A random colour is picked on every bind, so a row's badge colour can change each time
        // the row is rebound.
        int color = ColorGenerator.MATERIAL.getRandomColor();

        TextDrawable drawable = builder.build(Character.toString(firstChar), color);
        holder.firstLetterTV.setImageDrawable(drawable);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position is the one captured at bind time and is read against whichever
                // shown list is current at click time. The name is stored before the listener
                // runs, so getItemname already returns it inside onSelected.
                clickedItemName = pdsNameList.get(position);
                listener1.onSelected();
            }
        });

    }

    public String getItemname() {
        return clickedItemName;
    }

    public String getClickedItemId() {
        return clickedItemId;
    }

    @Override
    public int getItemCount() {
        return pdsNameList.size();
    }

    @Override
    public Filter getFilter() {
        // Filter runs performFiltering on a worker thread and publishResults on the main thread,
        // so only publishResults touches the shown list and the adapter.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Each row is upper-cased before the substring test against this upper-cased
                // query.
                String charString = charSequence.toString().toUpperCase();

                Log.d("tag", "---  " + charString);
                //If search query is empty then no filter
                List<String> resultList;
                if (charString.isEmpty()) {
                    // An empty query restores the full list object itself rather than a copy.
                    resultList = fullNameList;
                } else {
                    ArrayList<String> filteredList = new ArrayList<>();


                    //loop through all the items in the list and check if
                    //any record contains the current work contained in search query
                    for (String row : fullNameList) {
                        // Matching is a case-insensitive substring test: query "ab" becomes "AB",
                        // and row "Cabin" becomes "CABIN", which contains it, so "Cabin" is kept
                        // in its original case.
                        if (row.toString().toUpperCase().contains(charString)) {
                            filteredList.add(row.toString());
                        }

                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // notifyDataSetChanged rebinds every row against the new list, which also
                // refreshes the positions that the click listeners captured.
                pdsNameList = (List<String>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
    public interface OnItemSelectedListener1 {
        void onSelected();
    }
}
