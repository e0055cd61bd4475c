/*
 * Opens the zxing scanner with camera id 0 as soon as it is created. When the scan returns
 * RESULT_OK, it vibrates for 500 ms and starts QrcodeScanActivity with the scanned text in the
 * "qrdata" extra; any other result closes it.
 */
package obteza.orionro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import com.google.zxing.integration.android.IntentIntegrator;

public class Qrcodeactivity extends Activity {

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main22);
        context = this;
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.setPrompt("Scan a QRCode");
        scanIntegrator.setCameraId(0);
        scanIntegrator.initiateScan();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            //retrieve scan result
            String scannedQr = intent.getStringExtra("SCAN_RESULT");
            Log.d("ASds", scannedQr);
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);

            Intent i = new Intent(this, QrcodeScanActivity.class);

            i.putExtra("qrdata", scannedQr);

            Log.d("tag", "qrCode is" + scannedQr);
            startActivity(i);
        } else
            finish();

    }
}
