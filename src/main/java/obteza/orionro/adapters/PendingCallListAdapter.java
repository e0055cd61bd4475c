/*
 * Renders each pending service call as a card and handles the card's taps: start, stop, the model
 * line, the phone number, and the call-number and customer-name labels. Fused location fixes land
 * in mCurrentLocation, and a background thread turns each fix into the address text in getAdress.
 * Starting a call runs several gates in turn: connectivity, sub-status, a confirmation dialog, a
 * date rule and, for some rows, a distance check. Only then does postStartVisitAPI post the visit
 * and switch the card to its stop button. Stopping or opening details writes a JSON snapshot of
 * the row and stop timestamps to shared preferences, optionally fetches the started visit through
 * getStartedcalldetails, and then opens SubmitDetailsActivity. Click handlers read adapter fields
 * that binding writes, such as sharedpreference, empId, alert and todayDateis, so they see the
 * state of the most recent bind.
 */
package obteza.orionro.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;

import obteza.orionro.MachineDetailes;
import obteza.orionro.R;
import obteza.orionro.apiresponsemodels.PendingcallAPIResposneObj;
import obteza.orionro.apiresponsemodels.StartedVisitDetailsApiResponse;
import obteza.orionro.apiresponsemodels.StartedVisitDetailsApiResponseObj;
import obteza.orionro.events.StartCallClickEventCallback;
import obteza.orionro.stopcall.SubmitDetailsActivity;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.ApiInterface;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.ConnectionDetector;
import obteza.orionro.util.PreferenceHelper;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Binds pending service-call cards and also acts as the location client. The first bind builds
 * its GoogleApiClient. Its location fixes are reverse geocoded so that starting and stopping a
 * call can compare against the assigned coordinates and send an address.
 */
public class PendingCallListAdapter extends RecyclerView.Adapter<PendingCallListAdapter.MyViewHolder> implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback<LocationSettingsResult> {
    /**
     * Used for inflating, dialogs, toasts and starting activities. onResult casts it to Activity
     * when location settings need resolving, so the adapter must be created with an Activity
     * context for that path.
     */
    private Context mContext;
    /**
     * Rows are read by the position captured at bind time, both in binding and in every click
     * handler. getItemCount reports this list's size, so the list must not shrink under a pending
     * handler without the adapter being notified.
     */
    private List<PendingcallAPIResposneObj> ordersobjList;
    /**
     * Request code handed to startResolutionForResult. The outcome of the settings dialog is
     * delivered to the host Activity with this code, not to this adapter.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    /**
     * Matched in onRequestPermissionsResult, which the host has to forward to this adapter.
     */
    public static final int REQUEST_PERMISSION_LOCATION = 10;
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    protected GoogleApiClient mGoogleApiClient;
    protected LocationRequest mLocationRequest;
    protected LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Latest known fix. It stays null until onConnected gets a last location or onLocationChanged
     * delivers one. Click handlers that read it while null throw inside their try blocks and show
     * the "Your Current Location Was Not Found." alert.
     */
    protected Location mCurrentLocation;
    /**
     * Boxed flag that is unboxed in onBindViewHolder. Each MyViewHolder constructor sets it to
     * false before the first bind, so it is non-null by then. It turns true only when a
     * location-update request reports back in goAndDetectLocation.
     */
    protected Boolean mRequestingLocationUpdates;
    /**
     * Wall-clock time of the most recent fix, formatted with the default locale's time format.
     */
    protected String mLastUpdateTime;
    /**
     * One shared builder, recreated on each bind. The start and stop handlers reuse it for every
     * alert and overwrite its title, message and button before each show, so each alert comes from
     * the builder of the latest bind.
     */
    public AlertDialog.Builder alert;
    /**
     * empId is set in onCreateViewHolder from the login object and sent with every API call and
     * the machine-details intent. The other fields are overwritten with the values of whichever
     * row was bound last; click handlers read ordersobjList instead.
     */
    public String empId = null,callNo,machineNo,servicallID,modelNoID,customerName,date,LrgID,modelName;
    private PreferenceHelper sharedpreference;
    /**
     * lat and log start empty and are refreshed from mCurrentLocation in postStartVisitAPI. If
     * that read fails they keep their previous values, so a request can carry an earlier fix.
     */
    public String lat = "";
    public String log = "";
    /**
     * Null until the first successful reverse geocode in getAddress. It is written from the
     * geocoding thread and read on the main thread, and postStartVisitAPI refuses to post while it
     * is null.
     */
    public String getAdress;
    public JSONObject userloginObj = new JSONObject();
   public TextView scheduleLinear;
   public LinearLayout typeLiner,remarksLinear,aprrovelReamrks;
    /**
     * Holds the stored server date after it has been reformatted to dd-MMM-yyyy in
     * onBindViewHolder. The start handler compares card dates against it.
     */
    public String todayDateis = "";

    /**
     * Keeps the given list reference; building the location client waits until the first bind.
     */
    public PendingCallListAdapter(Context mContext, List<PendingcallAPIResposneObj> ordersobjList) {
        this.mContext = mContext;
        this.ordersobjList = ordersobjList;
    }

    /**
     * Only logs the error code. The client is not retried, so no fixes arrive and start and stop
     * will report a missing location.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.i("tag", "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    /**
     * Receives the answer to checkLocationSettings. SUCCESS starts updates. RESOLUTION_REQUIRED
     * shows the system settings dialog through the Activity-cast context and logs if the pending
     * intent cannot be sent. SETTINGS_CHANGE_UNAVAILABLE and any other code only log or do
     * nothing, leaving location updates off.
     */
    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();

        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Log.i("tag", "All location settings are satisfied.");
                startLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.i("tag", "Location settings are not satisfied. Show the user a dialog to" + "upgrade location settings ");

