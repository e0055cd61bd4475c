/*
 * Checks sign-in and the home screen against the shared server data: which calls and counts
 * engineer1 sees, how the pending from-date narrows that list, how empty fields and a bad password
 * are refused, and how a disapproved device and an explicit sign-out both clear the stored login
 * and return to LoginActivity. Most tests start from signIn() and poll the screen text with
 * waitUntil, since lists and counts appear only after asynchronous loads. Stored login state is
 * read back through PreferenceHelper under the "OrionRo" preferences name. The tall screen
 * qualifier keeps every row laid out, so screenText sees whole lists.
 */
package obteza.orionro;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import obteza.orionro.fragment.PendingcallListFragment;
import obteza.orionro.util.AppConfig;
import obteza.orionro.util.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sign in, home start-up, the three lists, sign out. A tall screen shows whole lists. */
@Config(qualifiers = "w400dp-h3000dp")
public class StartTest extends AppTestBase {

    /**
     * Counter views stay empty until their list has loaded, so callers poll for a non-empty value
     * first.
     */
    private static String count(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void signInShowsHomeWithThisEngineersCallsInRange() {
        MainActivity main = signIn();
        // Waiting for the resolved and queued counters also gives the pending count time to fill
        // before it is asserted.
        waitUntil(() -> !count(main, R.id.resolvedcount).isEmpty() && !count(main, R.id.queuedcount).isEmpty());
        assertEquals("3", count(main, R.id.pendincount));
        assertEquals("2", count(main, R.id.queuedcount));
        waitUntil(() -> screenText(main).contains("SC/1001") && screenText(main).contains("SC/1004"));
        String home = screenText(main);
        assertTrue(home.contains("SC/1002") && home.contains("SC/1003") && home.contains("SC/1005"));
        assertFalse("another engineer's call", home.contains("SC/1008") || home.contains("SC/1009"));
        // Tapping the resolved counter switches the home to the resolved list, where SC/1006
        // appears.
        main.findViewById(R.id.resolvedcount).performClick();
        waitUntil(() -> screenText(main).contains("SC/1006"));
        PreferenceHelper prefs = new PreferenceHelper(main, "OrionRo");
        // The saved token must include the user name, and the server date saved at sign-in must
        // not be empty.
        assertTrue(prefs.LoadStringPref(AppConfig.USERTOKEN, "").contains("engineer1"));
        assertFalse("server time kept", prefs.LoadStringPref("todayDateis", "").isEmpty());
    }

    @Test
    public void pendingFromDateNarrowsTheList() {
        MainActivity main = signIn();
        waitUntil(() -> screenText(main).contains("SC/1003"));
        PendingcallListFragment pending = null;
        for (Fragment f : homePages(main)) {
            if (f instanceof PendingcallListFragment) pending = (PendingcallListFragment) f;
        }
        // The click opens the date picker; onDateSet is then called directly with today's date, as
        // the dialog's OK would, using Calendar's zero-based month just as DatePicker passes it.
        pending.getView().findViewById(R.id.fromdate).performClick();
        Calendar today = Calendar.getInstance();
        pending.onDateSet(null, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // From today on, the earlier calls SC/1002 and SC/1003 drop out while SC/1001 stays.
        waitUntil(() -> !screenText(main).contains("SC/1003"));
        assertTrue(screenText(main).contains("SC/1001"));
        assertFalse(screenText(main).contains("SC/1002"));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the user name is reported first.
        click(login, R.id.signIn);
        assertEquals("Please Enter User Name", ShadowToast.getTextOfLatestToast());
        type(login, R.id.userName, "engineer1");
        type(login, R.id.password, "wrong");
        click(login, R.id.signIn);
        // A wrong password shows the login error toast, keeps the form open and starts no other
        // activity.
        waitUntil(() -> AppConfig.LOGIN_ERROR_MESSAGE.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void disapprovedDeviceIsSignedOut() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.userName, "engineer3");
        type(login, R.id.password, "pass3");
        click(login, R.id.signIn);
        // engineer3 gets past the login, but home then finishes itself, reopens LoginActivity,
        // clears the token and cancels every scheduled job.
        waitUntil(login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        waitUntil(main::isFinishing);
        Intent back = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("", new PreferenceHelper(main, "OrionRo").LoadStringPref(AppConfig.USERTOKEN, ""));
        JobScheduler jobs = (JobScheduler) main.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertTrue("reminder job stopped", jobs.getAllPendingJobs().isEmpty());
    }

    @Test
    public void signOutClearsTheLoginAndOpensSignIn() {
        MainActivity main = signIn();
        // The menu handler is called directly with a RoboMenuItem, so sign-out takes effect at
        // once, without a menu being shown.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sign_out));
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", new PreferenceHelper(main, "OrionRo").LoadStringPref(AppConfig.LOGGEDIN, ""));
        // A fresh LoginActivity staying open shows that the cleared login no longer sends it on to
        // home.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse("signed out: the form shows", again.isFinishing());
    }
}
