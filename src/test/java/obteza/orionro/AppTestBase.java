package obteza.orionro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.concurrent.Callable;

import crmserver.CrmServer;

import static org.junit.Assert.assertTrue;

/** Shared set-up: the server stand-in, granted permissions, a phone position, and waiting for answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneGeocoder.class)
public abstract class AppTestBase {

    protected static CrmServer server;

    public static final double PHONE_LAT = 28.6139, PHONE_LONG = 77.2090;

    @BeforeClass
    public static void startServer() {
        if (server == null) server = CrmServer.start();
    }

    @Before
    public void phoneSetUp() {
        grantAndLocate();
    }

    /** Ends the requests still in flight and handles their answers while this test's screens live; then forgets the screens' event subscriptions. */
    @After
    public void quiet() throws Exception {
        okhttp3.Dispatcher calls = obteza.orionro.util.ApiClient.okHttpClient1.dispatcher();
        for (int i = 0; i < 50 && (calls.runningCallsCount() > 0 || !Shadows.shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            calls.cancelAll();
            settle();
        }
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** What a user grants on first start, and where the phone stands. */
    public static void grantAndLocate() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        ShadowLocationManager slm = Shadows.shadowOf(lm);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            slm.setProviderEnabled(provider, true);
        }
        locate(PHONE_LAT, PHONE_LONG);
    }

    /** Moves the phone (both providers report the new position). */
    public static void locate(double lat, double lng) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Shadows.shadowOf(lm).simulateLocation(l);
        }
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it). */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > end) break;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        assertTrue("condition not met in time", false);
    }

    /** Waits until no request is in flight, then handles the answers. */
    public static void answered() {
        waitUntil(() -> obteza.orionro.util.ApiClient.okHttpClient1.dispatcher().runningCallsCount() == 0);
        settle();
    }

    /** Lets in-flight requests finish and their answers be handled. */
    public static void settle() {
        for (int i = 0; i < 25; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in through the launcher as engineer1 and returns the home screen. */
    public static MainActivity signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.userName, "engineer1");
        type(login, R.id.password, "pass1");
        click(login, R.id.signIn);
        waitUntil(login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        settle();
        return main;
    }

    /** The pages of the home screen's pager: pending, queued and resolved. */
    public static java.util.List<android.support.v4.app.Fragment> homePages(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof obteza.orionro.fragment.HomePageFragment) return f.getChildFragmentManager().getFragments();
        }
        return java.util.Collections.emptyList();
    }

    /** All visible texts of the screen, one a line. */
    public static String screenText(Activity a) {
        StringBuilder b = new StringBuilder();
        texts(a.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView) b.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), b);
        }
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    /** The texts under the view, in order, each followed by "|". */
    public static String texts(View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The list of a list dialog, of either kind; null for another dialog. */
    public static ListView listOf(Dialog d) {
        return d instanceof android.support.v7.app.AlertDialog ? ((android.support.v7.app.AlertDialog) d).getListView()
                : d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getListView() : null;
    }

    /** The position of the row showing this text, or -1. */
    public static int position(ListView list, String text) {
        if (list == null) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) return i;
        return -1;
    }

    /** Taps the row with this text in the list dialog shown last. */
    public static void pick(String item) {
        settle();
        ListView list = listOf(ShadowDialog.getLatestDialog());
        int pos = position(list, item);
        assertTrue(item + " not offered", pos >= 0);
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        settle();
    }

    /** Taps the view with this id in the row (a list's card), and handles what follows. */
    public static void click(View row, int id) {
        assertTrue("no such row", row != null);
        assertTrue("not clickable", row.findViewById(id).performClick());
        settle();
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertTrue("view not clickable", v.performClick());
    }

    /** The activity the previous one started, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", i != null);
        assertTrue("started " + i.getComponent(), type.getName().equals(i.getComponent().getClassName()));
        return Robolectric.buildActivity(type, i).setup().get();
    }
}
