/*
 * Shows a home screen with three swipeable pages of call lists (pending, queued and resolved) and
 * a count label for each, filling the counts from three server requests that run one after
 * another. On creation it sets up the pager and tabs, asks Play's update service for an immediate
 * update, reports the start state, fetches the server time, and sends the user name and a device
 * identifier for checking, which can wipe stored data and return the user to login. Each resume
 * fetches the pending count, whose callback fetches the queued count, whose callback fetches the
 * resolved count. While started, it also listens on the default EventBus for events that set a
 * count or switch page.
 */
package obteza.orionro.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fujiyuu75.sequent.Animation;
import com.fujiyuu75.sequent.Sequent;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.common.IntentSenderForResultStarter;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import obteza.orionro.LoginActivity;
import obteza.orionro.MainActivity;
import obteza.orionro.R;
import obteza.orionro.apiresponsemodels.PendingcallAPIResponse;
import obteza.orionro.apiresponsemodels.PendingcallAPIResposneObj;
import obteza.orionro.apiresponsemodels.QueuedcallAPIResponse;
import obteza.orionro.apiresponsemodels.QueuedcallAPIResposneObj;
import obteza.orionro.apiresponsemodels.ResolvedcallAPIResponse;
import obteza.orionro.apiresponsemodels.ResolvedcallAPIResposneObj;
import obteza.orionro.callback.NetworkCallbackM;
import obteza.orionro.dto.ServerTimeResponse;
import obteza.orionro.dto.ServertimeObj;
import obteza.orionro.events.CallPendingFragmentEvent;
import obteza.orionro.events.CallResolvedFragmentEvent;
import obteza.orionro.events.GetPendingCallEvent;
import obteza.orionro.events.GetQueuedCallEvent;
import obteza.orionro.events.GetResolvedCallEvent;
import obteza.orionro.events.StartCallClickEventCallback;
import obteza.orionro.util.ApiClient;
import obteza.orionro.util.ApiInterface;
import obteza.orionro.util.CommonICRMUses;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.ConnectionDetector;
import obteza.orionro.util.FileUploadService;
import obteza.orionro.util.NetworkUtils;
import obteza.orionro.util.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment's own startIntentSenderForResult has the signature this interface asks for, so the Play
 * update manager can start the update flow through this fragment and its result returns to
 * onActivityResult.
 */
public class HomePageFragment extends Fragment implements IntentSenderForResultStarter {

    private final static String TAG = "HomePageFragment";

    /**
     * Set from the login object's "UserName" in onCreateView and again in getVelidatedIMEI. Every
     * list request and the validation call send it, so it must be set before onResume runs the
     * fetches, which onCreateView's order ensures.
     */
    public   String empId = null;
    /**
     * The host activity, taken in init and read later by dialogs, toasts and connectivity checks,
     * including inside network callbacks.
     */
    private Context context;

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView pendincount,resolvedcount,queuedcount;

    /**
     * Opened on the "OrionRo" store at the end of init; it holds the saved date ranges, IsStarted,
     * CallStartOrStop and todayDateis.
     */
    private PreferenceHelper sharedpreference;


    /**
     * One builder shared by several failure handlers; each show() call makes a new dialog from
     * whatever title and message were set last.
     */
    AlertDialog.Builder alert;
    LinearLayout Linear;
    /**
     * Raw server time from the first result of getServerTimeAPI, kept before it is converted.
     */
    private String dateTimeStr;

