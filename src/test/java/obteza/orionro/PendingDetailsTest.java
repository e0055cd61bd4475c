/*
 * Covers a pending call's details screen and what it opens: problem lines, spare lines in three
 * modes, inspection, photo upload, the Resolved status and the machine details. Tests reach the
 * screen through openDetails, which taps a card in the home pending list and builds the details
 * activity from the intent that tap started. Child forms and list pickers are driven the same way,
 * and their results are handed back to the caller with receiveResult. Before each test, remember
 * copies every call row and records the sizes of five line tables; restore writes the copies back
 * and trims the tables, so every test starts from the same server data. The static helpers pick
 * entries from list dialogs and picker screens and search view trees by text.
 */
package obteza.orionro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


import crmserver.Data;
import crmserver.Rec;
import obteza.orionro.fragment.PendingcallListFragment;
import obteza.orionro.fragment.ResolveCallistFragment;
import obteza.orionro.stopcall.ProblemDetailsActivity2;
import obteza.orionro.stopcall.SelectBarcodeListActivity;
import obteza.orionro.stopcall.SelectPDSListActivity;
import obteza.orionro.stopcall.SpareDetailsActivity;
import obteza.orionro.stopcall.SubmitDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A pending call's details screen and the machine details, from the pending list. */
public class PendingDetailsTest extends AppTestBase {

    /**
     * Ids of the calls numbered SC/1001 and SC/1002, used for lookups in the server's tables.
     */
    static final String SC1001 = "5c000000-0000-4000-8000-000000000001", SC1002 = "5c000000-0000-4000-8000-000000000002";

    /**
     * Field-by-field copies of every call row, so edits the app makes to the live rows do not
     * reach them.
     */
    private final List<Rec> callsBefore = new ArrayList<>();
    /**
     * Row count of each line table before the test.
     */
    private final Map<List<Rec>, Integer> sizesBefore = new HashMap<>();

    @Before
    public void remember() {
        // Each copy is a new Rec filled with the same entries.
        for (Rec c : server.data.calls) { Rec copy = new Rec(); copy.putAll(c); callsBefore.add(copy); }
        Data d = server.data;
        // Visits, problem lines, spare lines, inspections and images are the tables the tests
        // append to.
        for (List<Rec> t : new List[]{d.visits, d.problemLns, d.spareLns, d.inspections, d.images}) sizesBefore.put(t, t.size());
    }

    /** Puts back the calls and drops the lines a test wrote, so tests share the seed state. */
    @After
    public void restore() {
        // Restores each call in place, matched by index, so the test must not reorder or shorten
        // the calls list.
        for (int i = 0; i < callsBefore.size(); i++) { server.data.calls.get(i).clear(); server.data.calls.get(i).putAll(callsBefore.get(i)); }
        // Rows a test added are removed from the end of each table until it has its recorded size
        // again.
        for (Map.Entry<List<Rec>, Integer> e : sizesBefore.entrySet())
            while (e.getKey().size() > e.getValue()) e.getKey().remove(e.getKey().size() - 1);
    }

