/*
 * Drives the indent screens end to end against server.data. New indents are created in
 * Indent_Activity from the dashboard, with lines added in AddItemDetails and a photo supplied by
 * the Gallery provider. Existing indents are reached through MaterialRequisitionStatus, which
 * lists them, deletes them and opens EditIndent_Activity for editing or viewing. Fixtures are
 * written straight into server.data by makeIndent, and every picker is worked through tapRow,
 * which fails the test when the wanted title is not offered. Screens that the test leaves and
 * returns to are held in an ActivityController so that pause and resume can be played out.
 */
package obteza.orionro;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.Random;


import crmserver.Data;
import crmserver.Rec;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Indents: dashboard, create with lines and photo, status list and delete, view and edit. */
public class IndentTest extends AppTestBase {

    @Test
    public void dashboardTileOpensANewIndentWhichOkPosts() {
        MainActivity main = signIn();
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_indent);
        IndentDeshboard board = next(main, IndentDeshboard.class);
        settle();
        // Its adapter lists nothing (getItemCount is 0), as the code builds it.
        RecyclerView list = board.findViewById(R.id.indentDashboardLn);
        // The check accepts either a missing adapter or an empty one.
        assertTrue(list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
        click(board, R.id.createNewIndent);
        Indent_Activity indent = next(board, Indent_Activity.class);
        // The indent id is filled in asynchronously, and pickers used before it arrives would act
        // on an indent that has no id yet.
        waitUntil(() -> !indent.IndentID.isEmpty());
        settle();
        // "Stock Refill" is expected to hide the service call row, which "Service Call" shows in
        // the next test.
        pick(indent, R.id.indebtFor, "Stock Refill");
        assertEquals(View.GONE, indent.findViewById(R.id.serviceCallLinear).getVisibility());
        pick(indent, R.id.materialCustomerName, "Green Valley School");
        pick(indent, R.id.priority, "Low");
        // The materialfromdate and materialtoDate pickers take department titles here.
        pick(indent, R.id.materialfromdate, "Service");
        pick(indent, R.id.materialtoDate, "Accounts");
        // Posting with OK is expected to leave the indent "Open" with an empty SaveMode, whereas
        // the save button used later gives "S".
        click(indent, R.id.indentokButtonbt);
        waitUntil(indent::isFinishing);
        Rec saved = Data.find(server.data.indents, "IndentId", indent.IndentID);
        assertEquals("Open", saved.s("ApprovedDisapproved"));
        assertEquals("", saved.s("SaveMode"));
        assertEquals(text(indent, R.id.indentnumber), saved.s("NoByDept"));
    }

    @Test
    public void newIndentWithLinesAndPhotoIsSavedAndListed() throws Exception {
        MainActivity main = signIn();
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_indent);
        IndentDeshboard board = next(main, IndentDeshboard.class);
        settle();
        click(board, R.id.createNewIndent);
        // open is used instead of next so that the controller is kept for the pauses and resumes
        // in addLine and choosePhoto.
        ActivityController<Indent_Activity> ctl = open(board, Indent_Activity.class);
        Indent_Activity indent = ctl.get();
        waitUntil(() -> !indent.IndentID.isEmpty());
        settle();
        pick(indent, R.id.indebtFor, "Service Call");
        assertEquals(View.VISIBLE, indent.findViewById(R.id.serviceCallLinear).getVisibility());
        pick(indent, R.id.materialCustomerName, "Krishna Hotel");
        pick(indent, R.id.serviceCAllNumber, "SC/1003");
        pick(indent, R.id.priority, "High");
        pick(indent, R.id.materialfromdate, "Service");
        // The indent number appears only after the from department is picked, so the test waits
        // for it before moving on.
        waitUntil(() -> !text(indent, R.id.indentnumber).isEmpty());
        pick(indent, R.id.materialtoDate, "Stores");

