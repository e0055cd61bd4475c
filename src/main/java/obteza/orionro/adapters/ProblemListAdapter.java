/*
 * Shows a searchable list of names with a parallel list of ids, where a row's name and id share
 * the same index. A tap stores that row's name and id, then calls onSelected, whose implementation
 * reads them back through getItemname and getClickedItemId. getFilter narrows the shown lists from
 * the full lists kept at construction, and publishResults swaps the narrowed lists in and rebinds.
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

public class ProblemListAdapter extends RecyclerView.Adapter<ProblemListAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    private List<String> pdsNameList;
    private List<String> pdsIdList;
    private List<String> fullNameList;
    private List<String> fullIdList;
    private DatabaseHelper dbHelper;
    /**
     * Both clicked values stay empty until the first tap and afterwards hold the last tapped row.
     */
    String  clickedItemId="", clickedItemName="",selectedListString="";


    public interface OnItemSelectedListener {
        public void onSelected();
    }
    OnItemSelectedListener listner;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView pdsName;
        public ImageView firstLetterTV;

        public MyViewHolder(View view) {
            super(view);
            pdsName=(TextView)view.findViewById(R.id.pdsName);
            firstLetterTV=(ImageView)view.findViewById(R.id.firstLetterTV);
        }
    }


    public ProblemListAdapter(Context mContext, List<String> pdsNameList, List<String> pdsIdList,String selectedListString,DatabaseHelper dbHelper, OnItemSelectedListener listner) {
        this.mContext = mContext;
        this.pdsNameList = pdsNameList;
        this.pdsIdList = pdsIdList;
        this.selectedListString = selectedListString;
        this.dbHelper = dbHelper;

        this.listner=listner;

        // The full lists are the same objects the caller passed. Filtering never edits them and
        // only builds new lists, so they stay the source for every search.
        this.fullNameList = pdsNameList;
        this.fullIdList = pdsIdList;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_item_pds,parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // The first character of this name, upper-cased, becomes the badge letter below; an empty
        // name throws StringIndexOutOfBoundsException there.
        holder.pdsName.setText(pdsNameList.get(position));

        //icon first tv
        char firstLetter = pdsNameList.get(position).toUpperCase().charAt(0);
        TextDrawable.IBuilder mDrawableBuilder = TextDrawable.builder()
                .beginConfig()
                .withBorder(2)
                .toUpperCase()
                .endConfig()
                .round();
        // A random colour is picked on each bind, so a row's badge colour can change when it
        // scrolls back into view.
        int color1 = ColorGenerator.MATERIAL.getRandomColor();
        TextDrawable ic1 = mDrawableBuilder.build(Character.toString(firstLetter), color1);
        holder.firstLetterTV.setImageDrawable(ic1);



        // The listener captures the bind-time position but reads the name and id from whichever
        // lists are current at tap time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedItemName =pdsNameList.get(position);
                clickedItemId=pdsIdList.get(position);

                // Runs after both fields are set, so getters called from onSelected return this
                // tap; listner must be non-null.
                listner.onSelected();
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

    /**
     * Each position is its own view type, so holders are reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Returns a new Filter on each call; Android runs performFiltering on a worker thread before
     * publishResults.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {


                // The query and each name are both upper-cased before comparing, so "FILTER"
                // matches both "AIR FILTER" and "Air filter".
                String charString = constraint.toString().toUpperCase();
                Log.d("tag","---  "+charString);

                List<String> resultNames;
                List<String> resultIds;
                // An empty query hands back the full lists themselves, restoring every row.
                if (charString.isEmpty()) {
                    resultNames = fullNameList;
                    resultIds=fullIdList;
                } else {
                    List<String> filteredList = new ArrayList<>();
                    // keep the ids in step with the filtered names
                    List<String> filteredIdList = new ArrayList<>();
                    // Walks by index so each kept name takes the id at the same index. For
                    // example, with names [Leak, Noise, Low flow], ids [1, 2, 3] and query "lo",
                    // only "LOW FLOW" contains "LO", giving names [Low flow] and ids [3].
                    for (int i = 0; i < fullNameList.size(); i++) {
                        String row = fullNameList.get(i);
                        if (row.toString().toUpperCase().contains(charString)) {
                            filteredList.add(row.toString());
                            // A matching name beyond the end of the id list is kept without an id.
                            if (i < fullIdList.size()) {
                                filteredIdList.add(fullIdList.get(i));
                            }
                        }
                    }
                    resultNames = filteredList;
                    resultIds = filteredIdList;
                }

                FilterResults filterResults = new FilterResults();
                // Packs both lists into one array, names first and ids second; publishResults
                // unpacks them in that order.
                filterResults.values = new Object[]{resultNames, resultIds};
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Both the filtered names and ids travel through FilterResults and are swapped in
                // here, on the UI thread.
                Object[] lists = (Object[]) filterResults.values;
                pdsNameList = (List<String>) lists[0];
                pdsIdList = (List<String>) lists[1];
                // Rebinds every row, so click listeners are rebuilt against the new lists and
                // positions.
                notifyDataSetChanged();
            }
        };
    }

}
