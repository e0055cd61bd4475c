/*
 * Shows the logged-in employee's pending calls for a stored date on a Google map and lets the user
 * type a priority number onto each call's marker. Once onMapReady hands over the map, the fragment
 * fetches the calls through Retrofit and turns each call that has coordinates into a custom-icon
 * marker. Per-position state lives in two maps keyed by LatLng: the entered priority text, and the
 * call serialized to JSON by Gson. The map is centred on a last-known device location from
 * LocationManager. Tapping a marker opens a dialog filled from the stored JSON, and confirming
 * swaps in a marker whose icon shows the number. The call count is posted on the EventBus after a
 * successful fetch, and 0 after a network failure.
 */
package obteza.orionro.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import obteza.orionro.R;
import obteza.orionro.apiresponsemodels.PendingcallAPIResponse;
import obteza.orionro.apiresponsemodels.PendingcallAPIResposneObj;
import obteza.orionro.apiresponsemodels.QueuedcallAPIResposneObj;
import obteza.orionro.events.GetPendingCallMapsEvent;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.ApiInterface;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LocationListener so getLocation can register this fragment for provider updates. The
 * four callbacks are empty, so the map only ever uses the single location that getLocation reads.
 */
public class PendingcallMapsFragment extends Fragment implements OnMapReadyCallback, LocationListener {
    /**
     * Null until onMapReady delivers the map, and reset to null in onDestroyView. onResume uses
     * this null check to avoid fetching before markers can be drawn.
     */
    private GoogleMap mMap;
    private Context context;
    private PreferenceHelper sharedpreference;
    private Button uselessbtn;
    /**
     * Assigned only inside getLocation. onDestroyView unregisters this listener from it if it was
     * set.
     */
    private LocationManager locationManager;


    // flag for GPS Status
    boolean isGPSEnabled = false;

    // flag for network status
    boolean isNetworkEnabled = false;

    /**
     * Updates that arrive after getLocation are ignored, so the camera never follows the device.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 400; // 400 milliseconds


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootview=inflater.inflate(R.layout.pendingcall_mapslist,container,false);
        // init requests the map asynchronously, so the map is not yet usable when this method
        // returns.
        init(rootview);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, 1);
        Date date = cal.getTime();
        SimpleDateFormat format1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        return rootview;
    }

    /**
     * Stores the host activity as context. It also opens the "OrionRo" preference store and calls
     * initPref before any value is loaded from it.
     */
    private void init(View view) {
        context=getActivity();
        sharedpreference=new PreferenceHelper(context,"OrionRo");
        sharedpreference.initPref();
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        // The map comes back later through onMapReady on this fragment, which starts the first
        // fetch.
        mapFragment.getMapAsync(this);
        uselessbtn=(Button)view.findViewById(R.id.uselessbtn);
    }


