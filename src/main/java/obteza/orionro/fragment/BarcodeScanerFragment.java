/*
 * Lets the user open Qrcodeactivity from a button and handles the scan it sends back. scanBarcode
 * is filled by ButterKnife.bind through BarcodeScanerFragment_ViewBinding, so it can only be used
 * after that call in onCreateView. The scan screen is started with request code 999. On an OK
 * result the fragment logs the "SCAN_RESULT" text, vibrates, and passes the "qrdata" extra to
 * getQRCodeDetailsAPI.
 */
package obteza.orionro.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;

import obteza.orionro.Qrcodeactivity;
import obteza.orionro.R;

public class BarcodeScanerFragment extends Fragment{


    private boolean isVisibleToUser;
    private boolean isLoaded;

    Button scanBarcode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main22, container, false);
        // Must run before scanBarcode is touched on the next line, because this is where the field
        // gets its Button.
        ButterKnife.bind(this,view);
        scanBarcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


              Intent intent = new Intent(getActivity(),
                      Qrcodeactivity.class);
                      // Calling startActivityForResult on the fragment, not the activity, sends
                      // the result back to this fragment's onActivityResult.
                      startActivityForResult(intent, 999);


            }
        });

        return view;
    }
    private void loadqrscanner() {
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        integrator.setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES);
        integrator.setPrompt("Scan a Barcode");
        integrator.setCameraId(0);
        integrator.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode is not checked, so any OK result delivered to this fragment takes this path.
        if (resultCode == -1) { // Activity.RESULT_OK

            String contents = data.getStringExtra("SCAN_RESULT");
            Log.d("ASds",contents);

            ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500L);

            // The id looked up comes from the "qrdata" extra, not from the "SCAN_RESULT" text
            // logged above.
            String QRId = data.getExtras().getString("qrdata");
            getQRCodeDetailsAPI(QRId);


        }

    }
    private void getQRCodeDetailsAPI(String qrcode) {


    }
}
