/*
 * Drives the signed-in app through four home-menu screens against the fake server in server.data:
 * the map of pending calls, QR serial registration, payment entry and the orders list. Each test
 * signs in and opens its screen by handing a menu item id straight to the activity. It then acts
 * on views directly or through Robolectric shadows, and waits with waitUntil for asynchronous
 * server answers. Only then does it check both what the screen shows and the rows the server
 * stored. The private helpers find map markers by exact position, answer a pending scanner request
 * with a QR result, test the latest alert's message and read view text.
 */
package obteza.orionro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.zxing.client.android.Intents;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import crmserver.Data;
import crmserver.Rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Map of pending calls, QR serial registration, payment, orders: all from the home menu. */
public class MapQrPaymentOrdersTest extends AppTestBase {


    @Test
    public void mapShowsTodaysPendingCallAndMarkerOpensItsDialog() {
        MainActivity main = signIn();
        menu(main, R.id.menu_map);
        // The map fragment sits in the home fragment's child manager, and the map view one manager
        // further down.
        Fragment maps = current(main).getChildFragmentManager().findFragmentById(R.id.Linear);
        // A one-slot array lets the async callback hand the map out of the lambda, which can only
        // capture effectively final locals.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        LatLng sc1001 = new LatLng(18.5310, 73.8440);
        // The map arrives and its markers are drawn asynchronously, so both are waited for before
        // settling and counting.
        waitUntil(() -> map[0] != null && markerAt(map[0], sc1001) != null);
        settle();
        // Exactly one marker sits at the call's position, so the call is not drawn twice.
        assertEquals(1, markersAt(map[0], sc1001));

        map[0].performMarkerClick(markerAt(map[0], sc1001));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("SC/1001", text(dialog.findViewById(R.id.callNumber)));
        assertEquals("Shree Ganesh Dairy", text(dialog.findViewById(R.id.customerNameTv)));
        ((EditText) dialog.findViewById(R.id.setPriorityEt)).setText("2");
        // Confirming with priority 2 typed into the marker's dialog should leave "2" as that
        // marker's tag.
        dialog.findViewById(R.id.buttonConfirm).performClick();
        boolean tagged = false;
        // Scans every marker; tagged becomes true if any marker at the call's position carries the
        // tag "2".
        for (Marker m : map[0].getMarkers()) tagged |= sc1001.equals(m.getPosition()) && "2".equals(m.getTag());
        assertTrue(tagged);
        // Confirming re-tags the existing marker instead of adding a second one at the same spot.
        assertEquals(1, markersAt(map[0], sc1001));
    }

    @Test
    public void scannedSerialShowsItsMachineAndOkRegistersThePhonePosition() {
        // Looked up first so that the finally block can remove the location fields from this
        // machine record, leaving later tests the seed state.
        Rec machine = Data.find(server.data.machines, "SrNo", "SN-1005");
        try {
            MainActivity main = signIn();
            menu(main, R.id.menu_scan);
            click(main, R.id.scanBarcode);
            Qrcodeactivity scanning = next(main, Qrcodeactivity.class);
            scan(scanning, "SN-1005");
            QrcodeScanActivity qr = next(scanning, QrcodeScanActivity.class);
            // The model is filled only once the server's answer for the scanned serial has
            // arrived.
            waitUntil(() -> !text(qr.modelTv).isEmpty());
            assertEquals("SN-1005", text(qr.qrCodeTv));
            assertEquals("Aqua RO 100", text(qr.modelTv));
            assertEquals("Green Valley School", text(qr.nameTv));
            assertEquals("3 College Lane, Kolhapur", text(qr.address));

            click(qr, R.id.qrDetailsSave);
            waitUntil(() -> alertSays("SN-1005 Serial number has been registered successfully."));
            // Registration is checked on the server's call row for the machine: AssignLocation
            // "False" and the phone's position, each within 1e-6 degrees.
            Rec row = server.data.callRow(new Rec("MachineNo", "SN-1005"));
            assertEquals("False", row.s("AssignLocation"));
            assertEquals(PHONE_LAT, Double.parseDouble(row.s("Lat")), 1e-6);
            assertEquals(PHONE_LONG, Double.parseDouble(row.s("Long")), 1e-6);

            // The same serial again: the server answers "999".
            click(qr, R.id.openScaner);
            scan(qr, "SN-1005");
            click(qr, R.id.qrDetailsSave);
            waitUntil(() -> alertSays("SN-1005 Serial number has Already registered"));
        } finally {
            machine.remove("Lat");
            machine.remove("Long");
            machine.remove("LatLongAddress");
            machine.remove("LatLongByUserId");
        }
    }

