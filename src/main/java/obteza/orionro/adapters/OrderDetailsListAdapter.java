/*
 * Shows the lines of one order. Each row gives category, particulars, quantity and delivery date
 * beside a round badge holding the line number, all read directly from the entry at the bound
 * position.
 */
package obteza.orionro.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;

import obteza.orionro.R;
import obteza.orionro.dto.OrderDetailsSingleObj;

import java.util.List;

public class OrderDetailsListAdapter extends RecyclerView.Adapter<OrderDetailsListAdapter.MyViewHolder> {

    private Context mContext;
    private List<OrderDetailsSingleObj> orderDetailsSingleObjsList;

    /**
     * Caches the row's child views once per inflated row, so binding doesn't search the layout
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView category,particulars,quantityTv,deliverydateTv;
        public ImageView lnNUmber,stage1,stage2,stage3,stage4,stage5;

        public MyViewHolder(View view) {
            super(view);
            lnNUmber=(ImageView)view.findViewById(R.id.lnNUmber);
            category=(TextView)view.findViewById(R.id.category);
            particulars=(TextView)view.findViewById(R.id.particulars);
            quantityTv=(TextView)view.findViewById(R.id.quantityTv);
            deliverydateTv=(TextView)view.findViewById(R.id.deliverydateTv);
            stage1=(ImageView)view.findViewById(R.id.stage1);
            stage2=(ImageView)view.findViewById(R.id.stage2);
            stage4=(ImageView)view.findViewById(R.id.stage4);
            stage5=(ImageView)view.findViewById(R.id.stage5);
        }
    }


    /**
     * Keeps the caller's list object rather than a copy; changes need a notify call to appear.
     */
    public OrderDetailsListAdapter(Context mContext, List<OrderDetailsSingleObj> orderDetailsSingleObjsList) {
        this.mContext = mContext;
        this.orderDetailsSingleObjsList = orderDetailsSingleObjsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_detailslist_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.category.setText(orderDetailsSingleObjsList.get(position).getCategory());
        holder.particulars.setText(orderDetailsSingleObjsList.get(position).getParticulars());
        holder.quantityTv.setText(orderDetailsSingleObjsList.get(position).getQuantity());
        holder.deliverydateTv.setText(orderDetailsSingleObjsList.get(position).getDeliveryDate());

        //icon first tv
        int color2 = Color.parseColor("#66DF7E");

        // Builds a round badge with a border width of 1 whose text is the line number upper-cased,
        // so "a1" shows as "A1". The colour is fixed, and only the text differs between rows.
        TextDrawable drawable2 =
                TextDrawable.builder().beginConfig()
                        .withBorder(1)
                        .toUpperCase()
                        .endConfig()
                        .round()
                        .build(orderDetailsSingleObjsList.get(position).getLnNumber(), color2);
        holder.lnNUmber.setImageDrawable(drawable2);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    @Override
    public int getItemCount() {
        return orderDetailsSingleObjsList.size();
    }

    /**
     * Returning the position makes every row its own view type. RecyclerView then reuses a holder
     * only for the same position and creates a new holder for each new position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
