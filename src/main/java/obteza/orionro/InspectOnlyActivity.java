/*
 * Shows and saves an inspection form for one service call: six water readings plus three checkbox
 * groups whose options come from the server. Creation starts three option-list requests. Each
 * callback builds its checkboxes and counts down, and once all three are done the saved record is
 * fetched to fill the readings and tick the boxes whose ids match. Checkbox listeners keep a list
 * of selected ids for each group, and saving sends these as comma-separated text along with the
 * readings. Reading fields are filled from a picker screen whose result returns through
 * onActivityResult under a request code paired to each field.
 */
package obteza.orionro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import obteza.orionro.adapters.IOAdapter;
import obteza.orionro.apiresponsemodels.InspectDetailsAPIResponse;
import obteza.orionro.stopcall.SelectPDSListActivity;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.FileUploadService;
import obteza.orionro.util.NetworkUtils;
import obteza.orionro.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InspectOnlyActivity extends AppCompatActivity {

    public int count;
    /**
     * serviceCallId is read from preferences under the key "timerId" in onCreate and identifies
     * the call in both the load and the save request.
     */
    public String getcheckBox,serviceCallId;
    /**
     * Holds the "NotClickableInspectForm" extra. The value "Yes" leaves the reading fields without
     * click handlers and makes every built checkbox unclickable, so the form can only be viewed.
     */
    public String Notclickable;
    public LinearLayout saveLinear;
    public String[] eachcheckbox;
    public InspectDetailsAPIResponse.ResultBean singleobj;
    /**
     * Each of these points at the last checkbox built for its group. Listeners read the toggled
     * box from buttonView, so these fields are not what tells them which box changed.
     */
    public CheckBox checkBox,checkBoxFirService,checkBoxForReplace;
    public List<InspectDetailsAPIResponse.ResultBean> resolvedcallLIst;
    /**
     * Container for the Inspect Only group; one inflated checkbox row is appended per option
     * returned by the server.
     */
    @BindView(R.id.checkBoxLinear)
    LinearLayout checkBoxLinear;
    /**
     * Service & Refit and Replace containers, found by id in onCreate rather than bound by
     * ButterKnife.
     */
    public LinearLayout checkBoxLinearForService,checkBoxLinearForReplace;
    @BindView(R.id.callNumber)
    TextView callNumber;
    @BindView(R.id.customerName)
    TextView customerName;
    /**
     * The six reading fields are filled by the picker screen or by saved details. Their trimmed
     * text is sent as it is on save, so an untouched field sends an empty value.
     */
    @BindView(R.id.inletPresure)
    EditText inletPresure;
    @BindView(R.id.inletWaterTds)
    EditText inletWaterTds;
    @BindView(R.id.roWaterTds)
    EditText roWaterTds;
    @BindView(R.id.rejectionTDS)
    EditText rejectionTDS;
    @BindView(R.id.roWater)
    EditText roWater;
    @BindView(R.id.checkflowRoWaterRejectWater)
    EditText checkflowRoWaterRejectWater;
    @BindView(R.id.inspectSave)
    Button save;

    private JSONObject startvisitResponseObj;
    /**
     * Ids of the ticked Inspect Only boxes in tick order; on save this becomes text such as "12,
     * 15". Unticking removes the first equal entry.
     */
    private List<String> selectedComplaintIdList = new ArrayList<>();
    /**
     * Maps each ticked id to the list size right after it was added, e.g. ticking 12 then 15
     * stores 12 to "1" and 15 to "2". The entry is dropped when the box is unticked.
     */
    private HashMap<String, String> complaintdIdHashmapList = new HashMap<>();
    /**
     * The same pair of selection records for the Service & Refit group.
     */
    private List<String> selectedComplaintIdListForService = new ArrayList<>();
    private HashMap<String, String> complaintdIdHashmapListForService = new HashMap<>();
    /**
     * The same pair of selection records for the Replace group.
     */
    private List<String> selectedComplaintIdListForReplace = new ArrayList<>();
    private HashMap<String, String> complaintdIdHashmapListForReplace = new HashMap<>();
    /**
     * Option ids in build order, parallel to list_check: index i holds the tag of the checkbox at
     * list_check index i, which is how saved ids are matched back to boxes. The next two lists do
     * the same for Service & Refit and Replace.
     */
    private List<String> inspectonlyCheckBoxdetails = new ArrayList<String>();
    private List<String> serviceCheckBoxdetails = new ArrayList<String>();
    private List<String> replaceCheckBoxdetails = new ArrayList<String>();
    /**
     * Position of the last row tapped in a value-picker dialog; -1 until a row is tapped.
     */
    int selectedUnionsPos=-1;
    private Context context;
    private PreferenceHelper sharedpreference;

    /**
     * Next position in the Replace and Service & Refit groups. Each serves both as the index for
     * the list inserts and as the view id of the next checkbox.
     */
    public int replaceint = 0,serviceint = 0;

    /**
     * Built Inspect Only checkboxes by position; list_check1 holds Service & Refit and list_check2
     * holds Replace.
     */
    private List<CheckBox> list_check = new ArrayList<>();
    private List<CheckBox> list_check1 = new ArrayList<>();
    private List<CheckBox> list_check2 = new ArrayList<>();

    /**
     * Next position in the Inspect Only group and its count so far; getInspectDetails bounds its
     * Inspect Only match loop by it.
     */
    public int size = 0;

    /**
     * Checkbox-list requests still outstanding. The saved details are fetched when it reaches 0.
     */
    private int pendingCheckBoxLoads = 3;

    /**
     * Each of the three option callbacks calls this once, on success or on failure, so the
     * countdown reaches zero even when some lists fail to load. The counter is only ever
     * decremented, so the saved-details load happens at most once per activity instance.
     */
    private void onCheckBoxListDone() {
        pendingCheckBoxLoads--;
        if (pendingCheckBoxLoads == 0) {
            getInspectDetails();
        }
    }

    /**
     * Three checkbox-list requests start here in parallel, each with its own blocking progress
     * dialog. The saved-details request starts once all three have completed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_only);

        // context is set before any request is queued because the callbacks build views and
        // dialogs with it.
        context = this;

        // Binding must follow setContentView, since ButterKnife looks the annotated views up in
        // the inflated layout.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Inspect Details");
        getSupportActionBar().setElevation(0);

        saveLinear = findViewById(R.id.saveLinear);

        sharedpreference = new PreferenceHelper(this, "OrionRo");
        sharedpreference.initPref();
        serviceCallId = sharedpreference.LoadStringPref("timerId","timerId");

        // Fill the value lists used by openDialogforSpinner: inlet pressure runs 0 to 20 in steps
        // of 1, giving 21 values.
        unionsListinletPresure.clear();
        for(int i=0;i<=20;i++)
            unionsListinletPresure.add(new Integer( i ));

        // Inlet water TDS runs 0 to 5000 in steps of 100, giving 51 values, so row 3 means 300.
        unionsListinletWaterTds.clear();
        for(int i=0;i<=5000;i+=100)
            unionsListinletWaterTds.add(new Integer( i ));

        // RO water TDS runs 0 to 500 in steps of 10, giving 51 values; the rejection TDS list
        // below is built the same way.
        unionsListroWaterTds.clear();
        for(int i=0;i<=500;i+=10)
            unionsListroWaterTds.add(new Integer( i ));

        unionsListrejectionTDS.clear();
        for(int i=0;i<=500;i+=10)
            unionsListrejectionTDS.add(new Integer( i ));

        // Both flow-rate lists run 0 to 100 in steps of 1, giving 101 values, so a row index
        // equals its value.
        unionsListroWater.clear();
        for(int i=0;i<=100;i++)
            unionsListroWater.add(new Integer( i ));

        unionsListRoWaterRejectWater.clear();
        for(int i=0;i<=100;i++)
            unionsListRoWaterRejectWater.add(new Integer( i ));

        // All three option requests are queued before the extras are read. Their callbacks use
        // Notclickable and the two containers assigned further down. Retrofit delivers callbacks
        // on the main thread, which is busy running onCreate, so they run only after those fields
        // are set.
        getCheckBoxOf();

        getCheckBoxOfReplace();

        getCheckBoxOfServiceRefit();

        // The call number and customer name come from the launching intent's extras and are only
        // displayed.
        callNumber.setText(getIntent().getExtras().getString("CALLNUMBER_TOPASSS"));
        customerName.setText(getIntent().getExtras().getString("CUSTOMERNAME_TOBEPASS"));


        // Only when this extra differs from "Yes" do the reading fields get click handlers;
        // otherwise tapping them opens nothing.
        Notclickable = getIntent().getExtras().getString("NotClickableInspectForm");
        if(!Notclickable.equals("Yes")){
            // Each reading opens the picker with a Type extra and its own request code (999 or 991
            // to 995). onActivityResult expects the picker to answer with that same number as the
            // result code.
            inletPresure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // context is this activity, so the picker's result returns to onActivityResult
                    // here.
                    Intent intent = new Intent(context, SelectPDSListActivity.class);
                    intent.putExtra("Type", "inletPresure");
                    startActivityForResult(intent, 999);
                }
            });

            inletWaterTds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelectPDSListActivity.class);
                    intent.putExtra("Type", "inletWaterTds");
                    startActivityForResult(intent, 991);
                }
            });

            roWaterTds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelectPDSListActivity.class);
                    intent.putExtra("Type", "roWaterTds");
                    startActivityForResult(intent, 992);
                }
            });

            rejectionTDS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelectPDSListActivity.class);
                    intent.putExtra("Type", "rejectionWaterTds");
                    startActivityForResult(intent, 993);
                }
            });

            roWater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelectPDSListActivity.class);
                    intent.putExtra("Type", "roWater");
                    startActivityForResult(intent, 994);
                }
            });

            checkflowRoWaterRejectWater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelectPDSListActivity.class);
                    intent.putExtra("Type", "rejectionRoWater");
                    startActivityForResult(intent, 995);
                }
            });
        }

        // These two containers are needed by the Service & Refit and Replace callbacks queued
        // above.
        checkBoxLinearForService = findViewById(R.id.checkBoxLinearForService);
        checkBoxLinearForReplace = findViewById(R.id.checkBoxLinearForReplace);

        // This looks up the same view that ButterKnife already bound to save.
        save = findViewById(R.id.inspectSave);

        // When the launch extra "inspect" is "Resolve", the save button is hidden, so nothing can
        // be submitted from the form.
        if(getIntent().getExtras().getString("inspect").equals("Resolve")){
            save.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden, but a GONE view cannot be
        // tapped.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitInspectDetails();

            }
        });

    }

    /**
     * Loads the Inspect Only options and builds one checkbox per item. Only HTTP 500 to 503 and a
     * network failure show an alert. Other non-200 codes just close the dialog and leave the
     * group empty.
     */
    private void getCheckBoxOf() {

        // The dialog is not cancelable, so the screen stays blocked until this list's callback
        // closes it.
        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        HashMap<String, RequestBody> detailsMap = new HashMap<>();
        // The "Type" part chooses which option list the shared endpoint returns. The three loaders
        // differ only in this value, the container and the bookkeeping lists they fill.
        detailsMap.put("Type", NetworkUtils.createPartFromString("Inspect Only"));
        final FileUploadService service = ApiClient.getClient().create(FileUploadService.class);

        Call<InspectDetailsAPIResponse> call = service.getInspectDetailes(detailsMap, null);

        call.enqueue(new Callback<InspectDetailsAPIResponse>() {
            @Override
            public void onResponse(Call<InspectDetailsAPIResponse> call, Response<InspectDetailsAPIResponse> response) {
                // Checkboxes are built only when both the HTTP code and the body's own status
                // field are 200. A 200 with any other status leaves the group empty and shows no
                // alert.
                if (response.code() == 200) {
                    InspectDetailsAPIResponse inspectDetailsAPIResponse = response.body();
                    String status = inspectDetailsAPIResponse.getStatus();
                    if (status.equalsIgnoreCase("200")) {
                        List<InspectDetailsAPIResponse.ResultBean> resultBeans = inspectDetailsAPIResponse.getResult();
                        Iterator<InspectDetailsAPIResponse.ResultBean> iter1 = resultBeans.iterator(); //RETURNS THE ITERATOR OF THE LIST

                        while(iter1.hasNext()){
                            InspectDetailsAPIResponse.ResultBean slide = iter1.next();

                            // Each option inflates its own checkboxview row, so every row's
                            // checkbox is a separate view even though all share the layout id
                            // checkBox1.
                            LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(InspectOnlyActivity.this.context);
                            View layout = inflater.inflate(R.layout.checkboxview, null, false);
                            checkBox = layout.findViewById(R.id.checkBox1);
                                checkBox.setText(slide.getText());
                                // The tag holds the option id. Listeners and getInspectDetails
                                // read ids from the tag, never from the text.
                                checkBox.setTag(slide.getTextListId());
                                // The view id is the box's position in this group, starting at 0
                                // for the first option.
                                checkBox.setId(size);
                                // Inserting at index size appends, because size always equals the
                                // list length here. Both lists must grow together so that index i
                                // in each refers to the same option.
                                list_check.add(size,checkBox);
                                Log.d("tag","List Checkbox -> "+list_check.size());
                                // The tag is stored as a string because saved ids arrive as
                                // strings and are compared with equals.
                                inspectonlyCheckBoxdetails.add(size,String.valueOf(checkBox.getTag()));
                                checkBox.setTextColor(Color.parseColor("#38816A"));
                            // Notclickable was set in onCreate before this callback could run.
                            // Unclickable boxes can still be ticked in code by getInspectDetails.
                            if(Notclickable.equals("Yes")){
                                checkBox.setClickable(false);
                            }else{
                                checkBox.setClickable(true);
                            }
                                checkBoxLinear.addView(layout);
                                // The listener is attached while the box is still unchecked, so
                                // building the list records no selection. Later setChecked calls
                                // from getInspectDetails do fire it and so put saved ids into the
                                // selection records.
                                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        String complaintId = buttonView.getTag().toString();
                                        String isChecked1 = String.valueOf(isChecked);
                                        // Ticking appends the id and unticking removes it from
                                        // both records, e.g. tick 12, tick 15, untick 12 leaves
                                        // the list as [15].
                                        if(isChecked){
                                            selectedComplaintIdList.add(complaintId);
                                            complaintdIdHashmapList.put(complaintId, String.valueOf(selectedComplaintIdList.size()));
                                        }else{
                                              String s = complaintdIdHashmapList.get(complaintId);
                                              selectedComplaintIdList.remove(complaintId);
                                              complaintdIdHashmapList.remove(complaintId);
                                        }
                                    }
                                });

                                // Advance only after both list inserts have used the current
                                // position.
                                size++;
                        }
                    }
                }
                else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                }
                // The dialog is closed and the countdown advanced on every response path,
                // including a 200 with a non-200 status.
                progress.cancel();
                onCheckBoxListDone();
            }
            @Override
            public void onFailure(Call<InspectDetailsAPIResponse> call, Throwable t) {
                progress.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Alert");
                builder.setMessage( "Not Fatch data from Server.");
                builder.setPositiveButton("OK", null);
                builder.show();
                // A failed load still counts toward the countdown, so the saved details load even
                // when this group is empty.
                onCheckBoxListDone();
            }
        });
    }

    /**
     * Loads the Service & Refit options the same way getCheckBoxOf loads Inspect Only, building
     * into checkBoxLinearForService and tracking positions with serviceint, list_check1 and
     * serviceCheckBoxdetails.
     */
    private void getCheckBoxOfServiceRefit() {

        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        HashMap<String, RequestBody> detailsMap = new HashMap<>();
        detailsMap.put("Type", NetworkUtils.createPartFromString("Service & Refit"));
        final FileUploadService service = ApiClient.getClient().create(FileUploadService.class);

        Call<InspectDetailsAPIResponse> call = service.getInspectDetailes(detailsMap, null);

        call.enqueue(new Callback<InspectDetailsAPIResponse>() {
            @Override
            public void onResponse(Call<InspectDetailsAPIResponse> call, Response<InspectDetailsAPIResponse> response) {
                if (response.code() == 200) {
                    InspectDetailsAPIResponse inspectDetailsAPIResponse = response.body();
                    String status = inspectDetailsAPIResponse.getStatus();
                    if (status.equalsIgnoreCase("200")) {
                        List<InspectDetailsAPIResponse.ResultBean> resultBeans = inspectDetailsAPIResponse.getResult();
                        Iterator<InspectDetailsAPIResponse.ResultBean> iter1 = resultBeans.iterator(); //RETURNS THE ITERATOR OF THE LIST

                        while(iter1.hasNext()){
                            InspectDetailsAPIResponse.ResultBean slide = iter1.next();

                            LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(InspectOnlyActivity.this.context);
                            View layout = inflater.inflate(R.layout.checkboxview, null, false);
                            checkBoxFirService = layout.findViewById(R.id.checkBox1);
                                checkBoxFirService.setText(slide.getText());
                                checkBoxFirService.setTag(slide.getTextListId());
                                // The view id is the position counted by serviceint, starting from
                                // 0 in this group as well.
                                checkBoxFirService.setId(serviceint);
                                // serviceint equals list_check1's length here, so this appends and
                                // keeps the list aligned with serviceCheckBoxdetails.
                                list_check1.add(serviceint,checkBoxFirService);
                                serviceCheckBoxdetails.add(serviceint,String.valueOf(checkBoxFirService.getTag()));
                                checkBoxFirService.setTextColor(Color.parseColor("#38816A"));
                            if(Notclickable.equals("Yes")){
                                checkBoxFirService.setClickable(false);
                            }else{
                                checkBoxFirService.setClickable(true);
                            }
                                // checkBoxLinearForService is assigned in onCreate before this
                                // callback can run.
                                checkBoxLinearForService.addView(layout);
                                checkBoxFirService.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        String complaintId = buttonView.getTag().toString();
                                        String isChecked1 = String.valueOf(isChecked);
                                        if(isChecked){
                                            // Same selection bookkeeping as the Inspect Only
                                            // group, kept in the Service & Refit records.
                                            selectedComplaintIdListForService.add(complaintId);
                                            complaintdIdHashmapListForService.put(complaintId, String.valueOf(selectedComplaintIdListForService.size()));
                                        }else{
                                            String s = complaintdIdHashmapListForService.get(complaintId);
                                            selectedComplaintIdListForService.remove(complaintId);
                                            complaintdIdHashmapListForService.remove(complaintId);
                                        }
                                    }
                                });
                                serviceint++;
                        }
                    }
                }
                else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                }
                progress.cancel();
                // The countdown advances on every response path so the saved-details load is not
                // held back by this list.
                onCheckBoxListDone();
            }
            @Override
            public void onFailure(Call<InspectDetailsAPIResponse> call, Throwable t) {
                progress.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Alert");
                builder.setMessage( "Not Fatch data from Server.");
                builder.setPositiveButton("OK", null);
                builder.show();
                onCheckBoxListDone();
            }
        });
    }

    /**
     * Loads the Replace options into checkBoxLinearForReplace using replaceint, list_check2 and
     * replaceCheckBoxdetails. Unlike the other two groups, no text colour is set on these boxes.
     */
    private void getCheckBoxOfReplace() {

        final ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();

        HashMap<String, RequestBody> detailsMap = new HashMap<>();
        detailsMap.put("Type", NetworkUtils.createPartFromString("Replace"));
        final FileUploadService service = ApiClient.getClient().create(FileUploadService.class);

        Call<InspectDetailsAPIResponse> call = service.getInspectDetailes(detailsMap, null);

        call.enqueue(new Callback<InspectDetailsAPIResponse>() {
            @Override
            public void onResponse(Call<InspectDetailsAPIResponse> call, Response<InspectDetailsAPIResponse> response) {
                if (response.code() == 200) {
                    InspectDetailsAPIResponse inspectDetailsAPIResponse = response.body();
                    String status = inspectDetailsAPIResponse.getStatus();
                    if (status.equalsIgnoreCase("200")) {
                        List<InspectDetailsAPIResponse.ResultBean> resultBeans = inspectDetailsAPIResponse.getResult();
                        Iterator<InspectDetailsAPIResponse.ResultBean> iter1 = resultBeans.iterator(); //RETURNS THE ITERATOR OF THE LIST

                        while(iter1.hasNext()){
                            InspectDetailsAPIResponse.ResultBean slide = iter1.next();

                            LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(InspectOnlyActivity.this.context);
                            View layout = inflater.inflate(R.layout.checkboxview, null, false);
                            checkBoxForReplace = layout.findViewById(R.id.checkBox1);
                                checkBoxForReplace.setText(slide.getText());
                                checkBoxForReplace.setId(replaceint);
                                list_check2.add(replaceint,checkBoxForReplace);
                                // The tag must be set before the next line copies it into
                                // replaceCheckBoxdetails.
                                checkBoxForReplace.setTag(slide.getTextListId());
                                replaceCheckBoxdetails.add(replaceint,String.valueOf(checkBoxForReplace.getTag()));
                            if(Notclickable.equals("Yes")){
                                checkBoxForReplace.setClickable(false);
                            }else{
                                checkBoxForReplace.setClickable(true);
                            }
                                // checkBoxLinearForReplace is assigned in onCreate before this
                                // callback can run.
                                checkBoxLinearForReplace.addView(layout);
                                checkBoxForReplace.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        String complaintId = buttonView.getTag().toString();
                                        String isChecked1 = String.valueOf(isChecked);
                                        if(isChecked){
                                            // Same selection bookkeeping as the other groups, kept
                                            // in the Replace records.
                                            selectedComplaintIdListForReplace.add(complaintId);
                                            complaintdIdHashmapListForReplace.put(complaintId, String.valueOf(selectedComplaintIdListForReplace.size()));
                                        }else{
                                            String s = complaintdIdHashmapListForReplace.get(complaintId);
                                            selectedComplaintIdListForReplace.remove(complaintId);
                                            complaintdIdHashmapListForReplace.remove(complaintId);
                                        }
                                    }

                                });
                                replaceint++;
                        }
                    }
                }
                else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                }
                progress.cancel();
                // The countdown advances here too; the last of the three callbacks to arrive
                // triggers getInspectDetails.
                onCheckBoxListDone();
            }
            @Override
            public void onFailure(Call<InspectDetailsAPIResponse> call, Throwable t) {
                progress.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Alert");
                builder.setMessage( "Not Fatch data from Server.");
                builder.setPositiveButton("OK", null);
                builder.show();
                onCheckBoxListDone();
            }
        });
    }

    /**
     * Value lists for openDialogforSpinner, filled in onCreate; the initial capacity of 1 only
     * sizes the backing array.
     */
    private  List<Integer> unionsList = new ArrayList<Integer>(1);
    private  List<Integer> unionsListinletPresure = new ArrayList<Integer>(1);
    private  List<Integer> unionsListinletWaterTds = new ArrayList<Integer>(1);
    private  List<Integer> unionsListroWaterTds = new ArrayList<Integer>(1);
    private  List<Integer> unionsListrejectionTDS = new ArrayList<Integer>(1);
    private  List<Integer> unionsListroWater = new ArrayList<Integer>(1);
    private  List<Integer> unionsListRoWaterRejectWater = new ArrayList<Integer>(1);

    /**
     * A new adapter replaces this one on every openDialogforSpinner call.
     */
    private IOAdapter adapter;

    /**
     * Shows the list as a dialog and writes the chosen value into editText. The value written
     * comes from the list selected by the exact title text, not from the list argument. The
     * caller's list and title must therefore name the same reading, or the row shown will not
     * match the number written.
     */
    private void openDialogforSpinner(List<Integer> list, final String title, final EditText editText) {

        adapter = new IOAdapter(context, list);
        adapter.notifyDataSetChanged();

        new android.support.v7.app.AlertDialog.Builder(context)
                .setTitle(title)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: with the title "Inlet Water TDS in ppm" and row 3 tapped, the
                        // field shows "300". A title matching none of these leaves the field
                        // unchanged.
                        if(title.equals("Inlet Presuure in PSI")){
                            editText.setText(Integer.toString(unionsListinletPresure.get(which)));
                            dialog.dismiss();
                        }else  if(title.equals("Inlet Water TDS in ppm")){
                            editText.setText(Integer.toString(unionsListinletWaterTds.get(which)));
                            dialog.dismiss();
                        }else if(title.equals("RO Water TDS in ppm")){
                            editText.setText(Integer.toString(unionsListroWaterTds.get(which)));
                            dialog.dismiss();
                        }else if(title.equals("RO Rejection Water TDS in ppm")){
                            editText.setText(Integer.toString(unionsListrejectionTDS.get(which)));
                            dialog.dismiss();
                        }else if(title.equals("Rate RO Water 100 ml/sec")){
                            editText.setText(Integer.toString(unionsListroWater.get(which)));
                            dialog.dismiss();
                        }else if(title.equals("Rate Reject Water 100 ml/sec")){
                            editText.setText(Integer.toString(unionsListRoWaterRejectWater.get(which)));
                            dialog.dismiss();
                        }
                        // Recorded for every tap, whether or not a title matched.
                        selectedUnionsPos=which;
                    }

                }).create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the readings and the three selection lists to the server in one multipart request.
     */
    private void submitInspectDetails() {
        // userId and version stay empty if the login-object or package lookup throws, and the
        // request is still sent.
        String userId = "";
        String version = "";
        try {
            JSONObject jsonObject = CommonICRMUses.getLoginObj(this);
            userId = jsonObject.getString("UserId");
            String empID = jsonObject.getString("EmpId");
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        final FileUploadService service = ApiClient.getClient().create(FileUploadService.class);

        final HashMap<String, RequestBody> fileInsertParams = new HashMap<>();
        fileInsertParams.put("UserId", NetworkUtils.createPartFromString(userId));
        fileInsertParams.put("Version", NetworkUtils.createPartFromString(version));
        fileInsertParams.put("ServiceCallId", NetworkUtils.createPartFromString(serviceCallId));
        // List.toString yields "[12, 15]", and stripping the brackets sends "12, 15"; an empty
        // selection sends an empty value. getInspectDetails removes the spaces when it reads these
        // back.
        fileInsertParams.put("InspectOnlyId", NetworkUtils.createPartFromString(selectedComplaintIdList.toString().replaceAll("\\[", "").replaceAll("\\]", "")));
        fileInsertParams.put("ServiceRefitId", NetworkUtils.createPartFromString(selectedComplaintIdListForService.toString().replaceAll("\\[", "").replaceAll("\\]", "")));
        fileInsertParams.put("ReplaceId", NetworkUtils.createPartFromString(selectedComplaintIdListForReplace.toString().replaceAll("\\[", "").replaceAll("\\]", "")));
        // Readings are sent as the trimmed field text, so a blank field is sent empty rather than
        // as 0.
        fileInsertParams.put("InletPressure", NetworkUtils.createPartFromString(String.valueOf(inletPresure.getText().toString().trim())));
        fileInsertParams.put("InletWaterTDS", NetworkUtils.createPartFromString(String.valueOf(inletWaterTds.getText().toString().trim())));
        fileInsertParams.put("ROWaterTDS", NetworkUtils.createPartFromString(String.valueOf(roWaterTds.getText().toString().trim())));
        fileInsertParams.put("RejectionTDS", NetworkUtils.createPartFromString(String.valueOf(rejectionTDS.getText().toString().trim())));
        fileInsertParams.put("CheckFlowRateROWater", NetworkUtils.createPartFromString(String.valueOf(roWater.getText().toString().trim())));
        fileInsertParams.put("CheckFlowRateRejectWater", NetworkUtils.createPartFromString(String.valueOf(checkflowRoWaterRejectWater.getText().toString().trim())));

        Call<ResponseBody> call = service.insertInspectDetails(fileInsertParams, null);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is closed before any branch, so it never stays up after a response.
                progress.cancel();
                if (response.code() == 200) {
                    String strResponse = null;
                    try {
                        strResponse = response.body().string();
                        JSONObject returnedObj = new JSONObject(strResponse);
                        String status = returnedObj.optString("status");
                        // The success toast depends on the body status; a parse error or another
                        // status only skips the toast.
                        if (status.equalsIgnoreCase("200")) {
                            CommonUses.showToastwithDuration(5000,"Data Saved Successfully.", context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                } else {
                    // Codes other than 200 and 500 to 503 are passed to showToastErrorMesage
                    // together with the full response.
                    CommonUses.showToastErrorMesage(context, response);
                }
                // The screen closes after an HTTP 200 response. Errors and network failures keep
                // it open for another try.

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.cancel();
                CommonUses.showToast(context, "Something Wrong. Please Try Again.");
            }
        });
    }

    /**
     * Runs once, after all three option lists are built, so saved ids can be matched against
     * existing checkboxes.
     */
    private void getInspectDetails() {
        // A failed login or version lookup leaves these empty; only serviceCallId is sent in this
        // request.
        String userId = "";
        String version = "";
        try {
            JSONObject jsonObject = CommonICRMUses.getLoginObj(this);
            userId = jsonObject.getString("UserId");
            String empID = jsonObject.getString("EmpId");
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.show();
        final FileUploadService service = ApiClient.getClient().create(FileUploadService.class);

        HashMap<String, RequestBody> dropDownMap = new HashMap<>();
        // The server looks up the saved record for this service call id.
        dropDownMap.put("ServiceCallId", NetworkUtils.createPartFromString(serviceCallId));
        Call<ResponseBody> addressCall = service.getInspectDetails(dropDownMap, null);
        addressCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.cancel();
                if (response.code() == 200) {
                    try {
                        String strResponse = response.body().string();
                        JSONObject returnedObj = new JSONObject(strResponse);
                        String status = returnedObj.optString("status");
                        // A body status other than "200" stops here, leaving the form blank and
                        // showing nothing.
                        if (!status.equalsIgnoreCase("200")) {
                            return;
                        }
                        // optString returns the array's JSON text, which is parsed again. A
                        // missing result gives an empty string, which fails to parse and lands in
                        // the catch below.
                        JSONArray result = new JSONArray(returnedObj.optString("result"));
                        // Each record overwrites the six fields, so the last record's readings
                        // remain, while checkbox ticks add up across records.
                        for (int i = 0; i < result.length(); i++) {
                            JSONObject singleobj = result.optJSONObject(i);

                            String  inletPresure1 = singleobj.optString("InletPressure");
                            String inletWaterTds1 =  singleobj.optString("InletWaterTDS");
                            String roWaterTds1 =  singleobj.optString("ROWaterTDS");
                            String rejectionTDS1 =  singleobj.optString("RejectionTDS");

                            // optDouble gives NaN for a missing or non-numeric field, and such a
                            // reading is left empty. Fractions are truncated, e.g.
                            // 7.9 shows "7".
                            int inletPresure = (int) singleobj.optDouble("InletPressure");
                            int inletWaterTds =(int) singleobj.optDouble("InletWaterTDS");
                            int roWaterTds = (int) singleobj.optDouble("ROWaterTDS");
                            int rejectionTDS = (int) singleobj.optDouble("RejectionTDS");
                            int checkFlowRateROWater = (int) singleobj.optDouble("CheckFlowRateROWater");
                            int checkFlowRateRejectWater = (int) singleobj.optDouble("CheckFlowRateRejectWater");

                            // Each field gets either an empty string or the truncated integer,
                            // e.g. a stored 12.0 shows "12".
                            InspectOnlyActivity.this.inletPresure.setText(readingText(singleobj, "InletPressure", inletPresure));
                            InspectOnlyActivity.this.inletWaterTds.setText(readingText(singleobj, "InletWaterTDS", inletWaterTds));
                            InspectOnlyActivity.this.roWaterTds.setText(readingText(singleobj, "ROWaterTDS", roWaterTds));
                            InspectOnlyActivity.this.rejectionTDS.setText(readingText(singleobj, "RejectionTDS", rejectionTDS));
                            InspectOnlyActivity.this.roWater.setText(readingText(singleobj, "CheckFlowRateROWater", checkFlowRateROWater));
                            InspectOnlyActivity.this.checkflowRoWaterRejectWater.setText(readingText(singleobj, "CheckFlowRateRejectWater", checkFlowRateRejectWater));

                            /**
                             * Make the Checkbox True In Inspect Only
                             */
                            String[] separated1 = singleobj.optString("InspectOnlyId").split(",");
                            // split always returns at least one element, so this check always
                            // passes. An empty field yields a single token that is compared like
                            // any other.
                            if(separated1.length > 0) {
                                try {
                                    for (int t = 0; t < separated1.length; t++) {
                                        // Bounded by size, which equals the number of Inspect Only
                                        // boxes built.
                                        for (int l = 0; l < size; l++) {
                                            // Spaces are removed to undo the ", " separator used
                                            // on save, e.g. "12, 15" splits into "12" and " 15",
                                            // and both then match. Ticking fires the group's
                                            // listener, so each matched id is also added to
                                            // selectedComplaintIdList and a later save keeps it.
                                            if (separated1[t].replace(" ", "").equals(inspectonlyCheckBoxdetails.get(l).toString())) {
                                                // setChecked works even on unclickable boxes, so
                                                // forms that can only be viewed still show the saved
                                                // ticks.
                                                list_check.get(l).setChecked(true);
                                                Log.d("tag","inspect checked list");
                                                Log.d("tag"," ");
                                            }
                                        }
                                    }
                                } catch (Exception exp) {
                                    exp.printStackTrace();
                                }
                            }
                            /**
                             * Make the Checkbox True In  Service&Refit
                             */
                            String[] separated2 = singleobj.optString("ServiceRefitId").split(",");
                            if(separated2.length > 0) {
                                try {
                                    for (int t = 0; t < separated2.length; t++) {
                                        // Same matching for Service & Refit, bounded by
                                        // list_check1's length.
                                        for (int z = 0; z < list_check1.size(); z++) {
                                            if (separated2[t].replace(" ", "").equals(serviceCheckBoxdetails.get(z).toString())) {
                                                list_check1.get(z).setChecked(true);
                                                Log.d("tag","service checked list");
                                            }
                                        }
                                    }
                                } catch (Exception exec) {
                                    exec.printStackTrace();
                                }
                            }
                            /**
                             * Make the Checkbox True In  Replace
                             */
                            String[] separated3 = singleobj.optString("ReplaceId").split(",");
                            if(separated3.length > 0) {
                                try {
                                    for (int t = 0; t < separated3.length; t++) {
                                        for (int b = 0; b < list_check2.size(); b++) {
                                            // Same matching for Replace; a match adds the id to
                                            // selectedComplaintIdListForReplace through the
                                            // listener.
                                            if (separated3[t].replace(" ", "").equals(replaceCheckBoxdetails.get(b).toString())) {
                                                list_check2.get(b).setChecked(true);
                                                Log.d("tag","Replace checked list");
                                            }
                                        }
                                    }
                                } catch (Exception exec) {
                                    exec.printStackTrace();
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Alert");
                    builder.setMessage("Not Fatch data from Server.");
                    builder.setPositiveButton("OK", null);
                    builder.show();
                } else {
                    CommonUses.showToastErrorMesage(context, response);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a network failure the form stays empty and the option lists remain as built.
                progress.cancel();
                CommonUses.showToast(context, "Something Wrong. Please Try Again.");
            }
        });

    }

    /**
     * Decides between blank and number by reading the key again, because the cast int alone cannot
     * tell a NaN reading, which casts to 0, from a real 0.
     */
    private String readingText(JSONObject obj, String key, int value) {
        return Double.isNaN(obj.optDouble(key)) ? "" : String.valueOf(value);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999) {
            if (resultCode == 999) {
                // data is read only inside a branch whose codes match, so results with other codes
                // never touch it.
                String type = data.getExtras().getString("type");
                String itemId = data.getExtras().getString("itemId");
                String itemName = data.getExtras().getString("itemName");

                inletPresure.setText(itemName);

            }
        }

        if (requestCode == 991) {
            if (resultCode == 991) {
                String type = data.getExtras().getString("type");
                String itemId = data.getExtras().getString("itemId");
                String itemName = data.getExtras().getString("itemName");

                inletWaterTds.setText(itemName);

            }
        }

        if (requestCode == 992) {
            if (resultCode == 992) {
                String type = data.getExtras().getString("type");
                String itemId = data.getExtras().getString("itemId");
                String itemName = data.getExtras().getString("itemName");

                roWaterTds.setText(itemName);

            }
        }

        if (requestCode == 993) {
            if (resultCode == 993) {
                String type = data.getExtras().getString("type");
                String itemId = data.getExtras().getString("itemId");
                String itemName = data.getExtras().getString("itemName");

                rejectionTDS.setText(itemName);

            }
        }

        if (requestCode == 994) {
            if (resultCode == 994) {
                String type = data.getExtras().getString("type");
                String itemId = data.getExtras().getString("itemId");
                String itemName = data.getExtras().getString("itemName");

                roWater.setText(itemName);

            }
        }

        if (requestCode == 995) {
            if (resultCode == 995) {
                String type = data.getExtras().getString("type");
                String itemId = data.getExtras().getString("itemId");
                String itemName = data.getExtras().getString("itemName");

                checkflowRoWaterRejectWater.setText(itemName);

            }
        }
    }
}