    @Test
    public void paymentIsSentAndTheServerAnswerShown() {
        MainActivity main = signIn();
        menu(main, R.id.menu_payment);
        // The new payment is expected at index before, because the store appends.
        int before = server.data.payments.size();
        type(main, R.id.mobileNo, "9811122233");
        type(main, R.id.paymentAmount, "500");
        type(main, R.id.paymentremarks, "AMC for one year");
        // These two clicks choose the purpose and mode that the stored row shows as "AMC Payment"
        // and "Cash".
        main.findViewById(R.id.amcPayment).performClick();
        main.findViewById(R.id.MoileCash).performClick();
        click(main, R.id.paymentThroughMobile);
        waitUntil(() -> "Payment saved.".equals(ShadowToast.getTextOfLatestToast()));
        Rec p = server.data.payments.get(before);
        assertEquals("AMC Payment", p.s("PaymentFor"));
        assertEquals("Cash", p.s("Mode"));
        assertEquals("500", p.s("Amt"));
        assertEquals("a0000000-0000-4000-8000-000000000001", p.s("LgrId"));
        // A successful save clears the form.
        assertEquals("", text(main.findViewById(R.id.mobileNo)));
    }

    @Test
    public void paymentWithoutPurposeOrModeIsRefused() {
        MainActivity main = signIn();
        menu(main, R.id.menu_payment);
        int before = server.data.payments.size();
        type(main, R.id.mobileNo, "9811122233");
        type(main, R.id.paymentAmount, "500");
        click(main, R.id.paymentThroughMobile);
        waitUntil(() -> "Something wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.data.payments.size());
    }

    @Test
    public void ordersListOpensOrderDetailsWithTheirTitles() {
        MainActivity main = signIn();
        menu(main, R.id.menu_orders);
        // The orders list keeps the Home title; only the details screen below changes it.
        assertEquals("Home", main.getSupportActionBar().getTitle());
        assertEquals("9", text(main.findViewById(R.id.totalRecords)));
        RecyclerView orders = main.findViewById(R.id.recyclerView);
        assertEquals("ONSO/17/16-17", text(orders.getChildAt(0).findViewById(R.id.soNumber)));

        orders.getChildAt(0).findViewById(R.id.editICon).performClick();
        // Lets the switch to the details screen finish before its title and list are read.
        settle();
        assertEquals("Order Details", main.getSupportActionBar().getTitle());
        // The details screen reuses the recyclerView id, so this lookup now finds the order's
        // lines.
        RecyclerView lines = main.findViewById(R.id.recyclerView);
        assertEquals(4, lines.getAdapter().getItemCount());
        assertEquals("PUMP SET", text(lines.getChildAt(0).findViewById(R.id.category)));
    }

    private static void menu(MainActivity main, int id) {
        // Calls the menu handler directly with a fake item, without showing a menu; settle lets
        // the resulting fragment change finish.
        main.onOptionsItemSelected(new RoboMenuItem(id));
        settle();
    }

    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static int markersAt(GoogleMap map, LatLng at) {
        // Counts markers whose position equals at exactly; LatLng equality compares the raw
        // coordinates, so a marker slightly off is not counted.
        int n = 0;
        for (Marker m : map.getMarkers()) if (at.equals(m.getPosition())) n++;
        return n;
    }

    private static Marker markerAt(GoogleMap map, LatLng at) {
        // Returns the first marker at exactly this position, or null while none is there.
        for (Marker m : map.getMarkers()) if (at.equals(m.getPosition())) return m;
        return null;
    }

    /** Hands the scan back as zxing's scanner does, to the activity that started it. */
    private static void scan(Activity asking, String contents) {
        // Takes the scanner request the activity launched for a result, so the activity must just
        // have started one.
        Intent scanner = shadowOf(asking).getNextStartedActivityForResult().intent;
        // Answers with RESULT_OK and the extras zxing's scanner returns, so the activity's result
        // handler reads contents as a QR code.
        shadowOf(asking).receiveResult(scanner, Activity.RESULT_OK,
                new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, contents).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        settle();
    }

    private static boolean alertSays(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // True only while the latest alert is showing with exactly this message; String.valueOf
        // keeps a missing message from throwing.
        return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
    }

    private static String text(Object view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
