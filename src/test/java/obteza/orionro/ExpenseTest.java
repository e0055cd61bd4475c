/*
 * Drives the tour expense voucher screens against the in-process server data held in server.data.
 * A voucher is opened from the main menu and its header is filled through the date picker and the
 * search dialogs. Lines are either seeded straight into server.data.expenseLns or entered in
 * AddVisitExpense, and photos come from the Gallery provider. Results are checked both on screen
 * and in the server records, which are read through Data helpers. The screens load asynchronously,
 * so each step that goes through the server is followed by waitUntil. Pausing and resuming the
 * controller is what makes the voucher screen show lines added behind its back.
 */
package obteza.orionro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;


import crmserver.Data;
import crmserver.Rec;
import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test begins with its own sign-in through openVoucher, and all of them share the static
 * server data inherited from AppTestBase.
 */
public class ExpenseTest extends AppTestBase {

    @Test
    public void voucherWithLinesPhotosAndFinalSave() throws Exception {
        // Data.nextNo derives the next "TE/" number from the expense records. It is read before
        // the screen opens so that it matches the number the screen assigns.
        String no = Data.nextNo(server.data.expenses, "No", "TE/");
        ActivityController<TourExpenseActivity> c = openVoucher();
        TourExpenseActivity t = c.get();
        assertEquals(no, text(t, R.id.expensevoucherno));
        pickInSearch(t, R.id.expensevoucherType, "Tour Expense");
        pickDate(t, R.id.expensefromDate, -2);
        pickDate(t, R.id.expensetoDate, 0);
        // The range from two days ago to today counts both ends, so the expected day count is 3.
        assertEquals("3", text(t, R.id.expenseDays));

        // Two lines already saved on this voucher (as AddVisitExpense leaves them); back on the screen they show with their sum.
        String id = voucherId(t);
        // These lines are attached to the voucher id the screen handed out. 150 + 75 gives the
        // total of 225 expected after the reload, with a line count of 2.
        server.data.expenseLns.add(line(id, "Pune", "Nashik", "150.00000"));
        server.data.expenseLns.add(line(id, "Nashik", "Pune", "75.00000"));
        // Pausing and resuming is what prompts the screen to fetch its lines again.
        c.pause().resume();
        waitUntil(() -> "225".equals(text(t, R.id.expencefinalTotalAmount)));
        assertEquals("2", text(t, R.id.visitreportCnt));
        assertEquals(2, ((LinearLayout) t.findViewById(R.id.expenseLn)).getChildCount());

        // Three photos: from the gallery, from the camera, from the gallery.
        Gallery.install();
        // Choice 0 is the gallery and 1 is the camera. Filling a slot is expected to reveal the
        // row of the next slot.
        photo(t, R.id.expenseimage1, 0);
        assertEquals(View.VISIBLE, t.findViewById(R.id.photo2Linear).getVisibility());
        photo(t, R.id.expenseimage2, 1);
        assertEquals(View.VISIBLE, t.findViewById(R.id.photo3Linear).getVisibility());
        photo(t, R.id.expenseimage3, 0);
        // Every upload is stored with the voucher id as its EntityId, so three photos give three
        // matching image records.
        waitUntil(() -> Data.where(server.data.images, "EntityId", id).size() == 3);

        // Saving is expected to finish the screen, so isFinishing is used as the sign that the
        // save came back.
        click(t, R.id.expensesaveButtonbt);
        waitUntil(t::isFinishing);
        assertEquals("Data Saved Successfully.", ShadowToast.getTextOfLatestToast());
        Rec h = Data.find(server.data.expenses, "WklyTourDetailId", id);
        assertEquals(no, h.s("No"));
        assertEquals("Tour Expense", Data.name(server.data.voucherTypes, "VoucherTypeId", h.s("VoucherTypeId"), "Name"));
        assertEquals("3", h.s("TotalDays"));
        // The header total is stored with five decimals, "225.00000", while the screen shows
        // "225".
        assertEquals("225.00000", h.s("TotalAmt"));
        // Only the first ten characters of Dt, the date part in dd-MM-yyyy, are compared with
        // today.
        assertEquals(Data.fmt(new java.util.Date(), "dd-MM-yyyy"), h.s("Dt").substring(0, 10));
    }

    @Test
    public void addedLineShowsInVoucherWithItsTotal() {
        ActivityController<TourExpenseActivity> c = openVoucher();
        TourExpenseActivity t = c.get();
        pickDate(t, R.id.expensefromDate, 0);
        pickDate(t, R.id.expensetoDate, 0);
        // With both dates set, tapping addExpense opens AddVisitExpense. The test then waits for
        // that screen's loading dialog to close.
        click(t, R.id.addExpense);
        AddVisitExpense a = next(t, AddVisitExpense.class);
        waitUntil(() -> !((Dialog) ShadowDialog.getLatestDialog()).isShowing());

        // Picking a service call is expected to fill the from place, the to place and the distance
        // from that call's record.
        pickInSearch(a, R.id.expenseserviceCall, "SC/1006");
        assertEquals("Pune office", text(a, R.id.expenseFromPlace));
        assertEquals("Sai Milk Centre", text(a, R.id.expenseToPlace));
        assertEquals("12", text(a, R.id.expensekm));
        pickDate(a, R.id.expensedate, 0);
        pickInList(a, R.id.expensecityType, 1);
        pickInList(a, R.id.expensetravellingBy, 1);
        type(a, R.id.expensefareAmount, "100");
        // The total follows the fare alone at first, then adds each charge: 100 + 50 + 30 + 20 =
        // 200.
        assertEquals("100", text(a, R.id.expenseTotalAmount));
        type(a, R.id.expenseloaging, "50");
        type(a, R.id.expenseda, "30");
        type(a, R.id.expenseother, "20");
        assertEquals("200", text(a, R.id.expenseTotalAmount));
        type(a, R.id.expenseremark, "Membrane visit");
        click(a, R.id.visitsaveButtonbt);
        waitUntil(a::isFinishing);
        assertEquals("Data Saved Successfully.", ShadowToast.getTextOfLatestToast());

        // After the resume, the single saved line shows in the voucher's first row with its stored
        // amount, "200.00000".
        c.pause().resume();
        waitUntil(() -> "200".equals(text(t, R.id.expencefinalTotalAmount)));
        View row = ((LinearLayout) t.findViewById(R.id.expenseLn)).getChildAt(0);
        assertEquals("Pune office", ((TextView) row.findViewById(R.id.fromPlaceVL)).getText().toString());
        assertEquals("200.00000", ((TextView) row.findViewById(R.id.expenseVL)).getText().toString());
    }

