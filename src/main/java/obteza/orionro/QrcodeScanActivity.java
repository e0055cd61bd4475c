/*
 * Lets a user scan a product serial, look up its registered model, customer and street address on
 * the server, and then submit the serial with the device's current position and geocoded address.
 * Location comes from the Play services fused provider. onCreate builds the client, the location
 * request and the settings check. Updates then start from the settings result, from the settings
 * dialog's answer or from a permission grant. Each fix updates mCurrentLocation and, through
 * getAddress, getAdress. A serial arrives as the "qrdata" extra read in onResume or from a scan
 * parsed in onActivityResult, and either path calls getWarrantyDetails; submitting needs both a
 * fix and a resolved address.
 */
package obteza.orionro;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import obteza.orionro.events.GetPendingCallEvent;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.FileUploadService;
import obteza.orionro.util.NetworkUtils;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own Play services connection listener, fused location listener and settings-check
 * callback, so connection outcomes, location fixes and the settings answer all arrive in methods
 * of this activity.
 */
public class QrcodeScanActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, ResultCallback<LocationSettingsResult>
{

    /**
     * Serial passed in the "qrdata" extra; read on every onResume and copied into _code only while
     * no code has been scanned on this screen.
     */
    public String qrData;

    /**
     * This activity, assigned in onCreate and used as the owner of dialogs, toasts, the vibrator
     * service and the geocoder in getAddress.
     */
    public Context context;

    /**
     * Provides the entry point to Google Play services.
     */
    protected GoogleApiClient mGoogleApiClient;

    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    protected LocationRequest mLocationRequest;

    /**
     * Stores the types of location services the client is interested in using. Used for checking
     * settings to determine if the device has optimal location settings.
     */
    protected LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Represents a geographical location.
     */
    protected Location mCurrentLocation;

    /**
     * Tracks the status of the location updates request. Set when updates are requested or removed.
     */
    protected Boolean mRequestingLocationUpdates;

    /**
     * Time when the location was updated represented as a String.
     */
    protected String mLastUpdateTime;

    /**
     * qrCodeTv shows _code; address, modelTv and nameTv are filled from the serial lookup reply in
     * getWarrantyDetails.
     */
    public TextView longTv, qrCodeTv, address, modelTv, nameTv;
    public Button qrDetailsSave, notOk;
    /**
     * _code is the serial currently shown, looked up and submitted; getAdress holds the newest
     * geocoded address text and must be non-null before submitQRDetails sends anything.
     */
    public String _code, getAdress;
    public ImageView openScaner;
    /**
     * Both panels start GONE and become VISIBLE only when the lookup answers status 200 with at
     * least one entry; later outcomes set them INVISIBLE.
     */
    public LinearLayout detailsLinear, saveLinear;

    /**
     * Request code checked in the runtime permission result.
     */
    public static final int REQUEST_PERMISSION_LOCATION = 10;

    /**
     * Constant used in the location settings dialog.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 0x1;

    /**
     * The desired interval for location updates. Inexact. Updates may be more or less frequent.
     */
    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000L;
    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    /**
     * Position captured as text at each submit; null when no fix is known, which blocks the
     * upload.
     */
    String latwhensubmit = "";
    String longwhensubmit = "";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        // The up arrow is handled in onOptionsItemSelected, where it closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Scan QR Code");
        getSupportActionBar().setElevation(0);
        context = QrcodeScanActivity.this;

        // Kick off the process of building a GoogleApiClient and requesting the LocationServices
        // API.
        buildGoogleApiClient();
        // Order matters: the settings request wraps mLocationRequest, so the request must exist
        // first, and the settings check needs both the client and the settings request.
        createLocationRequest();
        buildLocationSettingsRequest();
        // The answer arrives in onResult(LocationSettingsResult), which starts location updates on
        // SUCCESS.
        checkLocationSettings();


        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(this);


        // Without Play services the client never connects, so no fix or address is obtained and a
        // submit only shows the location alert.
        if (result == ConnectionResult.SUCCESS) {
            mGoogleApiClient.connect();
        }


        // connect() completes asynchronously, so this is normally false here; updates are started
        // later from onResult, onActivityResult or a granted permission.
        if (mGoogleApiClient.isConnected() && mRequestingLocationUpdates) {
            startLocationUpdates();

        }



        detailsLinear = (LinearLayout) findViewById(R.id.detailsLinear);
        saveLinear = (LinearLayout) findViewById(R.id.saveLinear);
        qrCodeTv = (TextView) findViewById(R.id.qrCodeTv);
        openScaner = (ImageView) findViewById(R.id.openScaner);
        modelTv = (TextView) findViewById(R.id.modelTv);
        address = (TextView) findViewById(R.id.address);
        nameTv = (TextView) findViewById(R.id.nameTv);
        qrDetailsSave = (Button) findViewById(R.id.qrDetailsSave);
        notOk = (Button) findViewById(R.id.notOk);

