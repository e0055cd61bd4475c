/*
 * Binds the two date EditTexts of MaterialRequisitionStatus by view id and clears them again on
 * unbind.
 */
package obteza.orionro;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MaterialRequisitionStatus_ViewBinding implements Unbinder {
  private MaterialRequisitionStatus target;

  public MaterialRequisitionStatus_ViewBinding(MaterialRequisitionStatus target) {
    // Without an explicit view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MaterialRequisitionStatus_ViewBinding(MaterialRequisitionStatus target, View source) {
    this.target = target;

    target.fromdate = Utils.findRequiredViewAsType(source, R.id.fromdate, "field 'fromdate'", EditText.class);
    target.toDate = Utils.findRequiredViewAsType(source, R.id.toDate, "field 'toDate'", EditText.class);
  }

  @Override
  public void unbind() {
    MaterialRequisitionStatus target = this.target;
    // A second unbind throws, because the target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromdate = null;
    target.toDate = null;
  }
}
