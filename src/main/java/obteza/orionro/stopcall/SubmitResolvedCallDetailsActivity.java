package obteza.orionro.stopcall;

import android.os.Bundle;
import android.view.View;

import obteza.orionro.R;
import obteza.orionro.SubmitQueuedcallDetailsActivity;
import obteza.orionro.events.CallResolvedFragmentEvent;

/**
 * Read-only details screen of a resolved call, opened from the resolved list with
 * RESOLVED_CALL_OBJ and timerId stored. It shows the call with its status and closing remarks,
 * its visit, problem and spare lines, and its inspection read-only; it sets no status.
 */
public class SubmitResolvedCallDetailsActivity extends SubmitQueuedcallDetailsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A resolved call has no schedule or date window; the screen reads these as empty.
        for (String extra : new String[]{"buttonOnOff", "dateCompare", "beforedate", "afterDate", "callTypeID"}) {
            getIntent().putExtra(extra, "");
        }
        super.onCreate(savedInstanceState);
        findViewById(R.id.saveButtonbt).setVisibility(View.GONE);
        findViewById(R.id.photo1Linear).setVisibility(View.GONE);
        sButton.setVisibility(View.GONE);
        findViewById(R.id.callmainstatusSpinner).setEnabled(false);
        finalremarks.setEnabled(false);
        // Without VisitLnId, onResume leaves the started-visit preferences of the open call alone.
        pendingCallObj.remove("VisitLnId");
        // The inspection button opens the form read-only ("Resolve", NotClickableInspectForm "Yes").
        addInspectOnly.setVisibility(View.VISIBLE);
    }

    @Override
    protected String callObjKey() {
        return "RESOLVED_CALL_OBJ";
    }

    @Override
    protected Object homeTabEvent() {
        return new CallResolvedFragmentEvent("true");
    }
}