    /**
     * Request code that ties the update flow's result to onActivityResult.
     */
    private static final int IMMEDIATE_APP_UPDATE_REQ_CODE = 124;
    /**
     * Created in onCreateView before checkUpdate runs, because checkUpdate and startUpdateFlow
     * both call it.
     */
    private AppUpdateManager appUpdateManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.homepage_fragment, null);
        // init must run first: it sets context, the pager, the count labels and the preference
        // helper that every call below uses.
        init(view);
        ButterKnife.bind(HomePageFragment.this, view);
        CommonICRMUses.setCrashlyticsUser(getActivity());
        // Must exist before the next line, which asks it for update info at once.
        appUpdateManager = AppUpdateManagerFactory.create(context.getApplicationContext());
        checkUpdate();
        // Offline, both start-up server calls are skipped with a toast; the list counts are
        // fetched separately in onResume.
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            postStartVisitAPI2();
            getServerTimeAPI();
        } else {
            CommonUses.showToast(context,"No internet connection. Please check your internet connection.");
        }
        try {
            // Any exception from the entry animation is printed so the rest of setup still runs.
            Sequent.origin(Linear).duration(400).delay(300).anim(context, Animation.FADE_IN_UP).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // If the "UserName" key is missing, the JSONException is printed and empId keeps its
            // old value, which is null on first creation.
            JSONObject loginObj = CommonICRMUses.getLoginObj(context);
            empId = loginObj.getString("UserName");
            Log.d("tag", "empId is"+empId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Device validation is a second, separate online check, and its answer may end the
        // session.
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            getVelidatedIMEI();
        } else {
            CommonUses.showToast(context,"No internet connection. Please check your internet connection.");
        }


       // Each count label jumps to its own page: pending to 0, queued to 1, resolved to 2,
       // matching the order in setupViewPager.
       pendincount.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               viewPager.setCurrentItem(0);

           }
       });

        resolvedcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(2);

            }
        });


        queuedcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                viewPager.setCurrentItem(1);
            }
        });

        return view;
    }

    /**
     * Asks Play for update info asynchronously and starts the immediate flow when an update is
     * available and immediate updates are allowed, or when one is already in progress; any other
     * state does nothing. Exceptions while setting up the request are printed. It is also re-run
     * from onActivityResult.
     */
    private void checkUpdate() {

        try {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                    appUpdateInfo -> {
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                            //Request the update
                            startUpdateFlow(appUpdateInfo);

                        } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                            //if an in-app update is already running, resume the update
                            startUpdateFlow(appUpdateInfo);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts the full-screen immediate update for the info just received.
     */
    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            // The fragment starts the flow itself, so the result comes back to its onActivityResult
            // under IMMEDIATE_APP_UPDATE_REQ_CODE.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, IMMEDIATE_APP_UPDATE_REQ_CODE);
        } catch (IntentSender.SendIntentException e) {
            // If the intent cannot be sent, the error is printed and no flow starts.
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the update request code are handled here; other codes pass through to
        // super alone.
        if (requestCode == IMMEDIATE_APP_UPDATE_REQ_CODE ) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(context.getApplicationContext(), "Update canceled by user!", Toast.LENGTH_LONG).show();
            } else if (resultCode == Activity.RESULT_OK) {
                // The toast text ends with the result code, which for RESULT_OK is -1.
                Toast.makeText(context.getApplicationContext(), "Update success!" + resultCode, Toast.LENGTH_LONG).show();
            } else {
                // request the update again
                checkUpdate();
            }
        }
    }

    /**
     * Wires the pager, tabs and count labels and opens preferences. Order matters: setupViewPager
     * sets the adapter before setupWithViewPager creates one tab per page, and the three tabs must
     * exist before setupTabIcons reads them at indexes 0 to 2.
     */
    private void init(View view) {
        context = getActivity();


        viewPager = view.findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = view.findViewById(R.id.tabs);
        pendincount = view.findViewById(R.id.pendincount);
        resolvedcount = view.findViewById(R.id.resolvedcount);
        queuedcount = view.findViewById(R.id.queuedcount);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        // Keeps the tab indicator in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // The shared field builder is made here with the activity context, so it is ready before
        // any request can fail.
        alert = new AlertDialog.Builder(context);


        // Tapping a tab moves the pager to the same index; leaving or reselecting a tab does
        // nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        context = getActivity();
        // The helper takes a FragmentActivity, so this cast requires the host to be one.
        sharedpreference = new PreferenceHelper((FragmentActivity) context, "OrionRo");
        sharedpreference.initPref();

    }


    /**
     * Hides the soft keyboard only when some view in the activity has focus; requireNonNull throws
     * if the fragment is not attached.
     */
    private void hidekeyboardmethod() {
        // Check if no view has focus:
        View view = Objects.requireNonNull(getActivity()).getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    @Override
    public void onResume() {
        // Every resume refreshes all three counts by starting the pending request, whose callback
        // chains to the queued and then the resolved requests.
        super.onResume();


        final Calendar calendar = Calendar.getInstance();
        // Default pending range starts 15 days back: on the 20th of a month the from-date is the
        // 5th, written with two-digit day, English month abbreviation and four-digit year.
        calendar.add(Calendar.DATE, -15);
        Date dateStr = calendar.getTime();
        SimpleDateFormat fromDate_text = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        // A stored value equal to its own key name, compared ignoring case, counts as no saved
        // date, so the default is used instead.
        String savedobj = sharedpreference.LoadStringPref("PENDING_FROMDATE", "PENDING_FROMDATE");
        String savedobj1 = sharedpreference.LoadStringPref("PENDING_TODATE", "PENDING_TODATE");

        String fromDate = "";
        if (!savedobj.equalsIgnoreCase("PENDING_FROMDATE")) {
            fromDate = savedobj;
        } else {
            fromDate = fromDate_text.format(dateStr);
        }
        String toDate = "";
        if (!savedobj1.equalsIgnoreCase("PENDING_TODATE")) {
            toDate = savedobj1;
        } else {
            // With no saved to-date the range ends today.
            toDate = fromDate_text.format(Calendar.getInstance().getTime());
        }

        // Offline, no request runs, and the queued and resolved counts are not refreshed either,
        // since they are only reached through this callback.
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            getPendingCallList(fromDate, toDate, new NetworkCallbackM() {
                @Override
                public void success() {
                    // Runs after the pending request has answered or failed, so each count request
                    // starts only once the one before has finished.
                    getQueuedCallsList();
                }
            });
        } else {
           CommonUses.showToast(context,"No internet connection. Please check your internet connection.");
        }


    }



    /**
     * Builds the resolved range from the saved RESOLVED_ dates when present, otherwise from the
     * first of this month to today; on the 20th that is the 1st to the 20th of the same month. It
     * is the last link of the chain.
     */
    private void getResolvedCalllist() {

        final Calendar calendar = Calendar.getInstance();
        // first day of the current month
        calendar.set(Calendar.DATE, 1);
        Date dateStr = calendar.getTime();
        SimpleDateFormat fromDate_text = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        String savedobj = sharedpreference.LoadStringPref("RESOLVED_FROMDATE", "RESOLVED_FROMDATE");
        String savedobj1 = sharedpreference.LoadStringPref("RESOLVED_TODATE", "RESOLVED_TODATE");

        String fromDate = "";
        if (!savedobj.equalsIgnoreCase("RESOLVED_FROMDATE")) {
            fromDate = savedobj;
        } else {
            fromDate = fromDate_text.format(dateStr);
        }
        String toDate = "";
        if (!savedobj1.equalsIgnoreCase("RESOLVED_TODATE")) {
            toDate = savedobj1;
        } else {
            toDate = fromDate_text.format(Calendar.getInstance().getTime());
        }

        // The empty callback ends the chain begun in onResume.
        getResolveCallList(fromDate, toDate, new NetworkCallbackM() {
            @Override
            public void success() {

            }
        });
    }


    /**
     * Builds the queued range from the saved QUEUED_LIST_ dates or defaults, fetches the queued
     * count, then starts the resolved fetch.
     */
    private void getQueuedCallsList() {
        final Calendar calendar = Calendar.getInstance();
        // This sets the day of month to -15 rather than adding days; the default lenient calendar
        // rolls it back to 16 days before the first of the current month, so when the previous
        // month has 28 days the default from-date is its 13th.
        calendar.set(Calendar.DATE, -15);
        Date dateStr = calendar.getTime();
        SimpleDateFormat fromDate_text = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        String savedobj = sharedpreference.LoadStringPref("QUEUED_LIST_FROMDATE", "QUEUED_LIST_FROMDATE");
        String savedobj1 = sharedpreference.LoadStringPref("QUEUED_LIST_TODATE", "QUEUED_LIST_TODATE");

        String fromDate = "";
        if (!savedobj.equalsIgnoreCase("QUEUED_LIST_FROMDATE")) {
            fromDate = savedobj;
        } else {
            fromDate = fromDate_text.format(dateStr);
        }
        String toDate = "";
        if (!savedobj1.equalsIgnoreCase("QUEUED_LIST_TODATE")) {
            toDate = savedobj1;
        } else {
            toDate = fromDate_text.format(Calendar.getInstance().getTime());
        }

        // Its callback runs on both success and failure, so the resolved fetch starts either way.
        getQueueCallList(fromDate, toDate, new NetworkCallbackM() {
            @Override
            public void success() {
                getResolvedCalllist();
            }
        });
    }


    /**
     * Requests the queued calls for empId between the two dates and puts the number of records
     * returned into the queued label. When either date is empty nothing is sent and the callback
     * is never called, so the resolved fetch does not start.
     */
    private boolean getQueueCallList(String fromDate, String toDate, NetworkCallbackM networkCallback) {

        boolean[] returnFlag = {false};

        if (checkdateValidation(fromDate, toDate)) {
            ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
            Call<QueuedcallAPIResponse> call1 = service.getqueuedcallsAPI(empId, fromDate, toDate);


            call1.enqueue(new Callback<QueuedcallAPIResponse>() {
                @Override
                public void onResponse(Call<QueuedcallAPIResponse> call, Response<QueuedcallAPIResponse> response) {

                    // Any HTTP code other than 200 sets the count to 0.
                    if (response.code() == 200) {
                        QueuedcallAPIResponse object = response.body();
                        // The body's own status string decides the outcome: "200" shows the list
                        // size, "210" and "209" raise an alert and leave the count as it was, and
                        // any other status shows 0.
                        if (object.getStatus().equalsIgnoreCase("200")) {
                            Gson gson = new Gson();

                            List<QueuedcallAPIResposneObj> list = object.getResult();

                            // An empty list shows 0.
                            if (list.size() > 0) {

                                queuedcount.setText(String.valueOf(list.size()));

                            } else {
                                queuedcount.setText("0");

                            }
                            try {
                                // The font is loaded from assets on each response; a failure, such
                                // as a missing asset or a detached fragment, is printed and the
                                // count keeps its current font.
                                Typeface custom_font = Typeface.createFromAsset(Objects.requireNonNull(getActivity()).getAssets(), "RobotoRegular.ttf");
                                queuedcount.setTypeface(custom_font);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (object.getStatus().equalsIgnoreCase("210")) {

                            AlertDialog.Builder alert = new AlertDialog.Builder(context);
                            alert.setTitle("Alert");
                            alert.setMessage("No Record Found.");
                            alert.setPositiveButton("OK", null);
                            alert.show();

                        } else if (object.getStatus().equalsIgnoreCase("209")) {

                            AlertDialog.Builder alert = new AlertDialog.Builder(context);
                            alert.setTitle("Alert");
                            alert.setMessage("Unable to connect Server.");
                            alert.setPositiveButton("OK", null);
                            alert.show();
                        } else {
                            queuedcount.setText("0");

                        }
                    } else {
                        queuedcount.setText("0");
                    }

                    // Reached for every HTTP response, so the next fetch in the chain always
                    // follows.
                    returnFlag[0] = true;
                    networkCallback.success();

                }

                @Override
                public void onFailure(Call<QueuedcallAPIResponse> call, Throwable t) {


                    // A failed request clears the count to 0 before any alert is shown.
                    queuedcount.setText("0");
                    String errormessage = String.valueOf(t.getLocalizedMessage());
                    if (errormessage.equals("java.lang.IllegalStateException: Expected BEGIN_ARRAY but was STRING at")) {


                    } else if (errormessage.contains("Failed to connect")) {
                        // Connection failures reuse the shared builder from init rather than
                        // making a new one.
                        alert.setTitle("Alert");
                        alert.setMessage("Unable to connect Server.");
                        alert.setPositiveButton("OK", null);
                        alert.show();
                    } else {
                        Log.d(TAG, "onFailure: ");
                    }
                    returnFlag[0] = true;
                    // Failures also continue the chain, so the resolved count is still fetched.
                    networkCallback.success();

                }
            });
        }
        return returnFlag[0];
    }


    /**
     * The order pages are added here fixes the indexes used by the count labels, tab views and
     * events: 0 pending, 1 queued, 2 resolved. The child fragment manager is used because the
     * pages live inside this fragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFrag(new PendingcallListFragment(), getResources().getString(R.string.pending));

        adapter.addFrag(new QueuedListFragment(), getResources().getString(R.string.queued));

        adapter.addFrag(new ResolveCallistFragment(), getResources().getString(R.string.resolve));

        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps pages and titles in two parallel lists that always grow together, so one index picks
     * both a page and its title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }


        @Override
        public Fragment getItem(int position) {
            // Positions run from 0 to getCount() minus 1; a larger index throws from the list.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        /**
         * Appends exactly as addFrag does; it does not replace an existing page.
         */
        public void updateFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }


    }

    /**
     * Replaces each of the three tab views with a TextView from custom_tab carrying its page's
     * title string. getTabAt returns null when fewer tabs exist, so the pages must be set up
     * first.
     */
    private void setupTabIcons() {
        TextView f1 = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        f1.setText(getResources().getString(R.string.pending));
        tabLayout.getTabAt(0).setCustomView(f1);


        TextView f2 = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        f2.setText(getResources().getString(R.string.queued));
        tabLayout.getTabAt(1).setCustomView(f2);


        TextView f4 = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        f4.setText(getResources().getString(R.string.resolve));
        tabLayout.getTabAt(2).setCustomView(f4);

    }

    /**
     * Same flow as the queued request, for pending calls, with two differences: a "209" status
     * shows a toast instead of an alert, and a non-empty result also saves IsStarted.
     */
    private boolean getPendingCallList(String fromDate, String toDate, NetworkCallbackM networkCallback) {
        boolean[] returnFlag = {false};


        if (checkdateValidation(fromDate, toDate)) {

            ApiInterface service = ApiClient.getClient().create(ApiInterface.class);

            Call<PendingcallAPIResponse> call1 = service.getpendingcallsAPI(empId, fromDate, toDate);
            call1.enqueue(new Callback<PendingcallAPIResponse>() {
                @Override
                public void onResponse(Call<PendingcallAPIResponse> call, Response<PendingcallAPIResponse> response) {

                    // HTTP codes other than 200 set the count to 0.
                    if (response.code() == 200) {
                        PendingcallAPIResponse object = response.body();

                        if (object.getStatus().equalsIgnoreCase("200")) {
                            Gson gson = new Gson();
                            List<PendingcallAPIResposneObj> list = object.getResult();

                            if (list.size() > 0) {
                                // IsStarted is taken from the first record and stored before the
                                // count is shown; an empty list leaves it as it was.
                                String IsStarted = object.getResult().get(0).getIsStarted();
                                CommonUses.insertsharedpreference(sharedpreference, "IsStarted", IsStarted);

                                pendincount.setText(String.valueOf(list.size()));

                            } else {
                                pendincount.setText("0");

                            }

                            try {
                                Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "RobotoRegular.ttf");
                                pendincount.setTypeface(custom_font);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (object.getStatus().equalsIgnoreCase("210")) {

                            AlertDialog.Builder alert = new AlertDialog.Builder(context);
                            alert.setTitle("Alert");
                            alert.setMessage("No Record Found.");
                            alert.setPositiveButton("OK", null);
                            alert.show();

                        } else if (object.getStatus().equalsIgnoreCase("209")) {

                            CommonUses.showToast(context,"Something wrong.");
                        } else {
                            pendincount.setText("0");

                        }
                    } else {
                        pendincount.setText("0");

                    }

                    // Called for every HTTP response, so the queued fetch always follows.
                    returnFlag[0] = true;
                    networkCallback.success();

                }

                @Override
                public void onFailure(Call<PendingcallAPIResponse> call, Throwable t) {
                    // Whatever the failure, the count becomes 0 and the chain continues; only
                    // messages containing "Failed to connect" show an alert.
                    String errormessage = String.valueOf(t.getLocalizedMessage());
                    if (errormessage.contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY but was STRING at")) {


                    } else if (errormessage.contains("Failed to connect")) {
                        alert.setTitle("Alert");
                        alert.setMessage("Unable to connect Server.");
                        alert.setPositiveButton("OK", null);
                        alert.show();
                    }

                    pendincount.setText("0");

                    returnFlag[0] = true;
                    networkCallback.success();

                }
            });
        }
        return returnFlag[0];
    }

    /**
     * Only checks that both dates are non-null and non-empty; their format and order are sent as
     * they are. A false result makes the callers skip the request and never call back.
     */
    private boolean checkdateValidation(String fromDate, String toDate) {
        if (fromDate == null || fromDate.isEmpty()) return false;
        if (toDate == null || toDate.isEmpty()) return false;
        return true;

    }

    /**
     * Resolved-calls variant of the same flow. Unlike the other two, it handles HTTP 500 to 504
     * with an alert and leaves the count as it was; any other non-200 code shows 0.
     */
    private boolean getResolveCallList(String fromDate, String toDate, NetworkCallbackM networkCallback) {
        boolean[] returnFlag = {false};


        if (checkdateValidation(fromDate, toDate)) {

            ApiInterface service = ApiClient.getClient().create(ApiInterface.class);
            Call<ResolvedcallAPIResponse> call1 = service.getresolvedcallsAPI(empId, fromDate, toDate);
            call1.enqueue(new Callback<ResolvedcallAPIResponse>() {
                @Override
                public void onResponse(Call<ResolvedcallAPIResponse> call, Response<ResolvedcallAPIResponse> response) {

                    if (response.code() == 200) {
                        ResolvedcallAPIResponse object = response.body();
                        if (object.getStatus().equalsIgnoreCase("200")) {
                            Gson gson = new Gson();

                            List<ResolvedcallAPIResposneObj> list = object.getResult();

                            if (list.size() > 0) {
                                resolvedcount.setText(String.valueOf(list.size()));


                            } else {
                                resolvedcount.setText("0");

                            }
                            try {
                                Typeface custom_font = Typeface.createFromAsset(getActivity().getAssets(), "RobotoRegular.ttf");
                                resolvedcount.setTypeface(custom_font);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (object.getStatus().equalsIgnoreCase("210")) {

                            AlertDialog.Builder alert = new AlertDialog.Builder(context);
                            alert.setTitle("Alert");
                            alert.setMessage("No Record Found.");
                            alert.setPositiveButton("OK", null);
                            alert.show();

                        } else if (object.getStatus().equalsIgnoreCase("209")) {

                            CommonUses.showToast(context,"Something wrong.");
                        } else {
                            resolvedcount.setText("0");

                        }
                    } else if (response.code() == 500 || response.code() == 501 || response.code() == 502 || response.code() == 503 || response.code() == 504) {
                        // Server errors show an alert and do not touch the count.
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setTitle("Alert");
                        alert.setMessage("Not Fatch data from Server.");
                        alert.setPositiveButton("OK", null);
                        alert.show();
                    } else {
                        resolvedcount.setText("0");
                    }

                    // Called after every HTTP response; the callback passed from
                    // getResolvedCalllist is empty.
                    returnFlag[0] = true;
                    networkCallback.success();

                }

                @Override
                public void onFailure(Call<ResolvedcallAPIResponse> call, Throwable t) {


                    // Any failure ends with a count of 0; only messages containing "Failed to
                    // connect" show an alert.
                    String errormessage = String.valueOf(t.getLocalizedMessage());
                    if (errormessage.equals("java.lang.IllegalStateException: Expected BEGIN_ARRAY but was STRING at")) {


                    } else if (errormessage.contains("Failed to connect")) {
                        alert.setTitle("Alert");
                        alert.setMessage("Unable to connect Server.");
                        alert.setPositiveButton("OK", null);
                        alert.show();
                    }
                    resolvedcount.setText("0");

                    returnFlag[0] = true;
                    networkCallback.success();

                }
            });
        }

        return returnFlag[0];

    }


    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the fragment is stopped are not received; the next onResume fetch
        // sets the counts again.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Pairs with onStart; EventBus throws if the same subscriber is registered twice, so each
        // start needs this matching unregister.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Lets other screens push a new pending count straight into the label, without a server
     * request.
     */
    @Subscribe
    public void onEvent(GetPendingCallEvent event) {

        pendincount.setText(String.valueOf(event.pendingcallNumber));

    }

    @Subscribe
    public void onEvent(GetResolvedCallEvent event) {

        // Sets the resolved label from the event, with no request.
        resolvedcount.setText(String.valueOf(event.resolvedCallNumber));

    }

    @Subscribe
    public void onEvent(GetQueuedCallEvent event) {

        // Sets the queued label from the event, with no request.
        queuedcount.setText(String.valueOf(event.queuedCallNumber));

    }



    @Subscribe
    public void onEvent(CallResolvedFragmentEvent event) {

        // Switches to page 2, the resolved list.
        viewPager.setCurrentItem(2);
    }


    @Subscribe
    public void onEvent(CallPendingFragmentEvent event) {

        // Switches to page 1, which setupViewPager fills with QueuedListFragment.
        viewPager.setCurrentItem(1);
    }

    /**
     * Sends the user name and a device identifier to the validation endpoint. If the server
     * answers status "999", it wipes stored preferences and restarts at the login screen; other
     * statuses change nothing.
     */
    private void getVelidatedIMEI() {
        JSONObject loginObj = CommonICRMUses.getLoginObj(context);
        try {
            // Reloads empId so the request carries the current login.
            empId = loginObj.getString("UserName");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String icmUser =  FirebaseInstanceId.getInstance().getToken();
        String IMEI = "";

        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // Without the phone-state permission it returns before any request, at every API level.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }


        try {
            // Identifier choice by API level: from 29 (Q) the Android ID; from 23 to 28 the
            // telephony device ID when non-empty; below 23 the device ID, or the Android ID when
            // it is empty. Any exception falls back to the Android ID.
            if (Build.VERSION.SDK_INT >= 23) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        IMEI = Settings.Secure.getString(this.requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                    }catch (Exception e){
                       if (IMEI == null || IMEI.isEmpty()) {
                          IMEI = Settings.Secure.getString(this.requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                      }
                    }
                } else {

                    if (this.requireActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        if (telephonyManager != null) {
                            try {
                                // An empty device ID leaves IMEI empty; an exception here, for
                                // example from a null ID, falls back to the Android ID.
                                if (!telephonyManager.getDeviceId().equals("") && !telephonyManager.getDeviceId().isEmpty()) {
                                    IMEI = telephonyManager.getDeviceId();
                                }
                            }
                            catch (Exception e){
                                e.printStackTrace();
                                Log.d(TAG, "onPermissionGranted: "+e.getLocalizedMessage());
                                IMEI = Settings.Secure.getString(this.requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                            }
                        }
                    }
                }
            } else {
                if (telephonyManager != null) {
                    if (telephonyManager.getDeviceId().equals("") || telephonyManager.getDeviceId().isEmpty()) {
                        IMEI=  Settings.Secure.getString(this.requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                    } else {
                        IMEI = telephonyManager.getDeviceId();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            IMEI=  Settings.Secure.getString(this.requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        Log.d("TAG123", "Customer imei is : "+IMEI);
        if (icmUser == null || icmUser.isEmpty()){
            icmUser = "";
        }
        // Only UserName and IMEI are sent, each as a text part; the second argument of validIMFI
        // is passed as null.
        HashMap<String, RequestBody> map = new HashMap<>();

        map.put("UserName", NetworkUtils.createPartFromString(empId));
        map.put("IMEI", NetworkUtils.createPartFromString(IMEI));
        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);


        Call<ResponseBody> call = service.validIMFI(map,null);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only an HTTP 200 body is parsed, and its "status" field, compared ignoring case,
                // decides the action.
                if (response.code() == 200) {

                    try {
                        Gson gson = new Gson();
                        String msg = Objects.requireNonNull(response.body()).string();
                        JSONObject jsonObject = new JSONObject(msg);
                        if (!jsonObject.getString("status").equalsIgnoreCase("200") ) {
                            // For "999", all preferences are cleared and applied, the login screen
                            // opens in a fresh task, the host is told to stop background work, and
                            // then it finishes. The cast requires a MainActivity host; any
                            // exception here, including a failed cast, is printed and the steps
                            // after it are skipped.
                            if (jsonObject.getString("status").equalsIgnoreCase("999")) {
                                sharedpreference.initPref();
                                sharedpreference.clearAllPrefs();
                                sharedpreference.ApplyPref();

                                Intent intent = new Intent(context, LoginActivity.class);
                                // set the new task and clear flags
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                ((MainActivity) getActivity()).backgroundWork(false);
                                 getActivity().finish();
                                Toast.makeText(context,"Your Code was Disapproved by Admin. Contact with them",Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {


                        e.printStackTrace();
                    }

                } else if (response.code() == 500 || response.code() == 501 || response.code() == 502|| response.code() == 503 ) {
                    // HTTP 500 to 503 show an alert; other non-200 codes are ignored.
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle("Alert");
                    alert.setMessage("Not Fatch data from Server.");
                    alert.setPositiveButton("OK", null);
                    alert.show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // Any failure shows the connection alert through the shared builder.
                alert.setTitle("Alert");
                alert.setMessage("Unable to connect Server.");
                alert.setPositiveButton("OK", null);
                alert.show();
            }
        });

    }



    /**
     * Asks the server for the start state of the login's "EmpId" and records it under
     * CallStartOrStop. It posts a StartCallClickEventCallback with "CallStart" for every HTTP
     * response, 200 or not, but not when the request itself fails.
     */
    private void postStartVisitAPI2() {
        PackageManager manager = this.context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    this.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info.versionName;
        String userName = "";
        try {
            // This request uses "EmpId" from the login object, not the "UserName" sent by the
            // other calls; a missing key leaves userName empty.
            userName = CommonICRMUses.getLoginObj(this.context).getString("EmpId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiInterface service = ApiClient.getClient().create(ApiInterface.class);

        Call<ResponseBody> call = service.checkstartvisitAPI(userName);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // Posted before the body is parsed, so subscribers are told even if parsing
                    // fails.
                    EventBus.getDefault().post(new StartCallClickEventCallback("CallStart"));
                    try {
                        Gson gson = new Gson();
                        String msg = Objects.requireNonNull(response.body()).string();
                        JSONObject jsonObject = new JSONObject(msg);
                        // Status "200" removes CallStartOrStop, "211" stores "Start", and any
                        // other status leaves the stored value as it was.
                        if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                            //Success
                            sharedpreference.initPref();
                            sharedpreference.removestring("CallStartOrStop");
                            sharedpreference.ApplyPref();

                        } else if (jsonObject.getString("status").equalsIgnoreCase("211")) {
                            CommonUses.insertsharedpreference(sharedpreference, "CallStartOrStop", "Start");

                        }
                    } catch (Exception e) {


                        e.printStackTrace();
                    }

                } else {


                    CommonUses.showToastErrorMesage(context, response);
                    // A non-200 response shows the server's error as a toast and still posts the
                    // event.
                    EventBus.getDefault().post(new StartCallClickEventCallback("CallStart"));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request only shows a toast; no event is posted and the stored state is
                // unchanged.
                CommonUses.showToast(context,"No data Available. ");
            }
        });
    }

    /**
     * Fetches the server time once per view creation and saves it as todayDateis. Non-200
     * responses are ignored and the failure callback is empty, so in both cases the last saved
     * value stays.
     */
    private void getServerTimeAPI() {
        try {
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
            Call<ServerTimeResponse> call = service.serverTime();
            call.enqueue(new Callback<ServerTimeResponse>() {
                @Override
                public void onResponse(Call<ServerTimeResponse> call, Response<ServerTimeResponse> response) {

                    if (response.code() == 200) {

                        ServerTimeResponse object = response.body();
                        List<ServertimeObj> objectList = object.getResult();
                        if (objectList.size() > 0) {

                            dateTimeStr = objectList.get(0).getServerTime();
                            String field = "";
                            // A time containing "/" is read as MM/dd/yyyy hh:mm:ss a, and anything
                            // else as dd-MM-yyyy HH:mm:ss. Both are stored as dd-MM-yyyy HH:mm:ss
                            // under "todayDateis". Only the first result is used, and an empty
                            // list leaves the stored value unchanged.
                            if (dateTimeStr.contains("/")) {

                                field = CommonUses.convertDateFormat(dateTimeStr, "MM/dd/yyyy hh:mm:ss a", "dd-MM-yyyy HH:mm:ss");
                            } else {

                                // Here the same pattern is used on both sides, so the value is
                                // parsed and written back in the stored layout.
                                field = CommonUses.convertDateFormat(dateTimeStr, "dd-MM-yyyy HH:mm:ss", "dd-MM-yyyy HH:mm:ss");
                            }

                            sharedpreference.initPref();
                            sharedpreference.SaveStringPref("todayDateis",field);
                            sharedpreference.ApplyPref();
                            Log.d("tag1", "date timer is in api "+ field);
                        }

                    }
                }

                @Override
                public void onFailure(Call<ServerTimeResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
