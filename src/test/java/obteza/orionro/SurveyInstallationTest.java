/*
 * Drives the survey and installation screens end to end under Robolectric: each test signs in,
 * opens a screen from the main menu and fills it with taps, pickers and typed text. It then checks
 * the records in server.data and the rows the matching list screen shows. Pickers take two steps:
 * shown finds and closes the dialog a tap opened, then the test calls the screen's onDateSet or
 * onTimeSet itself. rows lays out a list and joins each row's texts with "|", has matches rows by
 * prefix, and fmt writes a day offset from today as the lists do.
 */
package obteza.orionro;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import crmserver.Data;
import crmserver.Rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SurveyInstallationTest extends AppTestBase {

    @Test
    public void surveyFormSavesSurveyWithCustomerAndPhotosThenListShowsIt() throws Exception {
        MainActivity main = signIn();
        shadowOf(main).clickMenuItem(R.id.menu_survey_form);
        SurveyFormActivity form = next(main, SurveyFormActivity.class);
        // The number is read only once it carries the SUR/ prefix, so the later lookup by "No"
        // uses the value the form saves.
        waitUntil(() -> text(form, R.id.surveyNumber).startsWith("SUR/"));
        String no = text(form, R.id.surveyNumber);
        settle();
        click(form, R.id.parentpartySpinner);
        pick("North Dairy Union");
        // Waits until the local database that customersCached queries holds both customers of the
        // chosen union, so the picker opened next can show a count of 2.
        waitUntil(() -> customersCached(form, "10000000-0000-4000-8000-000000000001") == 2);

        click(form, R.id.customerName);
        SelectCustomersMainList picker = next(form, SelectCustomersMainList.class);
        RecyclerView customers = picker.findViewById(R.id.recyclerView);
        assertEquals("2", text(picker, R.id.countertext));
        // A RecyclerView only has view holders for laid-out positions, so without measure and
        // layout findViewHolderForAdapterPosition returns null.
        customers.measure(0, 0);
        customers.layout(0, 0, 1000, 2000);
        // Position 1 is the second customer, which the form must then show as Sai Milk Centre.
        customers.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not deliver activity results by itself, so the picker's result code and
        // intent are handed to the form here.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Sai Milk Centre", text(form, R.id.customerName));

        click(form, R.id.doneDate);
        // Months are zero-based: 2031, 2, 7 is 7 March, shown as 07-Mar-2031.
        form.onDateSet(shown(form, "Datepickerdialog"), 2031, 2, 7);
        assertEquals("07-Mar-2031", text(form, R.id.doneDate));

        // Must run before givePhoto, which relies on Gallery.answer and Gallery.path.
        Gallery.install();
        // Slots are filled in order, and givePhoto fails if a slot is not yet visible.
        givePhoto(form, R.id.recorded_pic1, 1);
        givePhoto(form, R.id.recorded_pic2, 2);
        givePhoto(form, R.id.recorded_pic3, 3);
        click(form, R.id.saveButtonbt);
        waitUntil(form::isFinishing);
        Rec sv = Data.find(server.data.surveys, "No", no);
        assertEquals("20000000-0000-4000-8000-000000000002", sv.s("LgrId"));
        // Each of the three photos must be stored as an image with Entity "Survey" and the saved
        // survey's SurveyId.
        assertEquals(3, Data.where(Data.where(server.data.images, "Entity", "Survey"), "EntityId", sv.s("SurveyId")).size());

        shadowOf(main).clickMenuItem(R.id.menu_survey_list);
        SurveyListActivity list = next(main, SurveyListActivity.class);
        // The row's date is today's, fmt(0), not the 07-Mar-2031 done date picked above.
        waitUntil(() -> has(list, R.id.surveylist, no + "|" + fmt(0) + "|VDCS : Sai Milk Centre|Union : North Dairy Union|"));
    }

    @Test
    public void surveyListShowsSurveysInRangeFilteredByParty() {
        MainActivity main = signIn();
        shadowOf(main).clickMenuItem(R.id.menu_survey_list);
        SurveyListActivity list = next(main, SurveyListActivity.class);
        settle();
        setDate(list, R.id.fromdate, -10);
        // The trailing "|" makes the prefix match the whole number, so "SUR/1|" does not also
        // match SUR/10.
        waitUntil(() -> has(list, R.id.surveylist, "SUR/1|") && has(list, R.id.surveylist, "SUR/2|"));
        assertFalse(has(list, R.id.surveylist, "SUR/3|"));
        // A To date equal to the From date loads that one day.
        setDate(list, R.id.fromdate, -5);
        // The From date is moved first; this test then expects only the survey dated five days
        // back.
        setDate(list, R.id.toDate, -5);
        waitUntil(() -> !has(list, R.id.surveylist, "SUR/1|"));
        assertTrue(has(list, R.id.surveylist, "SUR/2|"));

        click(list, R.id.parentpartySpinner);
        pick("North Dairy Union");
        waitUntil(() -> !has(list, R.id.surveylist, "SUR/1|"));
        // The full row checks that SUR/2 carries the chosen union and its customer.
        assertTrue(has(list, R.id.surveylist, "SUR/2|" + fmt(-5) + "|VDCS : Shree Ganesh Dairy|Union : North Dairy Union|"));
    }

    @Test
    public void installationListShowsInstallationsInRangeFilteredByParty() {
        MainActivity main = signIn();
        shadowOf(main).clickMenuItem(R.id.menu_installation_list);
        InstallationListActivity list = next(main, InstallationListActivity.class);
        settle();
        setDate(list, R.id.fromdate, -10);
        waitUntil(() -> has(list, R.id.installaitonlist, "INS/1|") && has(list, R.id.installaitonlist, "INS/2|"));
        assertFalse(has(list, R.id.installaitonlist, "INS/3|"));
        setDate(list, R.id.fromdate, -5);
        setDate(list, R.id.toDate, -5);
        waitUntil(() -> !has(list, R.id.installaitonlist, "INS/1|"));
        assertTrue(has(list, R.id.installaitonlist, "INS/2|"));

        click(list, R.id.parentpartySpinner);
        pick("North Dairy Union");
        waitUntil(() -> !has(list, R.id.installaitonlist, "INS/1|"));
        // Installation rows add the start and end dates between the customer and the union.
        assertTrue(has(list, R.id.installaitonlist, "INS/2|" + fmt(-5) + "|VDCS : Shree Ganesh Dairy|Start Dt : " + fmt(-5)
                + "|End Dt : " + fmt(-5) + "|Union : North Dairy Union|"));
    }

    @Test
    public void installationFormSavesInstallationThenListShowsIt() {
        MainActivity main = signIn();
        shadowOf(main).clickMenuItem(R.id.menu_installation_form);
        InstallationFormActivity form = next(main, InstallationFormActivity.class);
        settle();
        // The count before saving gives the index where the new installation is expected, read at
        // get(before).
        int before = server.data.installations.size();
        click(form, R.id.visitappointmentDateEt);
        // Month 0 is January, so this picks 05-Jan-2030; the two later picks give 06-Jan-2030.
        form.onDateSet(shown(form, "Datepickerdialog"), 2030, 0, 5);
        type(form, R.id.visitfieldVisitBy, "Ravi Kumar");
        click(form, R.id.VisitstartDate);
        form.onDateSet(shown(form, "Datepickerdialog"), 2030, 0, 6);
        click(form, R.id.visitstartOnTime);
        shown(form, "Timepickerdialog");
        // shown only confirms and closes the time picker; the time goes straight to the listener
        // with no dialog object.
        form.onTimeSet(null, 10, 15, 0);
        click(form, R.id.visitcloseDate);
        form.onDateSet(shown(form, "Datepickerdialog"), 2030, 0, 6);
        click(form, R.id.visitcloseonTime);
        shown(form, "Timepickerdialog");
        form.onTimeSet(null, 14, 5, 0);
        click(form, R.id.visitcallsubstatusSpinner);
        pick("Work Completed");
        type(form, R.id.installationmodel, "Aqua RO 100");
        type(form, R.id.installationmachineNo, "SN-1003");
        type(form, R.id.installationrawTDS, "450");
        type(form, R.id.installationHardNess, "120");
        click(form, R.id.submitFormButton);
        waitUntil(form::isFinishing);
        assertEquals(before + 1, server.data.installations.size());
        Rec in = server.data.installations.get(before);
        // The installation's number must be the one shown as the action bar subtitle.
        assertEquals(form.getSupportActionBar().getSubtitle(), in.s("No"));
        assertEquals("f0000000-0000-4000-8000-000000000001", in.s("SubCallStatusTextListId"));

        shadowOf(main).clickMenuItem(R.id.menu_installation_list);
        InstallationListActivity list = next(main, InstallationListActivity.class);
        // Start and end dates are both 06-Jan-2030 from the picks above, while the row's own date
        // is today's.
        waitUntil(() -> has(list, R.id.installaitonlist, in.s("No") + "|" + fmt(0) + "|VDCS : Krishna Hotel|Start Dt : 06-Jan-2030|End Dt : 06-Jan-2030|Union : South Dairy Union|"));
    }

    // ---- helpers ----

    /** Taps the date field and picks the day so many days from today. */
    private static void setDate(DatePickerDialog.OnDateSetListener screen, int fieldId, int days) {
        // The listener passed in must be an Activity, since it is cast for the tap and the dialog
        // lookup.
        click((Activity) screen, fieldId);
        Calendar c = Calendar.getInstance();
        // A negative offset goes back; Calendar.add crosses into an earlier month or year as
        // needed.
        c.add(Calendar.DATE, days);
        // Calendar.MONTH is zero-based, like the month onDateSet takes, so it is passed on
        // unchanged.
        screen.onDateSet(shown((Activity) screen, "Datepickerdialog"), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** The picker the tap opened, once shown; it is closed as its OK button would (the caller then hands its listener the pick). */
    @SuppressWarnings("unchecked")
    private static <T extends android.app.DialogFragment> T shown(Activity a, String tag) {
        // Settling first lets the tap's fragment transaction commit, so findFragmentByTag can see
        // the dialog.
        settle();
        T picker = (T) a.getFragmentManager().findFragmentByTag(tag);
        assertTrue(tag + " not shown", picker != null && picker.getDialog().isShowing());
        // The dismissal is settled too, so the next tap does not find this dialog still showing.
        picker.dismiss();
        settle();
        return picker;
    }

    /** The day so many days from today, as the lists show it. */
    private static String fmt(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        // Locale.ENGLISH keeps month names like Jan and Mar whatever the default locale is, giving
        // forms such as 07-Mar-2031.
        return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(c.getTime());
    }

    private static boolean has(Activity a, int listId, String row) {
        // Only a prefix is needed, so callers may pass the leading columns of a row.
        for (String r : rows(a, listId)) if (r.startsWith(row)) return true;
        return false;
    }

    private static long customersCached(Activity a, String union) throws Exception {
        // Counts the customers stored locally whose UnionLgrID equals the given id; the query can
        // throw, hence the throws clause.
        return obteza.orionro.util.CommonUses.getHelper(a).getCustomersDao().queryBuilder().where().eq("UnionLgrID", union).countOf();
    }

    /** Taps the photo slot, chooses the gallery and hands back a small JPEG as the gallery would. */
    private static void givePhoto(Activity form, int slot, int n) throws Exception {
        assertTrue("photo slot " + n + " hidden", form.findViewById(slot).isShown());
        click(form, slot);
        // The first item of the photo source dialog is taken as the gallery option.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Intent back = Gallery.answer(pick);
        File jpg = new File(Gallery.path(back.getData()));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, back);
        // Waits until the server holds an image with this file name, so each photo is stored
        // before the next slot is used.
        waitUntil(() -> !Data.where(server.data.images, "FileName", jpg.getName()).isEmpty());
    }

    /** Each row the list shows: its texts (number, date, customer, ..., union) joined by "|". */
    private static List<String> rows(Activity a, int listId) {
        RecyclerView rv = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        // Before data loads there is no adapter; an empty list makes has return false, and
        // waitUntil keeps polling.
        if (rv.getAdapter() == null) return out;
        rv.measure(0, 0);
        // Rows only have view holders once laid out; the 5000-pixel height decides how many rows
        // fit.
        rv.layout(0, 0, 1000, 5000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            out.add(texts(rv.findViewHolderForAdapterPosition(i).itemView));
        return out;
    }
}

