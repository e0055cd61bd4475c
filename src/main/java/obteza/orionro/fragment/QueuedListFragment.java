/*
 * Shows the queued calls fetched from the server for a date range the user picks, and reports
 * their count to other screens. The from date is saved in preferences under QUEUED_LIST_FROMDATE
 * and defaults to the first of the current month. The to date is read from QUEUED_LIST_TODATE or
 * defaults to today. A fetch runs on resume, on swipe-to-refresh, after a date is picked, and when
 * a StartCallClickEventCallback arrives. Each fetch goes through getQueuedListAPIcall, whose
 * callbacks fill the list, post a GetQueuedCallEvent with the count and stop the refresh spinner.
 */
package obteza.orionro.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import obteza.orionro.R;
import obteza.orionro.adapters.QueuedCallListAdapter;
import obteza.orionro.apiresponsemodels.QueuedcallAPIResponse;
import obteza.orionro.apiresponsemodels.QueuedcallAPIResposneObj;
import obteza.orionro.events.GetQueuedCallEvent;
import obteza.orionro.events.StartCallClickEventCallback;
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
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QueuedListFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    private SwipeRefreshLayout swipeRefreshLayoutln;
    private  Button uselessbtn;

    private RecyclerView pendingrecyclerview;
    private RecyclerView.Adapter pendingcallAdapter;
    private RecyclerView.LayoutManager pendingcallLayoutManager;
    private EditText fromdate,toDate;
    private String fromdateStrin,todateStrin;
    private PreferenceHelper sharedpreference;
    private Context context;
    /**
     * Static, so every instance of this fragment shares it. The two click listeners set it so that
     * onDateSet knows which field the picked date belongs to.
     */
    private static String DATE_TIME_TAG = "";
    /**
     * Stays null if the login object has no readable UserName, and fetches then send it as is.
     */
    public String empId = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View customqueuedcallView = inflater.inflate(R.layout.queuedcall_list, container, false);
        // Must run first: it sets context, sharedpreference and the views that every later step
        // uses.
        init(customqueuedcallView);
        CommonICRMUses.setCrashlyticsUser(getActivity());

        Calendar startCalendar = Calendar.getInstance();
        // Moves today back to day one of the same month; on the 17th the default from date becomes
        // the 1st, in dd-MMM-yyyy form.
        startCalendar.set(Calendar.DATE, 1);
        Date newYear = startCalendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

        // The default passed in is the key itself, so getting the key back (case ignored) means no
        // from date was saved yet.
        fromdateStrin=sharedpreference.LoadStringPref("QUEUED_LIST_FROMDATE", "QUEUED_LIST_FROMDATE");

        if (!fromdateStrin.equalsIgnoreCase("QUEUED_LIST_FROMDATE")) {
            fromdate.setText(fromdateStrin);
        } else {
            fromdateStrin = simpleDateFormat.format(newYear);
            fromdate.setText(fromdateStrin);
            // Only the from-date default is saved here. The to-date default below is shown but not
            // stored, so it moves to the current day on each new view.
            CommonUses.insertsharedpreference(sharedpreference, "QUEUED_LIST_FROMDATE", fromdateStrin);
        }

        try{
            empId=CommonICRMUses.getLoginObj(context).getString("UserName");
            Log.d("tag","empId is"+empId);
        }catch (JSONException e){
            e.printStackTrace();
        }

        todateStrin=sharedpreference.LoadStringPref("QUEUED_LIST_TODATE","QUEUED_LIST_TODATE");
        toDate.setEnabled(false);
        if (!todateStrin.equalsIgnoreCase("QUEUED_LIST_TODATE")) {
            toDate.setText(todateStrin);
        } else {
            todateStrin = simpleDateFormat.format(Calendar.getInstance().getTime());
            toDate.setText(todateStrin);
        }


        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DATE_TIME_TAG = "fromDate";
                showDatePicker("From Date");
            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DATE_TIME_TAG = "toDate";
                showDatePicker("To Date");
            }
        });

        // Configure the refreshing colors
        swipeRefreshLayoutln.setColorSchemeResources(R.color.tabindicator,
                R.color.red,
                R.color.callcounterbg);
        // Refresh listener
        swipeRefreshLayoutln.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh takes the from date from preferences, not from the text field, while
                // the to date comes from the field.
                fromdateStrin = sharedpreference.LoadStringPref("QUEUED_LIST_FROMDATE", "QUEUED_LIST_FROMDATE");
                ConnectionDetector cd = new ConnectionDetector(context);
                if (cd.isConnectingToInternet() == true) {
                    getQueuedListAPIcall(fromdateStrin,toDate.getText().toString().trim());

                } else {
                    CommonUses.showToast(context,"No internet connection. Please check your internet connection.");

                }
            }
        });

        return customqueuedcallView;
    }

    /**
     * Reads its context from getActivity(), so it works only once the fragment is attached. The
     * preference file name "OrionRo" is shared with CommonUses.insertsharedpreference calls
     * through this helper.
     */
    private void init(View v) {

        context = getActivity();
        sharedpreference = new PreferenceHelper((FragmentActivity) context, "OrionRo");
        sharedpreference.initPref();

        pendingrecyclerview = (RecyclerView) v.findViewById(R.id.pendingcallList);
        pendingcallLayoutManager = new LinearLayoutManager(context);
        pendingrecyclerview.setLayoutManager(pendingcallLayoutManager);

        fromdate = (EditText) v.findViewById(R.id.fromdate);
        toDate = (EditText) v.findViewById(R.id.toDate);
        swipeRefreshLayoutln = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        uselessbtn = (Button) v.findViewById(R.id.uselessbtn);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Unlike refresh, resume takes the from date straight from the text field.
        fromdateStrin = fromdate.getText().toString().trim();
        ConnectionDetector cd = new ConnectionDetector(context);
        if (cd.isConnectingToInternet()) {
            getQueuedListAPIcall(fromdateStrin,toDate.getText().toString().trim());

        } else {
            CommonUses.showToast(context,"No internet connection. Please check your internet connection.");
        }

    }

    /**
     * The picker always opens on today's date, not on the date already in the field. It reports
     * back through onDateSet because this fragment is passed as the listener.
     */
    private void showDatePicker(String title) {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.DAY_OF_MONTH, 0);

        DatePickerDialog dpd = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dpd.setThemeDark(true);
        dpd.vibrate(false);
        dpd.dismissOnPause(true);
        dpd.showYearPickerFirst(false);
        dpd.setAccentColor(Color.parseColor("#49a487"));
        dpd.setTitle(title);

        dpd.setOnDateSetListener(this);
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based. A month of 2 and a day of 5 become "05/03/<year>",
        // padded to two digits, before conversion to dd-MMM-yyyy.
        monthOfYear = monthOfYear + 1;
        String month = monthOfYear < 10 ? "0" + String.valueOf(monthOfYear) : String.valueOf(monthOfYear);
        String day = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
        String date = day + "/" + month + "/" + year;

        if (DATE_TIME_TAG.equalsIgnoreCase("fromDate")) {
            // The from date is saved and fetched at once, with no check against the current to
            // date.
            String fromDate=CommonUses.convertDateFormat(date,"dd/MM/yyyy","dd-MMM-yyyy");
            fromdate.setText(fromDate);
            CommonUses.insertsharedpreference(sharedpreference, "QUEUED_LIST_FROMDATE", fromDate);
            getQueuedListAPIcall(fromDate,toDate.getText().toString().trim());
        }
        if (DATE_TIME_TAG.equalsIgnoreCase("toDate")) {
            String Todate=CommonUses.convertDateFormat(date,"dd/MM/yyyy","dd-MMM-yyyy");
            toDate.setText(Todate);

            // Both values are reread from the fields, so the to date just set is compared in its
            // converted dd-MMM-yyyy form.
            String startdate = fromdate.getText().toString().trim();
            String endDate = toDate.getText().toString().trim();

            // Equal dates skip the ordering check and count as valid.
            if (startdate.equalsIgnoreCase(endDate)) {
                getQueuedListAPIcall(fromdate.getText().toString().trim(),Todate);
                CommonUses.insertsharedpreference(sharedpreference, "QUEUED_LIST_TODATE", Todate);
                fromdate.setError(null);
                toDate.setError(null);
            } else {

                // The to date is saved and fetched only when CommonUses.datecomparision returns
                // true for the pair. Otherwise the new text stays in the field with an error, but
                // preferences keep the earlier to date.
                if (CommonUses.datecomparision(fromdate.getText().toString(), toDate.getText().toString().trim(), "dd-MMM-yyyy")) {
                    CommonUses.insertsharedpreference(sharedpreference, "QUEUED_LIST_TODATE", Todate);
                    getQueuedListAPIcall(fromdate.getText().toString().trim(),Todate);
                    fromdate.setError(null);
                    toDate.setError(null);
                } else {

                    toDate.setError("To date should be greater than From date");
                    toDate.requestFocus();
                    CommonUses.showToast(getActivity(), "To date should be greater than From date");
                }

            }

        }

    }
    /**
     * Fetches the queued calls for empId between the two dd-MMM-yyyy strings. If either string is
     * null or empty it returns without a request, so the refresh spinner is not stopped here. Any
     * exception thrown while building or enqueuing the call is caught and only printed. The
     * response arrives later on a Retrofit callback.
     */
    private void getQueuedListAPIcall(final String startdate, final String endDate){

        try {
            if (checkdateValidation(startdate, endDate)) {
                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);
                Call<QueuedcallAPIResponse> queuercallsAPICall =  apiService.getqueuedcallsAPI(empId,startdate,endDate);

                queuercallsAPICall.enqueue(new Callback<QueuedcallAPIResponse>() {
                    @Override
                    public void onResponse(Call<QueuedcallAPIResponse> call, Response<QueuedcallAPIResponse> response) {

                        QueuedcallAPIResponse responseData;
                        List<QueuedcallAPIResposneObj> queuedcallList;

                        // Success needs both HTTP 200 and a body status of the string "200". A
                        // body status other than that is passed to printErrorMessage, anchored on
                        // the from-date field.
                        if (response.code() == 200) {

                            responseData = response.body();
                            if (responseData.getStatus().equalsIgnoreCase("200")) {
                                Gson gsonData = new Gson();
                                queuedcallList = responseData.getResult();
                                // An empty result hides the list and posts a count of zero.
                                if (queuedcallList.size() > 0) {
                                    pendingrecyclerview.setVisibility(View.VISIBLE);
                                    // A new adapter is built on every successful fetch, replacing
                                    // the previous list rather than merging into it.
                                    pendingcallAdapter = new QueuedCallListAdapter(context, queuedcallList);
                                    pendingrecyclerview.setAdapter(pendingcallAdapter);
                                    pendingcallAdapter.notifyDataSetChanged();
                                    // The count is posted as a string, for example "3" for three
                                    // calls, to any subscriber of GetQueuedCallEvent.
                                    EventBus.getDefault().post(new GetQueuedCallEvent(String.valueOf(queuedcallList.size())));
                                } else {
                                    pendingrecyclerview.setVisibility(View.GONE);
                                    EventBus.getDefault().post(new GetQueuedCallEvent(String.valueOf(0)));
                                }

                            }else {
                                CommonUses.printErrorMessage(response,fromdate);
                            }

                        }else if (response.code() == 500  || response.code() == 501 || response.code() == 502 || response.code() == 503 || response.code() == 504){
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                            alertDialogBuilder.setTitle("Alert");
                            alertDialogBuilder.setMessage("Not Fatch data from Server.");
                            alertDialogBuilder.setPositiveButton("OK",null);
                            alertDialogBuilder.show();
                        } else {
                            CommonUses.printErrorMessage(response,fromdate);
                        }
                        // Runs after every branch of onResponse, so the spinner stops whatever the
                        // status.
                        swipeRefreshLayoutln.setRefreshing(false);

                    }

                    @Override
                    public void onFailure(Call<QueuedcallAPIResponse> call, Throwable t) {
                        swipeRefreshLayoutln.setRefreshing(false);
                        String errorMsg=t.getLocalizedMessage();
                        // A failure with no message is treated as an empty string, so the checks
                        // below cannot throw.
                        String exceptionString=errorMsg == null ? "" : errorMsg;
                        // A message exactly equal to this text skips the dialog check. Only a
                        // message containing "Failed to connect" shows the alert.
                        if(!exceptionString.equals("java.lang.IllegalStateException: Expected BEGIN_ARRAY but was STRING at"))
                        {
                            if(exceptionString.contains("Failed to connect"))
                            {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                                alertDialogBuilder.setTitle("Alert");
                                alertDialogBuilder.setMessage("Unable to connect Server.");
                                alertDialogBuilder.setPositiveButton("OK",null);
                                alertDialogBuilder.show();
                            }
                        }
                            // Every failure, with or without a dialog, posts a count of zero and
                            // hides the list.
                            EventBus.getDefault().post(new GetQueuedCallEvent(String.valueOf(0)));
                            pendingrecyclerview.setVisibility(View.GONE);

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean checkdateValidation(String fromdate,String todate) {
        // Checks only that both strings are present, not their format or order.
        return fromdate != null && todate != null && !fromdate.isEmpty() && !todate.isEmpty();

    }
    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so onEvent is delivered only while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }



    @Subscribe
    public void onEvent(StartCallClickEventCallback event){
        // Refetches with the saved from date and the to date currently in the field.
        fromdateStrin = sharedpreference.LoadStringPref("QUEUED_LIST_FROMDATE", "QUEUED_LIST_FROMDATE");
         getQueuedListAPIcall(fromdateStrin,toDate.getText().toString().trim());
    }
}