    /**
     * Pending calls are fetched again on every resume once the map is ready. The first fetch runs
     * from onMapReady.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The key "todayDateis" is read here and in onMapReady. If it is absent, the literal
        // default string is sent to the API unchanged.
        String dateStr =sharedpreference.LoadStringPref("todayDateis","TODAYDATE");
        // Before the map exists, onMapReady does the first fetch instead, so this branch covers
        // only later resumes.
        if (mMap != null) {
            getPendingCallList(dateStr);
        }
    }

    @Override
    public void onDestroyView() {
        // locationManager is non-null only if getLocation ran. Removing updates stops the
        // providers from calling this listener after the view is gone.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        // Clearing mMap makes onResume skip fetching until a new map arrives. The tracked markers
        // belonged to the old map, so their list is emptied too.
        mMap = null;
        callMarkers.clear();
        super.onDestroyView();
    }

    /**
     * Shows a non-cancelable progress dialog and asks the API for the employee's pending calls.
     * The EmpId comes from the stored login object, and dateStr is passed for both date
     * parameters. The callback always dismisses the dialog, and rebuilds the markers only for a
     * successful, non-empty result.
     */
    private void getPendingCallList(String dateStr) {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        ApiInterface getallCompanyList = ApiClient.getClient().create(ApiInterface.class);
        Call<PendingcallAPIResponse> call = getallCompanyList.getpendingcallsAPI(CommonICRMUses.getLoginObj(context).optString("EmpId"), dateStr, dateStr);
        call.enqueue(new Callback<PendingcallAPIResponse>() {
            @Override
            public void onResponse(Call<PendingcallAPIResponse> call, Response<PendingcallAPIResponse> response) {
                // Success needs two checks: an HTTP 200, then a body status string equal to "200"
                // ignoring case. Any other outcome only dismisses the progress dialog and posts no
                // event.
                final int status = response.code();
                if (status == 200) {
                    PendingcallAPIResponse resObj = response.body();
                    if (resObj.getStatus().equalsIgnoreCase("200")) {
                        Gson gson =new Gson();
                        List<PendingcallAPIResposneObj> pendingCallList = resObj.getResult();
                        // An empty list leaves the previous markers and both position maps in
                        // place. The event below still reports "0".
                        if(pendingCallList.size()>0){
                            // New maps replace the old ones, so priorities entered before a
                            // refresh are dropped. Markers tracked in callMarkers are removed from
                            // the map before the new ones are drawn.
                            tagMarkerMap =new HashMap<>();
                            singleObjMarkerMap = new HashMap<>();
                            for (Marker oldMarker : callMarkers) {
                                oldMarker.remove();
                            }
                            callMarkers.clear();
                            for (PendingcallAPIResposneObj pObj :pendingCallList){
                                // Calls with an empty latitude or longitude get no marker, but
                                // they still count in the event below.
                                if(!pObj.getLat().isEmpty() && !pObj.getLong().isEmpty()){
                                    double lat=new Double(pObj.getLat());
                                    double lngg=new Double(pObj.getLong());
                                    LatLng currentLatLng = new LatLng(lat, lngg);
                                    // "FirstTimeOnLoad" hides the icon's label, so the call's name
                                    // is set on the text view but not shown.
                                    addMarkersonMapFromAPI(pObj.getLgrName(),currentLatLng,"FirstTimeOnLoad",null,pObj);
                                }
                            }
                        }
                        // The count is the full list size, not the number of markers. For example,
                        // 5 calls of which 2 lack coordinates give 3 markers and the event text
                        // "5".
                        EventBus.getDefault().post(new GetPendingCallMapsEvent(String.valueOf(pendingCallList.size())));
                    }
                }
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<PendingcallAPIResponse> call, Throwable t) {
                progress.dismiss();
                // A network or parsing failure reports zero calls, so listeners show 0 rather than
                // a stale count.
                EventBus.getDefault().post(new GetPendingCallMapsEvent(String.valueOf(0)));
            }
        });

    }

    /**
     * Returns true only when both strings are non-null and non-empty. For example, ("a", "") gives
     * false and ("a", "b") gives true.
     */
    private boolean checkdateValidation(String startDayDate, String endDayDate) {
        boolean flag = false;

        if (startDayDate != null && endDayDate != null
                && !startDayDate.isEmpty() && !endDayDate.isEmpty()) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }


