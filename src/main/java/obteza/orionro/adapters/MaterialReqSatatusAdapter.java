/*
 * Lists material indent requests in a RecyclerView, showing each one's number, customer, status
 * and purpose. Rows whose status is exactly "Open" show edit and delete buttons. Tapping edit or
 * the indent number opens EditIndent_Activity with the indent's id and status. Delete asks for
 * confirmation; deleteIndentItem then sends the id to the server through Retrofit and, once the
 * server answers 200, removes that row from the list the adapter was given and refreshes every
 * row.
 */
package obteza.orionro.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import obteza.orionro.EditIndent_Activity;
import obteza.orionro.R;
import obteza.orionro.apiresponsemodels.MaterialStatusAPIResopnse;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.FileUploadService;
import obteza.orionro.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaterialReqSatatusAdapter extends RecyclerView.Adapter<MaterialReqSatatusAdapter.MyViewHolder> {

    private List<MaterialStatusAPIResopnse.ResultBean> materialReqStatusGlobList;

    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor sharededitor;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView fromDept, indentNo, indentDate, toDept, statusDt, model, qty, customerName, status, indentFor;
        public Button indentEdit,deleteIndent;

        public MyViewHolder(View view) {
            super(view);

            indentNo = (TextView) view.findViewById(R.id.indentNo);
            customerName = (TextView) view.findViewById(R.id.customerName);
            status = (TextView) view.findViewById(R.id.status);
            indentFor = (TextView) view.findViewById(R.id.indentFor);
            indentEdit = (Button) view.findViewById(R.id.indentEdit);
            deleteIndent = (Button) view.findViewById(R.id.deleteIndent);

        }
    }

    @Override
    public MaterialReqSatatusAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.materialrequestststatuslist_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The comparison is exact and case-sensitive, so "open" hides the buttons, and a null
        // status throws here.
        if(materialReqStatusGlobList.get(position).getApprovedDisapproved().equals("Open")){
            holder.indentEdit.setVisibility(View.VISIBLE);
            holder.deleteIndent.setVisibility(View.VISIBLE);
        }else{
            // Setting GONE in this branch matters because holders are recycled across positions.
            // Without it, a holder last bound to an Open row would keep its buttons visible when
            // rebound to a closed one.
            holder.indentEdit.setVisibility(View.GONE);
            holder.deleteIndent.setVisibility(View.GONE);
        }

        holder.indentEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Puts the same two extras as the indent number click below, so both routes open
                // the editor with the same data.
                Intent intent = new Intent(mContext, EditIndent_Activity.class);
                intent.putExtra("indentIDis", materialReqStatusGlobList.get(position).getIndentId());
                intent.putExtra("status", materialReqStatusGlobList.get(position).getApprovedDisapproved());
                mContext.startActivity(intent);
            }
        });

        holder.deleteIndent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new AlertDialog.Builder(mContext)
                        .setTitle("Delete Indent ?")
                        .setMessage("Would you like to Delete Indent ? ")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // continue with delete
                                deleteIndentItem(materialReqStatusGlobList.get(position).getIndentId(), position);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            // Cancel only dismisses the dialog, and nothing is sent.
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        });

        holder.indentNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, EditIndent_Activity.class);
                intent.putExtra("indentIDis", materialReqStatusGlobList.get(position).getIndentId());
                intent.putExtra("status", materialReqStatusGlobList.get(position).getApprovedDisapproved());
                mContext.startActivity(intent);
            }
        });


        holder.indentNo.setText(materialReqStatusGlobList.get(position).getNoByDept());
        holder.customerName.setText(materialReqStatusGlobList.get(position).getCustomerName());
        holder.status.setText(materialReqStatusGlobList.get(position).getApprovedDisapproved());
        holder.indentFor.setText(materialReqStatusGlobList.get(position).getIndentFor());

    }

    @Override
    public int getItemCount() {
        return materialReqStatusGlobList.size();
    }

    public MaterialReqSatatusAdapter(Context mContext, List<MaterialStatusAPIResopnse.ResultBean> materialReqStatusGlobList) {
        this.mContext = mContext;
        this.materialReqStatusGlobList = materialReqStatusGlobList;
    }

    /**
     * Shows a blocking progress dialog, sends the indent id as a multipart part named IndentId,
     * and handles the answer asynchronously. The list changes only inside the response callback.
     */
    private void deleteIndentItem(String indentId, final int position){
        try {

            final ProgressDialog progress = new ProgressDialog(mContext);
            progress.setMessage("Loading...");
            // Because the dialog is not cancellable, back presses and outside touches cannot
            // dismiss it; only the callbacks close it.
            progress.setCancelable(false);
            progress.show();

            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);

            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("IndentId", NetworkUtils.createPartFromString(indentId));

            Call<ResponseBody> call = service.deleteIndent(map, null);
            // enqueue returns at once. On Android, Retrofit runs the callbacks on the main thread,
            // which lets them show toasts and change the adapter.
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, shows the error toast and keeps the row.
                    if (response.code() == 200) {
                        Toast.makeText(mContext, "Indent deleted", Toast.LENGTH_LONG).show();

                        // Removes the item from the list passed to the constructor, so the
                        // caller's list shrinks too. The index is the one captured at bind time.
                        materialReqStatusGlobList.remove(position);
                        notifyDataSetChanged();

                    } else {

                        CommonUses.showToastErrorMesage(mContext, response);
                    }
                    // The dialog is cancelled after either branch, so it does not stay up once a
                    // response arrives.
                    progress.cancel();

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    // A network or conversion failure leaves the list unchanged and shows two
                    // toasts in turn.
                    progress.cancel();
                    CommonUses.showToast(mContext, "Not Fatch data from Server.");
                    CommonUses.showToast(mContext, "Something Wrong. Please Try Again.");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
