/*
 * Lists sales orders with number, date, notes, status and customer name, and opens the
 * order-details screen when a row's edit icon is tapped. The tap shows a toast and then swaps
 * OrdersDetailsListFrag into the host activity's container, so this adapter must be created with
 * an AppCompatActivity as its context.
 */
package obteza.orionro.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import obteza.orionro.R;
import obteza.orionro.dto.OrderSingleObj;
import obteza.orionro.fragment.OrdersDetailsListFrag;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder> {

    private Context mContext;
    private List<OrderSingleObj> ordersobjList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView soNumber,soDate,notestTv,statusTv,customerNameTv;
        public ImageView editIcon;

        public MyViewHolder(View view) {
            super(view);
            soNumber=(TextView)view.findViewById(R.id.soNumber);
            soDate=(TextView)view.findViewById(R.id.soDate);
            notestTv=(TextView)view.findViewById(R.id.notestTv);
            statusTv=(TextView)view.findViewById(R.id.statusTv);
            customerNameTv=(TextView)view.findViewById(R.id.customerName);
            editIcon=(ImageView)view.findViewById(R.id.editICon);
        }
    }


    /**
     * Keeps the caller's list object rather than a copy; getItemCount reads its size each time.
     */
    public OrderListAdapter(Context mContext, List<OrderSingleObj> ordersobjList) {
        this.mContext = mContext;
        this.ordersobjList = ordersobjList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.orderlist_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.soNumber.setText(ordersobjList.get(position).getSoNumber());
        holder.soDate.setText(ordersobjList.get(position).getSoDate());
        holder.notestTv.setText(ordersobjList.get(position).getNotes());
        holder.statusTv.setText(ordersobjList.get(position).getStatus());
        holder.customerNameTv.setText(ordersobjList.get(position).getCustomerName());

        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "Edit Clicked", Toast.LENGTH_LONG).show();

                // A fresh details fragment is made on every tap, and it is given no arguments from
                // the tapped order.
                Fragment nextFrag1 = new OrdersDetailsListFrag();
                // The cast throws ClassCastException if the adapter was given any other Context,
                // such as an application context.
                FragmentTransaction transaction = ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction();
                // Replaces whatever sits in R.id.container and records the step on the back stack,
                // so Back pops the details screen and brings the order list back.
                transaction.replace(R.id.container, nextFrag1).addToBackStack("");

                // Commit the transaction
                transaction.commit();
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }

    @Override
    public int getItemCount() {
        return ordersobjList.size();
    }

    /**
     * Each position is its own view type, so holders are reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
