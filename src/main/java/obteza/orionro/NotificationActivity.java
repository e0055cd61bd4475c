package obteza.orionro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import obteza.orionro.adapters.NotificationAdapter;
import obteza.orionro.database.DatabaseHelper;
import obteza.orionro.database.NotiNewDbHelper;
import obteza.orionro.util.CommonUses;
import obteza.orionro.util.PreferenceHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the push messages saved by MyFirebaseMessagingService, newest first, and clears the unread
 * count. Opened from a notification as the root of a new task, so Back leads to MainActivity.
 */
public class NotificationActivity extends AppCompatActivity {

    private DatabaseHelper databaseHelper = null;
    private RecyclerView notificationRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Notifications");

        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        List<NotiNewDbHelper> notificationList = new ArrayList<>();
        try {
            notificationList = databaseHelper.getNotiNewDao().queryForAll();
            // Rows are stored in arrival order, so the newest is last.
            Collections.reverse(notificationList);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        notificationRecycler = findViewById(R.id.notificationRecycler);
        notificationRecycler.setLayoutManager(new LinearLayoutManager(this));
        notificationRecycler.setAdapter(new NotificationAdapter(this, notificationList));

        // The service counts up from a saved count above 0, so "0" restarts the count.
        CommonUses.insertsharedpreference(new PreferenceHelper(this, "OrionRo"), "notificationCount", "0");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }
}
