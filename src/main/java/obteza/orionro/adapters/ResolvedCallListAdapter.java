/*
 * Fills each row of a list from one resolved service call record, showing "N/A" for empty text and
 * picking colors from the priority and call type strings. Holders look up their views once, and
 * onBindViewHolder sets text, visibility, colors and click listeners; the listeners read the
 * record again from the list at the tapped position. A tap on the model line opens a machine
 * details screen and a tap on the phone line opens the dialer. A tap on the call number or
 * customer name goes to gotoDetailsActivity, which saves the record as JSON in preferences and
 * then opens the submit screen. The login user name read in onCreateViewHolder and the preference
 * helper built in onBindViewHolder are kept in fields that the click handlers use later.
 */
package obteza.orionro.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import obteza.orionro.MachineDetailes;
import obteza.orionro.R;
import obteza.orionro.apiresponsemodels.ResolvedcallAPIResposneObj;
import obteza.orionro.stopcall.SubmitResolvedCallDetailsActivity;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.ConnectionDetector;
import obteza.orionro.util.PreferenceHelper;

import java.util.List;

import org.json.JSONException;

public class ResolvedCallListAdapter extends RecyclerView.Adapter<ResolvedCallListAdapter.MyViewHolder> {

    /**
     * The constructor keeps this reference as given, and every bind, click handler and count reads
     * it by position, so it must not be null.
     */
    private List<ResolvedcallAPIResposneObj> ordersobjList;
    private Context mContext;

    /**
     * These are shared by all rows, not held per holder: each holder constructor and each
     * onBindViewHolder reassigns them to that row's views, so they point at the views of whichever
     * row was handled last.
     */
    public TextView callStatus;
    public LinearLayout typeLiner,remarksLinear,aprrovelReamrks;
    /**
     * Copied from the record on each bind, so they hold the values of the row bound most recently;
     * the click handlers read the list instead, so a tap uses the tapped row's data.
     */
    public String callNo, date, machineNo, LrgID, modelName, modelNoID, servicallID, customername;
    /**
     * Null until onCreateViewHolder reads a login user name; each later read overwrites it, and a
     * failed read leaves the earlier value in place.
     */
    public String empId = null;

    /**
     * Created again on every onBindViewHolder; gotoDetailsActivity writes through it, and it is
     * set by then because a row must be bound before it can be tapped.
     */
    private PreferenceHelper sharedpreference;

    public ResolvedCallListAdapter(Context mContext, List<ResolvedcallAPIResposneObj> ordersobjList) {

        this.mContext = mContext;
        this.ordersobjList = ordersobjList;
    }