    @Override
    public void onMapReady(GoogleMap mMap) {
        // The map must be stored before the fetch, because the marker-building methods draw on
        // mMap.
        this.mMap = mMap;
        getPendingCallList(sharedpreference.LoadStringPref("todayDateis","TODAYDATE"));
        // getLocation returns null when both providers are off, permission is missing, no
        // last-known fix exists, or an exception is caught.
        Location currentLocation=getLocation();
        if(currentLocation!=null){
            // setMarker also installs the marker click listener, so tapping call markers opens the
            // priority dialog only when a location was found here.
            setMarker(currentLocation);
        }else {
            // Nothing retries the lookup automatically; the user must reopen the page after
            // enabling GPS.
            Toast.makeText(getActivity(), "Location is not getting...Make sure GPS is enabled & Please restart this page once again.", Toast.LENGTH_LONG).show();
            Toast.makeText(getActivity(), "Location is not getting...Make sure GPS is enabled & Please restart this page once again.", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Places a plain marker at the device position, then centres and zooms there. It turns on the
     * my-location layer and zoom controls, and routes every marker tap to openPriorityDialog.
     */
    private  void setMarker(Location location) {
        if(location!=null){
            LatLng myLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            MarkerOptions option = new MarkerOptions();
            option.position(myLatLng);
            option.title("Marker in MY Location");
            option.visible(true);
            // This marker is not in callMarkers or either position map. A tap on it finds no JSON,
            // so the dialog's parse throws inside its try block and no dialog appears.
            mMap.addMarker(option);

            mMap.moveCamera(CameraUpdateFactory.newLatLng(myLatLng));
            mMap.setMyLocationEnabled(true);

            // moveCamera centres the view at once, then the animation zooms to level 15.5 around
            // the same point.
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLatLng,15.5f));
            UiSettings mUiSettings = mMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(true);
            // Returning true consumes the tap, so the map's default behaviour for a marker click
            // does not run.
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    openPriorityDialog(marker.getPosition(), marker);
                    return true;
                }
            });
        }
    }

    /**
     * Both maps are keyed by marker position and stay empty until the first non-empty response. The
     * tag map holds the entered priority, and the other holds the call's JSON.
     */
    HashMap<LatLng, String> tagMarkerMap = new HashMap<>();
    /**
     * Two calls at identical coordinates produce equal LatLng keys. The later call's JSON and tag
     * overwrite the earlier, and both markers open the same dialog.
     */
    HashMap<LatLng, String> singleObjMarkerMap = new HashMap<>();
    /**
     * Holds the markers drawn from an API load and the replacement markers created on confirm. A
     * refresh removes them from the map, and onDestroyView empties the list.
     */
    private final List<Marker> callMarkers = new ArrayList<>();





    /**
     * Tries the network provider first and uses GPS only when the network gave no fix. Each
     * provider it uses is first registered for updates, then its last-known location is read. The
     * result is that last-known value, not a fresh reading.
     */
    public Location getLocation() {
        Location location = null;
        try {
            locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            // getting GPS status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers disabled, location stays null and is returned.
            if (!isGPSEnabled && !isNetworkEnabled) {
                // no network provider is enabled
            } else {
                // First get location from Network Provider
                if (isNetworkEnabled) {
                    // Needs either fine or coarse permission. Without both, it returns null at
                    // once and GPS is never tried.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // no location permission granted
                        return null;
                    }
                    // Registers this fragment for updates at most every 400 ms or 10 m, though the
                    // callbacks ignore them.
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        if (location != null) {
                            double latitude = location.getLatitude();
                            double longitude = location.getLongitude();
                        }
                    }
                }
                // if GPS Enabled get lat/long using GPS Services
                if (isGPSEnabled) {
                    // GPS is consulted only when the network gave no fix. This branch has no
                    // permission check of its own, so an exception raised here lands in the catch
                    // below.
                    if (location == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d("GPS Enabled", "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                            if (location != null) {
                                double latitude = location.getLatitude();
                                double longitude = location.getLongitude();
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // After an exception, whatever location was read before it, possibly null, is
            // returned.
            e.printStackTrace();
        }
        return location;
    }

    /**
     * Slides a marker from its current spot to toPosition over 500 ms in straight
     * latitude/longitude steps, re-posting itself roughly every 16 ms. When it finishes, it shows
     * or hides the marker according to hideMarker. The start point goes through a screen-point
     * round trip of the current projection before use.
     */
    public static void animateMarker(final GoogleMap map, final Marker marker, final LatLng toPosition,
                                     final boolean hideMarker) {
        // A Handler created this way binds to the calling thread's looper, so the caller must run
        // on a looper thread such as the main thread.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = map.getProjection();
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 500;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // A linear interpolator returns its input unchanged. At 250 ms elapsed, t is 0.5
                // and the marker sits halfway between start and target.
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));

                // Frames keep coming until t reaches 1, then the visibility is set once.
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                } else {
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }

    /**
     * Fills the dialog from the JSON stored under the tapped marker's position, using the keys
     * "No", "CallType", "Priority", "LgrName", "Lat", "Long" and "Address". These must match the
     * names Gson produced when serializing the call. The entry field starts with the stored tag
     * text, which is empty until a priority is confirmed.
     */
    private void openPriorityDialog(final LatLng latLng, final Marker marker) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View markerdialogLayout = inflater.inflate(R.layout.mapmarker_dialog, null);
        final AppCompatButton buttonConfirm = (AppCompatButton) markerdialogLayout.findViewById(R.id.buttonConfirm);
        final TextView callNumber=(TextView)markerdialogLayout.findViewById(R.id.callNumber);
        final TextView typeValue=(TextView)markerdialogLayout.findViewById(R.id.typeValue);
        final TextView priority=(TextView)markerdialogLayout.findViewById(R.id.priority);
        final TextView customerNameTv=(TextView)markerdialogLayout.findViewById(R.id.customerNameTv);
        final TextView locationTv=(TextView)markerdialogLayout.findViewById(R.id.locationTv);
        final EditText setPriorityEt=(EditText)markerdialogLayout.findViewById(R.id.setPriorityEt);
        final TextView addressTv=(TextView)markerdialogLayout.findViewById(R.id.addressTv);
        priority.setBackgroundResource(R.drawable.orangebg);
        GradientDrawable mGradientDrawable = (GradientDrawable) priority.getBackground();
        mGradientDrawable.setColor(Color.parseColor("#F97108"));
        // setBackgroundColor runs after the gradient colour, so the priority label ends up with a
        // flat orange fill.
        priority.setBackgroundColor(Color.parseColor("#F97108"));



        String markerTag=tagMarkerMap.get(latLng);
        String singleInfoPassed=singleObjMarkerMap.get(latLng);
        try {
            // A missing map entry or JSON key throws here. The catch below swallows it and no
            // dialog is shown.
            JSONObject jsonObj =new JSONObject(singleInfoPassed);
            setPriorityEt.setText(String.valueOf(markerTag));
            callNumber.setText(jsonObj.getString("No"));
            typeValue.setText(jsonObj.getString("CallType"));
            priority.setText(jsonObj.getString("Priority"));
            customerNameTv.setText(jsonObj.getString("LgrName"));
            locationTv.setText("Lat. : "+jsonObj.getString("Lat")+" , Long. : "+jsonObj.getString("Long"));
            addressTv.setText(jsonObj.getString("Address"));
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setView(markerdialogLayout);
            final AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            // With the dialog non-cancelable, the confirm button is the only close path wired
            // here.
            alertDialog.setCancelable(false);


            buttonConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The copied LatLng equals the original key, so the confirmed text overwrites
                    // this position's tag entry. An empty entry stores "".
                    addMarkersonMap(setPriorityEt.getText().toString(), new LatLng(latLng.latitude, latLng.longitude), "settagToTv", marker);
                    alertDialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Adds a marker at the given position, its icon built from the marker layout
    private void addMarkersonMap(String number, LatLng latLng,String from, Marker marker) {

        // Converting marker layout to bitmap
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The icon layout is inflated with no parent because it is rendered only to a bitmap and
        // never added to the screen.
        LinearLayout markercustomlayout =(LinearLayout) inflater.inflate(R.layout.smallmarker_icon, null, false);
        TextView locationMarkerText = (TextView) markercustomlayout.findViewById(R.id.locationMarkertext);
        locationMarkerText.setText(number);
        // Only "settagToTv" shows the number on the icon. Any other value draws the icon without a
        // label.
        if (from.equalsIgnoreCase("settagToTv")) {
            locationMarkerText.setVisibility(View.VISIBLE);
        } else {
            locationMarkerText.setVisibility(View.GONE);
        }
        // The layout has not been measured yet, so its measured size is 0. Passing 0 with
        // UNSPECIFIED lets it take its natural size.
        int spec = View.MeasureSpec.makeMeasureSpec((int) View.MeasureSpec.getSize(markercustomlayout.getMeasuredWidth()), View.MeasureSpec.UNSPECIFIED);
        markercustomlayout.measure(spec, View.MeasureSpec.makeMeasureSpec(markercustomlayout.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED));
        // Laying out at the measured size gives the view bounds, which the drawing cache needs to
        // render the icon.
        markercustomlayout.layout(0, 0, markercustomlayout.getMeasuredWidth(), markercustomlayout.getMeasuredHeight());

        markercustomlayout.setDrawingCacheEnabled(true);
        markercustomlayout.buildDrawingCache();

        Bitmap bitmap = markercustomlayout.getDrawingCache();
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap);

        // The "FirstTimeOnLoad" path records an empty tag. Its markers are not added to
        // callMarkers, so a refresh does not remove them.
        if(from.equalsIgnoreCase("FirstTimeOnLoad")){
            MarkerOptions option = new MarkerOptions();
            option.position(latLng);
            option.title("");
            option.icon(markerIcon);
            option.visible(true);
            mMap.addMarker(option);
            mMap.addMarker(option);
            tagMarkerMap.put(latLng, "");
        }else {
            MarkerOptions option = new MarkerOptions();
            option.position(latLng);
            option.title("");
            option.icon(markerIcon);
            option.visible(true);
            Marker allmarkers = mMap.addMarker(option);
            allmarkers.setTag(number);
            callMarkers.add(allmarkers);
            if (marker != null) {
                marker.remove();
                callMarkers.remove(marker);
            }
            tagMarkerMap.put(latLng, number);
        }
    }

    /**
     * Renders the same icon as addMarkersonMap and also serializes the call with Gson. The JSON is
     * stored under the marker's position, where openPriorityDialog reads it. getPendingCallList
     * calls it with "FirstTimeOnLoad", which tracks the marker for removal on the next refresh.
     */
    private void addMarkersonMapFromAPI(String number, LatLng latLng, String from, Marker marker, PendingcallAPIResposneObj pendingcallAPIResObj) {
        // Converting marker layout to bitmap
        LayoutInflater inflater = getActivity().getLayoutInflater();
        LinearLayout markercustomlayout =(LinearLayout) inflater.inflate(R.layout.smallmarker_icon, null, false);
        TextView locationMarkerText = (TextView) markercustomlayout.findViewById(R.id.locationMarkertext);
        locationMarkerText.setText(number);
        if (from.equalsIgnoreCase("settagToTv")) {
            locationMarkerText.setVisibility(View.VISIBLE);
        } else {
            locationMarkerText.setVisibility(View.GONE);
        }
        int spec = View.MeasureSpec.makeMeasureSpec((int) View.MeasureSpec.getSize(markercustomlayout.getMeasuredWidth()), View.MeasureSpec.UNSPECIFIED);
        markercustomlayout.measure(spec, View.MeasureSpec.makeMeasureSpec(markercustomlayout.getMeasuredHeight(), View.MeasureSpec.UNSPECIFIED));
        markercustomlayout.layout(0, 0, markercustomlayout.getMeasuredWidth(), markercustomlayout.getMeasuredHeight());

        markercustomlayout.setDrawingCacheEnabled(true);
        markercustomlayout.buildDrawingCache();

        Bitmap bitmap = markercustomlayout.getDrawingCache();
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
        Gson gson=new Gson();
        // The whole response object is serialized, so the dialog's keys depend on its serialized
        // field names.
        String jsonToBePassedToCreateEvent =gson.toJson(pendingcallAPIResObj);
        if(from.equalsIgnoreCase("FirstTimeOnLoad")){
            MarkerOptions option = new MarkerOptions();
            option.position(latLng);
            option.title("");
            option.icon(markerIcon);
            option.visible(true);
            callMarkers.add(mMap.addMarker(option));
            tagMarkerMap.put(latLng, "");
            singleObjMarkerMap.put(latLng,jsonToBePassedToCreateEvent);

        }else {
            // Markers added on this path carry the number as tag but are not added to callMarkers,
            // so a refresh does not remove them.
            MarkerOptions option = new MarkerOptions();
            option.position(latLng);
            option.title("");
            option.icon(markerIcon);
            option.visible(true);
            Marker allmarkers = mMap.addMarker(option);
            allmarkers.setTag(number);
            tagMarkerMap.put(latLng, number);
            singleObjMarkerMap.put(latLng,jsonToBePassedToCreateEvent);
            mMap.addMarker(option);
        }
    }


}
