/*
 * Shows the installation, warranty and AMC details of one machine for one service call. The screen
 * fills its views from the launching intent's extras, then sends three requests that differ only
 * in their first argument. Each request shows its own non-cancellable progress dialog, which goes
 * into a shared list. Each async callback writes into the views that init bound. The warranty and
 * AMC sections start hidden and appear only when their response carries status "200". When the
 * activity is destroyed it dismisses every recorded dialog and posts a refresh event chosen by the
 * launching page name.
 */
package obteza.orionro;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import obteza.orionro.apiresponsemodels.MachineDetailObject;
import obteza.orionro.apiresponsemodels.MachineDetailResponse;
import obteza.orionro.events.CallPendingFragmentEvent;
import obteza.orionro.events.CallResolvedFragmentEvent;
import obteza.orionro.events.GetPendingCallEvent;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.ApiInterface;
import obteza.orionro.util.CommonUses;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MachineDetailes extends AppCompatActivity {
    public Context context;
    public String LrgID, modelNoid, machineNo, date, modelName,pdate,callNo,customerName1;
    TextView amcPeriod,amcFrom,amcTill,amcType,amcRemarks,amctypeDescription;
    /**
     * AMC values copied from the result rows; with several rows, each one overwrites these, so the
     * last row's values remain.
     */
    public String AmcRemarks,AmcLnId,AmcType,AmcDesc,AmcProduct,GenDT,fromDt,toDt,no,warrentyPeriod;
    /**
     * Warranty counterparts of the AMC fields, filled the same way by the warranty callback.
     */
    public String WtRemarks,WtGeneratedDt,WtType,WtDesc,WtWrntyPeriod,WtFromDt,WtTodate,WtNo,WtAmcLnId;
    public LinearLayout amcLeaniar,warrantyLeaniar,amcLine,warrantyLine;
    public TextView WarrantytypeDescription,status,warantyRemarks,warantyType,warantyFrom,warantyTill,warrantyPeriod,callNumber,customerName ;
    public String servicecallID,pageName;
    public TextView modelNo, serialNo;
    /**
     * Starts empty and is replaced by the warranty response, so the "Yes" check in the warranty
     * callback never sees an unset field.
     */
    public String WtProductWarranty="",empId;
    TextView installationDate;
    /**
     * Every dialog the three loaders create is kept here, even after it is dismissed, so onDestroy
     * can dismiss any that are still open when the activity goes away.
     */
    private final List<ProgressDialog> progressDialogs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machine_detailes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("AMC/Warranty Details");
        getSupportActionBar().setElevation(0);
        // Must run after setContentView, because findViewById can only find views once the layout
        // is inflated, and before the visibility calls below, which need the bound layouts.
        init();
        // Both sections stay hidden until their response reports status "200", so a failed or
        // empty lookup never shows blank labels.
        amcLeaniar.setVisibility(View.GONE);
        warrantyLeaniar.setVisibility(View.GONE);
        amcLine.setVisibility(View.GONE);
        warrantyLine.setVisibility(View.GONE);
        // Must be set before the loaders run, because each builds its ProgressDialog from this
        // context.
        context=this;
        // Every getString below assumes the intent carries extras; date and pageName must also be
        // non-null, since they are later dereferenced.
        empId=getIntent().getExtras().getString("empid");
        servicecallID=getIntent().getExtras().getString("serviceCallID");
        Log.d("tag"," "+servicecallID);
        modelNoid=getIntent().getExtras().getString("modelNoid");
        machineNo=getIntent().getExtras().getString("srNo");
        LrgID=getIntent().getExtras().getString("lrgID");
        date=getIntent().getExtras().getString("date");
        pageName=getIntent().getExtras().getString("pageName");
        // The date format is chosen by whether the text contains a slash: "03/15/2020 10:30:00 AM"
        // goes through the "MM/dd/yyyy HH:mm:ss a" pattern, "15-03-2020 10:30:00" through
        // "dd-MM-yyyy HH:mm:ss". Both are rewritten to the dd-MMM-yyyy form sent as the date
        // argument of every request.
        if(date.contains("/")){
            pdate= CommonUses.convertDateFormat(date,"MM/dd/yyyy HH:mm:ss a","dd-MMM-yyyy");
            Log.d("tag","new date is "+pdate);
        }else {
            pdate= CommonUses.convertDateFormat(date,"dd-MM-yyyy HH:mm:ss","dd-MMM-yyyy");
            Log.d("tag","new date is "+pdate);
        }
        modelName=getIntent().getExtras().getString("model");
        callNo=getIntent().getExtras().getString("callNo");
        customerName1=getIntent().getExtras().getString("customerName");
        Log.d("tag"," "+modelName);
        callNumber.setText(callNo);
        customerName.setText(customerName1);
        // The three requests are queued together and complete in any order; each one only touches
        // its own views, so their order does not matter.
        getInstallationDetails();
        getWarrantyDetails();
        getAMCDetails();
        modelNo.setText(modelName);
        serialNo.setText(machineNo);
    }

    private void init() {
        modelNo=(TextView)findViewById(R.id.modelNo);
        serialNo=(TextView)findViewById(R.id.serialNo);
        amcPeriod=(TextView)findViewById(R.id.amcPeriod);
        amcFrom=(TextView)findViewById(R.id.amcFrom);
        amcTill=(TextView)findViewById(R.id.amcTill);
        amcType=(TextView)findViewById(R.id.amcType);
        amcRemarks=(TextView)findViewById(R.id.amcRemarks);
        amctypeDescription=(TextView)findViewById(R.id.amctypeDescription);
        installationDate=(TextView)findViewById(R.id.installationDate);
        status=(TextView)findViewById(R.id.status);
        callNumber=(TextView)findViewById(R.id.callNumber);
        customerName=(TextView)findViewById(R.id.customerName);
        warrantyPeriod=(TextView)findViewById(R.id.warrantyPeriod);
        warantyFrom=(TextView)findViewById(R.id.warantyFrom);
        warantyRemarks=(TextView)findViewById(R.id.warantyRemarks);
        warantyType=(TextView)findViewById(R.id.warantyType);
        warantyTill=(TextView)findViewById(R.id.warantyTill);
        WarrantytypeDescription=(TextView)findViewById(R.id.WarrantytypeDescription);
        amcLeaniar=(LinearLayout)findViewById(R.id.amcLeaniar);
        warrantyLeaniar=(LinearLayout)findViewById(R.id.warrantyLeaniar);
        amcLine=(LinearLayout)findViewById(R.id.amcLine);
        warrantyLine=(LinearLayout)findViewById(R.id.warrantyLine);

    }

    /**
     * Requests the "Installation" record and writes the installed-on date and AMC/warranty status
     * for each returned row, so the last row's values remain on screen.
     */
    private void getInstallationDetails() {
        final ProgressDialog progress = new ProgressDialog(context);
        progressDialogs.add(progress);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        ApiClient.getClient().create(ApiInterface.class).getMachineDetailes("Installation",modelNoid,LrgID,machineNo,pdate,servicecallID).enqueue(new Callback<MachineDetailResponse>() {
            @Override
            public void onResponse(Call<MachineDetailResponse> call, final Response<MachineDetailResponse> response) {
                // Only HTTP 200 fills the views; any other code just dismisses the dialog and
                // leaves the labels unchanged.
                if(response.code()==200){
                    String resopnseS=response.body().toString();
                    for (MachineDetailObject Details:response.body().getResult()) {
                        // Same slash test as in onCreate, but the output pattern here is
                        // dd-MM-yyyy, for example "15-03-2020".
                        if (Details.getInstalledOn().contains("/")){
                            installationDate.setText(CommonUses.convertDateFormat(Details.getInstalledOn().toString(),"MM/dd/yyyy HH:mm:ss a", "dd-MM-yyyy"));

                        }else {
                            installationDate.setText(CommonUses.convertDateFormat(Details.getInstalledOn().toString(),"dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy"));

                        }
                        status.setText(Details.getAmcWarrantyStatus());

                    }
                }
                progress.dismiss();

            }

            @Override
            public void onFailure(Call<MachineDetailResponse> call, Throwable t) {
                progress.dismiss();
                // On a network failure the dialog is closed and a GetPendingCallEvent carrying "0"
                // is posted on the default EventBus.
                EventBus.getDefault().post(new GetPendingCallEvent(String.valueOf(0)));


            }
        });
    }

    /**
     * Requests the "Warranty" record and fills the warranty section, colouring it by whether the
     * product is under warranty.
     */
    private void getWarrantyDetails() {
        final ProgressDialog progress = new ProgressDialog(context);
        progressDialogs.add(progress);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        ApiClient.getClient().create(ApiInterface.class).getMachineDetailes("Warranty",modelNoid,LrgID,machineNo,pdate,servicecallID).enqueue(new Callback<MachineDetailResponse>() {
            @Override
            public void onResponse(Call<MachineDetailResponse> call, final Response<MachineDetailResponse> response) {
                if(response.code()==200){
                    String resopnseS=response.body().toString();
                    MachineDetailResponse result = response.body();
                    // The body's own status string decides visibility, separate from the HTTP
                    // code: "200" shows the section, "210" hides it, and any other value leaves it
                    // as it was (hidden from onCreate).
                    if (result.getStatus().equalsIgnoreCase("200")) {
                        warrantyLeaniar.setVisibility(View.VISIBLE);
                        warrantyLine.setVisibility(View.VISIBLE);
                        for (MachineDetailObject Details:response.body().getResult()) {
                            WtGeneratedDt=Details.getGeneratedDt();
                            WtAmcLnId=Details.getAmcLnId();
                            WtWrntyPeriod=Details.getWrntyPeriod().replace(".00000","");
                            WtFromDt=Details.getFromDt();
                            WtTodate=Details.getToDt();
                            WtNo=Details.getNo();
                            WtType=Details.getWrntyType();
                            WtDesc=Details.getWrntyDesc();
                            WtRemarks=Details.getWrntyRemarks();
                            WtProductWarranty=Details.getProductInWrnty();
                            String warranty=Details.getAmcWarrantyStatus();
                            // The match is exact and case-sensitive, so only "Yes" gives the
                            // in-warranty colours; "yes", "No" or an empty string all turn the
                            // section red.
                            if (WtProductWarranty.equals("Yes")){
                                warrantyPeriod.setTextColor(getResources().getColor(R.color.amcwarranty));
                                warantyFrom.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                warantyRemarks.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                warantyType.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                warantyTill.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                WarrantytypeDescription.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                            }else {
                                warrantyPeriod.setTextColor(getResources().getColor(R.color.red));
                                warantyFrom.setTextColor(getResources().getColor(R.color.red));
                                warantyRemarks.setTextColor(getResources().getColor(R.color.red));
                                warantyType.setTextColor(getResources().getColor(R.color.red));
                                warantyTill.setTextColor(getResources().getColor(R.color.red));
                                WarrantytypeDescription.setTextColor(getResources().getColor(R.color.red));
                            }
                            warrantyPeriod.setText(WtWrntyPeriod +" "+"Month");
                            warantyRemarks.setText(WtRemarks);
                            warantyType.setText(WtType);
                            WarrantytypeDescription.setText(WtDesc);
                            // The slash test on the from-date also picks the pattern for the
                            // till-date, so both dates are expected in the same format.
                            if(WtFromDt.contains("/")){
                                warantyFrom.setText(CommonUses.convertDateFormat(WtFromDt,"MM/dd/yyyy HH:mm:ss a", "dd-MM-yyyy"));
                                warantyTill.setText(CommonUses.convertDateFormat(WtTodate,"MM/dd/yyyy HH:mm:ss a", "dd-MM-yyyy"));
                            }else {
                                warantyFrom.setText(CommonUses.convertDateFormat(WtFromDt,"dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy"));
                                warantyTill.setText(CommonUses.convertDateFormat(WtTodate,"dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy"));
                            }

                        }
                    }else if (result.getStatus().equalsIgnoreCase("210")) {
                        warrantyLeaniar.setVisibility(View.GONE);
                        warrantyLine.setVisibility(View.GONE);
                    }

                }
                progress.dismiss();

            }

            @Override
            public void onFailure(Call<MachineDetailResponse> call, Throwable t) {
                progress.dismiss();
                EventBus.getDefault().post(new GetPendingCallEvent(String.valueOf(0)));


            }
        });
    }

    /**
     * Requests the "AMC" record and fills the AMC section in the same way as the warranty loader,
     * reading the AMC-specific type, description, remarks and in-AMC flag.
     */
    private void getAMCDetails() {
        final ProgressDialog progress = new ProgressDialog(context);
        progressDialogs.add(progress);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        ApiClient.getClient().create(ApiInterface.class).getMachineDetailes("AMC",modelNoid,LrgID,machineNo,pdate,servicecallID).enqueue(new Callback<MachineDetailResponse>() {
            @Override
            public void onResponse(Call<MachineDetailResponse> call, final Response<MachineDetailResponse> response) {
                if(response.code()==200){
                    String resopnseS=response.body().toString();
                    MachineDetailResponse result = response.body();
                    if (result.getStatus().equalsIgnoreCase("200")) {
                        amcLeaniar.setVisibility(View.VISIBLE);
                        amcLine.setVisibility(View.VISIBLE);
                        for (MachineDetailObject Details:response.body().getResult()) {
                            GenDT=Details.getGeneratedDt();
                            AmcLnId=Details.getAmcLnId();
                            // The AMC period comes from the same warranty-period getter, for
                            // example "6.00000" becomes "6" and is shown as "6 Month".
                            warrentyPeriod=Details.getWrntyPeriod().replace(".00000","");
                            fromDt=Details.getFromDt();
                            toDt=Details.getToDt();
                            no=Details.getNo();
                            AmcType=Details.getAMCType();
                            AmcDesc=Details.getAMCDesc();
                            AmcRemarks=Details.getAMCRemarks();
                            AmcProduct=Details.getProductInAMC();
                            String amcProduct=Details.getAmcWarrantyStatus();
                            // "Yes" shows the AMC section in the primary dark colour; any other
                            // value shows it in red.
                            if (AmcProduct.equals("Yes")){
                                amcPeriod.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                amcFrom.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                amcTill.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                amcType.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                amcRemarks.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                amctypeDescription.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

                            }else {
                                amcPeriod.setTextColor(getResources().getColor(R.color.red));
                                amcFrom.setTextColor(getResources().getColor(R.color.red));
                                amcTill.setTextColor(getResources().getColor(R.color.red));
                                amcType.setTextColor(getResources().getColor(R.color.red));
                                amcRemarks.setTextColor(getResources().getColor(R.color.red));
                                amctypeDescription.setTextColor(getResources().getColor(R.color.red));
                            }
                            amcPeriod.setText(warrentyPeriod+" "+"Month");
                            if (fromDt.contains("/")){
                                amcFrom.setText(CommonUses.convertDateFormat(fromDt,"MM/dd/yyyy HH:mm:ss a", "dd-MM-yyyy"));
                                amcTill.setText(CommonUses.convertDateFormat(toDt,"MM/dd/yyyy HH:mm:ss a", "dd-MM-yyyy"));
                            }else {
                                amcFrom.setText(CommonUses.convertDateFormat(fromDt,"dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy"));
                                amcTill.setText(CommonUses.convertDateFormat(toDt,"dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy"));
                            }

                            amcType.setText(AmcType);
                            amcRemarks.setText(AmcRemarks);
                            amctypeDescription.setText(AmcDesc);
                        }
                    }else if (result.getStatus().equalsIgnoreCase("210")) {
                        amcLeaniar.setVisibility(View.GONE);
                        amcLine.setVisibility(View.GONE);
                    }
                }
                progress.dismiss();

            }

            @Override
            public void onFailure(Call<MachineDetailResponse> call, Throwable t) {
                progress.dismiss();
                EventBus.getDefault().post(new GetPendingCallEvent(String.valueOf(0)));

            }
        });

    }
    /**
     * The action-bar Up button, enabled in onCreate, closes this screen instead of navigating to a
     * parent activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * Dismisses every recorded dialog before the window goes away, so a request still in flight
     * cannot leave a dialog attached to a dead activity.
     */
    @Override
    protected void onDestroy() {
        for (ProgressDialog dialog : progressDialogs) {
            dialog.dismiss();
        }
        progressDialogs.clear();
        super.onDestroy();
        // pageName tells which list launched the screen: "Q" posts a CallPendingFragmentEvent and
        // "R" a CallResolvedFragmentEvent, each carrying "true"; any other value posts nothing.
        if (pageName.equals("Q")){
            EventBus.getDefault().post(new CallPendingFragmentEvent("true"));

        }else if (pageName.equals("R")){
            EventBus.getDefault().post(new CallResolvedFragmentEvent("true"));

        }
    }

    /**
     * Onresume also runs right after onCreate, so the first launch queues each request from both
     * places, and every later return to the foreground fetches all three again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getInstallationDetails();
        getWarrantyDetails();
        getAMCDetails();
    }
}
