/*
 * Drives the engineer's home screen through queued and resolved calls against server.data,
 * checking both what the screens show and what the server records afterwards. Each test signs in,
 * finds a call row through rows(), which switches the home ViewPager tab and waits for that tab's
 * list, then works in the activity the row opens, mostly fetched with next(). Before every test
 * each call record is copied; after it the copies are written back into the same record objects
 * and any images uploaded past the starting count are dropped. That lets one test move calls
 * between lists without changing what the next test sees.
 */
package obteza.orionro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import crmserver.Data;
import crmserver.Rec;
import obteza.orionro.fragment.PendingcallListFragment;
import obteza.orionro.fragment.QueuedListFragment;
import obteza.orionro.fragment.ResolveCallistFragment;
import obteza.orionro.stopcall.SelectPDSListActivity;
import obteza.orionro.stopcall.SubmitResolvedCallDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Queued calls (details, final status, assigning) and resolved call details, from a signed-in home. */
public class QueuedResolvedTest extends AppTestBase {

    /**
     * Server record ids of the calls listed as SC/1004 and SC/1005; assertions use them with
     * server.data.call and Data.where to read what the app saved.
     */
    static final String SC1004 = "5c000000-0000-4000-8000-000000000004", SC1005 = "5c000000-0000-4000-8000-000000000005";
    /**
     * Page indexes of the home ViewPager; rows() passes them to setCurrentItem and uses them to
     * choose the fragment class, and the back test compares RESOLVED with getCurrentItem.
     */
    static final int PENDING = 0, QUEUED = 1, RESOLVED = 2;

    /**
     * Keyed by object identity because the app changes these records during a test: the snapshot
     * still finds the live object whatever its fields have become, and restoring writes into the
     * very objects the server holds.
     */
    private final Map<Rec, Rec> callsBefore = new IdentityHashMap<>();
    /**
     * Count of server images before the test; restoreCalls treats every entry after this index as
     * added by the test.
     */
    private int imagesBefore;

    @Before
    public void keepCalls() {
        for (Rec c : server.data.calls) callsBefore.put(c, (Rec) c.clone());
        imagesBefore = server.data.images.size();
    }

    /** Puts the calls a test moved back, and drops the photos it uploaded. */
    @After
    public void restoreCalls() {
        for (Map.Entry<Rec, Rec> c : callsBefore.entrySet()) {
            // Clearing first removes fields the test added, which putAll alone would leave in
            // place.
            c.getKey().clear();
            c.getKey().putAll(c.getValue());
        }
        // Drops only the appended tail: with 3 images before and 4 after, subList(3, 4) removes
        // the one upload.
        server.data.images.subList(imagesBefore, server.data.images.size()).clear();
    }

    /** The lines, the read-only inspection and a photo of a queued call, then Resolved moves it to the resolved list. */
    @Test
    public void queuedCallDetailsAndFinalStatus() throws Exception {
        MainActivity main = signIn();
        // The click goes to the call-number view inside the SC/1005 row, which opens the queued
        // details activity.
        click(rows(main, QUEUED).get("SC/1005"), R.id.callNumber);
        SubmitQueuedcallDetailsActivity details = next(main, SubmitQueuedcallDetailsActivity.class);
        // The spare and problem lines arrive asynchronously, so the test waits for both counters
        // before reading any line; texts joins a view's texts with "|".
        waitUntil(() -> text(details, R.id.sparedetailsCnt).equals("1") && text(details, R.id.problemdetailscount).equals("1"));
        assertEquals("1", text(details, R.id.visitreportCnt));
        assertTrue(texts(details.findViewById(R.id.visitreportLn)).contains("Spare Awaited|Sub status reason: |Part out of stock"));
        assertTrue(texts(details.findViewById(R.id.problemReportln)).contains("Bad taste|Solution: |Filters cleaned"));
        assertTrue(texts(details.findViewById(R.id.spairReportLn)).contains("Service Charge|Item: |Visit Charge"));

        // Opens the inspection from the queued call; the hidden save button asserted next shows it
        // is read-only there.
        click(details, R.id.addInspectOnly);
        InspectOnlyActivity inspect = next(details, InspectOnlyActivity.class);
        waitUntil(() -> text(inspect, R.id.inletWaterTds).equals("900"));
        assertEquals(View.GONE, inspect.findViewById(R.id.inspectSave).getVisibility());

        // A photo picked from the gallery is uploaded for the call.
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "tank.jpg");
        photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // A real JPEG is written into the media store so that the app can open the picked URI
        // through its content resolver.
        Uri picked = details.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        try (OutputStream out = details.getContentResolver().openOutputStream(picked)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The photo tap offers a choice; after picking the gallery, the started intent is answered
        // with RESULT_OK and the picked URI, as a gallery app would.
        click(details, R.id.recorded_pic1);
        pick("Choose from Gallery");
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        // The upload runs in the background; it counts as done when the server holds exactly one
        // image whose EntityId is this call.
        waitUntil(() -> Data.where(server.data.images, "EntityId", SC1005).size() == 1);

        click(details, R.id.callmainstatusSpinner);
        pick("Resolved");
        type(details, R.id.finalremarks, "Carbon filter replaced");
        click(details, R.id.saveButtonbt);
        // Saving finishes the details activity and starts a new MainActivity, whose lists are then
        // checked.
        waitUntil(details::isFinishing);
        assertEquals("Call Completed Successfully.", ShadowToast.getTextOfLatestToast());
        MainActivity home = next(details, MainActivity.class);
        assertTrue(rows(home, RESOLVED).containsKey("SC/1005"));
        assertFalse(rows(home, QUEUED).containsKey("SC/1005"));
        assertEquals("Carbon filter replaced", server.data.call(SC1005).s("RemarksReson"));
    }