        // Typing "pump" leaves Booster Pump first in the dialog; its rate is still Booster Pump's.
        assertEquals("2500.00000 5000.0", addLine(ctl, "pump", "Booster Pump", "2", false));
        assertEquals("250.00000 0", addLine(ctl, "", "Sediment Filter", "3", true));
        LinearLayout lines = indent.findViewById(R.id.problemReportln);
        // Back on the indent, the rate shows without decimals and the no-charge flag reads False
        // or True.
        assertEquals("Booster Pump 2 2500 5000 False|Sediment Filter 3 250 0 True", rows(lines));
        // Deleting the second row is expected to leave one row, show a toast and set the count to
        // "1".
        lines.getChildAt(1).findViewById(R.id.deleteindentItem).performClick();
        waitUntil(() -> lines.getChildCount() == 1);
        assertEquals("Indent Item deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(indent, R.id.problemdetailscount));

        choosePhoto(ctl);
        waitUntil(() -> "Image Uploaded Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The uploaded photo is stored with the indent's id as its EntityId.
        assertNotNull(Data.find(server.data.images, "EntityId", indent.IndentID));

        // The save button is expected to store SaveMode "S" along with the picked service call.
        click(indent, R.id.indentsaveButtonbt);
        waitUntil(indent::isFinishing);
        Rec saved = Data.find(server.data.indents, "IndentId", indent.IndentID);
        assertEquals("S", saved.s("SaveMode"));
        assertEquals("5c000000-0000-4000-8000-000000000003", saved.s("ServiceCallId"));

        MaterialRequisitionStatus status = openStatusList(main);
        View row = statusRow(status, text(indent, R.id.indentnumber));
        // The status row combines the customer, the status "Open" and the indent type picked at
        // the start.
        assertEquals("Krishna Hotel Open Service Call", text(row, R.id.customerName) + " " + text(row, R.id.status) + " " + text(row, R.id.indentFor));
    }

    @Test
    public void statusListShowsTheRangeAndDeletesAnOpenIndent() {
        // Both indents are open, but one is dated 40 days back. The list's date range is expected
        // to leave that one out.
        String open = makeIndent("Open", 0), no = noOf(open);
        String old = makeIndent("Open", -40);
        MaterialRequisitionStatus status = openStatusList(signIn());
        assertNull(statusRow(status, noOf(old)));
        // Delete asks for confirmation, and only the positive button removes the indent, both from
        // the list and from server.data.
        statusRow(status, no).findViewById(R.id.deleteIndent).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "Indent deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(statusRow(status, no));
        assertNull(Data.find(server.data.indents, "IndentId", open));
    }

    @Test
    public void openIndentIsEditedAndTheNextReadShowsIt() {
        String id = makeIndent("Open", 0);
        MaterialRequisitionStatus status = openStatusList(signIn());
        statusRow(status, noOf(id)).findViewById(R.id.indentEdit).performClick();
        EditIndent_Activity edit = next(status, EditIndent_Activity.class);
        // The edit screen signals that its data has loaded with the "Data get" toast, and the
        // fields are read only after it.
        waitUntil(() -> "Data get".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // These values come from the makeIndent fixture: Normal priority, the Service department
        // and one line.
        assertEquals("Sai Milk Centre Normal Service 1", text(edit, R.id.materialCustomerName) + " " + text(edit, R.id.priority)
                + " " + text(edit, R.id.materialfromdate) + " " + text(edit, R.id.problemdetailscount));
        // Deleting the only line leaves no row behind.
        LinearLayout lines = edit.findViewById(R.id.problemReportln);
        // Deleting the only line must bring the count to "0" and leave no child views.
        lines.getChildAt(0).findViewById(R.id.deleteindentItem).performClick();
        waitUntil(() -> "0".equals(text(edit, R.id.problemdetailscount)));
        assertEquals(0, lines.getChildCount());
        pick(edit, R.id.priority, "Low");
        type(edit, R.id.materialRemarks, "Needed by Friday");
        click(edit, R.id.indentokButtonbt);
        waitUntil(edit::isFinishing);

        // Tapping the number opens the edit screen again. Its fresh read from the server has to
        // show the edited remarks and priority.
        statusRow(status, noOf(id)).findViewById(R.id.indentNo).performClick();
        EditIndent_Activity again = next(status, EditIndent_Activity.class);
        waitUntil(() -> text(again, R.id.materialRemarks).equals("Needed by Friday"));
        assertEquals("Low", text(again, R.id.priority));
    }

    /** Only an "Open" indent offers Edit and Delete in the list; another opens read-only. */
    @Test
    public void onlyOpenIndentsAreEditableOrDeletable() {
        String open = makeIndent("Open", 0), approved = makeIndent("Approved", 0);
        MaterialRequisitionStatus status = openStatusList(signIn());
        View openRow = statusRow(status, noOf(open)), approvedRow = statusRow(status, noOf(approved));
        // An open row shows both Edit and Delete, while an approved row hides both.
        assertEquals(View.VISIBLE, openRow.findViewById(R.id.indentEdit).getVisibility());
        assertEquals(View.VISIBLE, openRow.findViewById(R.id.deleteIndent).getVisibility());
        assertEquals(View.GONE, approvedRow.findViewById(R.id.indentEdit).getVisibility());
        assertEquals(View.GONE, approvedRow.findViewById(R.id.deleteIndent).getVisibility());

        // An approved indent opens with its action buttons hidden and its priority picker
        // disabled.
        approvedRow.findViewById(R.id.indentNo).performClick();
        EditIndent_Activity view = next(status, EditIndent_Activity.class);
        waitUntil(() -> text(view, R.id.materialCustomerName).equals("Sai Milk Centre"));
        assertEquals(View.GONE, view.findViewById(R.id.indentokButtonbt).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.indentsaveButtonbt).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.addProblemReport).getVisibility());
        assertFalse(view.findViewById(R.id.priority).isEnabled());
    }