    @Test
    public void detailsShowLinesAndAddAProblemLine() {
        String now = Data.fmt(new Date());
        // Seeds a closed visit for SC/1001, so the visit report holds one line when the screen
        // opens.
        server.data.visits.add(new Rec("VisitLnId", Data.newId(), "ServiceCallId", SC1001, "StartDt", now, "StartTime", now,
                "ClosedDt", now, "ClosedTime", now, "CallClosedByEmpName", "Ravi Kumar", "SubCallStatusTextListId", "f0000000-0000-4000-8000-000000000004",
                "Remarks", "Leak traced", "Open", "False"));
        ActivityController<SubmitDetailsActivity> c = openDetails(signIn(), "SC/1001");
        SubmitDetailsActivity details = c.get();
        // The report count is filled after the screen opens, hence the wait.
        waitUntil(() -> text(details, R.id.visitreportCnt).equals("1"));
        // The report line shows the text of the visit's sub-status, not its id.
        assertNotNull(withText(details.findViewById(R.id.visitreportLn), "Follow-up Required"));
        assertEquals("0", text(details, R.id.problemdetailscount));

        click(details, R.id.addProblemBt);
        waitUntil(() -> shadowOf(details).peekNextStartedActivity() != null);
        // Waits for the launch first, because the add button starts the problem form only after
        // the screen is ready.
        ProblemDetailsActivity2 problem = next(details, ProblemDetailsActivity2.class);
        click(problem, R.id.technicalProblem);
        // Each field opens a list picker, and pickFrom answers it with the row chosen.
        pickFrom(problem, "Water leakage");
        click(problem, R.id.solutionEt);
        pickFrom(problem, "Filters cleaned");
        type(problem, R.id.remarks, "Cleaned");
        click(problem, R.id.saveButtonbt);
        // The form closes itself once the server has stored the line.
        waitUntil(problem::isFinishing);
        assertEquals("Problem Details inserted Successfully.", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the details screen makes it load its lines again, now including the
        // new problem line.
        c.pause().resume();
        waitUntil(() -> text(details, R.id.problemdetailscount).equals("1"));
        View line = details.findViewById(R.id.problemReportln);
        assertNotNull(withText(line, "Water leakage"));
        assertNotNull(withText(line, "Filters cleaned"));
    }

    @Test
    public void spareLinesInEachMode() {
        ActivityController<SubmitDetailsActivity> c = openDetails(signIn(), "SC/1002");
        SubmitDetailsActivity details = c.get();
        settle();

        // Consume mode takes a location and an item from list dialogs, then a quantity and a
        // barcode from the picker.
        SpareDetailsActivity consume = openSpare(details, R.id.customerParts);
        choose(consume, R.id.cosumePartslocationSpinner, "Van Stock - Ravi");
        choose(consume, R.id.cosumePartsitemName, "Membrane 75 GPD");
        type(consume, R.id.cosumePartsquantityEt, "1");
        click(consume, R.id.cosumePartsselectBarcodeEt);
        pickFrom(consume, "MEM-0001");
        click(consume, R.id.saveButtonConsumepart);
        waitUntil(consume::isFinishing);
        assertEquals("Spare Details inserted Successfully.", ShadowToast.getTextOfLatestToast());

        SpareDetailsActivity receive = openSpare(details, R.id.recieveParts);
        // The receive item is an autocomplete field, filled from a server search on the typed
        // text.
        AutoCompleteTextView item = receive.findViewById(R.id.recievePartsItemName);
        item.setText("Membrane");
        waitUntil(() -> item.getAdapter() != null && item.getAdapter().getCount() == 1);
        // Calls the suggestion listener for position 0 directly, as a tap on the only suggestion
        // would.
        item.getOnItemClickListener().onItemClick(null, null, 0, 0);
        choose(receive, R.id.recievepartslocationSpinner, "Faulty Return Store");
        type(receive, R.id.recievepartsquantityEt, "1");
        click(receive, R.id.recievePartsselectBarcodeEt);
        pickFrom(receive, "MEM-0001");
        click(receive, R.id.recievepartssaveButtonbt);
        waitUntil(receive::isFinishing);

        SpareDetailsActivity charge = openSpare(details, R.id.serviceCharge);
        choose(charge, R.id.serviceChargeItemNameSpinner, "Visit Charge");
        click(charge, R.id.serviceChargessaveButtonbt);
        // A service charge without an amount is refused, and the form stays open.
        waitUntil(() -> "Please enter the amount.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(charge.isFinishing());
        type(charge, R.id.serviceCharegAMount, "300");
        click(charge, R.id.serviceChargessaveButtonbt);
        waitUntil(charge::isFinishing);

        c.pause().resume();
        // After the reload there are three spare lines, one per mode, in the order they were
        // saved.
        waitUntil(() -> text(details, R.id.sparedetailsCnt).equals("3"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.spareDetailsBarLn).getVisibility());
        ViewGroup lines = details.findViewById(R.id.spairReportLn);
        assertEquals("Consume Parts", text(lines.getChildAt(0), R.id.spareModeTv));
        // The consume line's amount is the item's rate, 1800, times quantity 1.
        assertEquals("1800", text(lines.getChildAt(0), R.id.amtvalueTv));
        assertEquals("Receive Parts", text(lines.getChildAt(1), R.id.spareModeTv));
        assertEquals("Service Charge", text(lines.getChildAt(2), R.id.spareModeTv));
        assertEquals("300", text(lines.getChildAt(2), R.id.amtvalueTv));
        // SC1002's lines come back in saved order, so index 1 is the receive line with the barcode
        // picked for it.
        assertEquals("MEM-0001", Data.where(server.data.spareLns, "ServiceCallId", SC1002).get(1).s("Barcode"));
    }

    /** The spare form's amount is rate times quantity, kept up to date as either changes. */
    @Test
    public void spareAmountIsRateTimesQuantity() {
        SpareDetailsActivity spare = openSpare(openDetails(signIn(), "SC/1001").get(), R.id.customerParts);
        choose(spare, R.id.cosumePartslocationSpinner, "Van Stock - Ravi");
        choose(spare, R.id.cosumePartsitemName, "Membrane 75 GPD");
        // Choosing the item fills in its rate, shown with five decimals.
        assertEquals("1800.00000", text(spare, R.id.cosumePartsrateEt));
        type(spare, R.id.cosumePartsquantityEt, "2");
        // Quantity 2 at rate 1800 gives 3600.0.
        assertEquals("3600.0", text(spare, R.id.cosumePartsamountEt));
        type(spare, R.id.cosumePartsrateEt, "1750");
        // Editing the rate recomputes with the current quantity: 1750 times 2 is 3500.0.
        assertEquals("3500.0", text(spare, R.id.cosumePartsamountEt));
        type(spare, R.id.cosumePartsquantityEt, ".");
        // A quantity that is not a number, such as a lone dot, empties the amount instead of
        // failing.
        assertEquals("", text(spare, R.id.cosumePartsamountEt));
        type(spare, R.id.cosumePartsquantityEt, "");
        // An empty quantity empties the amount as well.
        assertEquals("", text(spare, R.id.cosumePartsamountEt));
    }

    /** A receive item picked from the suggestions is not searched again; the next edit searches. */
    @Test
    public void receiveItemPickedFromSuggestionsThenSearchedAgain() {
        SpareDetailsActivity receive = openSpare(openDetails(signIn(), "SC/1001").get(), R.id.recieveParts);
        AutoCompleteTextView item = receive.findViewById(R.id.recievePartsItemName);
        item.setText("Membrane");
        waitUntil(() -> item.getAdapter() != null && item.getAdapter().getCount() == 1);
        // Commits the first suggestion as the keyboard would, and the field then shows the
        // suggested item's full name.
        item.onCommitCompletion(new CompletionInfo(0, 0, null));
        assertEquals("Membrane 75 GPD", item.getText().toString());
        // The next edit starts a new search, which here returns the single pump item.
        item.setText("Pump");
        waitUntil(() -> item.getAdapter().getCount() == 1 && "Booster Pump".equals(item.getAdapter().getItem(0)));
    }

    /**
     * Picking the item again leaves that item's barcodes in stock at the location as the selection,
     * once (MEM-0002 is consumed in the seed); the picker's Save hands back the barcodes it lists.
     */
    @Test
    public void consumeBarcodesAreTheItemsAtTheLocation() {
        // An empty search lists every barcode the picker holds, and Save returns them; only
        // MEM-0001 ends up selected.
        SpareDetailsActivity spare = consumeFormAfterBarcodeSave("");
        assertEquals("MEM-0001", text(spare, R.id.cosumePartsselectBarcodeEt));

        // Choosing the item again still leaves the same barcode selection, which the saved line
        // shows.
        choose(spare, R.id.cosumePartsitemName, "Membrane 75 GPD");
        type(spare, R.id.cosumePartsquantityEt, "1");
        click(spare, R.id.saveButtonConsumepart);
        waitUntil(spare::isFinishing);
        // The last spare line written belongs to this form and carries the picked barcode.
        assertEquals("MEM-0001", server.data.spareLns.get(server.data.spareLns.size() - 1).s("Barcode"));
    }

    /** A picker saved with no barcode listed leaves none selected, so any quantity is sent without one. */
    @Test
    public void noBarcodePickedLeavesTheQuantityFree() {
        // A search that matches no barcode leaves the picker's list empty before Save.
        SpareDetailsActivity spare = consumeFormAfterBarcodeSave("none");
        assertEquals("", text(spare, R.id.cosumePartsselectBarcodeEt));

        type(spare, R.id.cosumePartsquantityEt, "2");
        click(spare, R.id.saveButtonConsumepart);
        waitUntil(spare::isFinishing);
        Rec line = server.data.spareLns.get(server.data.spareLns.size() - 1);
        // The quantity is stored with five decimals, so 2 becomes "2.00000", and the barcode is
        // stored as an empty string.
        assertEquals("2.00000", line.s("Qty"));
        assertEquals("", line.s("Barcode"));
    }

    @Test
    public void inspectionSavedAndReadBack() {
        SubmitDetailsActivity details = openDetails(signIn(), "SC/1003").get();
        settle();
        InspectOnlyActivity inspect = openInspection(details);
        // The checklist loads asynchronously, so the box must exist before it is tapped.
        waitUntil(() -> withText(inspect.findViewById(R.id.checkBoxLinear), "Check TDS") != null);
        withText(inspect.findViewById(R.id.checkBoxLinear), "Check TDS").performClick();
        click(inspect, R.id.inletPresure);
        // Values come from list pickers: 5 for inlet pressure, then 300 for inlet water TDS.
        pickFrom(inspect, "5");
        click(inspect, R.id.inletWaterTds);
        pickFrom(inspect, "300");
        click(inspect, R.id.inspectSave);
        waitUntil(inspect::isFinishing);
        assertEquals("Data Saved Successfully.", ShadowToast.getTextOfLatestToast());
        // The inspection stored for the call numbered SC/1003 is checked by its id.
        assertEquals("94000000-0000-4000-8000-000000000002",
                Data.find(server.data.inspections, "ServiceCallId", "5c000000-0000-4000-8000-000000000003").s("InspectOnlyId"));

        InspectOnlyActivity again = openInspection(details);
        // Opening the form again reads the saved inspection back from the server.
        waitUntil(() -> text(again, R.id.inletPresure).equals("5"));
        assertEquals("300", text(again, R.id.inletWaterTds));
        // A field left unset in the save reads back empty.
        assertEquals("", text(again, R.id.rejectionTDS));
    }

    private InspectOnlyActivity openInspection(SubmitDetailsActivity details) {
        // The add button starts the inspection screen, next takes it, and settle lets it load.
        click(details, R.id.addInspectOnly);
        InspectOnlyActivity inspect = next(details, InspectOnlyActivity.class);
        settle();
        return inspect;
    }

    /** Three photos, from the gallery and the camera, each uploaded for the call. */
    @Test
    public void threePhotosUploaded() throws Exception {
        // Prepares the Gallery test helper, whose answer builds the result intent for each photo
        // request below.
        Gallery.install();
        SubmitDetailsActivity details = openDetails(signIn(), "SC/1001").get();
        settle();
        for (int slot : new int[]{R.id.recorded_pic1, R.id.recorded_pic2, R.id.recorded_pic3}) {
            // Each photo slot opens a chooser dialog: the first two slots take item 0 and the
            // third takes item 1, so both sources are used.
            click(details, slot);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(slot == R.id.recorded_pic3 ? 1 : 0);
            // The choice starts an activity for a result, which is answered with RESULT_OK and the
            // helper's intent.
            Intent asked = shadowOf(details).getNextStartedActivityForResult().intent;
            shadowOf(details).receiveResult(asked, Activity.RESULT_OK, Gallery.answer(asked));
            // Each answer must add exactly one image row before the next slot is tapped.
            int uploads = server.data.images.size() + 1;
            waitUntil(() -> server.data.images.size() == uploads);
        }
        // All three images are stored against SC/1001.
        assertEquals(3, Data.where(server.data.images, "EntityId", SC1001).size());
        assertEquals("Image Uploaded Successfully.", ShadowToast.getTextOfLatestToast());
    }

    /** Resolved is refused while the call has no problem line; the call stays pending. */
    @Test
    public void resolvedNeedsAProblemLine() {
        SubmitDetailsActivity details = openDetails(signIn(), "SC/1001").get();
        settle();
        // Resolved is chosen with remarks while SC/1001 has no problem line.
        choose(details, R.id.callmainstatusSpinner, "Resolved");
        type(details, R.id.finalremarks, "Done");
        click(details, R.id.saveButtonbt);
        settle();
        // The save is refused with an alert; the call stays Pending on the server and the screen
        // stays open.
        assertEquals("You must have 1 problem details.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals("Pending", server.data.statusText(server.data.call(SC1001)));
        assertFalse(details.isFinishing());
    }

    @Test
    public void resolvedCallMovesToTheResolvedList() {
        // Gives SC/1002 one problem line up front, which the Resolved status needs.
        server.data.problemLns.add(new Rec("ServiceCallLnId", Data.newId(), "ServiceCallId", SC1002,
                "ProblemId", "91000000-0000-4000-8000-000000000001", "SolutionId", "93000000-0000-4000-8000-000000000003"));
        MainActivity main = signIn();
        SubmitDetailsActivity details = openDetails(main, "SC/1002").get();
        // The problem count reads 1 once loaded, so the save below is allowed.
        waitUntil(() -> text(details, R.id.problemdetailscount).equals("1"));
        choose(details, R.id.callmainstatusSpinner, "Resolved");
        type(details, R.id.finalremarks, "Filters cleaned, working");
        click(details, R.id.saveButtonbt);
        waitUntil(details::isFinishing);
        assertEquals("Call Completed Successfully.", ShadowToast.getTextOfLatestToast());
        // The final remarks are stored on the call row as RemarksReson.
        assertEquals("Filters cleaned, working", server.data.call(SC1002).s("RemarksReson"));

        // Finishing the details screen starts a new home screen, whose lists load again.
        MainActivity home = next(details, MainActivity.class);
        // Waiting for SC/1001 first proves that the pending list has loaded, so the missing
        // SC/1002 below means something.
        waitUntil(() -> row(list(home, PendingcallListFragment.class, R.id.pendingcallList), "SC/1001") != null);
        assertNull(row(list(home, PendingcallListFragment.class, R.id.pendingcallList), "SC/1002"));
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Page 2 of the pager holds the resolved list, where SC/1002 now appears.
        waitUntil(() -> row(list(home, ResolveCallistFragment.class, R.id.resolvecallist), "SC/1002") != null);
    }

    /** The model line opens the machine's installation, warranty and AMC. */
    @Test
    public void machineDetailsFromTheModelLine() {
        MainActivity main = signIn();
        waitUntil(() -> row(list(main, PendingcallListFragment.class, R.id.pendingcallList), "SC/1002") != null);
        // A card's model line opens the machine's details.
        row(list(main, PendingcallListFragment.class, R.id.pendingcallList), "SC/1002").findViewById(R.id.machineDetails).performClick();
        MachineDetailes machine = next(main, MachineDetailes.class);
        // The screen is filled from a server answer, so it waits until the AMC type is shown.
        waitUntil(() -> text(machine, R.id.amcType).equals("Comprehensive"));
        assertEquals("SN-1002", text(machine, R.id.serialNo));
        assertEquals("In AMC", text(machine, R.id.status));
        // The expected installation date is the machine's InstalledOn, parsed and then formatted
        // with Data.fmt, cut to its first ten characters.
        assertEquals(Data.fmt(Data.parse(Data.find(server.data.machines, "SrNo", "SN-1002").s("InstalledOn"))).substring(0, 10),
                text(machine, R.id.installationDate));
        assertEquals(View.VISIBLE, machine.findViewById(R.id.amcLeaniar).getVisibility());
        assertEquals("12 Month", text(machine, R.id.warrantyPeriod));
        // The warranty period is drawn in the red colour resource.
        assertEquals(machine.getResources().getColor(R.color.red), ((TextView) machine.findViewById(R.id.warrantyPeriod)).getCurrentTextColor());
    }

    /**
     * Opens SC/1001's consume form with Membrane 75 GPD at Van Stock - Ravi, then its barcode picker,
     * which lists the barcodes matching this search, and hands back what the picker's Save returns.
     */
    private SpareDetailsActivity consumeFormAfterBarcodeSave(String search) {
        SpareDetailsActivity spare = openSpare(openDetails(signIn(), "SC/1001").get(), R.id.customerParts);
        choose(spare, R.id.cosumePartslocationSpinner, "Van Stock - Ravi");
        choose(spare, R.id.cosumePartsitemName, "Membrane 75 GPD");
        click(spare, R.id.cosumePartsselectBarcodeEt);
        Intent started = shadowOf(spare).getNextStartedActivityForResult().intent;
        // Builds the picker from the exact intent the form started, so it gets the same extras.
        SelectBarcodeListActivity picker = Robolectric.buildActivity(SelectBarcodeListActivity.class, started).setup().get();
        // The search text filters which barcodes the picker lists when Save is pressed.
        type(picker, R.id.edittextsearch, search);
        click(picker, R.id.saveBarcodes);
        // Relays the picker's result code and intent to the form as its result.
        shadowOf(spare).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return spare;
    }

    /** Opens the spare form from the details screen and picks its mode. */
    private SpareDetailsActivity openSpare(SubmitDetailsActivity details, int mode) {
        // The add spare button starts the spare form, and the given mode button decides which
        // section is filled.
        click(details, R.id.addSpareBt);
        SpareDetailsActivity spare = next(details, SpareDetailsActivity.class);
        spare.findViewById(mode).performClick();
        settle();
        return spare;
    }

    // ---- helpers ----

    /** Taps the field and picks this text in the list dialog it opens, once the list is loaded. */
    static void choose(Activity a, int field, String text) {
        // Retried until the dialog holds the text, since its list may still be loading: each try
        // resets the recorded dialogs, taps the field again and checks the newest dialog.
        waitUntil(() -> {
            ShadowDialog.reset();
            a.findViewById(field).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && position(listOf(d), text) >= 0;
        });
        // After the wait, the latest dialog is the one whose list holds the text.
        ListView list = listOf(ShadowDialog.getLatestDialog());
        int pos = position(list, text);
        // performItemClick is given a row view that the adapter builds for that position.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        settle();
    }

    /** Opens the list picker the screen started, taps the row with this text, and hands its answer back. */
    static void pickFrom(Activity caller, String text) {
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        // Picks the picker class by the started component's name: the barcode picker, otherwise
        // the other list picker.
        Class<? extends Activity> type = started.getComponent().getClassName().endsWith("SelectBarcodeListActivity")
                ? SelectBarcodeListActivity.class : SelectPDSListActivity.class;
        // Builds the picker from the started intent and runs it until it is resumed.
        Activity picker = Robolectric.buildActivity(type, started).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Rows can arrive from the server after setup, so it waits for one with the text.
        waitUntil(() -> row(list, text) != null);
        row(list, text).performClick();
        // A row tap finishes the picker, and its result is then relayed to the caller.
        assertTrue(picker.isFinishing());
        shadowOf(caller).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** The view showing this text; in a list, its row. */
    static View withText(View v, String text) {
        // A TextView whose text equals the string exactly is itself the match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                // A match inside a RecyclerView returns the direct child that holds it, which is
                // the row; elsewhere it returns the matching view itself.
                if (found != null) return g instanceof RecyclerView ? g.getChildAt(i) : found;
            }
        }
        return null;
    }

    static RecyclerView list(MainActivity main, Class<? extends Fragment> tab, int id) {
        // Returns the list from the first home page of this tab's class that has a view, or null
        // when none has been created.
        for (Fragment f : homePages(main))
            if (tab.isInstance(f) && f.getView() != null) return f.getView().findViewById(id);
        return null;
    }

    /** The row showing this text in the list, scrolled into view; null when the list does not hold it. */
    static View row(RecyclerView list, String no) {
        // A null list or adapter ends the loop at once, giving null.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and settled so its row is bound before the search;
            // later rows exist only once scrolled into view.
            list.scrollToPosition(i);
            settle();
            if (withText(list, no) != null) return withText(list, no);
        }
        return null;
    }

    /** Taps the call number on the pending row of this call and shows its details screen. */
    static ActivityController<SubmitDetailsActivity> openDetails(MainActivity main, String no) {
        // Waits for the card to appear in the pending list.
        waitUntil(() -> row(list(main, PendingcallListFragment.class, R.id.pendingcallList), no) != null);
        row(list(main, PendingcallListFragment.class, R.id.pendingcallList), no).findViewById(R.id.callNumber).performClick();
        // Takes the intent the tap started and checks that it targets the details screen.
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(SubmitDetailsActivity.class.getName(), i.getComponent().getClassName());
        // Builds the details activity from that intent and runs it until it is resumed, returning
        // the controller so tests can pause and resume it.
        return Robolectric.buildActivity(SubmitDetailsActivity.class, i).setup();
    }
}
