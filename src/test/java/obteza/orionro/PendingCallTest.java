/*
 * Exercises the pending list's start and stop flow against the fake server. Each test signs in and
 * finds a call's card by its call number, taps Start and confirms the dialog. It then checks the
 * toast or alert, the saved preferences and the visits the server opened. An open visit is server
 * state that blocks every later start, so noteState records the visit count before each test, and
 * restoreState trims the list back and removes any call a test added. The helpers search the
 * window's view tree for a card, press the dialog's positive button and read the "OrionRo"
 * preferences.
 */
package obteza.orionro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import crmserver.Data;
import crmserver.Rec;
import obteza.orionro.stopcall.SubmitDetailsActivity;
import obteza.orionro.util.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A 2000dp-tall screen lets the pending list lay out more cards at once, so the view-tree search
 * in row can reach rows further down.
 */
@Config(qualifiers = "h2000dp")
public class PendingCallTest extends AppTestBase {


    /**
     * Number of server visits before the test, the length restoreState trims back to.
     */
    private int visits;
    /**
     * A call a test appended to the server's calls; it stays null unless futureCallIsNotStarted
     * ran.
     */
    private Rec futureCall;

    @Before
    public void noteState() {
        visits = server.data.visits.size();
    }

    /** Leaves no visit of this test behind (an open one would block every later start) and no added call. */
    @After
    public void restoreState() {
        while (server.data.visits.size() > visits) server.data.visits.remove(server.data.visits.size() - 1);
        // Only the appended call object is removed; the seed calls stay.
        if (futureCall != null) server.data.calls.remove(futureCall);
    }

    /** Start on a pending row opens a visit; a second start while it is open is refused. */
    @Test
    public void startPendingCall() {
        MainActivity main = signIn();
        // Keeps the card view as it is now; after the start, the list redraws and hands back a
        // different view for the same call.
        View before = row(main, "SC/1001");
        click(before, R.id.startRelative);
        confirm();
        // The start is answered asynchronously, first with this toast.
        waitUntil(() -> "Call Started".equals(ShadowToast.getTextOfLatestToast()));
        // Waiting for a new card object makes sure the list has refreshed before its stop button
        // is checked.
        waitUntil(() -> row(main, "SC/1001") != before);
        assertEquals(View.VISIBLE, row(main, "SC/1001").findViewById(R.id.stoprelative).getVisibility());
        // The started state is kept in the preferences as "Start".
        assertEquals("Start", prefs().LoadStringPref("CallStartOrStop", ""));
        // The id of the visit the server opened for SC/1001 must appear in the stored start
        // response.
        String visitLnId = server.data.openVisitOfCall(SC1001).s("VisitLnId");
        assertTrue(prefs().LoadStringPref("STARTVISIT_API_REPONSE", "").contains(visitLnId));

        // A second call, started while SC/1001's visit is still open, is refused with an alert.
        click(row(main, "SC/1003"), R.id.startRelative);
        confirm();
        waitUntil(() -> "Another Call is already started. Please stop that call.".equals(alertMessage()));
    }

    /** Stop, the started visit's details, the visit report; the visit closes and shows in the call's visit lines. */
    @Test
    public void stopStartedCall() {
        MainActivity main = signIn();
        click(row(main, "SC/1001"), R.id.startRelative);
        confirm();
        // The stop button shows only once the start has gone through and the list has redrawn.
        waitUntil(() -> row(main, "SC/1001").findViewById(R.id.stoprelative).getVisibility() == View.VISIBLE);
        click(row(main, "SC/1001"), R.id.stoprelative);
        // Stop opens the details screen of the started visit, and stopping from there opens the
        // visit report form.
        SubmitDetailsActivity details = nextFrom(main, SubmitDetailsActivity.class);
        AppTestBase.click(details, R.id.stopVisitBt);
        NewServiceFormActivity form = next(details, NewServiceFormActivity.class);
        settle();
        AppTestBase.click(form, R.id.callsubstatusSpinner);
        pick("Spare Awaited");
        type(form, R.id.manualServiecallNu, "M-77");
        type(form, R.id.fromlocationEt, "Pune office");
        type(form, R.id.toLocationEt, "Shree Ganesh Dairy");
        type(form, R.id.kelometerEt, "14");
        // The first save, with a sub-status but no status reason, is refused with a toast.
        AppTestBase.click(form, R.id.saveButtonbt);
        assertEquals("Please Enter Status Reason", ShadowToast.getTextOfLatestToast());
        AppTestBase.click(form, R.id.statusReasone);
        pick("Part out of stock");
        // Picking a reason fills the remarks with that reason's text.
        assertEquals("Spare part is not in stock at the location.", ((TextView) form.findViewById(R.id.remarks)).getText().toString());
        AppTestBase.click(form, R.id.saveButtonbt);
        // The form finishes itself once the server has accepted the report.
        waitUntil(form::isFinishing);
        assertEquals("Data Saved Successfully.", ShadowToast.getTextOfLatestToast());

        // A fresh launch reads the server state again instead of the list already on screen.
        MainActivity home = reopenApp();
        // After the stop, the start/stop preference is no longer set, so the default comes back.
        assertEquals("none", prefs().LoadStringPref("CallStartOrStop", "none"));
        View row = row(home, "SC/1001");
        assertEquals(View.VISIBLE, row.findViewById(R.id.startRelative).getVisibility());
        click(row, R.id.callNumber);
        SubmitDetailsActivity after = nextFrom(home, SubmitDetailsActivity.class);
        // The closed visit now shows in the call's visit report lines with its reason and
        // sub-status.
        waitUntil(() -> texts(after.findViewById(R.id.visitreportLn)).contains("Part out of stock"));
        assertTrue(texts(after.findViewById(R.id.visitreportLn)).contains("Spare Awaited"));
    }

