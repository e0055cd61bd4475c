package obteza.orionro.stopcall;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import obteza.orionro.InspectOnlyActivity;
import obteza.orionro.NewServiceFormActivity;
import obteza.orionro.R;
import obteza.orionro.SubmitQueuedcallDetailsActivity;
import obteza.orionro.util.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details screen of a pending call, opened from the pending list with PENDING_CALL_OBJ stored. It
 * is the queued call's screen (status, photos, visit, problem and spare lines) plus the pending
 * call's own actions: the visit report that stops a started visit, adding problem and spare lines,
 * and filling in the inspection.
 */
public class SubmitDetailsActivity extends SubmitQueuedcallDetailsActivity {
    /**
     * Extras the screen reads, each with the PENDING_CALL_OBJ field that stands in when the extra
     * was not sent.
     */
    private static final String[][] EXTRA_FIELDS = {{"visitDate", "NextConfirmVisitOnDt"},
            {"visitTime", "NextConfirmVisitOnTm"}, {"reminderDate", "CallReminderToMeOnDt"},
            {"reminderTime", "CallReminderToMeOnTm"}, {"buttonOnOff", "ScheduledCall"},
            {"dateCompare", "DateCompare"}, {"beforedate", "BeforeDay"}, {"afterDate", "AfterDay"},
            {"callTypeID", "ServiceCallTypeId"}};
    private View stopVisitBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PreferenceHelper sharedpreference = new PreferenceHelper(this, "OrionRo");
        sharedpreference.initPref();
        JSONObject callObj = new JSONObject();
        try {
            callObj = new JSONObject(sharedpreference.LoadStringPref(callObjKey(), ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (String[] extra : EXTRA_FIELDS) {
            if (getIntent().getStringExtra(extra[0]) == null) {
                getIntent().putExtra(extra[0], callObj.optString(extra[1]));
            }
        }
        super.onCreate(savedInstanceState);

        View saveButton = findViewById(R.id.saveButtonbt);
        ViewGroup parent = (ViewGroup) saveButton.getParent();
        View actions = getLayoutInflater().inflate(R.layout.submit_details_actions, parent, false);
        parent.addView(actions, parent.indexOfChild(saveButton));
        stopVisitBt = actions.findViewById(R.id.stopVisitBt);
        stopVisitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visit report closes the started visit; it saves CallStartOrStop "Stop".
                Intent intent = new Intent(SubmitDetailsActivity.this, NewServiceFormActivity.class);
                intent.putExtra("CUSTOMERNAME_TOBEPASS", pendingCallObj.optString("LgrName"));
                intent.putExtra("CALLNUMBER_TOPASSS", pendingCallObj.optString("No"));
                intent.putExtra("MODELID_TOPASSS", pendingCallObj.optString("ModelId"));
                intent.putExtra("CALLTYPE_TOPASS", pendingCallObj.optString("ServiceCallTypeId"));
                startActivity(intent);
            }
        });
        actions.findViewById(R.id.addProblemBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshes the local problem, solution and defect lists, then opens
                // ProblemDetailsActivity2.
                deleteandinsertproblemdefectsolution();
            }
        });
        actions.findViewById(R.id.addSpareBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SubmitDetailsActivity.this, SpareDetailsActivity.class);
                intent.putExtra("lrgId", pendingCallObj.optString("LgrId"));
                intent.putExtra("CUSTOMERNAME_TOBEPASS", pendingCallObj.optString("LgrName"));
                intent.putExtra("CALLNUMBER_TOPASSS", pendingCallObj.optString("No"));
                intent.putExtra("SERVICECALLID_TOPASSS", pendingCallObj.optString("ServiceCallId"));
                startActivity(intent);
            }
        });
        addInspectOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pending call's inspection opens editable, with its save button.
                Intent intent = new Intent(SubmitDetailsActivity.this, InspectOnlyActivity.class);
                intent.putExtra("inspect", "Pending");
                intent.putExtra("CUSTOMERNAME_TOBEPASS", pendingCallObj.optString("LgrName"));
                intent.putExtra("CALLNUMBER_TOPASSS", pendingCallObj.optString("No"));
                intent.putExtra("NotClickableInspectForm", "No");
                startActivity(intent);
            }
        });
    }

    /** Home stays on the pending calls tab. */
    @Override
    protected Object homeTabEvent() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stop is offered for a started visit ("Show") until a visit report has saved "Stop".
        stopVisitBt.setVisibility("Show".equals(getIntent().getStringExtra("StopButton"))
                && !"Stop".equals(visitCall) ? View.VISIBLE : View.GONE);
    }

    /**
     * Power-of-two sample size for decoding a picture whose bounds are in options, the largest
     * that still leaves the decoded bitmap at least reqWidth x reqHeight; 1 when nothing is to be
     * saved or the size is unknown.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (reqWidth > 0 && reqHeight > 0
                && options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