    /**
     * A line's amount is quantity x rate, also when the quantity comes before the item; the
     * no-charge box keeps it 0 whatever the quantity, and unticking it brings the product back.
     */
    @Test
    public void lineAmountIsQuantityTimesRateUnlessNoCharge() {
        // Building AddItemDetails directly with the extras the indent screen passes lets the test
        // check the amount rules in isolation.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AddItemDetails.class)
                .putExtra("fromDept", "d0000000-0000-4000-8000-000000000001").putExtra("toDept", "d0000000-0000-4000-8000-000000000002")
                .putExtra("indentid", makeIndent("Open", 0));
        AddItemDetails add = Robolectric.buildActivity(AddItemDetails.class, i).setup().get();
        // Typing the quantity before picking the item still yields 2 × 250 = "500.0" once the item
        // is picked.
        type(add, R.id.qty, "2");
        pickItem("Sediment Filter");
        assertEquals("500.0", text(add, R.id.amount));
        // The amount is recalculated on every change: 1.5 × 250 = 375.0.
        type(add, R.id.qty, "1.5");
        assertEquals("375.0", text(add, R.id.amount));
        // Ticking no-charge pins the amount at "0", even when the quantity changes to 3
        // afterwards.
        add.chargableOrNot.performClick();
        assertEquals("0", text(add, R.id.amount));
        type(add, R.id.qty, "3");
        assertEquals("0", text(add, R.id.amount));
        type(add, R.id.qty, "1.5");
        // Unticking with quantity 1.5 restores 1.5 × 250 = "375.0".
        add.chargableOrNot.performClick();
        assertEquals("375.0", text(add, R.id.amount));
        // A lone "." or an empty quantity leaves the amount blank instead of failing.
        type(add, R.id.qty, ".");
        assertEquals("", text(add, R.id.amount));
        type(add, R.id.qty, "");
        assertEquals("", text(add, R.id.amount));
        // A line the server refuses shows its reason and stays on screen.
        type(add, R.id.qty, "0");
        click(add, R.id.saveButtonbt);
        waitUntil(() -> "Please enter the quantity.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    // ---- helpers ----

    /** An indent of engineer1 (Sai Milk Centre, Normal, Service to Stores, one line) dated days from today; its id. */
    private static String makeIndent(String status, int days) {
        // The indent number falls between 5000 and 94999, since nextInt(90000) yields 0 to 89999.
        String id = Data.newId(), no = String.valueOf(5000 + new Random().nextInt(90000));
        // The L suffix keeps the product in long arithmetic: 40 × 86400000 is 3456000000, which is
        // beyond the int range.
        Date dt = new Date(System.currentTimeMillis() + days * 86400000L);
        // The indent and its line are added together while holding the server.data lock.
        synchronized (server.data) {
            server.data.indents.add(new Rec("IndentId", id, "No", "IND/" + no, "NoByDept", no,
                    "IndentFor", "99000000-0000-4000-8000-000000000002", "LgrId", "20000000-0000-4000-8000-000000000002",
                    "PriorityTextListId", "9a000000-0000-4000-8000-000000000002", "ServiceCallId", "",
                    "FromDeptId", "d0000000-0000-4000-8000-000000000001", "ToDeptId", "d0000000-0000-4000-8000-000000000002",
                    "Remarks", "", "UserId", "a0000000-0000-4000-8000-000000000001", "EmpId", "e0000000-0000-4000-8000-000000000001",
                    "Dt", Data.fmt(dt), "DeliveryDt", Data.fmt(dt), "ApprovedDisapproved", status, "ApprovedDisapprovedOn", ""));
            // The fixture line is 4 × 250.0000 = 1000.00000 and is chargeable.
            server.data.indentLns.add(new Rec("IndentLnId", Data.newId(), "IndentId", id, "ItmId", "b0000000-0000-4000-8000-000000000005",
                    "ItmName", "Sediment Filter", "QtyPriUM", "4.00000", "StdRate", "250.0000", "Amt", "1000.00000", "IsFreeReplacement", "False"));
        }
        return id;
    }

    private static String noOf(String indentId) {
        // Throws NullPointerException when no indent has this id.
        return Data.find(server.data.indents, "IndentId", indentId).s("NoByDept");
    }

    private static MaterialRequisitionStatus openStatusList(MainActivity main) {
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_indent_status);
        MaterialRequisitionStatus status = next(main, MaterialRequisitionStatus.class);
        settle();
        return status;
    }

    /** The status list's row showing this indent number, or null. */
    private static View statusRow(MaterialRequisitionStatus status, String no) {
        settle();
        RecyclerView rv = status.findViewById(R.id.materialrecyclerView);
        // The height of 20000 lets the RecyclerView lay out a child for every row, since only
        // laid-out children are searched and any other row returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) if (text(rv.getChildAt(i), R.id.indentNo).equals(no)) return rv.getChildAt(i);
        return null;
    }

    private static String rows(LinearLayout lines) {
        // Rows are joined with "|", and within a row the item, quantity, rate, amount and free
        // flag are separated by spaces.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < lines.getChildCount(); i++) {
            View r = lines.getChildAt(i);
            b.append(i > 0 ? "|" : "").append(text(r, R.id.itemName)).append(' ').append(text(r, R.id.quantyty)).append(' ')
                    .append(text(r, R.id.rate)).append(' ').append(text(r, R.id.amount)).append(' ').append(text(r, R.id.freeReplcaement));
        }
        return b.toString();
    }