    /** The start's date check: a call dated after today is not started. */
    @Test
    public void futureCallIsNotStarted() {
        futureCall = new Rec();
        // Copies every field of SC/1001's row, then gives the copy its own id, number and a date
        // two days from now, formatted by Data.fmt as the server's dates are.
        futureCall.putAll(server.data.call(SC1001));
        Calendar in2days = Calendar.getInstance();
        in2days.add(Calendar.DATE, 2);
        futureCall.with("ServiceCallId", "5c000000-0000-4000-8000-000000000099").with("No", "SC/1099").with("Dt", Data.fmt(in2days.getTime()));
        server.data.calls.add(futureCall);
        MainActivity main = signIn();
        click(row(main, "SC/1099"), R.id.startRelative);
        confirm();
        // The refusal alert is already showing right after the confirm, and no visit was opened
        // for the new call's id.
        assertEquals("You can not start future date's service call.", alertMessage());
        assertEquals(null, server.data.openVisitOfCall("5c000000-0000-4000-8000-000000000099"));
    }

    /** The start's distance check (AssignLocation "False"): only near the registered machine. */
    @Test
    public void startNeedsPhoneNearMachine() {
        MainActivity main = signIn();
        // SC/1002 has AssignLocation "False", so its start is checked against the phone's
        // position; from the seeded position it is refused.
        click(row(main, "SC/1002"), R.id.startRelative);
        confirm();
        assertEquals("You Are Not Near by Your Service Call.", alertMessage());
        // Moves the phone's reported position, and the second start then succeeds.
        locate(18.5250, 73.8600);
        settle();
        click(row(main, "SC/1002"), R.id.startRelative);
        confirm();
        waitUntil(() -> "Call Started".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The phone number opens the dialer. */
    @Test
    public void phoneNumberDials() {
        MainActivity main = signIn();
        click(row(main, "SC/1001"), R.id.phoneNumber);
        // The tap only starts an activity, whose dial intent carries the call's phone number as a
        // tel: URI.
        Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9811111111", dial.getDataString());
    }

    // ---- helpers ----

    private static final String SC1001 = "5c000000-0000-4000-8000-000000000001";

    private static <T extends Activity> T nextFrom(Activity from, Class<T> type) {
        // Waits for the launch, which can follow a server answer, before next takes the started
        // activity as the given type.
        waitUntil(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        T a = next(from, type);
        settle();
        return a;
    }

    /** The launcher again, already signed in: it goes straight to a new home. */
    private static MainActivity reopenApp() {
        // Builds and resumes a new login screen; with the saved sign-in it starts the home screen
        // at once, which next then takes.
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainActivity home = next(launcher, MainActivity.class);
        settle();
        return home;
    }

    private static String alertMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert is showing, so callers can compare it without a null check.
        return d != null && d.isShowing() ? Shadows.shadowOf(d).getMessage().toString() : null;
    }

    private static PreferenceHelper prefs() {
        // A new helper on the application context for the "OrionRo" preferences; initPref has to
        // run before any Load call.
        PreferenceHelper p = new PreferenceHelper(RuntimeEnvironment.getApplication(), "OrionRo");
        p.initPref();
        return p;
    }

    private static void confirm() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Fails the test when no confirmation dialog is showing.
        assertTrue("no dialog", d != null && d.isShowing());
        // Taps the positive button, then settles so the request it starts goes out.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** The pending list's card for the call number, once the list has it. */
    private static View row(MainActivity main, String callNo) {
        View[] found = new View[1];
        // The assignment inside the condition keeps the card found on the successful try, and the
        // one-slot array lets the lambda write it.
        waitUntil(() -> (found[0] = find(main.getWindow().getDecorView(), callNo)) != null);
        return found[0];
    }

    private static View find(View v, String callNo) {
        // A card is a direct child of a RecyclerView that holds a Start button, and its call
        // number decides the match.
        if (v.getParent() instanceof RecyclerView && v.findViewById(R.id.startRelative) != null) {
            TextView no = v.findViewById(R.id.callNumber);
            // A card that does not match returns null without searching inside it.
            return no != null && callNo.contentEquals(no.getText()) ? v : null;
        }
        // Other containers are searched depth first, children in order, and the first matching
        // card wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), callNo);
                if (f != null) return f;
            }
        }
        return null;
    }
}
