/*
 * Lists barcode names in a RecyclerView and reports which one the user tapped. A tap records the
 * row's name in clickedItemName and then calls the listener's onSelected, which carries no
 * arguments, so the listener reads the choice back through getItemname. The list, database helper
 * and listener all come in through the constructor.
 */
package obteza.orionro.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import obteza.orionro.R;
import obteza.orionro.database.DatabaseHelper;

import java.util.List;

public class BarcodeSearchAdapter extends RecyclerView.Adapter<BarcodeSearchAdapter.MyViewHolder> {

    private Context mContext;

    private List<String> barcodeNameList;

    String clickedItemId = "";

    String clickedItemName = "";



    private DatabaseHelper dbHelper;

    OnItemSelectedListener listner;

    String selectedListString = "";

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView barcodeName;


        public MyViewHolder(View view) {
            super(view);
            barcodeName = (TextView) view.findViewById(R.id.barcodeName);

        }
    }


    public BarcodeSearchAdapter(Context mContext,List<String> barcodeNameList,
                            DatabaseHelper dbHelper,
                            OnItemSelectedListener listner, String selectedListString) {
        this.mContext = mContext;
        this.barcodeNameList = barcodeNameList;
        this.dbHelper = dbHelper;
        this.listner = listner;
        this.selectedListString=selectedListString;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_item_listview, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BarcodeSearchAdapter.MyViewHolder holder, int position) {
        holder.barcodeName.setText(barcodeNameList.get(position));

        // Captured as final so each click listener keeps the name bound for this position.
        final String planName=barcodeNameList.get(position);

        // Tapping anywhere on the row stores the name and calls onSelected. Tapping the text view
        // alone (below) does the same.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedItemName = planName;
                listner.onSelected();
            }
        });


        holder.barcodeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedItemName = planName;
                listner.onSelected();
            }
        });

        // Strips brackets and spaces, e.g. "[a, b]" becomes "a,b"; repeated binds leave an already
        // stripped string as it is.
        selectedListString=selectedListString.replaceAll("\\[","").replaceAll("\\]","").replaceAll(" ", "");


    }

    public interface OnItemSelectedListener{

        /**
         * Called after clickedItemName is set, so getItemname inside it returns the tapped row.
         */
        public void onSelected();
    }


    public String getItemname() {

        return clickedItemName;
    }


    public String getClickedItemId() {
        return clickedItemId;
    }

    @Override
    public int getItemCount() {
        return barcodeNameList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never recycles
        // a holder from one position into another.
        return position;
    }

}
