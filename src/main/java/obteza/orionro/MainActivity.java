/*
 * Shell of the signed-in app. On first creation onCreate places the home fragment, asks at once
 * for whichever location, phone, camera and storage permissions are still missing, and starts the
 * background work. Menu items either swap a fragment into the same container with a back-stack
 * entry or start a separate activity. Sign-out stops the background work, wipes preferences and
 * local tables, and restarts at LoginActivity.
 */
package obteza.orionro;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import obteza.orionro.database.DatabaseHelper;
import obteza.orionro.fragment.BarcodeScanerFragment;
import obteza.orionro.fragment.HomePageFragment;
import obteza.orionro.fragment.MapHomeFragment;
import obteza.orionro.fragment.MobileNoFragment;
import obteza.orionro.fragment.OrdersListFrag;
import obteza.orionro.util.AppConfig;
import obteza.orionro.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts HomePageFragment in R.id.container. The options menu opens the screens that nothing else
 * starts, the notification list, and signs out.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code sent with the grouped permission request below.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * Each of these is checked one by one so that only those not yet granted are requested.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second HomePageFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomePageFragment()).commit();
        }
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // A single request is made, and only when something is missing. A denied permission is
            // asked for again on the next onCreate.
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
        // Runs on every onCreate, including recreation. startService on a running service only
        // delivers another start command, and scheduling with the same job id replaces the earlier
        // job.
        backgroundWork(true);
    }

    /**
     * Starts TestService (its alarm runs AlarmReceiver) and schedules MyJobscheduler (the reminders
     * of the scheduled calls) once signed in; stops both on sign-out.
     */
    public void backgroundWork(boolean start) {
        Intent service = new Intent(this, TestService.class);
        JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        if (start) {
            startService(service);
            // The period comes from TestService.NOTIFY_INTERVAL, and the job runs only when some
            // network connection is available.
            jobScheduler.schedule(new JobInfo.Builder(MyJobscheduler.JOB_ID, new ComponentName(this, MyJobscheduler.class))
                    .setPeriodic(TestService.NOTIFY_INTERVAL).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());
        } else {
            Intent alarm = new Intent(getApplicationContext(), AlarmReceiver.class);
            ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(getApplicationContext(), 0, alarm, 0));
            // Cancelled with the same JOB_ID that was used for scheduling.
            jobScheduler.cancel(MyJobscheduler.JOB_ID);
            stopService(service);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Fragment items stay inside this activity and activity items open on top of it, so in
        // both cases Back returns to the home screen.
        switch (item.getItemId()) {
            case R.id.menu_orders:
                openFragment(new OrdersListFrag());
                return true;
            case R.id.menu_payment:
                openFragment(new MobileNoFragment());
                return true;
            case R.id.menu_scan:
                openFragment(new BarcodeScanerFragment());
                return true;
            case R.id.menu_map:
                openFragment(new MapHomeFragment());
                return true;
            case R.id.menu_survey_list:
                startActivity(new Intent(this, SurveyListActivity.class));
                return true;
            case R.id.menu_survey_form:
                startActivity(new Intent(this, SurveyFormActivity.class));
                return true;
            case R.id.menu_installation_list:
                startActivity(new Intent(this, InstallationListActivity.class));
                return true;
            case R.id.menu_installation_form:
                startActivity(new Intent(this, InstallationFormActivity.class));
                return true;
            case R.id.menu_tour_expense:
                startActivity(new Intent(this, TourExpenseActivity.class));
                return true;
            case R.id.menu_indent:
                startActivity(new Intent(this, IndentDeshboard.class));
                return true;
            case R.id.menu_indent_status:
                startActivity(new Intent(this, MaterialRequisitionStatus.class));
                return true;
            case R.id.menu_notifications:
                startActivity(new Intent(this, NotificationActivity.class));
                return true;
            case R.id.menu_sign_out:
                signOut();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void openFragment(Fragment fragment) {
        // replace plus addToBackStack makes Back pop to the previous fragment, and in the end to
        // HomePageFragment, instead of leaving the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack("").commit();
    }

    /**
     * Clears what the home screen's forced sign-out clears, plus the local tables, and opens the
     * login screen in a new task so Back cannot return here.
     */
    private void signOut() {
        // Background work is stopped before the data it may read is cleared.
        backgroundWork(false);
        PreferenceHelper sharedpreference = new PreferenceHelper(this, AppConfig.SHAREDPREFERENCE_STRING);
        sharedpreference.initPref();
        // Clearing every preference also removes LOGGEDIN, so LoginActivity shows the form instead
        // of skipping straight back here.
        sharedpreference.clearAllPrefs();
        sharedpreference.ApplyPref();
        // getHelper and releaseHelper are paired around the table delete, so this method does not
        // keep the helper open.
        DatabaseHelper databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        databaseHelper.deleteDataTables(databaseHelper, "All");
        OpenHelperManager.releaseHelper();

        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // finish ends this activity, and CLEAR_TASK has already removed the rest of the old task.
        finish();
    }
}