    /**
     * Looks up the child views of one row once, so binding can use them without searching the
     * layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView callNumber, customerName, contactPersonName, phoneNumber, complaint, customerType, remarks,
                customerCode, addressTv, machineTV, modelTV, calltype;
        public TextView isChargeble, priority,approvelRemarks;
        public ImageView crownimg;
        public RelativeLayout startRelative, stoprelative, resolvecallds;
        public View statusView;

        public MyViewHolder(View view) {
            super(view);

            callNumber = (TextView) view.findViewById(R.id.callNumber);
            customerName = (TextView) view.findViewById(R.id.customerName);
            contactPersonName = (TextView) view.findViewById(R.id.contactpersonName);
            phoneNumber = (TextView) view.findViewById(R.id.phoneNumber);
            complaint = (TextView) view.findViewById(R.id.complaintTv);
            customerType = (TextView) view.findViewById(R.id.customerType);
            startRelative = (RelativeLayout) view.findViewById(R.id.startRelative);
            stoprelative = (RelativeLayout) view.findViewById(R.id.stoprelative);
            remarks = (TextView) view.findViewById(R.id.remarksTv);
            addressTv = (TextView) view.findViewById(R.id.addressTv);
            priority = (TextView) view.findViewById(R.id.priority);
            resolvecallds = (RelativeLayout) view.findViewById(R.id.resolvecallds);
            statusView = (View) view.findViewById(R.id.statusView);
            calltype = (TextView) view.findViewById(R.id.calltype);
            // Writes the adapter's shared field, not a holder field, and hides the status label at
            // creation; onBindViewHolder only ever makes it visible, for cancelled calls.
            callStatus = (TextView) view.findViewById(R.id.callStatus);
            callStatus.setVisibility(View.INVISIBLE);
            isChargeble = (TextView) view.findViewById(R.id.isChargeble);
            modelTV = (TextView) view.findViewById(R.id.machineDetails);
            approvelRemarks = (TextView) view.findViewById(R.id.approvelRemarks);
            remarksLinear = (LinearLayout) view.findViewById(R.id.remarksLinear);
            aprrovelReamrks = (LinearLayout) view.findViewById(R.id.aprrovelReamrks);
            typeLiner = (LinearLayout) view.findViewById(R.id.typeLiner);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.resolvedcall_item, parent, false);
        try {
            // Reads the UserName key of the stored login JSON; a JSONException is printed and
            // leaves empId as it was, and the row is still created.
            empId = CommonICRMUses.getLoginObj(mContext).getString("UserName");

            Log.d("tag", "empId is" + empId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        try {

            // Points the shared fields at this row's views, since the holder constructor last set
            // them to whichever row was created most recently.
            callStatus = (TextView) holder.itemView.findViewById(R.id.callStatus);
            typeLiner = (LinearLayout) holder.itemView.findViewById(R.id.typeLiner);
            remarksLinear = (LinearLayout) holder.itemView.findViewById(R.id.remarksLinear);
            aprrovelReamrks = (LinearLayout) holder.itemView.findViewById(R.id.aprrovelReamrks);
            // Starting state for the row, with the chargeable line hidden and remarks shown; the
            // checks below change these per record.
            typeLiner.setVisibility(View.GONE);
            remarksLinear.setVisibility(View.VISIBLE);
            sharedpreference = new PreferenceHelper(mContext, "OrionRo");
            sharedpreference.initPref();

            String status = ordersobjList.get(position).getMainStatus();

            // The match is case-sensitive; any other status leaves the label in the state the
            // constructor set.
            if (status.equals("Cancelled")){

                callStatus.setVisibility(View.VISIBLE);
                callStatus.setText(status);
            }

            servicallID = ordersobjList.get(position).getServiceCallId();
            modelNoID = ordersobjList.get(position).getModelId();
            machineNo = ordersobjList.get(position).getMachineNo();
            LrgID = ordersobjList.get(position).getLgrId();
            date = ordersobjList.get(position).getDt();
            modelName = ordersobjList.get(position).getModel();
            callNo = ordersobjList.get(position).getNo();
            customername = ordersobjList.get(position).getLgrName();

            // Empty remarks also hide the approval remark block, whatever the approval remark
            // holds; a null remark throws, and the catch at the end stops binding the rest of the
            // row.
            if (ordersobjList.get(position).getRemarks().equals("")){

                remarksLinear.setVisibility(View.GONE);
                aprrovelReamrks.setVisibility(View.GONE);

            }

            if (ordersobjList.get(position).getApprovalRemark().equals("")){

                aprrovelReamrks.setVisibility(View.GONE);
            }

            // Only the exact string "True" counts; "true" or "TRUE" takes the else branch and
            // hides the chargeable label.
            if (ordersobjList.get(position).getIsChargeble().equals("True")){

                typeLiner.setVisibility(View.VISIBLE);
                holder.isChargeble.setText("Chargeable Call");

            }else {

                holder.isChargeble.setVisibility(View.GONE);
            }

            // getNAString does not check for null, so a null field throws here and the outer catch
            // leaves the remaining views of the row as they were.
            holder.callNumber.setText(getNAString(ordersobjList.get(position).getNo()));
            // The joined string always contains " (" and ")", so getNAString never swaps it for
            // "N/A"; model "X" with machine "123" reads "X (123)".
            String modelandmachine = ordersobjList.get(position).getModel() + " (" + ordersobjList.get(position).getMachineNo() + ")";
            holder.modelTV.setText(getNAString(modelandmachine));

            // replaceAll swaps each literal "u0026" for an apostrophe; the customer code is
            // appended without getNAString, so an empty code leaves the text ending in " - ".
            holder.customerName.setText(getNAString(ordersobjList.get(position).getLgrName()).replaceAll("u0026", "'") + " - " + ordersobjList.get(position).getCustomerCode());
            holder.contactPersonName.setText(getNAString(ordersobjList.get(position).getCustomerContactPerson()));
            holder.approvelRemarks.setText(getNAString(ordersobjList.get(position).getApprovalRemark()));

            String customerType = getNAString(ordersobjList.get(position).getCustomerTypeId()).replaceAll("u0026", "'");

            // The type ID is checked against three fixed IDs; the label text is the same either
            // way, and only those three IDs turn it red.
            if (!customerType.equals("64108967-5d17-41d1-88c7-0bf931c04883") && !customerType.equals("2742723b-11c1-4c60-92e2-6e90e5f02261") && !customerType.equals("1bf72f86-fbd0-4a94-8cfa-776aa81e7811")) {

                holder.customerType.setText(getNAString(ordersobjList.get(position).getCustomerType()).replaceAll("u0026", "'"));
            } else {

                holder.customerType.setText(getNAString(ordersobjList.get(position).getCustomerType()).replaceAll("u0026", "'"));
                holder.customerType.setTextColor(Color.RED);
            }

            holder.phoneNumber.setText(getNAString(ordersobjList.get(position).getCustomerContactPersonMobileNo()));
            holder.complaint.setText(getNAString(ordersobjList.get(position).getComplaint()));
            holder.addressTv.setText(getNAString(ordersobjList.get(position).getAddress()));
            holder.remarks.setText(getNAString(ordersobjList.get(position).getRemarks()));
            holder.priority.setText(getNAString(ordersobjList.get(position).getPriority()));

            // The four priority checks are separate and ignore case; each gives the label the
            // orangebg shape and then calls mutate(), so recoloring gives this view its own
            // drawable copy instead of changing other views that share it. A priority matching
            // none of them keeps whatever colors the views already have.
            if (ordersobjList.get(position).getPriority().equalsIgnoreCase("Medium")) {
                holder.priority.setBackgroundResource(R.drawable.orangebg);
                // parseColor takes both #AARRGGBB, as in these branches with the alpha byte first,
                // and #RRGGBB, as in the Urgent branch.
                holder.priority.setTextColor(Color.parseColor("#323a45"));
                GradientDrawable drawable = (GradientDrawable) holder.priority.getBackground().mutate();
                drawable.setColor(Color.parseColor("#d5c6ffc6"));
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.Medium));
            }

            if (ordersobjList.get(position).getPriority().equalsIgnoreCase("High")) {
                holder.priority.setBackgroundResource(R.drawable.orangebg);
                holder.priority.setTextColor(Color.parseColor("#323a45"));
                GradientDrawable drawable = (GradientDrawable) holder.priority.getBackground().mutate();
                drawable.setColor(Color.parseColor("#d4ffb6b6"));
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.High));
            }

            if (ordersobjList.get(position).getPriority().equalsIgnoreCase("Normal")) {
                holder.priority.setBackgroundResource(R.drawable.orangebg);
                holder.priority.setTextColor(Color.parseColor("#323a45"));
                GradientDrawable drawable = (GradientDrawable) holder.priority.getBackground().mutate();
                drawable.setColor(Color.parseColor("#d5ffe96d"));
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.Normal));


            }

            if (ordersobjList.get(position).getPriority().equalsIgnoreCase("Urgent")) {
                holder.priority.setBackgroundResource(R.drawable.orangebg);
                holder.priority.setTextColor(Color.parseColor("#323a45"));
                GradientDrawable drawable = (GradientDrawable) holder.priority.getBackground().mutate();
                drawable.setColor(Color.parseColor("#ffa5a7"));
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.Urgent));
            }

            // The call type checks run after the priority ones, so a matching call type overwrites
            // the status bar color: a High priority call with this type ID ends with servicebg,
            // not High, on the bar. Only these five IDs set the call type label.
            if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("5bd891af-4c73-4e6d-8df6-41a85edaf9c0")) {

                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.servicebg));
                holder.calltype.setText(ordersobjList.get(position).getCallType());
                holder.calltype.setTextColor(Color.parseColor("#ffffff"));

                holder.calltype.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) holder.calltype.getBackground().mutate();
                drawable.setColor(Color.parseColor("#5980f5"));
            }

            if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("aaacce6a-e8ba-4131-b9ab-5a018366b571")) {

                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.complaintbg));
                holder.calltype.setText(ordersobjList.get(position).getCallType());
                holder.calltype.setTextColor(Color.parseColor("#ffffff"));

                holder.calltype.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) holder.calltype.getBackground().mutate();
                drawable.setColor(Color.parseColor("#ff6600"));

            }

            if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("f9c86447-514c-4425-81c3-9455ed1f3e27")) {

                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.logoGreyColor));
                holder.calltype.setText(ordersobjList.get(position).getCallType());
                holder.calltype.setTextColor(Color.parseColor("#ffffff"));

                holder.calltype.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) holder.calltype.getBackground().mutate();
                drawable.setColor(Color.parseColor("#737372"));

            }

            if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("a2db913a-ae49-4370-b650-bef74fb66692")) {

                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.callcounterbg));
                holder.calltype.setText(ordersobjList.get(position).getCallType());
                holder.calltype.setTextColor(Color.parseColor("#ffffff"));

                holder.calltype.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) holder.calltype.getBackground().mutate();
                drawable.setColor(Color.parseColor("#47a0e2"));

            }

            if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("90868bf8-7271-4ea8-80bc-3e255c5eb74b")) {

                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                holder.calltype.setText(ordersobjList.get(position).getCallType());
                holder.calltype.setTextColor(Color.parseColor("#ffffff"));

                holder.calltype.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) holder.calltype.getBackground().mutate();
                drawable.setColor(Color.parseColor("#245b4a"));

            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // Reads the record at the bound position at tap time and passes its fields, empId from
            // the latest onCreateViewHolder and the page marker "R" to the machine details screen.
            holder.modelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(mContext, MachineDetailes.class);
                    intent.putExtra("empid", empId);
                    intent.putExtra("serviceCallID", ordersobjList.get(position).getServiceCallId());
                    intent.putExtra("modelNoid", ordersobjList.get(position).getModelId());
                    intent.putExtra("srNo", ordersobjList.get(position).getMachineNo());
                    intent.putExtra("date", ordersobjList.get(position).getDt());
                    intent.putExtra("lrgID", ordersobjList.get(position).getLgrId());
                    intent.putExtra("model", ordersobjList.get(position).getModel());
                    intent.putExtra("callNo", ordersobjList.get(position).getNo());
                    intent.putExtra("customerName", ordersobjList.get(position).getLgrName());
                    intent.putExtra("pageName", "R");
                    mContext.startActivity(intent);
                }
            });

            // Tests the raw field but dials the shown text; these match because getNAString shows
            // a non-empty number unchanged. ACTION_DIAL opens the dialer with the number filled in
            // and does not place the call, and Uri.encode escapes characters such as "+" or
            // spaces.
            holder.phoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(!ordersobjList.get(position).getCustomerContactPersonMobileNo().isEmpty()) {

                        Uri number = Uri.parse("tel:" + Uri.encode(holder.phoneNumber.getText().toString().trim()));
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                        mContext.startActivity(callIntent);
                    } else {

                        CommonUses.showSnackbar(holder.phoneNumber, "Data not available.");
                    }
                }
            });

            // The call number and the customer name both lead to the same details flow.
            holder.callNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    gotoDetailsActivity(position, holder);
                }
            });

            holder.customerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    gotoDetailsActivity(position, holder);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return ordersobjList.size();
    }

    /**
     * Each position is its own view type, so the recycler reuses a row's view only for the same
     * position, and visibility or colors set for one record do not carry over to another while the
     * list stays the same.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Turns an empty string into "N/A"; null is not checked and throws NullPointerException.
     */
    private String getNAString(String s) {

        return s.isEmpty() ? "N/A" : s;
    }

    /**
     * Saves the whole record as Gson JSON under "RESOLVED_CALL_OBJ" and its service call ID under
     * "timerId", through the helper built by the latest bind, then starts the submit screen with
     * only the contact person name as an extra. Without a connection nothing is saved and a toast
     * is shown instead.
     */
    private void gotoDetailsActivity(int position, MyViewHolder holder) {

        try {

            ConnectionDetector cd = new ConnectionDetector(mContext);

            if(cd.isConnectingToInternet()) {

                String orderJson = new Gson().toJson(ordersobjList.get(position));
                CommonUses.insertsharedpreference(sharedpreference, "RESOLVED_CALL_OBJ", orderJson);
                CommonUses.insertsharedpreference(sharedpreference, "timerId", ordersobjList.get(position).getServiceCallId());

                Intent intent = new Intent(mContext, SubmitResolvedCallDetailsActivity.class);
                intent.putExtra("CUSTOMERNAME_TOBEPASS", getNAString(ordersobjList.get(position).getCustomerContactPerson()));
                mContext.startActivity(intent);
            } else {

                CommonUses.showToast(mContext, "No internet connection. Please check your internet connection.");
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
