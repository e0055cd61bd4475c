/*
 * Shows the logged-in user's resolved calls for a date range in a list, fetched from the server
 * whenever the fragment resumes, on swipe-to-refresh, or after a date is picked. onCreateView
 * fills the From and To fields from saved preferences or defaults. getResolveCallList makes the
 * Retrofit call, fills the adapter and posts the result count on the EventBus. Picking a date goes
 * through showDatePicker, and DATE_TIME_TAG must already be set by the clicked field so onDateSet
 * knows which field to update. The From date and accepted To dates are kept in the OrionRo
 * preferences.
 */
package obteza.orionro.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import obteza.orionro.R;
import obteza.orionro.adapters.ResolvedCallListAdapter;
import obteza.orionro.apiresponsemodels.ResolvedcallAPIResponse;
import obteza.orionro.apiresponsemodels.ResolvedcallAPIResposneObj;
import obteza.orionro.events.GetResolvedCallEvent;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.ApiInterface;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.ConnectionDetector;
import obteza.orionro.util.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResolveCallistFragment extends Fragment implements DatePickerDialog.OnDateSetListener {

    private Context context;
    private RecyclerView resolverecyclerview;
    private PreferenceHelper sharedpreference;
    private RecyclerView.Adapter resolvecallAdapter;
    private RecyclerView.LayoutManager resolvecallLayoutManager;
    private EditText fromdate,toDate;
    private Button uselessbtn;
    private SwipeRefreshLayout swipeRefreshLayoutln;
    /**
     * Read from the login object's UserName key in onCreateView and, in this class, only logged;
     * the request itself sends the EmpId key instead.
     */
    public String empId=null;
    private String fromDateString, toDateString;
    /**
     * Static, so every instance shares it. The field click listeners set it to fromDate or toDate,
     * and onDateSet reads it to choose which field gets the picked date. Until a field is clicked
     * it matches neither tag, so onDateSet changes nothing.
     */
    private static String DATE_TIME_TAG = "";



    public ResolveCallistFragment() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.resolvecall, container, false);
        init(v);

        try {
            // If the login object has no UserName, the JSONException is printed and empId stays
            // null.
            JSONObject jobj = CommonICRMUses.getLoginObj(context);
             empId = jobj.getString("UserName");
            Log.d("tag","empId is"+ empId);
        } catch (JSONException e) {
            e.printStackTrace();
        }



        // The default From date is day 1 of the current month, formatted as a two-digit day, an
        // English short month name and a four-digit year, whatever the device locale.
        Calendar calender = Calendar.getInstance();
        calender.set(Calendar.DATE, 1);
        Date fdate = calender.getTime();
        SimpleDateFormat fromFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

        // The fallback passed in is the key text itself, so getting that text back is taken to
        // mean no From date was saved; the default is then shown and saved.
        fromDateString = sharedpreference.LoadStringPref("RESOLVED_FROMDATE", "RESOLVED_FROMDATE");
        if (!fromDateString.equalsIgnoreCase("RESOLVED_FROMDATE")) {
            fromdate.setText(fromDateString);

        } else {
            fromDateString = fromFormat.format(fdate);
            fromdate.setText(fromDateString);
            CommonUses.insertsharedpreference(sharedpreference, "RESOLVED_FROMDATE", fromDateString);
        }
        // The To date falls back to today, but unlike the From default it is not written to
        // preferences.
        toDateString = sharedpreference.LoadStringPref("RESOLVED_TODATE", "RESOLVED_TODATE");
        toDate.setEnabled(false);
        if (!toDateString.equalsIgnoreCase("RESOLVED_TODATE")) {
            toDate.setText(toDateString);
        } else {

            toDateString = fromFormat.format(Calendar.getInstance().getTime());
            toDate.setText(toDateString);
        }

        /*
        * From date picker.
        * */
        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The tag must be set before the picker opens, because onDateSet has no other way
                // to tell which field was clicked.
                DATE_TIME_TAG = "fromDate";
                showDatePicker("From Date");
            }
        });
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DATE_TIME_TAG = "toDate";
                showDatePicker("To Date");


            }
        });

        swipeRefreshLayoutln.setColorSchemeResources(R.color.tabindicator, R.color.red, R.color.callcounterbg);
        // Pull-to-refresh refetches with the current dates. When offline the spinner is stopped
        // here; otherwise the request callbacks stop it.
        swipeRefreshLayoutln.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (new ConnectionDetector(context).isConnectingToInternet()) {
                    getresolvecallAPIFunction();
                } else {
                    CommonUses.showToast(context, "No internet connection. Please check your internet connection.");
                    swipeRefreshLayoutln.setRefreshing(false);
                }
            }
        });



        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Must run before anything reads context, sharedpreference or the views, which is why
     * onCreateView calls it first. Here context is the host activity.
     */
    private void init(View v) {
        context = getActivity();
        sharedpreference = new PreferenceHelper(getActivity(), "OrionRo");
        resolverecyclerview = (RecyclerView) v.findViewById(R.id.resolvecallist);
        resolvecallLayoutManager  = new LinearLayoutManager(context);
        resolverecyclerview.setLayoutManager(resolvecallLayoutManager);

        fromdate = (EditText) v.findViewById(R.id.fromdate);
        toDate = (EditText) v.findViewById(R.id.toDate);

        swipeRefreshLayoutln = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);

        uselessbtn = (Button)v.findViewById(R.id.uselessbtn);


    }
    @Override
    public void onResume() {
        super.onResume();

        // Fetches again on every resume, so returning to the screen reloads the list with the
        // saved dates.
        if(new ConnectionDetector(context).isConnectingToInternet()){

            getresolvecallAPIFunction();

        }else {
            CommonUses.showToast(context,"No internet connection. Please check your internet connection.");
        }

    }

    public void getresolvecallAPIFunction() {


        // The field text is replaced at once by the saved RESOLVED_FROMDATE value, so the request
        // uses the stored From date, while To comes from the field text.
        fromDateString = fromdate.getText().toString().trim();
        fromDateString = sharedpreference.LoadStringPref("RESOLVED_FROMDATE", "RESOLVED_FROMDATE");
        final String ToDateString = toDate.getText().toString().trim();

        getResolveCallList(fromDateString, ToDateString);




    }

    private void showDatePicker(String titleText) {
        Calendar midcal = Calendar.getInstance();
        // Adding zero days leaves the calendar at now, so the picker opens on today's date
        // whichever field was clicked.
        midcal.add(Calendar.DATE, 0);
        DatePickerDialog datePickerDialog =
                DatePickerDialog.newInstance(ResolveCallistFragment.this,
                        midcal.get(Calendar.YEAR),
                        midcal.get(Calendar.MONTH),
                        midcal.get(Calendar.DATE)
                );
        datePickerDialog.setThemeDark(true);
        datePickerDialog.vibrate(false);
        datePickerDialog.dismissOnPause(true);
        datePickerDialog.showYearPickerFirst(false);
        datePickerDialog.setAccentColor(Color.parseColor("#49a487"));
        datePickerDialog.setTitle(titleText);
        datePickerDialog.setOnDateSetListener(this);
        datePickerDialog.show(getActivity().getFragmentManager(), "Datepickerdialog");


    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        String _month, _date = null;
        // monthOfYear is zero-based, so 1 is added, then both parts are padded to two digits. For
        // example, month index 0 and day 5 give 05/01/ followed by the year, in dd/MM/yyyy form.
        int month = monthOfYear + 1;
        if (month < 10) {
            _month = "0" + String.valueOf(month);
        } else {
            _month = String.valueOf(month);
        }
        if (dayOfMonth < 10) {
            _date = "0" + String.valueOf(dayOfMonth);
        } else {
            _date = String.valueOf(dayOfMonth );
        }

        String selectedDate = _date + "/" + _month + "/" + year;

        // A From pick is saved and fetched at once using the current To text, with no check
        // against To. An empty To text makes getResolveCallList do nothing.
        if (DATE_TIME_TAG.equalsIgnoreCase("fromDate")) {

            String dateString = CommonUses.convertDateFormat(selectedDate, "dd/MM/yyyy", "dd-MMM-yyyy");
            fromdate.setText(dateString);
            CommonUses.insertsharedpreference(sharedpreference, "RESOLVED_FROMDATE", dateString);
            getResolveCallList(dateString, toDate.getText().toString().trim());


        }
        if (DATE_TIME_TAG.equalsIgnoreCase("toDate")) {

            String dateString = CommonUses.convertDateFormat(selectedDate, "dd/MM/yyyy", "dd-MMM-yyyy");
            // Kept so a rejected pick can be put back. toDate is set first because the check below
            // reads the text of both fields.
            String previousToDate = toDate.getText().toString();
            toDate.setText(dateString);

            // When From and To hold the same text, the one-day range is saved and fetched.
            // When the comparison fails, the previous To date is put back with an error and
            // nothing is saved or fetched. RESOLVED_TODATE keeps its older value.
            if (!fromdate.getText().toString().trim().equalsIgnoreCase(toDate.getText().toString().trim())
                    && !CommonUses.datecomparision(fromdate.getText().toString(), toDate.getText().toString().trim(), "dd-MMM-yyyy")) {
                toDate.setText(previousToDate);
                toDate.setError("To date should be greater than From date");
                toDate.requestFocus();
                CommonUses.showToast(getActivity(), "To date should be greater than From date");
            } else {
                CommonUses.insertsharedpreference(sharedpreference, "RESOLVED_TODATE", dateString);
                getResolveCallList(fromdate.getText().toString().trim(), dateString);
            }

        }



    }

    /**
     * Returns false when either date is null or empty, and getResolveCallList then skips the
     * request entirely.
     */
    private boolean checkdateValidation(String fromdate, String todate) {
        boolean valid = true;

        if (fromdate==null ||todate==null || fromdate.isEmpty()|| todate.isEmpty() ) {

            valid = false;
        }

        return valid;
    }

    private void getResolveCallList(String fromDate,String Todate) {
        if (checkdateValidation(fromDate,Todate)) {

            /*
            * Fetch user id from login object
            * */
            String LoginId = "";
            try {
                JSONObject jobj = CommonICRMUses.getLoginObj(context);
                // EmpId, not the UserName held in empId, is sent as the login id. On a
                // JSONException the request still goes out with an empty id.
                LoginId = jobj.getString("EmpId");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            Call<ResolvedcallAPIResponse> call = apiInterface.getresolvedcallsAPI(LoginId,fromDate,Todate);
            // enqueue runs the request off the main thread and delivers both callbacks back on it,
            // so the views can be changed inside them.
            call.enqueue(new Callback<ResolvedcallAPIResponse>() {
                @Override
                public void onResponse(Call<ResolvedcallAPIResponse> call, Response<ResolvedcallAPIResponse> response) {
                    // Success needs both HTTP 200 and a body status of "200". An empty result list
                    // hides the list and posts a count of "0".
                    if (response.code() == 200) {
                        ResolvedcallAPIResponse resolvedcallAPIResponse = response.body();

                        // The body's own status is a string compared without regard to case. Any
                        // other value goes to printErrorMessage, which is handed the From field.
                        if (resolvedcallAPIResponse.getStatus().equalsIgnoreCase("200")){
                            List<ResolvedcallAPIResposneObj> resolvedcallAPIResposneObjs = resolvedcallAPIResponse.getResult();
                            if (resolvedcallAPIResposneObjs.size()>0){
                                resolverecyclerview.setVisibility(View.VISIBLE);
                                //for populating data adapter
                                RecyclerView.Adapter resolvecallAdapter;
                                // A fresh adapter is made for each response and replaces the
                                // previous one on the list.
                                resolvecallAdapter = new ResolvedCallListAdapter(context,resolvedcallAPIResposneObjs);
                                resolverecyclerview.setAdapter(resolvecallAdapter);
                                resolvecallAdapter.notifyDataSetChanged();
                                // The count is posted as a string, so three results post "3"; the
                                // empty and failure paths post "0".
                                EventBus.getDefault().post(new GetResolvedCallEvent(String.valueOf(resolvedcallAPIResposneObjs.size())));
                            } else {
                                resolverecyclerview.setVisibility(View.GONE);
                                EventBus.getDefault().post(new GetResolvedCallEvent(String.valueOf(0)));
                            }

                        }else {
                          CommonUses.printErrorMessage(response, fromdate);
                        }

                    }else if (response.code()==500||(response.code()==501)||(response.code()==502)||(response.code()==503)||(response.code()==504)){
                        AlertDialog.Builder bld = new AlertDialog.Builder(context);
                        bld.setTitle("Alert");
                        bld.setMessage("Unable to connect Server.");
                        bld.setPositiveButton("OK", null);
                        bld.show();

                    } else {
                        CommonUses.printErrorMessage(response, fromdate);
                    }
                    // Runs after every response branch, so a pull-to-refresh spinner stops
                    // whatever the outcome.
                    swipeRefreshLayoutln.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<ResolvedcallAPIResponse> call, Throwable t) {
                    swipeRefreshLayoutln.setRefreshing(false);
                    // String.valueOf turns a null message into the text null, so the checks below
                    // cannot throw.
                    String msg = String.valueOf(t.getLocalizedMessage());
                    // That exact parse message shows nothing, a message containing Failed to
                    // connect shows an alert, and any other failure is silent. In every case the
                    // count resets to 0 and the list is hidden.
                    if (msg.equals("java.lang.IllegalStateException: Expected BEGIN_ARRAY but was STRING at")){
                    }else if (msg.contains("Failed to connect")){
                        AlertDialog.Builder bld = new AlertDialog.Builder(context);
                        bld.setTitle("Alert");
                        bld.setMessage("Unable to connect Server");
                        bld.setPositiveButton("OK", null);
                        bld.show();
                    }
                    EventBus.getDefault().post(new GetResolvedCallEvent(String.valueOf(0)));
                    resolverecyclerview.setVisibility(View.GONE);
                }
            });
        }


    }
}