    /** From the indent, adds a line in AddItemDetails and comes back; gives the rate and amount it showed. */
    private static String addLine(ActivityController<? extends Activity> ctl, String search, String item, String qty, boolean noCharge) {
        // Tapping starts AddItemDetails. Pausing the indent screen plays out the user leaving it,
        // and the resume after the save prompts it to show the new line.
        click(ctl.get(), R.id.addProblemReport);
        ctl.pause();
        AddItemDetails add = next(ctl.get(), AddItemDetails.class);
        // AddItemDetails opens its item dialog by itself. The search text is typed before pickItem
        // so that it filters the list first.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BaseSearchDialogCompat);
        ((BaseSearchDialogCompat<?>) ShadowDialog.getLatestDialog()).getSearchBox().setText(search);
        pickItem(item);
        type(add, R.id.qty, qty);
        if (noCharge) add.chargableOrNot.performClick();
        // The rate and amount are read before saving, because the screen finishes once the save
        // succeeds.
        String shown = text(add, R.id.rate) + " " + text(add, R.id.amount);
        click(add, R.id.saveButtonbt);
        waitUntil(add::isFinishing);
        ctl.resume();
        settle();
        return shown;
    }

    /** Waits for AddItemDetails' item dialog (it opens by itself) and taps the item. */
    private static void pickItem(String item) {
        // The item dialog opens by itself after the screen starts, so pickItem polls until it is
        // the latest dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BaseSearchDialogCompat);
        tapRow((BaseSearchDialogCompat<?>) ShadowDialog.getLatestDialog(), item);
    }

    /** Taps the picker field and then the row with this title in the search dialog it opens. */
    private static void pick(Activity a, int field, String title) {
        click(a, field);
        tapRow((BaseSearchDialogCompat<?>) ShadowDialog.getLatestDialog(), title);
        // Settling lets any load started by the pick finish before the next field is used.
        settle();
    }

    private static void tapRow(BaseSearchDialogCompat<?> d, String title) {
        ListView list = d.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (title.equals(list.getItemAtPosition(i))) {
                // The click is sent without a view, with position and id both set to the matching
                // index.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // The error names the missing title, which shows the pick failed because the title was not
        // offered.
        throw new AssertionError(title + " not offered");
    }

    /** Like next(), but gives the controller, so the screen can be paused and resumed as the user leaves and returns. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        // Fails early if the tap started some other screen than the one expected.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup();
    }

    /** Taps the photo, chooses the gallery, and hands back a small JPEG from it as the gallery would. */
    private static void choosePhoto(ActivityController<? extends Activity> ctl) throws Exception {
        // install runs the provider's onCreate, which empties the file list, so the picture
        // numbering starts again at 1.
        Gallery.install();
        click(ctl.get(), R.id.recorded_pic1);
        // Item 0 is the gallery choice, and the pick intent it starts must use ACTION_PICK.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pickIntent = Shadows.shadowOf(ctl.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
        // The screen is paused while the result is delivered and then resumed, in the order a real
        // return from the gallery follows.
        ctl.pause();
        Shadows.shadowOf(ctl.get()).receiveResult(pickIntent, Activity.RESULT_OK, Gallery.answer(pickIntent));
        ctl.resume();
    }
}
