/*
 * Binds seven of MachineDetailes's TextViews by id, checking that each view exists and has the
 * expected type. The one-argument constructor searches the activity's window decor view. Unbind
 * clears those same fields and may be called only once.
 */
package obteza.orionro;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MachineDetailes_ViewBinding implements Unbinder {
  private MachineDetailes target;

  /**
   * Looks views up from the activity's whole decor view, so it must be called after the activity's
   * content view is set.
   */
  public MachineDetailes_ViewBinding(MachineDetailes target) {
    this(target, target.getWindow().getDecorView());
  }

  public MachineDetailes_ViewBinding(MachineDetailes target, View source) {
    this.target = target;

    target.amctypeDescription = Utils.findRequiredViewAsType(source, R.id.amctypeDescription, "field 'amctypeDescription'", TextView.class);
    target.installationDate = Utils.findRequiredViewAsType(source, R.id.installationDate, "field 'installationDate'", TextView.class);
    target.amcPeriod = Utils.findRequiredViewAsType(source, R.id.amcPeriod, "field 'amcPeriod'", TextView.class);
    target.amcFrom = Utils.findRequiredViewAsType(source, R.id.amcFrom, "field 'amcFrom'", TextView.class);
    target.amcTill = Utils.findRequiredViewAsType(source, R.id.amcTill, "field 'amcTill'", TextView.class);
    target.amcType = Utils.findRequiredViewAsType(source, R.id.amcType, "field 'amcType'", TextView.class);
    target.amcRemarks = Utils.findRequiredViewAsType(source, R.id.amcRemarks, "field 'amcRemarks'", TextView.class);
  }

  @Override
  public void unbind() {
    MachineDetailes target = this.target;
    // A second unbind finds target already null and throws, so each binding object can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are cleared; the activity's other views are left
    // as they are.
    target.amctypeDescription = null;
    target.installationDate = null;
    target.amcPeriod = null;
    target.amcFrom = null;
    target.amcTill = null;
    target.amcType = null;
    target.amcRemarks = null;
  }
}
