/*
 * Shows a list of queued service calls as cards in a RecyclerView and turns taps on a card into
 * the next screen or action. onBindViewHolder copies one QueuedcallAPIResposneObj into a holder,
 * picks the visible rows and colors from fixed string flags, priority labels and call-type IDs,
 * and attaches click listeners. Those listeners open machine details, the phone dialer or an
 * employee picker, or they save the call into preferences and open its details screen. A separate
 * chain of requests loads call statuses, then employees, then shows an assign dialog whose request
 * posts an EventBus event. Several adapter fields are rewritten on every bind and in the holder
 * constructor, so they always refer to the most recently bound row.
 */
package obteza.orionro.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import obteza.orionro.MachineDetailes;
import obteza.orionro.R;
import obteza.orionro.SubmitQueuedcallDetailsActivity;
import obteza.orionro.VisitReportNew;
import obteza.orionro.apiresponsemodels.AllEmployeesApiResponse;
import obteza.orionro.apiresponsemodels.QueuedcallAPIResposneObj;
import obteza.orionro.apiresponsemodels.StartedVisitDetailsApiResponse;
import obteza.orionro.apiresponsemodels.StartedVisitDetailsApiResponseObj;
import obteza.orionro.apiresponsemodels.SubStatusAPIResponse;
import obteza.orionro.apiresponsemodels.SubstatusAPIResposneObj;
import obteza.orionro.events.StartCallClickEventCallback;
import obteza.orionro.stopcall.SelectPDSListActivity;
import obteza.orionro.stopcall.SubmitDetailsActivity;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.ApiInterface;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.ConnectionDetector;
import obteza.orionro.util.FileUploadService;
import obteza.orionro.util.NetworkUtils;
import obteza.orionro.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//Queued calls

public class QueuedCallListAdapter extends RecyclerView.Adapter<QueuedCallListAdapter.MyViewHolder> {

    /**
     * Holds the ScheduledCall value of the row bound last; the bind compares it to "True" to
     * decide whether the schedule strip is shown.
     */
    public String allow = "";
    public String empId = null;
    /**
     * Each bind overwrites these with the current row's values, so after scrolling they describe
     * whichever row was bound last. The click handlers read the list directly rather than these
     * fields.
     */
    public String servicallID, modelNoID, machineNo, LrgID, modelName, callNo, customername, date, callTypeID;
    /**
     * shareem holds "EmplID", the same preference key that assignCallApiCall removes after a
     * successful assignment.
     */
    public String shareEmpId, shareem = "EmplID", shareEmpName;
    /**
     * These view fields are set in the holder constructor and again at the start of every bind, so
     * they point at the last row touched, not at a fixed row.
     */
    public LinearLayout aprrovelReamrks, typeLiner, remarksLinear;
    public TextView scheduleLinear;
    /**
     * Dialogs, ProgressDialogs and the assign button's startActivityForResult cast all need this
     * to be an Activity context.
     */
    private Context mContext;
    /**
     * The list is kept by reference. getItemCount reads its current size, and listeners index into
     * it at click time with the position captured during bind.
     */
    private List<QueuedcallAPIResposneObj> queuedcallsList;
    /**
     * Created during onBindViewHolder, so it stays null until the first row is bound. The
     * preference-writing methods below use whatever instance the latest bind created.
     */
    private PreferenceHelper sharedpreference;
    /**
     * Parallel lists: index i of the ID list and index i of the text list describe the same call
     * status. getMainCallstatusAPI replaces both together.
     */
    private List<String> callMainstatusIdList = new ArrayList<>();
    private List<String> callMainstaussList = new ArrayList<>();

    public QueuedCallListAdapter(Context mContext, List<QueuedcallAPIResposneObj> queuedcallsList) {
        this.mContext = mContext;
        this.queuedcallsList = queuedcallsList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.queuedcall_item, parent, false);