    /** Assign on a queued row, pick engineer2 and confirm; the call is then in engineer2's pending list. */
    @Test
    public void assignedCallShowsInEngineer2sPendingList() {
        MainActivity main = signIn();
        click(rows(main, QUEUED).get("SC/1004"), R.id.assignRelative);
        SelectPDSListActivity employees = next(main, SelectPDSListActivity.class);
        RecyclerView list = employees.findViewById(R.id.recyclerView);
        // The employee list loads asynchronously; once it has items, settle lets the rows be bound
        // before laidOut reads their names.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        settle();
        clickRow(laidOut(list).get("Sunil Patil"));
        // Tapping an employee asks for confirmation first; the message names the chosen engineer.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Would you like Assign Call to Sunil Patil ?", shadowOf(confirm).getMessage().toString());
        // While the lock is held the reply cannot arrive, so idling the main looper and asserting
        // that the activity is still open shows it waits for the server before closing.
        synchronized (server.data) { // the server answers once this is released
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(employees.isFinishing());
        }
        // After the lock is released the reply produces the toast, and only then does the employee
        // list close.
        waitUntil(() -> "Call Assigned Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(employees.isFinishing());
        // The queued list on the original home refreshes without SC/1004 once the call belongs to
        // another engineer.
        waitUntil(() -> !rows(main, QUEUED).containsKey("SC/1004"));

        // Signing out and back in as engineer2 checks the call from the other side, in that
        // engineer's pending tab.
        shadowOf(main).clickMenuItem(R.id.menu_sign_out);
        LoginActivity login = next(main, LoginActivity.class);
        type(login, R.id.userName, "engineer2");
        type(login, R.id.password, "pass2");
        click(login, R.id.signIn);
        waitUntil(login::isFinishing);
        assertTrue(rows(next(login, MainActivity.class), PENDING).containsKey("SC/1004"));
    }

    /** A resolved call's status, closing remarks, lines and inspection, read-only; back returns to the resolved page. */
    @Test
    public void resolvedCallDetailsAndBackToResolvedPage() {
        MainActivity main = signIn();
        click(rows(main, RESOLVED).get("SC/1006"), R.id.callNumber);
        // Built with its own controller from the intent the row started, so after going back the
        // test can take this activity through pause, stop and destroy.
        ActivityController<SubmitResolvedCallDetailsActivity> opened = Robolectric.buildActivity(
                SubmitResolvedCallDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        SubmitResolvedCallDetailsActivity details = opened.get();
        waitUntil(() -> text(details, R.id.sparedetailsCnt).equals("1") && text(details, R.id.problemdetailscount).equals("1"));
        // For a resolved call the status spinner and the remarks field show the saved values.
        assertEquals("Resolved", text(details, R.id.callmainstatusSpinner));
        assertEquals("Membrane replaced, working fine", text(details, R.id.finalremarks));
        assertTrue(texts(details.findViewById(R.id.problemReportln)).contains("No water flow|Solution: |Membrane replaced"));
        assertTrue(texts(details.findViewById(R.id.spairReportLn)).contains("Membrane 75 GPD"));
        // With save hidden the resolved details are read-only, and the inspection opened from here
        // hides its save button as well.
        assertEquals(View.GONE, details.findViewById(R.id.saveButtonbt).getVisibility());
        click(details, R.id.addInspectOnly);
        assertEquals(View.GONE, next(details, InspectOnlyActivity.class).findViewById(R.id.inspectSave).getVisibility());

        // Back starts MainActivity instead of only finishing, and that home must open on the
        // resolved page, index 2.
        details.onBackPressed();
        MainActivity home = next(details, MainActivity.class);
        opened.pause().stop().destroy();
        assertEquals(RESOLVED, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** Pending is a transfer: with a next visit set, the call leaves the queued list for the pending list, scheduled. */
    @Test
    public void pendingStatusMovesCallToPendingListWithNextVisit() {
        MainActivity main = signIn();
        SubmitQueuedcallDetailsActivity details = openQueued(main, "SC/1004");
        // The generate button fills EndDate with a next-visit date; the text is kept to compare
        // with what the server stores.
        details.findViewById(R.id.btn_generate).performClick();
        String visitDate = text(details, R.id.EndDate);
        click(details, R.id.callmainstatusSpinner);
        pick("Pending");
        click(details, R.id.saveButtonbt);
        waitUntil(details::isFinishing);
        assertEquals("Call Transfer Successfully.", ShadowToast.getTextOfLatestToast());
        MainActivity home = next(details, MainActivity.class);
        assertTrue(rows(home, PENDING).containsKey("SC/1004"));
        assertFalse(rows(home, QUEUED).containsKey("SC/1004"));
        // The server keeps the schedule flag as the string "True" and the visit date as the same
        // text the screen showed.
        assertEquals("True", server.data.call(SC1004).s("ScheduledCall"));
        assertEquals(visitDate, server.data.call(SC1004).s("NextConfirmVisitOnDt"));
    }

    /** Resolved needs a problem line and Cancelled needs remarks; a cancelled call goes to the resolved list, marked so. */
    @Test
    public void closingStatusesNeedAProblemLineOrRemarks() {
        MainActivity main = signIn();
        SubmitQueuedcallDetailsActivity details = openQueued(main, "SC/1004");
        click(details, R.id.callmainstatusSpinner);
        pick("Resolved");
        click(details, R.id.saveButtonbt);
        // Resolving with no problem line is refused by a dialog before anything is sent.
        assertEquals("You must have 1 problem details.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        click(details, R.id.callmainstatusSpinner);
        pick("Cancelled");
        click(details, R.id.saveButtonbt);
        // Cancelling without remarks is refused by a toast; after settle the server still shows
        // the call as Queued, so nothing was saved.
        assertEquals("Please Enter Remarks", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("Queued", server.data.statusText(server.data.call(SC1004)));

        type(details, R.id.finalremarks, "Customer bought another machine");
        click(details, R.id.saveButtonbt);
        waitUntil(details::isFinishing);
        // A cancelled call is listed on the resolved tab, but its row shows "Cancelled" as its
        // status.
        View row = rows(next(details, MainActivity.class), RESOLVED).get("SC/1004");
        assertEquals("Cancelled", ((TextView) row.findViewById(R.id.callStatus)).getText().toString());
    }

    /**
     * Opens a queued call's details and returns once EndDate has text, which this helper takes as
     * the sign that the form has loaded.
     */
    private static SubmitQueuedcallDetailsActivity openQueued(MainActivity main, String no) {
        click(rows(main, QUEUED).get(no), R.id.callNumber);
        SubmitQueuedcallDetailsActivity details = next(main, SubmitQueuedcallDetailsActivity.class);
        waitUntil(() -> !text(details, R.id.EndDate).isEmpty());
        settle();
        return details;
    }

    /** Taps the row itself. */
    private static void clickRow(View row) {
        // A name missing from laidOut's map gives null, which fails here with a readable message
        // instead of a NullPointerException.
        assertTrue("no such row", row != null);
        // performClick returns true only when a click listener ran, so this also checks that the
        // row is clickable.
        assertTrue(row.performClick());
        settle();
    }

    /** The rows of a home tab by call number, once the tab's list has loaded. */
    private static Map<String, View> rows(MainActivity main, int tab) {
        // Pending and queued share the list id pendingcallList and differ only by fragment class;
        // resolved has its own list id.
        Class<?> page = tab == PENDING ? PendingcallListFragment.class : tab == QUEUED ? QueuedListFragment.class : ResolveCallistFragment.class;
        int listId = tab == RESOLVED ? R.id.resolvecallist : R.id.pendingcallList;
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(tab);
        List<Map<String, View>> found = new ArrayList<>();
        waitUntil(() -> {
            // The pager can hold several pages at once, so only a fragment of the wanted class
            // with a created view counts.
            for (Fragment f : homePages(main)) {
                RecyclerView list = page.isInstance(f) && f.getView() != null ? f.getView().findViewById(listId) : null;
                // An empty adapter means the list has not loaded yet; waitUntil keeps polling
                // until one such list has items.
                if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                    Map<String, View> byNo = new LinkedHashMap<>();
                    for (Map.Entry<String, View> r : laidOut(list).entrySet()) {
                        // Rows are keyed by their callNumber text, such as "SC/1005", rather than
                        // by laidOut's first-text key.
                        byNo.put(((TextView) r.getValue().findViewById(R.id.callNumber)).getText().toString(), r.getValue());
                    }
                    found.add(byNo);
                }
            }
            return !found.isEmpty();
        });
        // If more than one matching fragment had rows in the same pass, the first one found is
        // used.
        return found.get(0);
    }

    /** The list's rows after a layout pass, by their first text. */
    private static Map<String, View> laidOut(RecyclerView list) {
        // A RecyclerView creates child rows only in a layout pass; 720 by 20000 pixels leaves room
        // for every row of a short list, not just the visible part.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        Map<String, View> out = new LinkedHashMap<>();
        // The key is the text before the first "|" in texts; rows with the same first text keep
        // only the last row's view.
        for (int i = 0; i < list.getChildCount(); i++) out.put(texts(list.getChildAt(i)).split("\\|")[0], list.getChildAt(i));
        return out;
    }
}
