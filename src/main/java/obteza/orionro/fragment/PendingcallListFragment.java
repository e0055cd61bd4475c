/*
 * Shows the logged-in user's pending calls for a from/to date range in a RecyclerView, fetched
 * asynchronously through Retrofit. The from date defaults to the first day of the current month
 * and the to date to today; chosen dates are kept in shared preferences under PENDING_FROMDATE and
 * PENDING_TODATE. Every request goes through getPendingCallList, which is triggered by view
 * creation, onResume, a date pick, swipe-to-refresh and a StartCallClickEventCallback on the
 * EventBus. Several outcomes post a GetPendingCallEvent carrying the list size, or 0, for other
 * subscribers. onCreateView must load empId before any request, because each request sends it.
 */
package obteza.orionro.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import obteza.orionro.adapters.PendingCallListAdapter;
import obteza.orionro.apiresponsemodels.PendingcallAPIResponse;
import obteza.orionro.apiresponsemodels.PendingcallAPIResposneObj;
import obteza.orionro.events.GetPendingCallEvent;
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

/**
 * Acts as the DatePickerDialog listener itself, so both date fields route their picks back into
 * onDateSet.
 */
public class PendingcallListFragment extends Fragment implements DatePickerDialog.OnDateSetListener {
    private RecyclerView pendingrecyclerview;
    private RecyclerView.Adapter pendingcallAdapter;
    private RecyclerView.LayoutManager pendingcallLayoutManager;
    /**
     * User name read from the stored login JSON; it stays null if that read throws, and null is
     * then sent with every request.
     */
    public String empId = null;
    /**
     * Both hold dates as text in dd-MMM-yyyy, the format the fields, the preferences and the API
     * calls share.
     */
    private String fromdateStrin, todateStrin;
    private Context context;
    /**
     * Records which field opened the picker so onDateSet knows which one to fill; being static,
     * the value is shared by every instance of this fragment.
     */
    private static String DATE_TIME_TAG = "";
    private PreferenceHelper sharedpreference;
    private EditText fromdate, toDate;
    private SwipeRefreshLayout swipeRefreshLayoutln;
    private Button uselessbtn;