        // Reads the logged-in "UserName" into the empId field each time a holder is created;
        // getAllEmployeesListAPI later sends this value. String.valueOf turns a null login object
        // into "null", and in that case empId keeps its previous value (null on the first holder).
        try {
            JSONObject jsonObject = CommonICRMUses.getLoginObj(mContext);
            if (!String.valueOf(jsonObject).equals("null")) {
                empId = jsonObject.getString("UserName");
                Log.d("tag", "empId is" + empId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Each bind first resets typeLiner to gone and remarks to visible. The checks below then
        // open or close them again, so a row never keeps another row's state for these two views.
        typeLiner = holder.itemView.findViewById(R.id.typeLiner);
        remarksLinear = holder.itemView.findViewById(R.id.remarksLinear);
        aprrovelReamrks = holder.itemView.findViewById(R.id.aprrovelReamrks);
        scheduleLinear = holder.itemView.findViewById(R.id.scheduleLinear);
        typeLiner.setVisibility(View.GONE);
        remarksLinear.setVisibility(View.VISIBLE);

        // A new PreferenceHelper for the "OrionRo" store is built and initialised on every bind
        // and replaces the adapter field.
        sharedpreference = new PreferenceHelper(mContext, "OrionRo");
        sharedpreference.initPref();
        // Any exception in this block, for example a null getter value reaching equals or
        // getNAString, jumps to the catch at the end. Views after the failing line then keep their
        // inflated state and the click listeners are not attached.
        try {
            servicallID = queuedcallsList.get(position).getServiceCallId();
            modelNoID = queuedcallsList.get(position).getModelId();
            machineNo = queuedcallsList.get(position).getMachineNo();
            LrgID = queuedcallsList.get(position).getLgrId();
            date = queuedcallsList.get(position).getDt();
            modelName = queuedcallsList.get(position).getModel();
            callNo = queuedcallsList.get(position).getNo();
            customername = queuedcallsList.get(position).getLgrName();
            callTypeID = queuedcallsList.get(position).getServiceCallTypeId();
            allow = queuedcallsList.get(position).getScheduledCall();

            //visited
            String visitedCall = queuedcallsList.get(position).getIsVisited();
            //remarks
            String remakrsText = queuedcallsList.get(position).getRemarks();

            // DateCompare "0" gets the wholebox background on the call number. Any other value,
            // including an empty one, gets wholebox3.
            if (queuedcallsList.get(position).getDateCompare().equals("0")) {
                holder.callNumber.setBackgroundResource(R.drawable.wholebox);
            } else {
                holder.callNumber.setBackgroundResource(R.drawable.wholebox3);
            }

            // Empty remarks hide both the remarks row and the approval row, and an empty approval
            // remark hides the approval row too. So the approval row can stay as inflated only
            // when both texts are non-empty; nothing here makes it visible.
            if (remakrsText.equals("")) {
                remarksLinear.setVisibility(View.GONE);
                aprrovelReamrks.setVisibility(View.GONE);
            }
            if (queuedcallsList.get(position).getApprovalRemark().equals("")) {
                aprrovelReamrks.setVisibility(View.GONE);
            }
            // typeLiner is revealed when any of three exact, case-sensitive matches hold: visited
            // is "Visited", chargeable is "True" or scheduled is "True". Otherwise it stays gone
            // from the reset above.
            if (visitedCall.equals("Visited")) {
                typeLiner.setVisibility(View.VISIBLE);
                holder.isVisited.setText("Visited");
            } else {
                holder.isVisited.setVisibility(View.GONE);
            }
            if (queuedcallsList.get(position).getIsChargeble().equals("True")) {
                typeLiner.setVisibility(View.VISIBLE);
                holder.isChargeble.setText("Chargeable Call");
            } else {
                holder.isChargeble.setVisibility(View.GONE);
            }
            if (allow.equals("True")) {
                typeLiner.setVisibility(View.VISIBLE);
                scheduleLinear.setVisibility(View.VISIBLE);
            } else {
                scheduleLinear.setVisibility(View.GONE);
            }

            // Builds "model (machine)", e.g. model "X1" and machine "M7" give "X1 (M7)". Because
            // the joined string always contains " (" and ")", getNAString never returns "N/A"
            // here, even when both parts are empty.
            holder.modelTV.setText(getNAString(queuedcallsList.get(position).getModel() + " (" + queuedcallsList.get(position).getMachineNo() + ")"));
            holder.callNumber.setText(getNAString(queuedcallsList.get(position).getNo()));
            holder.approvelRemarks.setText(getNAString(queuedcallsList.get(position).getApprovalRemark()));
            // The replacement runs after the N/A substitution, and only on the customer name. It
            // swaps each literal "u0026" for an apostrophe, e.g. "Au0026B" becomes "A'B". The
            // customer code is then appended after " - " without that replacement.
            holder.customerName.setText(getNAString(queuedcallsList.get(position).getLgrName()).replaceAll("u0026", "'") + " - " + queuedcallsList.get(position).getCustomerCode());
            holder.contactPersonName.setText(getNAString(queuedcallsList.get(position).getCustomerContactPerson()));
            String customerTypIdt = getNAString(queuedcallsList.get(position).getCustomerTypeId()).replaceAll("u0026", "'");
            // Three fixed customer-type IDs turn the customer-type text red. The text itself is
            // the same in both branches; only the color differs.
            if (customerTypIdt.equals("64108967-5d17-41d1-88c7-0bf931c04883") || customerTypIdt.equals("2742723b-11c1-4c60-92e2-6e90e5f02261") || customerTypIdt.equals("1bf72f86-fbd0-4a94-8cfa-776aa81e7811")) {
                holder.customerType.setText(getNAString(queuedcallsList.get(position).getCustomerType()).replaceAll("u0026", "'"));
                holder.customerType.setTextColor(Color.RED);
            } else {
                holder.customerType.setText(getNAString(queuedcallsList.get(position).getCustomerType()).replaceAll("u0026", "'"));
            }
            holder.phoneNumber.setText(getNAString(queuedcallsList.get(position).getCustomerContactPersonMobileNo()));
            holder.complaint.setText(getNAString(queuedcallsList.get(position).getComplaint()));
            holder.addressTv.setText(getNAString(queuedcallsList.get(position).getAddress()));

            holder.remarks.setText(getNAString(queuedcallsList.get(position).getRemarks()));

            // Priority is shown raw, with no "N/A" substitution, so an empty priority leaves the
            // label blank.
            holder.priority.setText(queuedcallsList.get(position).getPriority());
            // The four labels Medium, High, Normal and Urgent are matched case-insensitively. Each
            // one sets the orangebg shape, dark text and its own fill color. mutate() gives this
            // view its own drawable, so setting the fill does not recolor other views that use the
            // same resource. The cast requires orangebg to inflate to a GradientDrawable. Any
            // other label keeps the layout's background.
            if (queuedcallsList.get(position).getPriority().equalsIgnoreCase("Medium")) {
                holder.priority.setBackgroundResource(R.drawable.orangebg);
                holder.priority.setTextColor(Color.parseColor("#323a45"));
                GradientDrawable drawable = (GradientDrawable) holder.priority.getBackground().mutate();
                drawable.setColor(Color.parseColor("#d5c6ffc6"));
            }
            if (queuedcallsList.get(position).getPriority().equalsIgnoreCase("High")) {
                holder.priority.setBackgroundResource(R.drawable.orangebg);
                holder.priority.setTextColor(Color.parseColor("#323a45"));
                GradientDrawable drawable = (GradientDrawable) holder.priority.getBackground().mutate();
                drawable.setColor(Color.parseColor("#d4ffb6b6"));
            }
            if (queuedcallsList.get(position).getPriority().equalsIgnoreCase("Normal")) {
                holder.priority.setBackgroundResource(R.drawable.orangebg);
                holder.priority.setTextColor(Color.parseColor("#323a45"));
                GradientDrawable drawable = (GradientDrawable) holder.priority.getBackground().mutate();
                drawable.setColor(Color.parseColor("#d5ffe96d"));
            }
            if (queuedcallsList.get(position).getPriority().equalsIgnoreCase("Urgent")) {
                holder.priority.setBackgroundResource(R.drawable.orangebg);
                holder.priority.setTextColor(Color.parseColor("#323a45"));
                GradientDrawable drawable = (GradientDrawable) holder.priority.getBackground().mutate();
                drawable.setColor(Color.parseColor("#ffa5a7"));
            }
            // Five fixed call-type IDs are matched case-insensitively. Each sets the side strip
            // color and shows the call-type text in white on a rounded chip with its own fill. For
            // an ID outside these five, the call-type text is never set and the strip keeps its
            // layout color.
            if (queuedcallsList.get(position).getServiceCallTypeId().equalsIgnoreCase("5bd891af-4c73-4e6d-8df6-41a85edaf9c0")) {
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.servicebg));
                holder.callType.setText(queuedcallsList.get(position).getCallType());
                holder.callType.setTextColor(Color.parseColor("#ffffff"));
                holder.callType.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) holder.callType.getBackground().mutate();
                drawable.setColor(Color.parseColor("#5980f5"));
            }
            if (queuedcallsList.get(position).getServiceCallTypeId().equalsIgnoreCase("aaacce6a-e8ba-4131-b9ab-5a018366b571")) {
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.startstopbg));
                holder.callType.setText(queuedcallsList.get(position).getCallType());
                holder.callType.setTextColor(Color.parseColor("#ffffff"));
                holder.callType.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) holder.callType.getBackground().mutate();
                drawable.setColor(Color.parseColor("#ff6600"));
            }
            if (queuedcallsList.get(position).getServiceCallTypeId().equalsIgnoreCase("90868bf8-7271-4ea8-80bc-3e255c5eb74b")) {
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                holder.callType.setText(queuedcallsList.get(position).getCallType());
                holder.callType.setTextColor(Color.parseColor("#ffffff"));
                holder.callType.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) holder.callType.getBackground().mutate();
                drawable.setColor(Color.parseColor("#245b4a"));
            }
            if (queuedcallsList.get(position).getServiceCallTypeId().equalsIgnoreCase("f9c86447-514c-4425-81c3-9455ed1f3e27")) {
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.logoGreyColor));
                holder.callType.setText(queuedcallsList.get(position).getCallType());
                holder.callType.setTextColor(Color.parseColor("#ffffff"));
                holder.callType.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) holder.callType.getBackground().mutate();
                drawable.setColor(Color.parseColor("#737372"));
            }
            if (queuedcallsList.get(position).getServiceCallTypeId().equalsIgnoreCase("a2db913a-ae49-4370-b650-bef74fb66692")) {
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.callcounterbg));
                holder.callType.setText(queuedcallsList.get(position).getCallType());
                holder.callType.setTextColor(Color.parseColor("#ffffff"));
                holder.callType.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) holder.callType.getBackground().mutate();
                drawable.setColor(Color.parseColor("#47a0e2"));
            }

            //Click callbacks
            holder.modelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler reads the list at the position captured during bind, at the
                    // moment of the click. It passes the call's IDs and labels, the empId field
                    // and pageName "Q" to MachineDetailes.
                    Intent i = new Intent(mContext, MachineDetailes.class);
                    i.putExtra("empid", empId);
                    i.putExtra("serviceCallID", queuedcallsList.get(position).getServiceCallId());
                    i.putExtra("modelNoid", queuedcallsList.get(position).getModelId());
                    i.putExtra("srNo", queuedcallsList.get(position).getMachineNo());
                    i.putExtra("date", queuedcallsList.get(position).getDt());
                    i.putExtra("lrgID", queuedcallsList.get(position).getLgrId());
                    i.putExtra("model", queuedcallsList.get(position).getModel());
                    i.putExtra("callNo", queuedcallsList.get(position).getNo());
                    i.putExtra("customerName", queuedcallsList.get(position).getLgrName());
                    i.putExtra("pageName", "Q");
                    mContext.startActivity(i);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
            holder.assign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the employee picker with Type "empList" and pageName "Q". The result
                    // is delivered to the hosting Activity's onActivityResult under request code
                    // 111. The cast runs at click time, outside the bind's try, so a non-Activity
                    // context throws there.
                    Intent intent = new Intent(mContext, SelectPDSListActivity.class);
                    intent.putExtra("Type", "empList");
                    intent.putExtra("serviceCallId", queuedcallsList.get(position).getServiceCallId());
                    intent.putExtra("pageName", "Q");
                    ((Activity) mContext).startActivityForResult(intent, 111);
                }
            });
            holder.phoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check uses the raw model value, not the label, because an empty number
                    // is displayed as "N/A" and would otherwise be dialed. ACTION_DIAL only opens
                    // the dialer with the number filled in, and Uri.encode escapes characters such
                    // as '#' in the tel: URI.
                    if (!queuedcallsList.get(position).getCustomerContactPersonMobileNo().isEmpty()) {
                        Uri number = Uri.parse("tel:" + (Uri.encode(holder.phoneNumber.getText().toString().trim())));
                        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                        mContext.startActivity(callIntent);
                    } else {
                        CommonUses.showSnackbar(holder.phoneNumber, "Data not available.");
                    }
                }
            });
            // Tapping the call number and tapping the customer name lead to the same details flow.
            holder.callNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoDetailsActivity(position, holder, queuedcallsList.get(position).getCallType());
                }
            });
            holder.customerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoDetailsActivity(position, holder, queuedcallsList.get(position).getCallType());

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens details only when ConnectionDetector reports a connection; otherwise it shows a toast.
     * Any exception along the way is printed and nothing opens.
     */
    private void gotoDetailsActivity(final int position, final MyViewHolder holder, final String CallType) {
        try {
            ConnectionDetector cd = new ConnectionDetector(mContext);
            if (cd.isConnectingToInternet()) {
                gotosubmitdetails(position, CallType);
            } else {
                CommonUses.showToast(mContext, "No internet connection. Please check your internet connection.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the tapped call into preferences and then opens SubmitQueuedcallDetailsActivity. All
     * preference writes happen before startActivity, so the values are already stored when the
     * intent is sent.
     */
    private void gotosubmitdetails(final int position, String CallType) {

        //save call object into preferance
        Gson gson = new Gson();
        // Gson serialises the whole list item, and the JSON is stored under "PENDING_CALL_OBJ",
        // replacing any earlier pending call.
        String objset = gson.toJson(queuedcallsList.get(position));
        CommonUses.insertsharedpreference(sharedpreference, "PENDING_CALL_OBJ", objset);
        // The current time is stored with pattern "h:mm a", e.g. "3:05 PM", and the current date
        // with pattern "dd-MMM-yyyy" (two-digit day, short month name, four-digit year). timerId
        // is set to this call's service call ID.
        CommonUses.insertsharedpreference(sharedpreference, "stopTimeMinutes", CommonUses.getCurrentTimestamp("h:mm a"));
        CommonUses.insertsharedpreference(sharedpreference, "stopTimeDates", CommonUses.getCurrentTimestamp("dd-MMM-yyyy"));
        CommonUses.insertsharedpreference(sharedpreference, "timerId", queuedcallsList.get(position).getServiceCallId());

        // Visit and reminder date/time, the scheduled flag (as "buttonOnOff"), date-window values
        // and the call type travel as extras. Unlike the customer name below, these are passed
        // without "N/A" substitution.
        Intent i = new Intent(mContext, SubmitQueuedcallDetailsActivity.class);
        i.putExtra("visitDate", queuedcallsList.get(position).getNextConfirmVisitOnDt());
        i.putExtra("visitTime", queuedcallsList.get(position).getNextConfirmVisitOnTm());
        i.putExtra("reminderDate", queuedcallsList.get(position).getCallReminderToMeOnDt());
        i.putExtra("reminderTime", queuedcallsList.get(position).getCallReminderToMeOnTm());
        i.putExtra("buttonOnOff", queuedcallsList.get(position).getScheduledCall());
        i.putExtra("date", queuedcallsList.get(position).getDt());
        i.putExtra("dateCompare", queuedcallsList.get(position).getDateCompare());
        i.putExtra("beforedate", queuedcallsList.get(position).getBeforeDay());
        i.putExtra("afterDate", queuedcallsList.get(position).getAfterDay());
        i.putExtra("callTypeID", queuedcallsList.get(position).getServiceCallTypeId());
        i.putExtra("CUSTOMERNAME_TOBEPASS", getNAString(queuedcallsList.get(position).getCustomerContactPerson()));
        mContext.startActivity(i);
    }

    @Override
    public int getItemCount() {
        // Reflects the live size of the shared list, so changes to it show only after the caller
        // notifies the adapter.
        return queuedcallsList.size();
    }

    /**
     * An empty string becomes "N/A" and anything else passes through unchanged. A null value
     * throws NullPointerException from isEmpty, which inside onBindViewHolder lands in its catch.
     */
    private String getNAString(String value) {
        return value.isEmpty() ? "N/A" : value;
    }

    /**
     * Fetches the started-visit record for a service call and stores it in preferences. Depending
     * on type, it then stores the queued call as pending and opens a follow-up screen. A blocking,
     * non-cancelable progress dialog stays up until the response or failure callback closes it.
     */
    private void getStartedcalldetails(String servicalid, final String type, final int position, final String pCallTypeID) {

        final ProgressDialog progress = new ProgressDialog(mContext);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        // This local empId hides the field and comes from the login key "EmpId", not "UserName".
        // If reading it fails, it stays "" and the request is still sent.
        String empId = "";
        try {
            JSONObject jsonObject = CommonICRMUses.getLoginObj(mContext);
            empId = jsonObject.getString("EmpId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<StartedVisitDetailsApiResponse> call = service.getstartedvisitdetails(servicalid, empId);
        call.enqueue(new Callback<StartedVisitDetailsApiResponse>() {
            @Override
            public void onResponse(Call<StartedVisitDetailsApiResponse> call, Response<StartedVisitDetailsApiResponse> response) {

                // Success needs both HTTP 200 and a body status of "200" (case-insensitive).
                // Either failing shows the server error toast instead.
                if (response.code() == 200) {
                    StartedVisitDetailsApiResponse response_new = response.body();
                    if (response_new.getStatus().equalsIgnoreCase("200")) {

                        List<StartedVisitDetailsApiResponseObj> startedcallsdata = response_new.getResult();
                        // An empty result stores nothing and shows no message; the progress dialog
                        // still closes below. Only the first record of a non-empty result is used.
                        if (startedcallsdata.size() > 0) {

                            StartedVisitDetailsApiResponseObj mainObj = startedcallsdata.get(0);
                            Gson gson = new Gson();
                            String objset = gson.toJson(mainObj);
                            try {
                                // Stores the started record as JSON, its start time and date, and
                                // its service call ID as timerId.
                                CommonUses.insertsharedpreference(sharedpreference, "STARTVISIT_API_REPONSE", objset);
                                CommonUses.insertsharedpreference(sharedpreference, "startTimeMinutes", mainObj.getStartTime());
                                CommonUses.insertsharedpreference(sharedpreference, "startTimeDates",  mainObj.getStartDt());
                                CommonUses.insertsharedpreference(sharedpreference, "timerId", mainObj.getServiceCallId());

                                // "STOP" and "DETAILS" both re-store the queued call as pending,
                                // stamp the current stop time and date, and overwrite timerId with
                                // the queued item's ID. For example, with type "STOP" timerId
                                // first gets the started record's ID and then the list item's ID.
                                // Any other type stops after the start values.
                                if (type.equalsIgnoreCase("STOP")) {

                                    //save call object into preferance
                                    String objset1 = gson.toJson(queuedcallsList.get(position));
                                    CommonUses.insertsharedpreference(sharedpreference, "PENDING_CALL_OBJ", objset1);
                                    CommonUses.insertsharedpreference(sharedpreference, "stopTimeMinutes", CommonUses.getCurrentTimestamp("h:mm a"));
                                    CommonUses.insertsharedpreference(sharedpreference, "stopTimeDates", CommonUses.getCurrentTimestamp("dd-MMM-yyyy"));
                                    CommonUses.insertsharedpreference(sharedpreference, "timerId", queuedcallsList.get(position).getServiceCallId());

                                    // The JSON just produced is parsed back to read fields by
                                    // name. If parsing fails, plObj stays null and the optString
                                    // call throws; the outer catch prints it and no screen opens.
                                    JSONObject plObj = null;
                                    try {
                                        plObj = new JSONObject(objset1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Intent intent = new Intent(mContext, VisitReportNew.class);
                                    // optString returns "" for a missing key, so these extras
                                    // depend on Gson writing the fields under the names "LgrName",
                                    // "No" and "ModelId".
                                    intent.putExtra("CUSTOMERNAME_TOBEPASS", plObj.optString("LgrName"));
                                    intent.putExtra("CALLNUMBER_TOPASSS", plObj.optString("No"));
                                    intent.putExtra("MODELID_TOPASSS", plObj.optString("ModelId"));
                                    mContext.startActivity(intent);
                                }
                                if (type.equalsIgnoreCase("DETAILS")) {

                                    //save call object into preferance
                                    String objset1 = gson.toJson(queuedcallsList.get(position));
                                    CommonUses.insertsharedpreference(sharedpreference, "PENDING_CALL_OBJ", objset1);
                                    CommonUses.insertsharedpreference(sharedpreference, "stopTimeMinutes", CommonUses.getCurrentTimestamp("h:mm a"));
                                    CommonUses.insertsharedpreference(sharedpreference, "stopTimeDates", CommonUses.getCurrentTimestamp("dd-MMM-yyyy"));
                                    CommonUses.insertsharedpreference(sharedpreference, "timerId", queuedcallsList.get(position).getServiceCallId());

                                    // The DETAILS path opens SubmitDetailsActivity with only the
                                    // contact person's name, with "N/A" when empty.
                                    Intent intent = new Intent(mContext, SubmitDetailsActivity.class);
                                    intent.putExtra("CUSTOMERNAME_TOBEPASS", getNAString(queuedcallsList.get(position).getCustomerContactPerson()));
                                    mContext.startActivity(intent);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    } else {
                        CommonUses.showToastErrorMesage(mContext, response);
                    }
                } else {
                    CommonUses.showToastErrorMesage(mContext, response);
                }
                // The dialog is closed after all handling on every response path. A failed request
                // only closes it and shows no message.
                progress.cancel();
            }

            @Override
            public void onFailure(Call<StartedVisitDetailsApiResponse> call, Throwable t) {
                progress.cancel();
            }
        });
    }

    /**
     * Builds a non-cancelable dialog with an employee spinner and hides its status spinner and
     * customer-name row. The status lists and the call object are accepted but not read inside
     * this method.
     */
    private void openAssignDialog(final List<String> callMainstatusIdListtemp, final List<String> callMainstaussListtemp, List<AllEmployeesApiResponse.ResultBean> alEmpList, final QueuedcallAPIResposneObj singleObj) {
        // One-element arrays let the anonymous listener store the choice, because a captured local
        // cannot be reassigned. They stay null until the spinner reports a selection.
        final String selectedEmployeeID[] = new String[1];
        final String SelectedEmployeeName[] = new String[1];

        final View view = LayoutInflater.from(mContext).inflate(R.layout.assign_call, null);

        AppCompatButton assignButton = view.findViewById(R.id.assignButton);
        AppCompatButton cancelBtn = view.findViewById(R.id.cancel);
        Spinner spinnerEmp = (Spinner) view.findViewById(R.id.emplyeeSpinner);
        Spinner spinnerCall = (Spinner) view.findViewById(R.id.statusSpinner);
        LinearLayout customerNameLn = view.findViewById(R.id.customerNameLn);
        customerNameLn.setVisibility(View.GONE);
        spinnerCall.setVisibility(View.GONE);


        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // setCancelable(false) stops back presses and outside touches from closing the dialog; the
        // cancel button dismisses it.
        alertDialog.setCancelable(false);


        final List<String> EmpIdlist = new ArrayList<>();
        final List<String> EmpNamelist = new ArrayList<>();
        // Names and IDs are added in the same order, so a spinner position maps straight to an ID.
        // For example, choosing the third name reads index 2 of EmpIdlist.
        for (AllEmployeesApiResponse.ResultBean mainObj : alEmpList) {
            EmpNamelist.add(mainObj.getName());
            EmpIdlist.add(mainObj.getEmpId());
        }
        final ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<>(mContext,
                android.R.layout.simple_spinner_item, EmpNamelist);
        stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerEmp.setAdapter(stringArrayAdapter);

        spinnerEmp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                selectedEmployeeID[0] = EmpIdlist.get(position);
                SelectedEmployeeName[0] = EmpNamelist.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        assignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Sends the assignment as multipart text parts: call ID, status ID, current user, target
     * employee, an empty CallSequence and the app version.
     */
    private void assignCallApiCall(String callstatusid, String serviceCallId, String SELECTED_EMP_ID) {

        String versionName = "";
        String userId = "";
        // UserId comes from the login object and the version from PackageManager. If either lookup
        // throws, the remaining values stay "" and the request is still sent.
        try {
            JSONObject jsonObject = CommonICRMUses.getLoginObj(mContext);
            userId = jsonObject.getString("UserId");
            jsonObject.getString("EmpId");
            PackageInfo pinfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionName = pinfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }

        final ProgressDialog progress = new ProgressDialog(mContext);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);

        HashMap<String, RequestBody> params = new HashMap<>();
        params.put("ServiceCallId", NetworkUtils.createPartFromString(serviceCallId));
        params.put("CallStatusTextListId", NetworkUtils.createPartFromString(callstatusid));
        params.put("UserId", NetworkUtils.createPartFromString(userId));
        params.put("AssignToEmpId", NetworkUtils.createPartFromString(SELECTED_EMP_ID));
        params.put("CallSequence", NetworkUtils.createPartFromString(""));
        params.put("Version", NetworkUtils.createPartFromString(versionName));

        Call<ResponseBody> call = service.assigncall(params, null);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull retrofit2.Response<ResponseBody> response) {
                // The progress dialog is closed before any result is shown, on every response
                // path.
                progress.cancel();
                if (response.code() == 200) {

                    // On HTTP 200 it shows both an alert and a 2000 ms toast. It posts a
                    // StartCallClickEventCallback("CallStart") to the default EventBus for any
                    // subscribers, then clears the "EmplID" and "EmplName" preferences.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                    alertDialog.setTitle("Alert");
                    alertDialog.setMessage("Call Assigned Successfully.");
                    alertDialog.setPositiveButton("OK", null);
                    alertDialog.show();

                    CommonUses.showToastwithDuration(2000, "Call Assigned Successfully.", mContext);
                    EventBus.getDefault().post(new StartCallClickEventCallback("CallStart"));
                    sharedpreference.removestring("EmplID");
                    sharedpreference.removestring("EmplName");


                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    // HTTP 500 to 503 get a fixed alert; all other non-200 codes fall through to
                    // the generic server error toast.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                    alertDialog.setTitle("Alert");
                    alertDialog.setMessage("Not Fatch data from Server.");
                    alertDialog.setPositiveButton("OK", null);
                    alertDialog.show();
                } else {
                    CommonUses.showToastErrorMesage(mContext, response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // Network or parsing failures only close the progress dialog and show a generic
                // retry toast.
                progress.cancel();
                //Error
                CommonUses.showToast(mContext, "Something Wrong. Please Try Again.");
            }
        });
    }

    /**
     * First step of the assignment chain: load the call statuses, then call
     * getAllEmployeesListAPI, which opens the assign dialog. Each step shows its own progress
     * dialog.
     */
    private void getMainCallstatusAPI(final QueuedcallAPIResposneObj singleObj) {

        final ProgressDialog progress = new ProgressDialog(mContext);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<SubStatusAPIResponse> call = service.getmaincallStatus();
        call.enqueue(new Callback<SubStatusAPIResponse>() {
            @Override
            public void onResponse(@NonNull Call<SubStatusAPIResponse> call, @NonNull Response<SubStatusAPIResponse> response) {
                if (response.code() == 200) {
                    SubStatusAPIResponse response_new = response.body();
                    if (response_new.getStatus().equalsIgnoreCase("200")) {

                        Gson gson = new Gson();
                        List<SubstatusAPIResposneObj> substatusObj = response_new.getResult();
                        // A non-empty result replaces both status lists in the same order. An
                        // empty result keeps the previous lists, which start out empty.
                        if (substatusObj.size() > 0) {
                            callMainstatusIdList = new ArrayList<>();
                            callMainstaussList = new ArrayList<>();
                            for (SubstatusAPIResposneObj mainObj : substatusObj) {

                                callMainstatusIdList.add(mainObj.getTextListId());
                                callMainstaussList.add(mainObj.getText());
                            }
                        }
                        // The employee request is chained only when the body status is "200". Any
                        // other response or failure ends the chain silently after closing the
                        // progress dialog.
                        getAllEmployeesListAPI(callMainstatusIdList, callMainstaussList, singleObj);
                    }
                }
                progress.cancel();
            }

            @Override
            public void onFailure(@NonNull Call<SubStatusAPIResponse> call, @NonNull Throwable t) {

                progress.cancel();
            }
        });
    }

    /**
     * Requests the employee list for the empId field, which onCreateViewHolder fills from the
     * login "UserName". If no holder has been created yet, the request carries null.
     */
    private void getAllEmployeesListAPI(final List<String> callMainstatusIdListtemp, final List<String> callMainstaussListtemp, final QueuedcallAPIResposneObj singleObj) {

        final ProgressDialog progress = new ProgressDialog(mContext);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
        Call<AllEmployeesApiResponse> call = service.getALlEmpsList(empId);
        call.enqueue(new Callback<AllEmployeesApiResponse>() {
            @Override
            public void onResponse(@NonNull Call<AllEmployeesApiResponse> call, @NonNull Response<AllEmployeesApiResponse> response) {
                if (response.code() == 200) {
                    AllEmployeesApiResponse response_new = response.body();
                    if (response_new.getStatus().equalsIgnoreCase("200")) {

                        Gson gson = new Gson();
                        List<AllEmployeesApiResponse.ResultBean> alEmpList = response_new.getResult();
                        // The dialog opens only when at least one employee is returned; an empty
                        // list ends the chain with no message.
                        if (alEmpList.size() > 0) {
                            openAssignDialog(callMainstatusIdListtemp, callMainstaussListtemp, alEmpList, singleObj);
                        }
                    }
                }
                progress.cancel();
            }

            @Override
            public void onFailure(@NonNull Call<AllEmployeesApiResponse> call, @NonNull Throwable t) {

                progress.cancel();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type. RecyclerView then reuses a
        // holder only for that same position, so onCreateViewHolder runs for each new position
        // shown.
        return position;
    }

    /**
     * Looks up the row's views once per holder. It also writes the schedule, remarks, approval and
     * type layouts into the adapter's shared fields, which the bind then sets again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView callNumber, customerName, contactPersonName, phoneNumber, customerType, complaint,
                addressTv, callType, customerCode, remarks, priority
                , modelTV, isChargeble, isVisited, approvelRemarks;
        public RelativeLayout assign, upperRelative;
        public View statusView;
        public ImageView crownimg;

        public MyViewHolder(View view) {
            super(view);
            callNumber = view.findViewById(R.id.callNumber);
            customerName = view.findViewById(R.id.customerName);
            contactPersonName = view.findViewById(R.id.contactpersonName);
            phoneNumber = view.findViewById(R.id.phoneNumber);
            complaint = view.findViewById(R.id.complaintTv);
            addressTv = view.findViewById(R.id.addressTv);
            statusView = view.findViewById(R.id.statusView);
            callType = view.findViewById(R.id.calltype);
            customerType = view.findViewById(R.id.customerType);
            remarks = view.findViewById(R.id.remarksTv);
            priority = view.findViewById(R.id.priority);
            upperRelative = view.findViewById(R.id.upperRelative);


            assign = view.findViewById(R.id.assignRelative);
            // stored on the adapter, not on the holder
            scheduleLinear = view.findViewById(R.id.scheduleLinear);
            modelTV = view.findViewById(R.id.machineDetails);
            isChargeble = view.findViewById(R.id.isChargeble);
            isVisited = view.findViewById(R.id.isVisited);
            approvelRemarks = view.findViewById(R.id.approvelRemarks);
            // These lines overwrite the adapter-level fields, not holder fields, so creating a new
            // holder changes them until the next bind.
            remarksLinear=view.findViewById(R.id.remarksLinear);
            aprrovelReamrks=view.findViewById(R.id.aprrovelReamrks);
            typeLiner=view.findViewById(R.id.typeLiner);


        }
    }

}
