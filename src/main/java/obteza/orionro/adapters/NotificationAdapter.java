/*
 * Shows stored notifications as list rows and picks the text, icon and panels for each row from
 * the row's notification type string. onCreateViewHolder inflates a row, MyViewHolder caches its
 * child views, and onBindViewHolder fills them from the list entry at that position, reformatting
 * its date along the way. A database helper is acquired lazily on the first bind and released in
 * onDetachedFromRecyclerView, so those two calls must stay paired. Each bind also reloads a date
 * string from shared preferences into a public field.
 */
package obteza.orionro.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import obteza.orionro.R;
import obteza.orionro.database.DatabaseHelper;
import obteza.orionro.database.NotiNewDbHelper;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.PreferenceHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    private Context mContext;
    private List<NotiNewDbHelper> notificationGlobList;
    /**
     * Overwritten on every bind with the entry being bound, so after scrolling it holds whichever
     * row was bound last, not a selected one.
     */
    public NotiNewDbHelper singleObj;
    private DatabaseHelper databaseHelper = null;

    private PreferenceHelper sharedpreference;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor sharededitor;

    /**
     * Reloaded on every bind by passing "todayDateis" as both arguments to LoadStringPref.
     */
    public String todayDateis;

    /**
     * Looks up each child view once per inflated row, so binding a recycled row needs no further
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView reqCallId, custNamePartsname, date, messageTv, statusTV, approvedReark, nextvisitOn;
        public ImageView typeIcon;
        public LinearLayout linearForApprovel, NEXTVISITLINEAR, complainLinear, remarksLinear;


        public MyViewHolder(View view) {
            super(view);
            reqCallId = (TextView) view.findViewById(R.id.reqCallId);
            custNamePartsname = (TextView) view.findViewById(R.id.custNamePartsname);
            date = (TextView) view.findViewById(R.id.date);
            messageTv = (TextView) view.findViewById(R.id.messageTv);
            statusTV = (TextView) view.findViewById(R.id.statusTV);
            approvedReark = (TextView) view.findViewById(R.id.approvedReark);
            nextvisitOn = (TextView) view.findViewById(R.id.nextvisitOn);
            typeIcon = (ImageView) view.findViewById(R.id.typeIcon);
            linearForApprovel = (LinearLayout) view.findViewById(R.id.linearForApprovel);
            NEXTVISITLINEAR = (LinearLayout) view.findViewById(R.id.NEXTVISITLINEAR);
            complainLinear = (LinearLayout) view.findViewById(R.id.complainLinear);
            remarksLinear = (LinearLayout) view.findViewById(R.id.remarksLinear);


        }
    }


    /**
     * Keeps the caller's list object rather than a copy, so later changes to it appear only after
     * the caller notifies this adapter.
     */
    public NotificationAdapter(Context mContext, List<NotiNewDbHelper> notificationGlobList) {
        this.mContext = mContext;
        this.notificationGlobList = notificationGlobList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notificationlist_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Opens the helper only on the first bind. Later binds reuse the same instance until the
        // adapter is detached from its list.
        createdbhelper();


        // A new preference reader is built and initialised on every bind, before the value is
        // read.
        sharedpreference = new PreferenceHelper(mContext, "OrionRo");
        sharedpreference.initPref();
        todayDateis =
                sharedpreference.LoadStringPref("todayDateis", "todayDateis");
        singleObj = notificationGlobList.get(position);
        // Trimmed so that stray padding around the type still matches the exact names below. A row
        // saved from a message of another type has no type or date and matches none of them.
        String type = String.valueOf(singleObj.getNotificationType()).trim();

        // Parses the stored date as day, short month name and year, for example "05/Mar/2020".
        // Locale.ENGLISH keeps month names matching whatever the device language is. On a
        // ParseException the trace is printed and date stays null.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
        Date date = null;
        try {
            date = formatter.parse(String.valueOf(notificationGlobList.get(position).getDt()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {

            SimpleDateFormat newFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
            // Rewrites a parsed date with dashes, so "05/Mar/2020" becomes "05-Mar-2020"; if
            // parsing failed, the stored text is shown unchanged.
            String finalString = date != null ? newFormat.format(date) : String.valueOf(notificationGlobList.get(position).getDt());
            Log.d("tag","date is "+finalString);
            // Rows are recycled, so all three panels are made visible again before the type
            // branches run, and each branch then hides only what it doesn't use. Without this
            // reset, a row that last showed a scheduled call would keep its complaint and remarks
            // hidden. The approval panel isn't reset here, so every branch sets it itself.
            holder.NEXTVISITLINEAR.setVisibility(View.VISIBLE);
            holder.complainLinear.setVisibility(View.VISIBLE);
            holder.remarksLinear.setVisibility(View.VISIBLE);


            // The branches are separate ifs, but the type names all differ, so at most one runs.
            // An unmatched type leaves the row showing whatever a previous bind put there.
            if (type.equals("FOR_SERVICECALL")) {
                holder.reqCallId.setText(notificationGlobList.get(position).getServiceCallNo());
                holder.custNamePartsname.setText(notificationGlobList.get(position).getCustomerName());
                holder.date.setText("Date : " + finalString);
                holder.messageTv.setText(notificationGlobList.get(position).getComplaintDetails());
                // Strips the literal text "NULL" from the status, so "NULL" shows as empty and
                // "OPEN" is unchanged.
                holder.statusTV.setText(notificationGlobList.get(position).getStatus().replace("NULL",""));
                holder.typeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.call_noti));
                holder.linearForApprovel.setVisibility(View.GONE);
                holder.NEXTVISITLINEAR.setVisibility(View.GONE);
            }
            // Scheduled calls keep the next-visit panel and hide the complaint and remarks panels.
            if (type.equals("FOR_SCHEDULECALL")) {
                holder.reqCallId.setText(notificationGlobList.get(position).getServiceCallNo());
                holder.custNamePartsname.setText(notificationGlobList.get(position).getCustomerName());
                holder.date.setText("Date : " + finalString);
                holder.messageTv.setText(notificationGlobList.get(position).getComplaintDetails());
                // Joins the visit date and the reminder time with a space. In pattern "h:mm a" the
                // hour runs 1 to 12, so 12:15 PM prints as "12:15 PM".
                holder.nextvisitOn.setText(CommonUses.convertDateFormat(notificationGlobList.get(position).getNextConfirmVisitOnDt(),"MM/dd/yyyy hh:mm:ss a","dd-MMM-yyyy") + " "
                        + CommonUses.convertDateFormat(notificationGlobList.get(position).getCallReminderToMeOnTm(), "MM/dd/yyyy hh:mm:ss a", "h:mm a"));
                holder.statusTV.setText(notificationGlobList.get(position).getStatus().replace("NULL",""));
                holder.typeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_alarm_clock));
                holder.linearForApprovel.setVisibility(View.GONE);
                holder.complainLinear.setVisibility(View.GONE);
                holder.remarksLinear.setVisibility(View.GONE);


            }

            // Filled the same way as FOR_SERVICECALL, with the same icon and hidden panels.
            if (type.equals("FOR_ASSIGNCALL")) {
                holder.reqCallId.setText(notificationGlobList.get(position).getServiceCallNo());
                holder.custNamePartsname.setText(notificationGlobList.get(position).getCustomerName());
                holder.date.setText("Date : " + finalString);
                holder.messageTv.setText(notificationGlobList.get(position).getComplaintDetails());
                holder.statusTV.setText(notificationGlobList.get(position).getStatus().replace("NULL",""));
                holder.typeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.call_noti));
                holder.linearForApprovel.setVisibility(View.GONE);
                holder.NEXTVISITLINEAR.setVisibility(View.GONE);
            }
            // The only branch that shows the approval panel, and it puts the approval remark into
            // it.
            if (type.equals("FOR_SERVICECALL_approved")) {
                holder.linearForApprovel.setVisibility(View.VISIBLE);
                holder.reqCallId.setText(notificationGlobList.get(position).getServiceCallNo());
                holder.custNamePartsname.setText(notificationGlobList.get(position).getCustomerName());
                holder.date.setText("Date : " + finalString);
                holder.messageTv.setText(notificationGlobList.get(position).getComplaintDetails());
                holder.statusTV.setText(notificationGlobList.get(position).getStatus().replace("NULL",""));
                holder.typeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.call_noti));
                holder.approvedReark.setText(notificationGlobList.get(position).getApprovalRemark());
                holder.NEXTVISITLINEAR.setVisibility(View.GONE);
            }
            // Shows the new call id instead of the service call number, and uses the raw stored
            // date and status without reformatting or removing "NULL".
            if (type.equals("NEW_CALL")) {
                holder.reqCallId.setText(notificationGlobList.get(position).getNewCallId());
                holder.custNamePartsname.setText(notificationGlobList.get(position).getCustomerName());
                holder.date.setText("Date : " + notificationGlobList.get(position).getDt());
                holder.messageTv.setText(notificationGlobList.get(position).getComplaintDetails());
                holder.statusTV.setText(notificationGlobList.get(position).getStatus());
                holder.typeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.call_noti));
                holder.linearForApprovel.setVisibility(View.GONE);
                holder.NEXTVISITLINEAR.setVisibility(View.GONE);
            }
            // Unlike the other types, this one is compared ignoring case, so "part_available" also
            // matches. The row shows the request id, part name and message instead of call
            // details.
            if (type.equalsIgnoreCase("PART_AVAILABLE")) {

                holder.reqCallId.setText(notificationGlobList.get(position).getRequestID());
                holder.custNamePartsname.setText(notificationGlobList.get(position).getRequestedPartName());
                holder.date.setText("Date : " + notificationGlobList.get(position).getDt());
                holder.messageTv.setText(notificationGlobList.get(position).getMessage());
                holder.statusTV.setText(notificationGlobList.get(position).getStatus());
                holder.typeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.partsavail_noti));
                holder.linearForApprovel.setVisibility(View.GONE);
                holder.NEXTVISITLINEAR.setVisibility(View.GONE);
            }



        } catch (Exception e) {
            // Any exception while filling the row is logged here, for example a null status
            // reaching replace. Views set before it keep their new values, and the rest keep their
            // recycled ones.
            Log.e("tag", "error binding notification row", e);
        }
    }

    @Override
    public int getItemCount() {
        return notificationGlobList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Releases the helper only if a bind acquired it, then clears the field so a later bind
        // acquires a fresh one.
        super.onDetachedFromRecyclerView(recyclerView);
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }


    /**
     * OpenHelperManager counts getHelper and releaseHelper calls. The null check makes each
     * adapter hold at most one acquisition, which the single release on detach balances.
     */
    private void createdbhelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(mContext, DatabaseHelper.class);
        }
    }


}