    public PendingcallListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewin = inflater.inflate(R.layout.pendingcall_list, container, false);
        init(viewin);
        CommonICRMUses.setCrashlyticsUser(getActivity());
        // Moves today to day 1 of the same month, e.g. the 17th becomes the 01st, as the default
        // start of the range.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        Date beginDate = c.getTime();
        // Locale.ENGLISH keeps month abbreviations such as "Mar" fixed whatever the device
        // language, matching the dd-MMM-yyyy parsing in onDateSet.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        try {
            empId = CommonICRMUses.getLoginObj(context).getString("UserName");
            Log.d("tag", "empId is" + empId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // LoadStringPref returns the key itself as its default, so a value equal to the key means
        // no from date has been saved yet.
        fromdateStrin = sharedpreference.LoadStringPref("PENDING_FROMDATE", "PENDING_FROMDATE");
        if (!fromdateStrin.equalsIgnoreCase("PENDING_FROMDATE")) {
            fromdate.setText(fromdateStrin);
        } else {
            fromdateStrin = dateFormat.format(beginDate);
            fromdate.setText(fromdateStrin);
            // Only the default from date is persisted; the default to date below is not saved, so
            // it is recomputed to today on each view creation until the user picks one.
            CommonUses.insertsharedpreference(sharedpreference, "PENDING_FROMDATE", fromdateStrin);
        }
        todateStrin = sharedpreference.LoadStringPref("PENDING_TODATE", "PENDING_TODATE");
        toDate.setEnabled(false);
        if (!todateStrin.equalsIgnoreCase("PENDING_TODATE")) {
            toDate.setText(todateStrin);
        } else {
            todateStrin = dateFormat.format(Calendar.getInstance().getTime());
            toDate.setText(todateStrin);
        }
        fromdateStrin = fromdate.getText().toString().trim();
        ConnectionDetector cd = new ConnectionDetector(context);
        boolean isOnline = cd.isConnectingToInternet();
        // onResume runs after this on first display and fetches again, without the connectivity
        // check made here.
        if (isOnline) {
            getPendingCallList(fromdateStrin, toDate.getText().toString().trim());
        } else {
            CommonUses.showToast(context, "No internet connection. Please check your internet connection.");
        }

        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        swipeRefreshLayoutln.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh takes the from date from preferences but the to date from the field;
                // onDateSet keeps the saved from date in step with the field.
                fromdateStrin = sharedpreference.LoadStringPref("PENDING_FROMDATE", "PENDING_FROMDATE");
                ConnectionDetector cd = new ConnectionDetector(context);
                boolean isOnline = cd.isConnectingToInternet();
                if (isOnline) {
                    getPendingCallList(fromdateStrin, toDate.getText().toString().trim());
                } else {
                    CommonUses.showToast(context, "No internet connection. Please check your internet connection.");
                }
            }
        });

        return viewin;
    }


    /**
     * Must run first in onCreateView, since context, sharedpreference and every view field used
     * afterwards are set here; initPref is called before any preference is read.
     */
    private void init(View viewin) {
        context = getActivity();
        sharedpreference = new PreferenceHelper(context, "OrionRo");
        sharedpreference.initPref();
        pendingrecyclerview = (RecyclerView) viewin.findViewById(R.id.pendingcallList);
        pendingcallLayoutManager = new LinearLayoutManager(context);
        pendingrecyclerview.setLayoutManager(pendingcallLayoutManager);
        fromdate = (EditText) viewin.findViewById(R.id.fromdate);
        toDate = (EditText) viewin.findViewById(R.id.toDate);
        swipeRefreshLayoutln = (SwipeRefreshLayout) viewin.findViewById(R.id.swipeRefreshLayout);
        uselessbtn = (Button) viewin.findViewById(R.id.uselessbtn);
    }

    /**
     * Refetches each time the fragment resumes, using whatever the date fields currently show.
     */
    @Override
    public void onResume() {
        super.onResume();
        fromdateStrin = fromdate.getText().toString().trim();
        getPendingCallList(fromdateStrin, toDate.getText().toString().trim());
    }

    private void showDatePicker(String title) {
        Calendar c = Calendar.getInstance();
        // Adding zero days leaves the date unchanged, so the picker always opens on today rather
        // than on the field's current value.
        c.add(Calendar.DAY_OF_MONTH, 0);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = DatePickerDialog.newInstance(this, year, month, day);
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
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, as in Calendar, so 1 is added; day and month are zero-padded,
        // e.g. year 2024, month 2, day 5 gives "05/03/2024", then converted to "05-Mar-2024".
        int month = monthOfYear + 1;
        String getmonth = month < 10 ? "0" + String.valueOf(month) : String.valueOf(month);
        String day = dayOfMonth < 10 ? "0" + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
        String dateofsource = String.valueOf(day) + "/" + getmonth + "/" + year;
        if (DATE_TIME_TAG.equalsIgnoreCase("fromDate")) {
            String date = CommonUses.convertDateFormat(dateofsource, "dd/MM/yyyy", "dd-MMM-yyyy");
            fromdate.setText(date);
            // A new from date is saved and fetched at once, without comparing it to the to date.
            CommonUses.insertsharedpreference(sharedpreference, "PENDING_FROMDATE", date);
            getPendingCallList(date, toDate.getText().toString().trim());
            toDate.setError(null);
            fromdate.setError(null);
        }
        if (DATE_TIME_TAG.equalsIgnoreCase("toDate")) {
            String date = CommonUses.convertDateFormat(dateofsource, "dd/MM/yyyy", "dd-MMM-yyyy");
            toDate.setText(date);
            // Equal dates are fetched directly but PENDING_TODATE is not updated in this branch,
            // so the saved to date keeps its earlier value.
            if(fromdate.getText().toString().trim().equalsIgnoreCase(toDate.getText().toString().trim())) {
                getPendingCallList(fromdate.getText().toString().trim(), date);
                fromdate.setError(null);
                toDate.setError(null);
            } else if (!CommonUses.datecomparision(fromdate.getText().toString(), toDate.getText().toString().trim(), "dd-MMM-yyyy")) {
                toDate.setError("To date should be greater than From date");
                toDate.requestFocus();
                CommonUses.showToast(getActivity(), "To date should be greater than From date");
            } else {
                CommonUses.insertsharedpreference(sharedpreference, "PENDING_TODATE", date);
                getPendingCallList(fromdate.getText().toString().trim(), date);
                fromdate.setError(null);
                toDate.setError(null);
            }
        }

    }

    /**
     * Silently does nothing if either date is null or empty. Otherwise it builds the service,
     * enqueues the call and handles the reply in the callbacks; success is judged twice, first by
     * HTTP code 200 and then by the status string in the body.
     */
    private void getPendingCallList(String fromdate, String todate) {
        if (checkdateValidation(fromdate, todate)) {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<PendingcallAPIResponse> pendingcallcall = apiService.getpendingcallsAPI(empId, fromdate, todate);

            pendingcallcall.enqueue(new Callback<PendingcallAPIResponse>() {
                @Override
                public void onResponse(Call<PendingcallAPIResponse> call, Response<PendingcallAPIResponse> response) {
                    if (response.code() == 200) {
                        PendingcallAPIResponse pendingcallmodel = response.body();
                        if (pendingcallmodel.getStatus().equalsIgnoreCase("200")) {
                            List<PendingcallAPIResposneObj> pendingcallAPIResposneObjs = pendingcallmodel.getResult();
                            // A "200" status with an empty result leaves the current list and
                            // count untouched.
                            if (pendingcallAPIResposneObjs.size() > 0) {
                                pendingrecyclerview.setVisibility(View.VISIBLE);
                                // A new adapter replaces the old one on every successful response;
                                // this local variable hides the field of the same name.
                                RecyclerView.Adapter<PendingCallListAdapter.MyViewHolder> pendingcallAdapter = new PendingCallListAdapter(context, pendingcallAPIResposneObjs);
                                pendingrecyclerview.setAdapter(pendingcallAdapter);
                                pendingcallAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new GetPendingCallEvent(String.valueOf(pendingcallAPIResposneObjs.size())));
                            }
                        } else if(pendingcallmodel.getStatus().equalsIgnoreCase("210")){
                            EventBus.getDefault().post(new GetPendingCallEvent(String.valueOf(0)));
                            pendingrecyclerview.setVisibility(View.GONE);
                            AlertDialog.Builder alert = new AlertDialog.Builder(context);
                            alert.setTitle("Alert");
                            alert.setMessage("No Record Found.");
                            alert.setPositiveButton("OK", null);
                            alert.show();
                        } else if (pendingcallmodel.getStatus().equalsIgnoreCase("209")) {
                            CommonUses.showToast(context, "Something wrong.");
                        } else {
                            CommonUses.printErrorMessage(response, PendingcallListFragment.this.fromdate);
                        }
                    } else {
                        CommonUses.printErrorMessage(response, PendingcallListFragment.this.fromdate);
                    }
                    // The refresh spinner is stopped after every branch of a received response,
                    // whatever its status.
                    swipeRefreshLayoutln.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<PendingcallAPIResponse> call, Throwable t) {
                    swipeRefreshLayoutln.setRefreshing(false);
                    String message = t.getLocalizedMessage();
                    // The dialog appears only for connection failures; a null message or the exact
                    // parse-error text skips it, but every failure still posts a count of 0 and
                    // hides the list.
                    if (message != null && !message.equals("java.lang.IllegalStateException: Expected BEGIN_ARRAY but was STRING at")) {
                        if (message.contains("Failed to connect")) {
                            AlertDialog.Builder alert = new AlertDialog.Builder(context);
                            alert.setTitle("Alert");
                            alert.setMessage("Unable to connect Server.");
                            alert.setPositiveButton("OK", null);
                            alert.show();
                        }
                    }
                    EventBus.getDefault().post(new GetPendingCallEvent(String.valueOf(0)));
                    pendingrecyclerview.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Checks only presence; neither the date format nor the order of the two dates is verified
     * here.
     */
    private boolean checkdateValidation(String fromdate, String todate) {
        if (fromdate != null && todate != null && !fromdate.isEmpty() && !todate.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means onEvent is delivered only while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Reloads the list when a call is started elsewhere, using the saved from date and the to date
     * currently shown.
     */
    @Subscribe
    public void onEvent(StartCallClickEventCallback startCallClickEventCallback) {
        fromdateStrin = sharedpreference.LoadStringPref("PENDING_FROMDATE", "PENDING_FROMDATE");
        getPendingCallList(fromdateStrin, toDate.getText().toString().trim());
    }

}