    /** A line needs both dates; one day when they are equal. */
    @Test
    public void addingNeedsBothDatesAndSameDayCountsOne() {
        TourExpenseActivity t = openVoucher().get();
        pickDate(t, R.id.expensefromDate, 0);
        // With only the from date set, the screen is expected to show a toast and start no
        // activity.
        click(t, R.id.addExpense);
        assertEquals("Please select from date & to date.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(t).getNextStartedActivity());
        pickDate(t, R.id.expensetoDate, 0);
        // Equal from and to dates count as one day, not zero.
        assertEquals("1", text(t, R.id.expenseDays));
    }

    // ---- helpers ----

    private ActivityController<TourExpenseActivity> openVoucher() {
        MainActivity main = signIn();
        shadowOf(main).clickMenuItem(R.id.menu_tour_expense);
        Intent i = shadowOf(main).getNextStartedActivity();
        // setup runs create, start and resume on the intent the menu click recorded, so the screen
        // receives the same extras it gets when the user taps the menu.
        ActivityController<TourExpenseActivity> c = Robolectric.buildActivity(TourExpenseActivity.class, i).setup();
        TourExpenseActivity t = c.get();
        // The voucher number arrives from the server, and the loading dialog must be closed before
        // any field can be tapped.
        waitUntil(() -> !text(t, R.id.expensevoucherno).isEmpty() && !((Dialog) ShadowDialog.getLatestDialog()).isShowing());
        return c;
    }

    /** The voucher id the screen got from the stand-in, as it hands it to the add-line screen. */
    private static String voucherId(TourExpenseActivity t) {
        // This works only after both dates are picked. Otherwise addExpense starts nothing and
        // getNextStartedActivity returns null. Reading the intent also consumes it, so no intent
        // is left queued.
        click(t, R.id.addExpense);
        return shadowOf(t).getNextStartedActivity().getStringExtra("wklytourlnId");
    }

    private static Rec line(String id, String from, String to, String total) {
        // The built record has the fields the voucher screen lists; TotalExpenses uses the
        // five-decimal form the server stores.
        return new Rec().with("ExpenseId", Data.newId()).with("WklyTourDetailId", id).with("TravelDt", Data.fmt(new java.util.Date()))
                .with("FromPlace", from).with("ToPlace", to).with("KM", "10").with("TotalExpenses", total);
    }

    /** Taps the field, then picks the date (today plus days) and OK in the date picker. */
    private static void pickDate(Activity a, int id, int days) {
        click(a, id);
        // The picker is a dialog fragment, and pending transactions must run before
        // findFragmentByTag can see it.
        a.getFragmentManager().executePendingTransactions();
        DatePickerDialog dpd = (DatePickerDialog) a.getFragmentManager().findFragmentByTag("Datepickerdialog");
        Calendar d = Calendar.getInstance();
        d.add(Calendar.DATE, days);
        // Sets the day, then hands it to the screen's listener as the OK button would, and closes
        // the picker.
        dpd.onDayOfMonthSelected(d.get(Calendar.YEAR), d.get(Calendar.MONTH), d.get(Calendar.DAY_OF_MONTH));
        dpd.notifyOnDateListener();
        dpd.dismiss();
        a.getFragmentManager().executePendingTransactions();
    }

    /** Taps the field, searches the dialog for the title and taps the first row. */
    private static void pickInSearch(Activity a, int id, String title) {
        click(a, id);
        BaseSearchDialogCompat<?> d = (BaseSearchDialogCompat<?>) ShadowDialog.getLatestDialog();
        // Typing into the search box filters the list. The test fails if the filter leaves some
        // other entry in first place.
        d.getSearchBox().setText(title);
        ListView lv = d.getListView();
        assertEquals(title, lv.getAdapter().getItem(0));
        // The row view is taken from the adapter so that the click carries a real view, as a tap
        // would.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
    }

    private static void pickInList(Activity a, int id, int row) {
        click(a, id);
        ListView lv = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row index serves as both the position and the id of the click.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
    }

    /** Taps the photo slot, chooses gallery (0) or camera (1), and hands back the picture as they would. */
    private static void photo(TourExpenseActivity t, int slot, int choice) throws Exception {
        // The current size is recorded so that the wait ends only when this photo's upload has
        // added a record.
        int before = server.data.images.size();
        click(t, slot);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        Intent asked = shadowOf(t).getNextStartedActivity();
        // Gallery.answer writes the picture, into the camera's output uri or as a new gallery
        // entry, and the result is delivered as if that app had returned.
        shadowOf(t).receiveResult(asked, Activity.RESULT_OK, Gallery.answer(asked));
        waitUntil(() -> server.data.images.size() > before);
        answered();
    }
}
