/*
 * Binds the inspection form of InspectOnlyActivity and releases it on unbind. It binds six
 * EditText readings, one LinearLayout container and two TextViews for the customer and call
 * number. Each lookup searches under the source view and checks the class. A missing or mistyped
 * view throws while the activity is being bound rather than later on use. unbind can run only
 * once.
 */
package obteza.orionro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InspectOnlyActivity_ViewBinding implements Unbinder {
  private InspectOnlyActivity target;

  @UiThread
  public InspectOnlyActivity_ViewBinding(InspectOnlyActivity target) {
    // Uses the window's decor view as the root, which requires the content view to be in place
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectOnlyActivity_ViewBinding(InspectOnlyActivity target, View source) {
    this.target = target;

    // The field names, such as inletPresure, match their ids exactly, so the id and the field are
    // renamed together.
    target.inletPresure = Utils.findRequiredViewAsType(source, R.id.inletPresure, "field 'inletPresure'", EditText.class);
    target.inletWaterTds = Utils.findRequiredViewAsType(source, R.id.inletWaterTds, "field 'inletWaterTds'", EditText.class);
    target.roWaterTds = Utils.findRequiredViewAsType(source, R.id.roWaterTds, "field 'roWaterTds'", EditText.class);
    target.rejectionTDS = Utils.findRequiredViewAsType(source, R.id.rejectionTDS, "field 'rejectionTDS'", EditText.class);
    target.roWater = Utils.findRequiredViewAsType(source, R.id.roWater, "field 'roWater'", EditText.class);
    // checkBoxLinear is bound as a LinearLayout, not a CheckBox, so only the container is held
    // here.
    target.checkBoxLinear = Utils.findRequiredViewAsType(source, R.id.checkBoxLinear, "field 'checkBoxLinear'", LinearLayout.class);
    // customerName and callNumber are TextViews, display-only, unlike the editable reading fields.
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
    target.checkflowRoWaterRejectWater = Utils.findRequiredViewAsType(source, R.id.checkflowRoWaterRejectWater, "field 'checkflowRoWaterRejectWater'", EditText.class);
    target.callNumber = Utils.findRequiredViewAsType(source, R.id.callNumber, "field 'callNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectOnlyActivity target = this.target;
    // Throws if called again, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here, so each new binding needs a matching
    // line in both places.
    target.inletPresure = null;
    target.inletWaterTds = null;
    target.roWaterTds = null;
    target.rejectionTDS = null;
    target.roWater = null;
    target.checkBoxLinear = null;
    target.customerName = null;
    target.checkflowRoWaterRejectWater = null;
    target.callNumber = null;
  }
}
