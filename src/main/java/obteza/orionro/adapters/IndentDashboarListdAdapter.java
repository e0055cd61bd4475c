/*
 * Adapts a list of IndentDashboardAPIResposneObj into RecyclerView rows inflated from
 * additem_linear_forindentdashboard, each holding text views and update and delete buttons.
 * getItemCount returns 0 whatever the list holds, so RecyclerView creates and binds no rows and
 * onBindViewHolder does not run.
 */
package obteza.orionro.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import obteza.orionro.R;
import obteza.orionro.apiresponsemodels.IndentDashboardAPIResposneObj;

import java.util.List;

public class IndentDashboarListdAdapter  extends RecyclerView.Adapter<IndentDashboarListdAdapter.MyViewHolder> {

    private List<IndentDashboardAPIResposneObj> ordersobjList;

    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
       /**
        * Only indentNumber, indentFor, indentStatus and customerName are looked up in the holder;
        * complaint, phoneNumber, isVisited and isChargeble stay null.
        */
       public TextView indentNumber,indentFor,indentStatus,customerName,
               complaint,phoneNumber,isVisited,isChargeble ;
        public Button update,delete ;

        public MyViewHolder(View view) {
            super(view);
            indentNumber = view.findViewById(R.id.indentNumber);
            indentFor = view.findViewById(R.id.indentFor);
            indentStatus = view.findViewById(R.id.status);

            customerName = view.findViewById(R.id.indentcustomerName);

            delete = view.findViewById(R.id.deleteItemIndent);
            update = view.findViewById(R.id.updateItemIndent);


        }



    }
    /**
     * Inflated with attachToRoot false so RecyclerView can add the row to the list itself.
     */
    @Override
    public IndentDashboarListdAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.additem_linear_forindentdashboard, parent, false);

        return new IndentDashboarListdAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final IndentDashboarListdAdapter.MyViewHolder holder, int position) {

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    public IndentDashboarListdAdapter(Context context,List<IndentDashboardAPIResposneObj> ordersobjList) {

        this.mContext = context;
        this.ordersobjList = ordersobjList;


    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