                try {
                    status.startResolutionForResult((Activity) mContext, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    Log.i("tag", "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.i("tag", "Location settings are inadequate, and cannot be fixed here. Dialog " + "not created.");
                break;
        }
    }

    /**
     * Each new fix replaces the previous one and starts a fresh background geocode. getAdress
     * therefore trails mCurrentLocation until that lookup finishes.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {
        mCurrentLocation = location;
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        updateLocationUI();
    }

    /**
     * Runs only when no fix exists yet. It returns early without fine-location permission.
     * Otherwise it seeds mCurrentLocation with the last known location, which can be null, and
     * updateLocationUI skips a null fix. Continuous updates are not started here; they start from
     * onResult or from the connected check during binding.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.i("tag", "Connected to GoogleApiClient");
        if (mCurrentLocation == null) {
            if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            if (mCurrentLocation == null) {
                mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
            }

            updateLocationUI();
        }

    }

    /**
     * Only logs. A suspended client stops delivering fixes, and mCurrentLocation keeps its last
     * value.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Log.i("tag", "Connection suspended");
    }

    /**
     * Reads the login object on every holder creation. String.valueOf turns a null object into
     * "null", so the guard skips a missing login. A JSONException, for example when the UserName
     * key is missing, leaves empId at its previous value, which starts as null.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pendingcall_item, parent, false);
        try {
            userloginObj = CommonICRMUses.getLoginObj(mContext);
            if (!String.valueOf(userloginObj).equals("null")) {
                // get data from login object
                empId = userloginObj.getString("UserName"); // get enginner id
                Log.d("tag", "empId is" + empId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new MyViewHolder(itemView);
    }

    /**
     * Resets the row's optional sections, builds the shared location client on the first bind,
     * normalises today's date, fills the card from its row and wires its listeners. Each listener
     * captures this position and reads the row again when it fires. Everything after the date step
     * runs inside one try, so an exception such as a null row field stops filling the rest of the
     * card and its listeners silently.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
       // These views are adapter fields, not holder fields. They are pointed at this row's views
       // and reset to their defaults here before the row's data decides what shows.
       scheduleLinear = (TextView) holder.itemView.findViewById(R.id.scheduleLinear);
       typeLiner = (LinearLayout) holder.itemView.findViewById(R.id.typeLiner);
       remarksLinear = (LinearLayout) holder.itemView.findViewById(R.id.remarksLinear);
       aprrovelReamrks = (LinearLayout) holder.itemView.findViewById(R.id.aprrovelReamrks);
       scheduleLinear.setVisibility(View.GONE);
        typeLiner.setVisibility(View.GONE);
        remarksLinear.setVisibility(View.VISIBLE);
          // A new builder per bind means the click handlers of any row use whichever builder the
          // most recent bind created.
          alert = new AlertDialog.Builder(mContext);
        // Order matters here. The settings request is built from mLocationRequest, and the
        // settings check needs both the client and the settings request. The first bind builds
        // the one client that all rows share, so the settings are checked once.
        if (mGoogleApiClient == null) {
            buildGoogleApiClient();
            createLocationRequest();
            buildLocationSettingsRequest();
            checkLocationSettings();
            // The client connects only when Play Services reports SUCCESS. Otherwise no location
            // arrives from it.
            int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext);
            if (resultCode == ConnectionResult.SUCCESS) {
                // carry on the normal flow, as the case of  daily users
                mGoogleApiClient.connect();
            }
        }
        // On later binds this restarts updates while the client is connected and a request has
        // reported back. The flag is reset by each new holder, so a freshly created holder
        // suppresses this until goAndDetectLocation's result arrives again.
        if (mGoogleApiClient.isConnected() && mRequestingLocationUpdates) {
            startLocationUpdates();
        }
        // A new helper is made on every bind. The click handlers and both API callbacks write
        // through whichever instance the latest bind stored.
        sharedpreference = new PreferenceHelper(mContext, "OrionRo");
        sharedpreference.initPref();
        todayDateis =  sharedpreference.LoadStringPref("todayDateis", "todayDateis");
        DateFormat sdfformat;
        // The stored value decides its own parse pattern: a value containing "/" is read as
        // MM/dd/yyyy HH:mm:ss a, anything else as dd-MM-yyyy HH:mm:ss. When the key is absent, the
        // default text "todayDateis" takes the second pattern and fails to parse.
        if (todayDateis.contains("/")) {
              sdfformat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.ENGLISH);;
        } else {
               sdfformat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);;

        }

        DateFormat userDateFormate = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        try {
            // On success todayDateis becomes dd-MMM-yyyy, for example a stored dd-MM-yyyy value
            // turns into day, short English month name and year. On failure the exception is
            // logged and todayDateis keeps the raw stored text, which the date comparison then
            // receives unchanged.
            Date date = sdfformat.parse(todayDateis);
            todayDateis = userDateFormate.format(date);
            Log.d("tag", "todayDateis api date " + todayDateis);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("tag", "api date exeption" + e.getMessage());
        }
        final String currentDateAndTime;
        // After a successful reformat todayDateis has no "/", so the slash pattern is chosen only
        // when parsing failed on a slash value. currentDateAndTime is used only in log lines
        // inside the start handler.
        if (todayDateis.contains("/")) {
            currentDateAndTime = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
        } else {
            currentDateAndTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
        }
        try {

            // These adapter fields end up holding the last bound row. The click handlers do not
            // use them and read ordersobjList at their captured position.
            servicallID = ordersobjList.get(position).getServiceCallId();
            modelNoID = ordersobjList.get(position).getModelId();
            machineNo = ordersobjList.get(position).getMachineNo();
            LrgID = ordersobjList.get(position).getLgrId();
            date = ordersobjList.get(position).getDt();
            modelName = ordersobjList.get(position).getModel();
            callNo = ordersobjList.get(position).getNo();
            customerName = ordersobjList.get(position).getLgrName();
            final String isVisited = ordersobjList.get(position).getIsVisited();
            final String dateCompare = ordersobjList.get(position).getDateCompare();
            // A dateCompare of "0" gets the wholebox background and any other value gets
            // wholebox3. The start handler uses the same field: "0" refuses a start and "1" allows
            // one.
            if(dateCompare.equals("0")){
                holder.callNumber.setBackgroundResource(R.drawable.wholebox);
            }else {
                holder.callNumber.setBackgroundResource(R.drawable.wholebox3);
            }
            // An empty remark hides both the remarks block and the approval-remarks block. An
            // empty approval remark hides only its own block. Both start from the visible state
            // reset at the top of the bind.
            if(ordersobjList.get(position).getRemarks().equals("")){
                remarksLinear.setVisibility(View.GONE);
                aprrovelReamrks.setVisibility(View.GONE);
            }
            if(ordersobjList.get(position).getApprovalRemark().equals("")){
                aprrovelReamrks.setVisibility(View.GONE);
            }
            final String startButtonVibleOrNot = ordersobjList.get(position).getChildSubCallStatusId();
            // typeLiner starts hidden and becomes visible when at least one of three badges
            // applies: visited, chargeable with the value exactly "True", or a scheduled call.
            if (isVisited.equals("Visited")) {
                  typeLiner.setVisibility(View.VISIBLE);
                holder.isVisited.setText("Visited");
            }else {
                holder.isVisited.setVisibility(View.GONE);
            }
            String scheduleBtnvisibality = ordersobjList.get(position).getScheduledCall();

            if(ordersobjList.get(position).getIsChargeble().equals("True")){
                  typeLiner.setVisibility(View.VISIBLE);
                holder.isChargeble.setText("Chargeable Call");
            }else {
                holder.isChargeble.setVisibility(View.GONE);
            }

            if(scheduleBtnvisibality.equals("True")) {
                scheduleLinear.setVisibility(View.VISIBLE);
                typeLiner.setVisibility(View.VISIBLE);
            }else {
                scheduleLinear.setVisibility(View.GONE);
            }

            // getNAString shows "N/A" for empty text. A null value throws and ends the bind for
            // this row through the outer catch.
            holder.callNumber.setText(getNAString(ordersobjList.get(position).getNo()));
            holder.approvelRemarks.setText(getNAString(ordersobjList.get(position).getApprovalRemark()));
            // Every literal occurrence of the text "u0026" in the name is replaced with an
            // apostrophe, and " - " plus the customer code is appended. For example "Au0026B" with
            // code "C1" shows "A'B - C1". The code is not passed through getNAString, so an empty
            // code leaves a trailing " - ".
            String customerNameWithCode = getNAString(ordersobjList.get(position).getLgrName()).replaceAll("u0026", "'") + " - " + ordersobjList.get(position).getCustomerCode();
            holder.customerName.setText(customerNameWithCode);
            String CustTypeID = getNAString(ordersobjList.get(position).getCustomerTypeId()).replaceAll("u0026", "'");
            // The three listed customer-type ids get the same type text drawn in red; every other
            // id keeps the layout's text colour. Comparison is exact and case-sensitive.
            if (CustTypeID.equals("64108967-5d17-41d1-88c7-0bf931c04883") || CustTypeID.equals("2742723b-11c1-4c60-92e2-6e90e5f02261") || CustTypeID.equals("1bf72f86-fbd0-4a94-8cfa-776aa81e7811")){
                holder.customerType.setText(getNAString(ordersobjList.get(position).getCustomerType()).replaceAll("u0026", "'"));
                  holder.customerType.setTextColor(Color.RED);
            }else {
                holder.customerType.setText(getNAString(ordersobjList.get(position).getCustomerType()).replaceAll("u0026", "'"));
            }

            holder.contactPersonName.setText(getNAString(ordersobjList.get(position).getCustomerContactPerson()));
            holder.phoneNumber.setText(getNAString(ordersobjList.get(position).getCustomerContactPersonMobileNo()));
            holder.complaint.setText(getNAString(ordersobjList.get(position).getComplaint()));
            holder.modelTV.setText(getNAString(ordersobjList.get(position).getModel() + " (" + ordersobjList.get(position).getMachineNo() + ")"));
            holder.addressTv.setText(getNAString(ordersobjList.get(position).getAddress()));
            holder.remarks.setText(getNAString(ordersobjList.get(position).getRemarks()));
            // The priority text is shown raw. The four case-insensitive branches each set the
            // orangebg shape and then mutate() it, so the setColor call changes only this view's
            // drawable and not other views built from the same resource. Eight-digit colours are
            // ARGB, so the first pair is alpha.
            holder.priority.setText(ordersobjList.get(position).getPriority());
            if (ordersobjList.get(position).getPriority().equalsIgnoreCase("Medium")) {
                holder.priority.setBackgroundResource(R.drawable.orangebg);
                holder.priority.setTextColor(Color.parseColor("#323a45"));
                GradientDrawable drawable = (GradientDrawable) holder.priority.getBackground().mutate();
                drawable.setColor((Color.parseColor("#d5c6ffc6")));

            }
            if (ordersobjList.get(position).getPriority().equalsIgnoreCase("High")) {
                holder.priority.setBackgroundResource(R.drawable.orangebg);
                holder.priority.setTextColor(Color.parseColor("#323a45"));
                GradientDrawable drawable = (GradientDrawable) holder.priority.getBackground().mutate();
                drawable.setColor((Color.parseColor("#d4ffb6b6")));

            }
            if (ordersobjList.get(position).getPriority().equalsIgnoreCase("Normal")) {
                holder.priority.setBackgroundResource(R.drawable.orangebg);
                holder.priority.setTextColor(Color.parseColor("#323a45"));
                GradientDrawable drawable = (GradientDrawable) holder.priority.getBackground().mutate();
                drawable.setColor((Color.parseColor("#d5ffe96d")));

            }
            if (ordersobjList.get(position).getPriority().equalsIgnoreCase("Urgent")) {
                holder.priority.setBackgroundResource(R.drawable.orangebg);
                holder.priority.setTextColor(Color.parseColor("#323a45"));
                GradientDrawable drawable = (GradientDrawable) holder.priority.getBackground().mutate();
                drawable.setColor((Color.parseColor("#ffa5a7")));
            }
            // The call-type id selects the status strip colour and a coloured chip showing the
            // call type name. Five ids are handled by separate ifs, and an id matching none keeps
            // the layout defaults for both views.
            if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("5bd891af-4c73-4e6d-8df6-41a85edaf9c0")) {
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.servicebg));
                holder.callType.setText(ordersobjList.get(position).getCallType());
                holder.callType.setTextColor(Color.parseColor("#ffffff"));
                holder.callType.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) holder.callType.getBackground().mutate();
                drawable.setColor((Color.parseColor("#5980f5")));

            }
            // An empty priority is made INVISIBLE rather than GONE, so the badge keeps its space
            // in the layout.
            if (ordersobjList.get(position).getPriority()!=null) {
                if(ordersobjList.get(position).getPriority().equalsIgnoreCase("")){
                    holder.priority.setVisibility(View.INVISIBLE);
                }
            }


            if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("aaacce6a-e8ba-4131-b9ab-5a018366b571")) {
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.complaintbg));
                holder.callType.setText(ordersobjList.get(position).getCallType());
                holder.callType.setTextColor(Color.parseColor("#ffffff"));
                holder.callType.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) holder.callType.getBackground().mutate();
                drawable.setColor((Color.parseColor("#ff6600")));

            }
            if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("f9c86447-514c-4425-81c3-9455ed1f3e27")) {
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.logoGreyColor));
                holder.callType.setText(ordersobjList.get(position).getCallType());
                holder.callType.setTextColor(Color.parseColor("#ffffff"));
                holder.callType.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) holder.callType.getBackground().mutate();
                drawable.setColor((Color.parseColor("#737372")));

            }
            if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("a2db913a-ae49-4370-b650-bef74fb66692")) {
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.callcounterbg));
                holder.callType.setText(ordersobjList.get(position).getCallType());
                holder.callType.setTextColor(Color.parseColor("#ffffff"));
                holder.callType.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) holder.callType.getBackground().mutate();
                drawable.setColor((Color.parseColor("#47a0e2")));

            }
            if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("90868bf8-7271-4ea8-80bc-3e255c5eb74b")) {
                holder.statusView.setBackgroundColor(mContext.getResources().getColor(R.color.colorPrimaryDark));
                holder.callType.setText(ordersobjList.get(position).getCallType());
                holder.callType.setTextColor(Color.parseColor("#ffffff"));
                holder.callType.setBackgroundResource(R.drawable.wholebox_corner);
                GradientDrawable drawable = (GradientDrawable) holder.callType.getBackground().mutate();
                drawable.setColor((Color.parseColor("#245b4a")));

            }

            // A non-empty visit line id marks a call already started: the stop control shows and
            // the start control hides. This part has its own catch, so a null id only skips the
            // toggle, and binding then goes on to attach the listeners.
            try {
                if (!ordersobjList.get(position).getVisitLnId().isEmpty()) {
                    String IsStarted = ordersobjList.get(position).getIsStarted();
                    IsStarted.equalsIgnoreCase("True");
                    holder.stoprelative.setVisibility(View.VISIBLE);
                    holder.startRelative.setVisibility(View.GONE);
                }else {
                    holder.stoprelative.setVisibility(View.GONE);
                    holder.startRelative.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            // Opens the machine-details screen with the row's ids and labels. pageName "P" is
            // passed along with the ids.
            holder.modelTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(mContext, MachineDetailes.class);
                    intent.putExtra("empid",empId);
                    intent.putExtra("serviceCallID",ordersobjList.get(position).getServiceCallId());
                    intent.putExtra("modelNoid",ordersobjList.get(position).getModelId());
                    intent.putExtra("srNo",ordersobjList.get(position).getMachineNo());
                    intent.putExtra("date",ordersobjList.get(position).getDt());
                    intent.putExtra("lrgID",ordersobjList.get(position).getLgrId());
                    intent.putExtra("model",ordersobjList.get(position).getModel());
                    intent.putExtra("callNo",ordersobjList.get(position).getNo());
                    intent.putExtra("customerName",ordersobjList.get(position).getLgrName());
                    intent.putExtra("pageName","P");
                    mContext.startActivity(intent);
                }
            });
            // The emptiness check uses the row's raw number, but the number dialled is the
            // displayed text, trimmed and URI-encoded. ACTION_DIAL only opens the dialer with it
            // filled in. An empty number shows a snackbar instead.
            holder.phoneNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ordersobjList.get(position).getCustomerContactPersonMobileNo().isEmpty()) {
                        String mobNo = Uri.encode(holder.phoneNumber.getText().toString().trim());
                        Uri number = Uri.parse("tel:" + mobNo);
                        Intent dial = new Intent(Intent.ACTION_DIAL, number);
                        mContext.startActivity(dial);
                    } else {
                        CommonUses.showSnackbar(holder.phoneNumber, "Data not available.");
                    }

                }
            });
            // Start flow: offline shows a toast; a row whose child sub-status id is one of the two
            // listed gets only an alert; otherwise a confirmation dialog runs the date and
            // location gates before postStartVisitAPI.
            holder.startRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ConnectionDetector connectionDetector = new ConnectionDetector(mContext);
                    if (connectionDetector.isConnectingToInternet()) {
                        if (startButtonVibleOrNot.equals("e7ab3ae7-4ed5-45e3-8df8-7c61722a0ee8") || startButtonVibleOrNot.equals("f53c7f8e-bbaa-431c-8bf7-e2011c1f099d")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle("Alert");
                            builder.setMessage("Service Call Main Status is Resolved or Cancelled Please save Service call details.");
                            builder.setPositiveButton("OK", null);
                            builder.show();
                        } else {

                            // start service call confirmation
                            new AlertDialog.Builder(mContext)
                                    .setTitle("Start Service Call")
                                    .setMessage("Would you like to Start Service call ?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        // Rows of the call-type id tested first skip the distance
                                        // check and go straight to the date rule. Other rows take
                                        // the distance check only when AssignLocation is exactly
                                        // "False".
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (ordersobjList.get(position).getServiceCallTypeId().equals("a2db913a-ae49-4370-b650-bef74fb66692")) {
                                                String cardDate = ordersobjList.get(position).getDt().toString();
                                                Log.d("tag", "Cardview date " + cardDate);
                                                Log.d("tag", "Current date " + currentDateAndTime);
                                                // Date rule. When BeforeDay and AfterDay are both
                                                // empty, the card date and todayDateis are compared
                                                // locally in dd-MMM-yyyy. When both are set, the
                                                // server's dateCompare decides: "0" refuses and "1"
                                                // starts. If exactly one is set, or dateCompare has
                                                // another value, nothing happens and no alert
                                                // appears.
                                                if (ordersobjList.get(position).getBeforeDay().equals("") && ordersobjList.get(position).getAfterDay().equals("")) {
                                                    if (CommonUses.datecomparision(cardDate, todayDateis, "dd-MMM-yyyy")) {
                                                         postStartVisitAPI(ordersobjList.get(position).getServiceCallId(), holder.startRelative, holder.stoprelative, holder.statusView);
                                                    } else {
                                                        alert.setTitle("Alert");
                                                        alert.setMessage("You can not start future date's service call");
                                                        alert.setPositiveButton("OK", null);
                                                        alert.show();
                                                    }
                                                } else if (!ordersobjList.get(position).getBeforeDay().equals("") && !ordersobjList.get(position).getAfterDay().equals("")) {
                                                    if (ordersobjList.get(position).getDateCompare().equals("0")) {
                                                        alert.setTitle("Alert");
                                                        alert.setMessage("You can not start future date's service call.");
                                                        alert.setPositiveButton("OK", null);
                                                        alert.show();
                                                    } else if (ordersobjList.get(position).getDateCompare().equals("1")) {
                                                         postStartVisitAPI(ordersobjList.get(position).getServiceCallId(), holder.startRelative, holder.stoprelative, holder.statusView);
                                                    }
                                                }
                                            } else {
                                                // Any failure reading the row's coordinates, such as
                                                // a null or non-numeric lat or long, lands in the
                                                // outer catch below and shows the QR-registration
                                                // alert rather than a location error.
                                                if (ordersobjList.get(position).getAssignLocation().equals("False")) {
                                                    try {
                                                        String assignLat = ordersobjList.get(position).getLat().toString();
                                                        String assignLOng = ordersobjList.get(position).getLong().toString();
                                                        Double nlatTo = Double.valueOf(assignLat);
                                                        Double nlngTo = Double.valueOf(assignLOng);
                                                        // Coordinates are scaled to thousandths of a degree
                                                        // and rounded. For example, assigned 12.34567 gives
                                                        // 12346 and current 12.34012 gives 12340, so a = 6.
                                                        // Assigned 76.54321 gives 76543 and current 76.55555
                                                        // gives 76556, so b = -13. Both differences must lie
                                                        // in -9..9, so this pair is refused.
                                                        double getresultOFLat = Math.round(nlatTo * 1000.0);
                                                        Log.d("tag", "result for lat >> " + getresultOFLat);
                                                        double getresultOFLong = Math.round(nlngTo * 1000.0);
                                                        Log.d("tag", "result for lat >> " + getresultOFLong);
                                                        String nlatToStr = String.format("%.1f", nlatTo);
                                                        String nlngToStr = String.format("%.1f", nlngTo);
                                                        Log.d("tag", "nlatTo is " + nlatToStr);
                                                        Log.d("tag", "nlongTo is " + nlngToStr);

                                                        try {
                                                            // A null mCurrentLocation throws here. The inner
                                                            // catch turns that into the "Your Current Location
                                                            // Was Not Found." alert. Converting through
                                                            // String.valueOf and Double.valueOf yields the same
                                                            // double.
                                                            Double nlat = Double.valueOf(String.valueOf(mCurrentLocation.getLatitude()));
                                                            Double nlng = Double.valueOf(String.valueOf(mCurrentLocation.getLongitude()));
                                                            double result1 = Math.round(nlat * 1000.0);
                                                            Log.d("tag", "result for lat" + result1);
                                                            double result2 = Math.round(nlng * 1000.0);
                                                            Log.d("tag", "result for lat" + result1);

                                                            // The casts truncate, but both operands are already
                                                            // whole numbers, so a and b are the exact
                                                            // differences in thousandths of a degree.
                                                            int a = (int) (getresultOFLat - result1);
                                                            Log.d("tag1", " getresultOFLat is " + a);
                                                            int b = (int) (getresultOFLong - (result2));
                                                            Log.d("tag1", " getresultOFLong is " + b);
                                                            if ((nlatToStr == null) || (nlngToStr == null)) {
                                                                alert.setTitle("Alert");
                                                                alert.setMessage("Location was not found, Please Try Again");
                                                                alert.setPositiveButton("OK", null);
                                                                alert.show();
                                                            } else {
                                                                // Within the window the same date rule as the other
                                                                // branches runs; outside it the "not near" alert is
                                                                // shown and nothing is posted.
                                                                if ((-9 <= a && a <= 9) && (-9 <= (b) && (b) <= 9)) {
                                                                    // send all detalis for current location
                                                                    if (ordersobjList.get(position).getBeforeDay().equals("") && ordersobjList.get(position).getAfterDay().equals("")) {
                                                                        String cardDate = ordersobjList.get(position).getDt().toString();
                                                                        Log.d("tag", "Cardview date " + cardDate);
                                                                        Log.d("tag", "Current date " + currentDateAndTime);
                                                                        if (CommonUses.datecomparision(cardDate, todayDateis, "dd-MMM-yyyy")) {
                                                                          postStartVisitAPI(ordersobjList.get(position).getServiceCallId(), holder.startRelative, holder.stoprelative, holder.statusView);
                                                                        } else {
                                                                            alert.setTitle("Alert");
                                                                            alert.setMessage("You can not start future date's service call");
                                                                            alert.setPositiveButton("OK", null);
                                                                            alert.show();
                                                                        }
                                                                    } else if (!ordersobjList.get(position).getBeforeDay().equals("") && !ordersobjList.get(position).getAfterDay().equals("")) {
                                                                        if (ordersobjList.get(position).getDateCompare().equals("0")) {
                                                                            alert.setTitle("Alert");
                                                                            alert.setMessage("You can not start future date's service call");
                                                                            alert.setPositiveButton("OK", null);
                                                                            alert.show();
                                                                        } else if (ordersobjList.get(position).getDateCompare().equals("1")) {
                                                                           postStartVisitAPI(ordersobjList.get(position).getServiceCallId(), holder.startRelative, holder.stoprelative, holder.statusView);
                                                                        }
                                                                    }

                                                                } else {
                                                                    alert.setTitle("Alert");
                                                                    alert.setMessage("You Are Not Near by Your Service Call.");
                                                                    alert.setPositiveButton("OK", null);
                                                                    alert.show();
                                                                }
                                                            }

                                                            // These one-decimal strings run after the decision
                                                            // and feed logging only.
                                                            String nlatStr = String.format("%.1f", nlat);
                                                            String nlngStr = String.format("%.1f", nlng);
                                                            Log.d("tag", "nlat is " + nlatStr);
                                                            Log.d("tag", "nlong is " + nlngStr);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            alert.setTitle("Alert");
                                                            alert.setMessage("Your Current Location Was Not Found.");
                                                            alert.setPositiveButton("OK", null);
                                                            alert.show();
                                                        }
                                                    } catch (Exception e) {
                                                        // The alert itself is shown inside its own try, so a
                                                        // failure while showing it is only printed.
                                                        try {
                                                            alert.setTitle("Alert");
                                                            alert.setMessage("Customer QR code is not Register.");
                                                            alert.setPositiveButton("OK", null);
                                                            alert.show();
                                                        } catch (Exception e1) {
                                                            e1.printStackTrace();
                                                        }
                                                    }

                                                } else {
                                                    // current date and future date codes
                                                    String cardDate = ordersobjList.get(position).getDt().toString();
                                                    Log.d("tag", "Cardview date " + cardDate);
                                                    Log.d("tag", "Current date " + currentDateAndTime);
                                                    if (ordersobjList.get(position).getBeforeDay().equals("") && ordersobjList.get(position).getAfterDay().equals("")) {
                                                        if (CommonUses.datecomparision(cardDate, todayDateis, "dd-MMM-yyyy")) {
                                                           postStartVisitAPI(ordersobjList.get(position).getServiceCallId(), holder.startRelative, holder.stoprelative, holder.statusView);
                                                        } else {
                                                            alert.setTitle("Alert");
                                                            alert.setMessage("You can not start future date's service call");
                                                            alert.setPositiveButton("OK", null);
                                                            alert.show();
                                                        }
                                                    } else if (!ordersobjList.get(position).getBeforeDay().equals("") && !ordersobjList.get(position).getAfterDay().equals("")) {
                                                        if (ordersobjList.get(position).getDateCompare().equals("0")) {
                                                            alert.setTitle("Alert");
                                                            alert.setMessage("You can not start future date's service call.");
                                                            alert.setPositiveButton("OK", null);
                                                            alert.show();
                                                        } else if (ordersobjList.get(position).getDateCompare().equals("1")) {
                                                              postStartVisitAPI(ordersobjList.get(position).getServiceCallId(), holder.startRelative, holder.stoprelative, holder.statusView);
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .show();

                        }

                    } else {
                        // Shown when ConnectionDetector reports no connection; no dialog or
                        // request follows.
                        CommonUses.showToast(mContext, "No internet connection. Please check your internet connection.");
                    }
                }
            });
            // Stop flow. This handler does not check connectivity; when the request fails,
            // getStartedcalldetails' onFailure only closes its progress dialog. The call-type id
            // tested first skips the distance check, as in the start flow.
            holder.stoprelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (ordersobjList.get(position).getServiceCallTypeId().equals("a2db913a-ae49-4370-b650-bef74fb66692")) {
                        // Before the details request, the row is serialised with Gson and stored
                        // as PENDING_CALL_OBJ together with the stop time (h:mm a), the stop date
                        // (dd-MMM-yyyy) and timerId. getStartedcalldetails writes the same keys
                        // again on success.
                        String submitStoppedCallData = new Gson().toJson(ordersobjList.get(position));
                        CommonUses.insertsharedpreference(sharedpreference, "PENDING_CALL_OBJ", submitStoppedCallData);
                        CommonUses.insertsharedpreference(sharedpreference, "stopTimeMinutes", CommonUses.getCurrentTimestamp("h:mm a"));
                        CommonUses.insertsharedpreference(sharedpreference, "stopTimeDates", CommonUses.getCurrentTimestamp("dd-MMM-yyyy"));
                        CommonUses.insertsharedpreference(sharedpreference, "timerId", ordersobjList.get(position).getServiceCallId());
                        try {
                            new JSONObject(submitStoppedCallData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getStartedcalldetails(ordersobjList.get(position).getVisitLnId(), "STOP", position, ordersobjList.get(position).getServiceCallTypeId());
                    } else {
                        if (ordersobjList.get(position).getAssignLocation().equals("False")) {
                            try {

                                String assignLat = ordersobjList.get(position).getLat().toString();
                                String assignLOng = ordersobjList.get(position).getLong().toString();
                                Double nlatTo = Double.valueOf(assignLat);
                                Double nlngTo = Double.valueOf(assignLOng);
                                double getresultOFLat = Math.round(nlatTo * 1000.0);
                                double getresultOFLong = Math.round(nlngTo * 1000.0);
                                String nlatToStr = String.format("%.1f", nlatTo);
                                String nlngToStr = String.format("%.1f", nlngTo);
                                Log.d("tag", "nlatTo is when stop" + nlatToStr);
                                Log.d("tag", "nlongTo is when stop" + nlngToStr);
                                try {
                                    Double nlat = Double.valueOf(String.valueOf(mCurrentLocation.getLatitude()));
                                    Double nlng = Double.valueOf(String.valueOf(mCurrentLocation.getLongitude()));
                                    double result1 = Math.round(nlat * 1000.0);
                                    double result2 = Math.round(nlng * 1000.0);
                                    String nlatStr = String.format("%.1f", nlat);
                                    String nlngStr = String.format("%.1f", nlng);
                                    Log.d("tag", "nlat is when stop" + nlatStr);
                                    Log.d("tag", "nlong is when stop" + nlngStr);
                                    int a = (int) (getresultOFLat - result1);
                                    Log.d("tag1", " getresultOFLat is " + a);
                                    int b = (int) (getresultOFLong - result2);
                                    Log.d("tag1", " getresultOFLong is " + b);
                                    // Same window as the start check: both differences must be
                                    // within nine thousandths of a degree.
                                    if ((-9 <= a && a <= 9) && (-9 <= (b) && (b) <= 9)) {
                                        Log.d("tag", "you pass");
                                        String submitStoppedCallData = new Gson().toJson(ordersobjList.get(position));
                                        CommonUses.insertsharedpreference(sharedpreference, "PENDING_CALL_OBJ", submitStoppedCallData);
                                        CommonUses.insertsharedpreference(sharedpreference, "stopTimeMinutes", CommonUses.getCurrentTimestamp("h:mm a"));
                                        CommonUses.insertsharedpreference(sharedpreference, "stopTimeDates", CommonUses.getCurrentTimestamp("dd-MMM-yyyy"));
                                        CommonUses.insertsharedpreference(sharedpreference, "timerId", ordersobjList.get(position).getServiceCallId());
                                        try {
                                            new JSONObject(submitStoppedCallData);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Each branch makes the same call. A call-type id outside
                                        // the five listed still stores the snapshot but fetches
                                        // nothing and opens nothing.
                                        if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("90868bf8-7271-4ea8-80bc-3e255c5eb74b")) {
                                            getStartedcalldetails(ordersobjList.get(position).getVisitLnId(), "STOP", position, ordersobjList.get(position).getServiceCallTypeId());
                                        } else if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("5bd891af-4c73-4e6d-8df6-41a85edaf9c0")) {
                                            getStartedcalldetails(ordersobjList.get(position).getVisitLnId(), "STOP", position, ordersobjList.get(position).getServiceCallTypeId());
                                        } else if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("aaacce6a-e8ba-4131-b9ab-5a018366b571")) {
                                            getStartedcalldetails(ordersobjList.get(position).getVisitLnId(), "STOP", position, ordersobjList.get(position).getServiceCallTypeId());
                                        } else if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("a2db913a-ae49-4370-b650-bef74fb66692")) {
                                            getStartedcalldetails(ordersobjList.get(position).getVisitLnId(), "STOP", position, ordersobjList.get(position).getServiceCallTypeId());
                                        } else if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("f9c86447-514c-4425-81c3-9455ed1f3e27")) {
                                            getStartedcalldetails(ordersobjList.get(position).getVisitLnId(), "STOP", position, ordersobjList.get(position).getServiceCallTypeId());
                                        }

                                    } else {
                                        alert.setTitle("Alert");
                                        alert.setMessage("You Are Not Near by Your Service Call.");
                                        alert.setPositiveButton("OK", null);
                                        alert.show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    alert.setTitle("Alert");
                                    alert.setMessage("Your Current Location Was Not Found.");
                                    alert.setPositiveButton("OK", null);
                                    alert.show();
                                }

                            } catch (Exception e) {
                                try {
                                    e.getMessage();
                                    e.printStackTrace();

                                    alert.setTitle("Alert");
                                    alert.setMessage("Customer QR code is not Register.");
                                    alert.setPositiveButton("OK", null);
                                    alert.show();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }


                        } else {
                            // Rows with AssignLocation other than "False" stop without a distance
                            // check, after storing the same snapshot and stop timestamps.
                            String submitStoppedCallData = new Gson().toJson(ordersobjList.get(position));
                            CommonUses.insertsharedpreference(sharedpreference, "PENDING_CALL_OBJ", submitStoppedCallData);
                            CommonUses.insertsharedpreference(sharedpreference, "stopTimeMinutes", CommonUses.getCurrentTimestamp("h:mm a"));
                            CommonUses.insertsharedpreference(sharedpreference, "stopTimeDates", CommonUses.getCurrentTimestamp("dd-MMM-yyyy"));
                            CommonUses.insertsharedpreference(sharedpreference, "timerId", ordersobjList.get(position).getServiceCallId());
                            try {
                                new JSONObject(submitStoppedCallData);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("90868bf8-7271-4ea8-80bc-3e255c5eb74b")) {
                                getStartedcalldetails(ordersobjList.get(position).getVisitLnId(), "STOP", position, ordersobjList.get(position).getServiceCallTypeId());
                            } else if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("5bd891af-4c73-4e6d-8df6-41a85edaf9c0")) {
                                getStartedcalldetails(ordersobjList.get(position).getVisitLnId(), "STOP", position, ordersobjList.get(position).getServiceCallTypeId());
                            } else if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("aaacce6a-e8ba-4131-b9ab-5a018366b571")) {
                                getStartedcalldetails(ordersobjList.get(position).getVisitLnId(), "STOP", position, ordersobjList.get(position).getServiceCallTypeId());
                            } else if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("a2db913a-ae49-4370-b650-bef74fb66692")) {
                                getStartedcalldetails(ordersobjList.get(position).getVisitLnId(), "STOP", position, ordersobjList.get(position).getServiceCallTypeId());
                            } else if (ordersobjList.get(position).getServiceCallTypeId().equalsIgnoreCase("f9c86447-514c-4425-81c3-9455ed1f3e27")) {
                                getStartedcalldetails(ordersobjList.get(position).getVisitLnId(), "STOP", position, ordersobjList.get(position).getServiceCallTypeId());
                            }
                        }
                    }
                }
            });

            // Tapping the call number or the customer name opens details the same way.
            holder.callNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoDetailsActivity(position, holder, ordersobjList.get(position).getServiceCallTypeId());
                }
            });
            holder.customerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoDetailsActivity(position, holder, ordersobjList.get(position).getServiceCallTypeId());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Opening details needs a connection. A started visit, meaning a non-empty visit id and
     * IsStarted equal to "True" ignoring case, is fetched first with "DETAILS". Any other row
     * opens the submit screen directly. Exceptions, such as a null visit id, are only printed, so
     * the tap does nothing.
     */
    private void gotoDetailsActivity(int position, MyViewHolder holder, String CallTypeId) {
        try {
            ConnectionDetector connectionDetector = new ConnectionDetector(mContext);
            if (connectionDetector.isConnectingToInternet()) {
                if (!ordersobjList.get(position).getVisitLnId().isEmpty()) {
                    String IsStarted = ordersobjList.get(position).getIsStarted();
                    if (IsStarted.equalsIgnoreCase("True")) {
                        getStartedcalldetails(ordersobjList.get(position).getVisitLnId(), "DETAILS", position, CallTypeId);

                    } else {
                        gotosubmitdetails(position, CallTypeId);
                    }
                } else {
                    gotosubmitdetails(position, CallTypeId);
                }
            } else {
                CommonUses.showToast(mContext, "No internet connection. Please check your internet connection.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the row snapshot and stop stamps to preferences, then opens SubmitDetailsActivity
     * with an empty StopButton extra; the fetched-visit path passes "Show" instead. The contact
     * person, through getNAString, goes as CUSTOMERNAME_TOBEPASS. A null date makes
     * getDt().toString() throw before the activity starts.
     */
    private void gotosubmitdetails(int position, String CallTypeId) {
        String submitStoppedCallData = new Gson().toJson(ordersobjList.get(position));
        CommonUses.insertsharedpreference(sharedpreference, "PENDING_CALL_OBJ", submitStoppedCallData);
        CommonUses.insertsharedpreference(sharedpreference, "stopTimeMinutes", CommonUses.getCurrentTimestamp("h:mm a"));
        CommonUses.insertsharedpreference(sharedpreference, "stopTimeDates", CommonUses.getCurrentTimestamp("dd-MMM-yyyy"));
        CommonUses.insertsharedpreference(sharedpreference, "timerId", ordersobjList.get(position).getServiceCallId());
        Intent intent = new Intent(mContext, SubmitDetailsActivity.class);
        intent.putExtra("CALLTYPE_FOR_DETAILS", CallTypeId);
        intent.putExtra("StopButton", "");
        intent.putExtra("visitDate", ordersobjList.get(position).getNextConfirmVisitOnDt());
        intent.putExtra("visitTime", ordersobjList.get(position).getNextConfirmVisitOnTm());
        intent.putExtra("reminderDate", ordersobjList.get(position).getCallReminderToMeOnDt());
        intent.putExtra("reminderTime", ordersobjList.get(position).getCallReminderToMeOnTm());
        intent.putExtra("buttonOnOff", ordersobjList.get(position).getScheduledCall());
        intent.putExtra("startCallDate", ordersobjList.get(position).getDt().toString());
        intent.putExtra("PendingAssign", ordersobjList.get(position).getPendingAssign());
        intent.putExtra("IsChargeble", ordersobjList.get(position).getIsChargeble());
        intent.putExtra("lat_", ordersobjList.get(position).getLat());
        intent.putExtra("long_", ordersobjList.get(position).getLong());
        intent.putExtra("AssignLocation", ordersobjList.get(position).getAssignLocation());
        intent.putExtra("dateCompare", ordersobjList.get(position).getDateCompare());
        intent.putExtra("beforedate", ordersobjList.get(position).getBeforeDay());
        intent.putExtra("afterDate", ordersobjList.get(position).getAfterDay());
        intent.putExtra("callTypeID", ordersobjList.get(position).getServiceCallTypeId());
        intent.putExtra("CUSTOMERNAME_TOBEPASS", getNAString(ordersobjList.get(position).getCustomerContactPerson()));
        mContext.startActivity(intent);
    }

    /**
     * Counts the live list, so changes to the shared list become visible on the next layout pass.
     */
    @Override
    public int getItemCount() {
        return ordersobjList.size();
    }

    /**
     * Holds the views of one card. startRelative and stoprelative are toggled by binding and by
     * postStartVisitAPI, which receives them directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView callNumber, customerName, customerType, callType, phoneNumber, complaint;
        public TextView contactPersonName, addressTv, machineTV, modelTV, remarks, priority,isChargeble,isVisited,approvelRemarks;
        public View statusView;
        public RelativeLayout startRelative, stoprelative, upperRelative;
        public TextView customerCode;
        public ImageView crownimg;

        /**
         * Besides finding the holder's own views, this constructor reassigns the adapter-wide
         * scheduleLinear, remarksLinear, aprrovelReamrks and typeLiner fields and resets
         * mRequestingLocationUpdates. onBindViewHolder points those fields at the bound row's
         * views again.
         */
        public MyViewHolder(View view) {
            super(view);
            mRequestingLocationUpdates = false;
            callNumber = (TextView) view.findViewById(R.id.callNumber);
            customerName = (TextView) view.findViewById(R.id.customerName);
            customerType = (TextView) view.findViewById(R.id.customerType);
            contactPersonName = (TextView) view.findViewById(R.id.contactpersonName);
            phoneNumber = (TextView) view.findViewById(R.id.phoneNumber);
            complaint = (TextView) view.findViewById(R.id.complaintTv);
            addressTv = (TextView) view.findViewById(R.id.addressTv);
            statusView = (View) view.findViewById(R.id.statusView);
            startRelative = (RelativeLayout) view.findViewById(R.id.startRelative);
            stoprelative = (RelativeLayout) view.findViewById(R.id.stoprelative);
            remarks = (TextView) view.findViewById(R.id.remarksTv);
            priority = (TextView) view.findViewById(R.id.priority);
            upperRelative = (RelativeLayout) view.findViewById(R.id.upperRelative);
            callType = (TextView) view.findViewById(R.id.calltype);
            modelTV = (TextView) view.findViewById(R.id.machineDetails);
            scheduleLinear = (TextView) view.findViewById(R.id.scheduleLinear);
            isChargeble = (TextView) view.findViewById(R.id.isChargeble);
            isVisited = (TextView) view.findViewById(R.id.isVisited);
            approvelRemarks = (TextView) view.findViewById(R.id.approvelRemarks);
            remarksLinear = (LinearLayout) view.findViewById(R.id.remarksLinear);
            aprrovelReamrks = (LinearLayout) view.findViewById(R.id.aprrovelReamrks);
            typeLiner = (LinearLayout) view.findViewById(R.id.typeLiner);
        }
    }

    /**
     * Maps empty text to the placeholder, for example "" gives "N/A" and "X12" stays "X12". A null
     * argument throws NullPointerException, which the callers' surrounding catches absorb.
     */
    private String getNAString(String value) {
        if (value.isEmpty()) {
            return "N/A";
        } else {
            return value;
        }
    }

    /**
     * Reads the current fix into lat and log. A null fix is caught and the previous strings are
     * kept. The request is sent only once an address has been geocoded; otherwise a "location Was
     * Not Found" alert appears. The row's start and stop views are switched only after the server
     * confirms.
     */
    private void postStartVisitAPI(String servicecallID, final RelativeLayout startRelative, final RelativeLayout stoprelative, final View statusView) {
        try{
            lat = String.valueOf(mCurrentLocation.getLatitude());
            Log.d("tag new survey form", "" + lat);
            log = String.valueOf(mCurrentLocation.getLongitude());
            Log.d("tag new survey form", "" + log);
        }catch (Exception e){
            e.printStackTrace();
        }


        if (lat != null && log != null && (getAdress != null)) {
            // get version code
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(mContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String version = info.versionName;

            // A non-cancelable progress dialog blocks the screen until one of the callbacks
            // cancels it.
            final ProgressDialog progress = new ProgressDialog(mContext);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // Parameters go in the order service call id, employee id, latitude, longitude,
            // address and version; the last four are strings.
            Call<ResponseBody> call = apiInterface.startvisitAPI(servicecallID, empId, lat, log, getAdress, version);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // An HTTP 200 posts the StartCallClickEventCallback "CallStart" event before
                    // the body is parsed, and a non-200 posts it after the error toast.
                    // Subscribers therefore hear about every response but not about a network
                    // failure.
                    if (response.code()== 200) {
                        EventBus.getDefault().post(new StartCallClickEventCallback("CallStart"));
                        try {
                            Gson gson = new Gson();
                            String apiResStr = response.body().string();
                            JSONObject loginobj = new JSONObject(apiResStr);
                            // The body carries its own status string. Anything but "200" shows the
                            // body's message in an alert. A "200" with an empty result array shows
                            // an error toast and leaves the buttons unchanged.
                            String status = loginobj.getString("status");
                            if (status.equalsIgnoreCase("200")) {

                                JSONArray resultArry = new JSONArray(loginobj.optString("result"));
                                if (resultArry.length() > 0) {
                                    JSONObject result = resultArry.getJSONObject(0);
                                    try {
                                         // IsStarted is read first, so if that key is missing none
                                         // of the start keys are stored, yet the card still
                                         // switches to stop below. On success the first result
                                         // row, the local start time and date, timerId, IsStarted
                                         // and CallStartOrStop "Start" go to preferences.
                                         String IsStarted = result.getString("IsStarted");
                                        CommonUses.insertsharedpreference(sharedpreference, "STARTVISIT_API_REPONSE", result.toString());
                                        CommonUses.insertsharedpreference(sharedpreference, "startTimeMinutes", CommonUses.getCurrentTimestamp("h:mm a"));
                                        CommonUses.insertsharedpreference(sharedpreference, "startTimeDates", CommonUses.getCurrentTimestamp("dd-MMM-yyyy"));
                                        CommonUses.insertsharedpreference(sharedpreference, "timerId", servicecallID);
                                        CommonUses.insertsharedpreference(sharedpreference,"IsStarted", IsStarted);
                                        CommonUses.insertsharedpreference(sharedpreference,"CallStartOrStop", "Start");

                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    // Only the row's views change here; the list item is not
                                    // updated or notified. A later bind of this position shows
                                    // start or stop again from the item's VisitLnId.
                                    startRelative.setVisibility(View.GONE);
                                    stoprelative.setVisibility(View.VISIBLE);
                                    statusView.setBackgroundColor(mContext.getResources().getColor(R.color.greenlight));
                                    CommonUses.showToast(mContext, "Call Started");
                                } else {
                                    CommonUses.showToastErrorMesage(mContext, response);
                                }
                            } else {
                                alert.setTitle("Alert");
                                alert.setMessage(loginobj.getString("message"));
                                alert.setPositiveButton("OK", null);
                                alert.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        CommonUses.showToastErrorMesage(mContext, response);
                        EventBus.getDefault().post(new StartCallClickEventCallback("CallStart"));
                    }
                    // Reached on every response path because parsing errors are caught above, so
                    // the dialog always closes after a response.
                    progress.cancel();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progress.cancel();
                    CommonUses.showToast(mContext, "No data Available. ");
                }
            });
        } else {
            // Also shown when mCurrentLocation exists but the geocoder has not yet produced an
            // address.
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Alert");
            builder.setMessage("location Was Not Found. Please Try Again.");
            builder.setPositiveButton("OK", null);
            builder.show();
        }
    }

    /**
     * Fetches the started visit for a visit id and the employee. On a "200" status with at least
     * one result it stores the visit's start data, then, depending on callFrom being "STOP" or
     * "DETAILS", re-stores the row snapshot and opens SubmitDetailsActivity with StopButton
     * "Show". Other callFrom values only store the start data.
     */
    private void getStartedcalldetails(String visitId, final String callFrom, final int position, final String CallTypeId) {
        final ProgressDialog progress = new ProgressDialog(mContext);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<StartedVisitDetailsApiResponse> call = apiInterface.getstartedvisitdetails(visitId, empId);

        call.enqueue(new Callback<StartedVisitDetailsApiResponse>() {
            @Override
            public void onResponse(Call<StartedVisitDetailsApiResponse> call, Response<StartedVisitDetailsApiResponse> response) {
                if (response.code() == 200) {
                    try {
                        StartedVisitDetailsApiResponse startvisitmodel = response.body();
                        String status = startvisitmodel.getStatus();
                        if (status.equalsIgnoreCase("200")) {
                            List<StartedVisitDetailsApiResponseObj> resultObj = startvisitmodel.getResult();
                            if (resultObj.size() > 0) {
                                StartedVisitDetailsApiResponseObj result = resultObj.get(0);
                                try {
                                    Gson gson = new Gson();
                                    String submitStoppedCallData = gson.toJson(result);
                                    // Server values replace the start keys: the visit JSON, the
                                    // start time and date as the server reports them rather than
                                    // local clock stamps, and timerId from the visit's own service
                                    // call id.
                                    CommonUses.insertsharedpreference(sharedpreference, "STARTVISIT_API_REPONSE", submitStoppedCallData);
                                    CommonUses.insertsharedpreference(sharedpreference, "startTimeMinutes", result.getStartTime());
                                    CommonUses.insertsharedpreference(sharedpreference, "startTimeDates", result.getStartDt());
                                    CommonUses.insertsharedpreference(sharedpreference, "timerId", result.getServiceCallId());

                                    // Stop path: the snapshot and stop stamps are taken again at
                                    // response time, overwriting those written at the tap. The
                                    // extras below read keys such as LgrName and No from the Gson
                                    // output, so they depend on the names Gson writes for the
                                    // row's fields.
                                    if (callFrom.equalsIgnoreCase("STOP")) {
                                        String submitStoppedCallData1 = gson.toJson(ordersobjList.get(position));
                                        CommonUses.insertsharedpreference(sharedpreference, "PENDING_CALL_OBJ", submitStoppedCallData1);
                                        CommonUses.insertsharedpreference(sharedpreference, "stopTimeMinutes", CommonUses.getCurrentTimestamp("h:mm a"));
                                        CommonUses.insertsharedpreference(sharedpreference, "stopTimeDates", CommonUses.getCurrentTimestamp("dd-MMM-yyyy"));
                                        CommonUses.insertsharedpreference(sharedpreference, "timerId", ordersobjList.get(position).getServiceCallId());
                                        JSONObject jsonObject = null;
                                        try {
                                            jsonObject = new JSONObject(submitStoppedCallData1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Only the five listed call-type ids open the screen; for
                                        // any other id the stop path stores data and stays on the
                                        // list.
                                        if (CallTypeId.equalsIgnoreCase("5bd891af-4c73-4e6d-8df6-41a85edaf9c0") || CallTypeId.equalsIgnoreCase("aaacce6a-e8ba-4131-b9ab-5a018366b571") || CallTypeId.equalsIgnoreCase("90868bf8-7271-4ea8-80bc-3e255c5eb74b")
                                                || CallTypeId.equalsIgnoreCase("a2db913a-ae49-4370-b650-bef74fb66692") || CallTypeId.equalsIgnoreCase("f9c86447-514c-4425-81c3-9455ed1f3e27")) {
                                            Intent intent = new Intent(mContext, SubmitDetailsActivity.class);
                                            intent.putExtra("CUSTOMERNAME_TOBEPASS", jsonObject.optString("LgrName"));
                                            intent.putExtra("CALLNUMBER_TOPASSS", jsonObject.optString("No"));
                                            intent.putExtra("MODEL_TOPASSS", jsonObject.optString("Model"));
                                            intent.putExtra("MODELID_TOPASSS", jsonObject.optString("ModelId"));
                                            intent.putExtra("MACHINENUMBER_TOPASSS", jsonObject.optString("MachineNo"));
                                            intent.putExtra("CALLTYPE_FOR_DETAILS", CallTypeId);
                                            intent.putExtra("StopButton", "Show");
                                            intent.putExtra("visitDate", ordersobjList.get(position).getNextConfirmVisitOnDt());
                                            intent.putExtra("visitTime", ordersobjList.get(position).getNextConfirmVisitOnTm());
                                            intent.putExtra("reminderDate", ordersobjList.get(position).getCallReminderToMeOnDt());
                                            intent.putExtra("reminderTime", ordersobjList.get(position).getCallReminderToMeOnTm());
                                            intent.putExtra("buttonOnOff", ordersobjList.get(position).getScheduledCall());
                                            intent.putExtra("startCallDate", ordersobjList.get(position).getDt().toString());
                                            intent.putExtra("PendingAssign", ordersobjList.get(position).getPendingAssign());
                                            intent.putExtra("IsChargeble", ordersobjList.get(position).getIsChargeble());
                                            intent.putExtra("lat_", ordersobjList.get(position).getLat());
                                            intent.putExtra("long_", ordersobjList.get(position).getLong());
                                            intent.putExtra("AssignLocation", ordersobjList.get(position).getAssignLocation());
                                            intent.putExtra("dateCompare", ordersobjList.get(position).getDateCompare());
                                            intent.putExtra("beforedate", ordersobjList.get(position).getBeforeDay());
                                            intent.putExtra("afterDate", ordersobjList.get(position).getAfterDay());
                                            intent.putExtra("callTypeID", ordersobjList.get(position).getServiceCallTypeId());
                                            mContext.startActivity(intent);
                                        }
                                    }
                                    // Details path: the same extras as the stop path except the
                                    // five *_TOPASSS/customer values read from the snapshot; here
                                    // CUSTOMERNAME_TOBEPASS carries the contact person through
                                    // getNAString, as in gotosubmitdetails.
                                    if (callFrom.equalsIgnoreCase("DETAILS")) {
                                        String submitStoppedCallData1 = gson.toJson(ordersobjList.get(position));
                                        CommonUses.insertsharedpreference(sharedpreference, "PENDING_CALL_OBJ", submitStoppedCallData1);
                                        CommonUses.insertsharedpreference(sharedpreference, "stopTimeMinutes", CommonUses.getCurrentTimestamp("h:mm a"));
                                        CommonUses.insertsharedpreference(sharedpreference, "stopTimeDates", CommonUses.getCurrentTimestamp("dd-MMM-yyyy"));
                                        CommonUses.insertsharedpreference(sharedpreference, "timerId", ordersobjList.get(position).getServiceCallId());

                                        Intent intent = new Intent(mContext, SubmitDetailsActivity.class);
                                        intent.putExtra("CALLTYPE_FOR_DETAILS", CallTypeId);
                                        intent.putExtra("StopButton", "Show");
                                        intent.putExtra("visitDate", ordersobjList.get(position).getNextConfirmVisitOnDt());
                                        intent.putExtra("visitTime", ordersobjList.get(position).getNextConfirmVisitOnTm());
                                        intent.putExtra("reminderDate", ordersobjList.get(position).getCallReminderToMeOnDt());
                                        intent.putExtra("reminderTime", ordersobjList.get(position).getCallReminderToMeOnTm());
                                        intent.putExtra("buttonOnOff", ordersobjList.get(position).getScheduledCall());
                                        intent.putExtra("startCallDate", ordersobjList.get(position).getDt().toString());
                                        intent.putExtra("PendingAssign", ordersobjList.get(position).getPendingAssign());
                                        intent.putExtra("IsChargeble", ordersobjList.get(position).getIsChargeble());
                                        intent.putExtra("lat_", ordersobjList.get(position).getLat());
                                        intent.putExtra("long_", ordersobjList.get(position).getLong());
                                        intent.putExtra("AssignLocation", ordersobjList.get(position).getAssignLocation());
                                        intent.putExtra("dateCompare", ordersobjList.get(position).getDateCompare());
                                        intent.putExtra("beforedate", ordersobjList.get(position).getBeforeDay());
                                        intent.putExtra("afterDate", ordersobjList.get(position).getAfterDay());
                                        intent.putExtra("callTypeID", ordersobjList.get(position).getServiceCallTypeId());
                                        intent.putExtra("CUSTOMERNAME_TOBEPASS", getNAString(ordersobjList.get(position).getCustomerContactPerson()));
                                        mContext.startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Reached when the body's status is not "200"; an empty result list
                            // under "200" falls through with no message.
                            CommonUses.showToastErrorMesage(mContext, response);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Non-200 HTTP codes show the error toast; the dialog still closes below.
                    CommonUses.showToastErrorMesage(mContext, response);
                }
                progress.cancel();
            }

            @Override
            public void onFailure(Call<StartedVisitDetailsApiResponse> call, Throwable t) {
                // Failures only close the dialog, so a failed stop or details tap gives the user
                // no message.
                progress.cancel();
            }
        });
    }

    /**
     * Synchronized on the adapter instance. The client registers this adapter as listener for both
     * connection callbacks and failures and enables only the location API.
     */
    protected synchronized void buildGoogleApiClient() {
        Log.i("tag", "Building GoogleApiClient");
        // Registers this adapter for connection callbacks.
        mGoogleApiClient = new GoogleApiClient.Builder(mContext).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
    }

    /**
     * Asks for fixes about every 10 seconds, accepts them as often as every 5 seconds, and prefers
     * high accuracy.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Wraps the current mLocationRequest; it reads that field, so createLocationRequest has to
     * have run first.
     */
    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * The adapter itself is the result callback, so the answer arrives in
     * onResult(LocationSettingsResult).
     */
    protected void checkLocationSettings() {
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, mLocationSettingsRequest);
        result.setResultCallback(this);
    }

    /**
     * Requires fine-location permission, whereas goAndDetectLocation also accepts coarse. A
     * coarse-only grant therefore starts updates only through onRequestPermissionsResult, which
     * calls goAndDetectLocation directly.
     */
    protected void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            goAndDetectLocation();
        }
    }

    /**
     * Registers this adapter as the location listener. The flag becomes true when the request's
     * status returns, whatever that status is. Exceptions thrown by the request are printed and
     * leave updates off.
     */
    public void goAndDetectLocation() {
        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            try {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        mRequestingLocationUpdates = true;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Unregisters this adapter as listener and clears the flag once the removal reports back.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {
                mRequestingLocationUpdates = false;
            }
        });
    }

    /**
     * Not called by the framework on an adapter; the host must pass results through. Only the
     * first grant result is checked, and a grant goes straight to requesting updates.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goAndDetectLocation();
            }
        }
    }

    /**
     * Both geocoder calls block until their lookup returns, so they run on a thread of their own,
     * not on the thread that delivers the location callbacks.
     */
    private void updateLocationUI() {
        // The coordinates are copied into finals so the thread geocodes this fix even if
        // mCurrentLocation changes meanwhile. The two lookups run one after the other on that
        // thread.
        if (mCurrentLocation != null) {
            final double latitude = mCurrentLocation.getLatitude(), longitude = mCurrentLocation.getLongitude();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    updateCityAndPincode(latitude, longitude);
                    getAddress(latitude, longitude);
                }
            }).start();
        }
    }

    private void updateCityAndPincode(double latitude, double longitude) {
        try {
            Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            addresses.size();
        } catch (Exception e) {
        }
    }

    /**
     * Builds three lines: the first address line, the admin area and the sub-admin area. A missing
     * part becomes the text "null" through string concatenation. getAdress changes only when the
     * geocoder returns at least one result; an IOException or an empty result keeps the previous
     * address.
     */
    public void getAddress(final double latitude, final double longitude) {
        Geocoder geo = new Geocoder(mContext, Locale.getDefault());
        try {
            List<Address> addresses = geo.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                String address = "";
                Address add = addresses.get(0);
                address = add.getAddressLine(0) + "\n" + add.getAdminArea();
                String city = add.getSubAdminArea();
                address = address + "\n" + city;
                Log.v("IGA", "Address" + address);
                getAdress = address;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void compareLatLong() {

    }
    /**
     * Each position reports its own view type, so RecyclerView reuses a holder only for the same
     * position and calls onCreateViewHolder for each new position it shows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