        // Hidden until getWarrantyDetails gets a record for the serial.
        detailsLinear.setVisibility(View.GONE);
        saveLinear.setVisibility(View.GONE);

        Log.d("tag","get qr code on activity"+qrData);
        // Before any scan here, this button warns that the serial is not registered and opens the
        // scanner again; onActivityResult replaces this handler after a scan.
        notOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder alert4 = new AlertDialog.Builder(context);
                alert4.setTitle("Alert");
                alert4.setMessage("Serial No has not registered");
                alert4.setPositiveButton("OK", null);
                alert4.show();

                IntentIntegrator scanIntegrator = new IntentIntegrator(QrcodeScanActivity.this);
                scanIntegrator.setPrompt("Scan a barcode or QRcode");
                scanIntegrator.setOrientationLocked(false);
                scanIntegrator.initiateScan();

            }
        });





        // Starts the zxing scanner; its outcome comes back to onActivityResult.
        openScaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                IntentIntegrator scanIntegrator = new IntentIntegrator(QrcodeScanActivity.this);
                scanIntegrator.setPrompt("Scan a barcode or QRcode");
                scanIntegrator.setOrientationLocked(false);
                scanIntegrator.initiateScan();

            }
        });


        // Uploads the current serial with the location; onActivityResult binds an equivalent
        // handler again after each scan.
        qrDetailsSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               submitQRDetails();

            }
        });



        // mCurrentLocation is normally still null at this point because the client connects
        // asynchronously; the resulting exception is caught and only printed.
        try {
            Double lat= mCurrentLocation.getLatitude();
            Double langg= mCurrentLocation.getLongitude();

            Log.d("tag","lat in qr is"+lat);
            Log.d("tag","long in qr is"+langg);


            getAddress(lat,langg);



        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Closes the screen when the home (up) button is pressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        // Back closes the screen directly.
        finish();
    }



    /**
     * Builds a GoogleApiClient. Uses the {@code #addApi} method to request the
     * LocationServices API.
     */
    protected synchronized void buildGoogleApiClient() {
        Log.i("tag", "Building GoogleApiClient");
        // Registers this activity for connection success and failure, so onConnected and
        // onConnectionFailed receive the outcome of connect().
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Sets up the location request with a 10 second interval, a 5 second fastest interval
     * and high accuracy priority.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        // With the constants above this gives a 10000 ms desired interval and 10000 / 2 = 5000 ms
        // as the fastest.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Uses a {@link LocationSettingsRequest.Builder} to build
     * a {@link LocationSettingsRequest} that is used for checking
     * if a device has the needed location settings.
     */
    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // The check is built from mLocationRequest, so it asks whether the device can serve
        // high-accuracy updates at these intervals.
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Check if the device's location settings are adequate for the app's needs using the
     * {@link com.google.android.gms.location.SettingsApi#checkLocationSettings(GoogleApiClient,
     * LocationSettingsRequest)} method, with the results provided through a {@code PendingResult}.
     */
    protected void checkLocationSettings() {
        // The outcome is delivered to this activity's onResult(LocationSettingsResult), registered
        // just below.
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        mGoogleApiClient,
                        mLocationSettingsRequest
                );

        result.setResultCallback(this);
    }

    /**
     * Requests location updates from the FusedLocationApi.
     */
    protected void startLocationUpdates()
    {
        // Only requests updates when the fine location permission is granted
        if (ActivityCompat.checkSelfPermission(QrcodeScanActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            // goAndDetectLocation repeats the permission check, also accepting coarse location,
            // before requesting updates.
            goAndDetectLocation();
        }

    }

    /**
     * Requests location updates if a location permission is granted
     * and resolves the address of the current location.
     **/
    public void goAndDetectLocation()
    {
        // Without any location permission nothing is requested
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
            return;

        // Fixes are delivered to onLocationChanged; the status callback sets
        // mRequestingLocationUpdates to true for whatever status comes back.
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient,
                mLocationRequest,
                this
        ).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                mRequestingLocationUpdates = true;

            }
        });


        // Resolves an address from the fix already held; while none exists the null access throws
        // and is only printed, and the first fix reaches getAddress through onLocationChanged
        // instead.
        try {



            String lat= String.valueOf(mCurrentLocation.getLatitude());
            String langg= String.valueOf(mCurrentLocation.getLongitude());

            Log.d("tag","lat in qr is"+lat);
            Log.d("tag","long in qr is"+langg);


            getAddress(mCurrentLocation.getLatitude(),mCurrentLocation.getLongitude());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    protected void stopLocationUpdates() {
        // It is a good practice to remove location requests when the activity is in a paused or
        // stopped state. Doing so helps battery performance and is especially
        // recommended in applications that request frequent location updates.
        LocationServices.FusedLocationApi.removeLocationUpdates(
                mGoogleApiClient,
                this
        ).setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                // The flag is cleared when the removal's status arrives, not at the moment of the
                // call.
                mRequestingLocationUpdates = false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only REQUEST_PERMISSION_LOCATION (10) is handled, and only the first grant result is
        // read; an empty result array, as for a cancelled request, does nothing.
        switch (requestCode) {
            case REQUEST_PERMISSION_LOCATION:
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        goAndDetectLocation();
                    }
                }
        }
    }

    /**
     * Runs when a GoogleApiClient object successfully connects.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        Log.i("tag", "Connected to GoogleApiClient");

        // If no location is known yet, use the last known location
        if (mCurrentLocation == null) {
            // Without fine permission it returns before reading the last location, so no position
            // is taken here.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                return;
            }
            if (mCurrentLocation == null) {
                // getLastLocation can return null when the provider has no cached fix;
                // updateLocationUI then does nothing.
                mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
            }
            updateLocationUI();

        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // The connection to Google Play services was lost for some reason.
        Log.i("tag", "Connection suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Refer to the javadoc for ConnectionResult to see what error codes might be returned in
        // onConnectionFailed.
        Log.i("tag", "Connection failed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();

        // SUCCESS starts updates; RESOLUTION_REQUIRED opens the system dialog, whose answer
        // returns to onActivityResult with REQUEST_CHECK_SETTINGS (1); SETTINGS_CHANGE_UNAVAILABLE
        // and any other code only log, leaving the screen without location.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                Log.i("tag", "All location settings are satisfied.");

                startLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                Log.i("tag", "Location settings are not satisfied. Show the user a dialog to" +
                        "upgrade location settings ");

                try {
                    // Show the dialog by calling startResolutionForResult(), and check the result
                    // in onActivityResult().
                    Toast.makeText(QrcodeScanActivity.this, "Location dialog will be open", Toast.LENGTH_SHORT).show();
                    // If the user declines the dialog, onActivityResult gets a result other than
                    // RESULT_OK and finishes the activity.
                    status.startResolutionForResult(QrcodeScanActivity.this, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    Log.i("tag", "PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.i("tag", "Location settings are inadequate, and cannot be fixed here. Dialog " +
                        "not created.");
                break;
        }
    }

    /**
     * Callback that fires when the location changes.
     */
    @Override
    public void onLocationChanged(Location location) {
        // Each fix replaces the stored location and reruns the address lookup, so getAdress
        // follows the newest position at the requested interval.
        mCurrentLocation = location;
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        updateLocationUI();
    }

    /**
     * Does nothing without a fix; otherwise it geocodes twice, once in updateCityAndPincode, whose
     * result is discarded, and once in getAddress, which stores getAdress.
     */
    private void updateLocationUI() {
        if (null != mCurrentLocation) {
            updateCityAndPincode(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            String la = String.valueOf(mCurrentLocation.getLatitude());
            getAddress(mCurrentLocation.getLatitude(),mCurrentLocation.getLongitude());

            Log.d("tag", "update location " + la);
        }
    }

    // looks up the address of the position; the result is not used
    private void updateCityAndPincode(double lat, double Longg) {
        try {
            // The lookup runs on the calling thread, and every exception, including a failed
            // lookup, is swallowed.
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(lat, Longg, 1);

            addresses.size();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // qrData is the extra passed by Qrcodeactivity. Missing extras throw and are ignored.
            // Until a scan here sets _code, the passed code is the serial shown and looked up.
            qrData = getIntent().getExtras().getString("qrdata");
            if (_code == null && qrData != null) { _code = qrData; getWarrantyDetails(); }
            // Runs only when the extras exist; a serial scanned here is kept, because _code is
            // already set and the passed qrData is not copied over it.
            qrCodeTv.setText(_code);

        } catch (Exception e) {
        }

        try {

            // Refreshes getAdress from the held fix each time the screen returns; without a fix
            // the exception is printed.
            getAddress(mCurrentLocation.getLatitude(),mCurrentLocation.getLongitude());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the position at call time; when both the position and the address are known it sends
     * SerialNo, Lat, Long, LatLongAddress and UserId as multipart parts, otherwise it only shows
     * the location alert and a toast.
     */
    private void submitQRDetails() {
        String userId = "";
        String versionName = "";
        latwhensubmit= mCurrentLocation != null ? String.valueOf(mCurrentLocation.getLatitude()) : null;
        longwhensubmit= mCurrentLocation != null ? String.valueOf(mCurrentLocation.getLongitude()) : null;

        Log.d("tag","latwhensubmit "+latwhensubmit);
        Log.d("tag","longwhensubmit "+longwhensubmit);




        // getAdress is set only by a successful getAddress, so a fix whose geocoding failed or
        // found no match also blocks submission.
        if ((latwhensubmit != null)&&(longwhensubmit != null)&&(getAdress != null)) {


            try {
                // A failure reading the login object leaves userId empty, and the upload still
                // proceeds with it; versionName ends as the package version name, replacing the
                // EmpId value read first.
                JSONObject jsonObjLogin = CommonICRMUses.getLoginObj(this);
                userId = jsonObjLogin.getString("UserId");
                versionName = jsonObjLogin.getString("EmpId");
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Not cancelable, so the user waits until onResponse or onFailure closes it.
            final ProgressDialog progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);


            // Lat and Long are read again from the same fix that filled latwhensubmit and
            // longwhensubmit.
            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("SerialNo", NetworkUtils.createPartFromString(_code));
            map.put("Lat", NetworkUtils.createPartFromString(String.valueOf(mCurrentLocation.getLatitude())));
            map.put("Long", NetworkUtils.createPartFromString(String.valueOf(mCurrentLocation.getLongitude())));
            map.put("LatLongAddress", NetworkUtils.createPartFromString(getAdress));
            map.put("UserId", NetworkUtils.createPartFromString(userId));


            service.insertQRDetail(map, null).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    progress.cancel();
                    // A 200 reply carries its own JSON status: "200" means newly registered and
                    // "999" already registered, and both hide the panels; any other status shows
                    // nothing. For example, {"status":"999"} with _code "ABC" shows "ABC Serial
                    // number has Already registered".
                    if (response.code() == 200) {

                        try {


                            String getdata = response.body().string();
                            JSONObject object = new JSONObject(getdata);
                            String status = object.getString("status");
                            if(status.equalsIgnoreCase("200")){

                                AlertDialog.Builder alert4 = new AlertDialog.Builder(context);
                                alert4.setTitle("Alert");

                                alert4.setMessage(_code+" Serial number " +
                                        "has been registered successfully.");

                                alert4.setPositiveButton("OK", null);
                                alert4.show();
                                // INVISIBLE, unlike the initial GONE, keeps the panels' space in
                                // the layout.
                                detailsLinear.setVisibility(View.INVISIBLE);
                                saveLinear.setVisibility(View.INVISIBLE);
                            }
                            else if(status.equalsIgnoreCase("999")){

                                AlertDialog.Builder alert4 = new AlertDialog.Builder(context);
                                alert4.setTitle("Alert");

                                alert4.setMessage(_code+" Serial number has Already registered");
                                alert4.setPositiveButton("OK", null);
                                alert4.show();
                                detailsLinear.setVisibility(View.INVISIBLE);
                                saveLinear.setVisibility(View.INVISIBLE);
                            }

                        } catch (Exception e) {
                            // Body or JSON errors, such as a missing "status" key, are only
                            // logged, and the panels stay as they were.
                            e.printStackTrace();
                            Log.d("tag", "Submit Qr Detail -> " + e.getMessage());
                        }

                    } else
                        if (response.code() == 500 || response.code() == 501
                            || response.code() == 502 || response.code() == 503) {
                        // Server errors 500 to 503 get a fixed alert; other non-200 codes, such as
                        // 404, go to CommonUses.showToastErrorMesage with the response.
                        AlertDialog.Builder alert4 = new AlertDialog.Builder(context);
                        alert4.setTitle("Alert");
                        alert4.setMessage("Not Fatch data from Server.");
                        alert4.setPositiveButton("OK", null);
                        alert4.show();
                    } else {
                        CommonUses.showToastErrorMesage(context, response);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    progress.cancel();
                    // Transport failures, such as no connection, end with this toast and leave the
                    // panels as they were.
                    CommonUses.showToast(context, "Something Wrong. Please Try Again.");
                }
            });
        } else {
            AlertDialog.Builder alert4 = new AlertDialog.Builder(context);
            alert4.setTitle("Alert");
            alert4.setMessage("location Was Not Found. Please Try Again.");
            alert4.setPositiveButton("OK", null);
            alert4.show();

            Toast.makeText(context, "location Was Not Found. Please Try Again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up _code with getModelName and fills in the details from the reply; the progress
     * dialog is closed on every path through both callbacks.
     */
    private void getWarrantyDetails() {
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("SerialNo", NetworkUtils.createPartFromString(_code));
        // call getModelName
        service.getModelName(map, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-200 replies only close the dialog, leaving the panels and texts unchanged.
                if (response.code() == 200) {

                    try {

                        String getdata=response.body().string();
                        JSONObject object = new JSONObject(getdata);
                        String status = object.getString("status");
                        // optString yields an empty string when "result" is missing, which makes
                        // the JSONArray parse below throw and be caught.
                        String getObj=object.optString("result");

                          if(status.equalsIgnoreCase("200")) {
                              JSONArray jsonArray = new JSONArray(getObj);
                              // Each entry overwrites the three texts, so with two entries the
                              // second one's address, model and customer are shown; an empty array
                              // leaves the panels as they were.
                              for (int i = 0; i < jsonArray.length(); i++) {
                                  detailsLinear.setVisibility(View.VISIBLE);
                                  saveLinear.setVisibility(View.VISIBLE);
                                  JSONObject jsonObject = jsonArray.optJSONObject(i);
                                  address.setText(jsonObject.optString("StreetAddress"));
                                  modelTv.setText(jsonObject.optString("ModelName"));
                                  nameTv.setText(jsonObject.optString("CustomerName"));

                              }
                          }
                          else if(status.equalsIgnoreCase("210")){
                              // Status "210" hides the panels; any other status only shows a toast
                              // and leaves them visible or hidden as before.
                              detailsLinear.setVisibility(View.INVISIBLE);
                              saveLinear.setVisibility(View.INVISIBLE);
                              Toast.makeText(context,"No Record Found.",Toast.LENGTH_SHORT).show();

                          }
                          else{

                              Toast.makeText(context,"No Record found of This QR code",Toast.LENGTH_LONG).show();

                          }

                        // This cancel and the dismiss below both close the same dialog; the second
                        // call has no further effect.
                        progress.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                progress.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.dismiss();
                // A network failure posts a GetPendingCallEvent carrying "0" on the default
                // EventBus for any subscriber.
                EventBus.getDefault().post(new GetPendingCallEvent(String.valueOf(0)));
            }
        });
    }

    /**
     * Keeps the first geocoder match and stores its first address line, admin area and sub-admin
     * area in getAdress, each on its own line. A match with "1 High St", "North" and "East" gives
     * "1 High St\nNorth\nEast". A missing part is appended as the text null. With no match,
     * getAdress keeps its previous value, and an IOException shows its message in a toast.
     */
    public void getAddress(double lat, double lng) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(
                    lat, lng, 1);
            if (null != addressList && addressList.size() > 0) {
                Address address = addressList.get(0);
                StringBuilder sb = new StringBuilder();
                sb.append(address.getAddressLine(0)).append("\n");
                sb.append(address.getAdminArea()).append("\n");
                sb.append(address.getSubAdminArea());
                Log.v("IGA", "Address" + sb.toString());
                getAdress = sb.toString();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates are removed and the client is disconnected only when the client is
        // connected.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any other result code, from a cancelled scan or a declined settings dialog, closes the
        // screen.
        if (resultCode == RESULT_OK) {
            // IntentIntegrator returns null for request codes other than its own scan request, so
            // an accepted settings dialog starts location updates and ends at the return below.
            IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanningResult != null) {
                //we have a result
                if (scanningResult.getContents() == null) {
                    Toast.makeText(this, "Cancelled...", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (requestCode == REQUEST_CHECK_SETTINGS) {
                    startLocationUpdates();
                }
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }

            // The scan replaces the serial, and since _code is now set, onResume will no longer
            // copy qrData over it.
            _code = scanningResult.getContents();
            Log.d("ASds", _code);
            qrCodeTv.setText(_code);
            getWarrantyDetails();

            // Vibrates for 500 ms to confirm the scan.
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);
            // After a scan, the not-OK button no longer rescans; it warns and hides both panels.
            notOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder alert4 = new AlertDialog.Builder(context);
                    alert4.setTitle("Alert");
                    alert4.setMessage("Serial number has been Not registered.");
                    alert4.setPositiveButton("OK", null);
                    alert4.show();


                    detailsLinear.setVisibility(View.INVISIBLE);
                    saveLinear.setVisibility(View.INVISIBLE);

                }
            });


            // Binds the same submit behaviour as the handler set in onCreate.
            qrDetailsSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    submitQRDetails();

                }
            });

        } else {
            finish();
        }
    }

}
