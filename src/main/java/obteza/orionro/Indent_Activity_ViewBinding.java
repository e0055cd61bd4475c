/*
 * Binds the four material EditText fields of Indent_Activity to views found by id, and nulls them
 * when unbind runs. A second unbind throws. Field names and ids differ for the from and to fields,
 * and the ids are what match the layout.
 */
package obteza.orionro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Indent_Activity_ViewBinding implements Unbinder {
  private Indent_Activity target;

  @UiThread
  public Indent_Activity_ViewBinding(Indent_Activity target) {
    // Looks up views beneath the decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Indent_Activity_ViewBinding(Indent_Activity target, View source) {
    this.target = target;

    target.materialCustomerName = Utils.findRequiredViewAsType(source, R.id.materialCustomerName, "field 'materialCustomerName'", EditText.class);
    // materialfromDepartment reads the materialfromdate id and materialtoDepartment reads
    // materialtoDate, the same pairing EditIndent_Activity's binding uses.
    target.materialfromDepartment = Utils.findRequiredViewAsType(source, R.id.materialfromdate, "field 'materialfromDepartment'", EditText.class);
    target.materialtoDepartment = Utils.findRequiredViewAsType(source, R.id.materialtoDate, "field 'materialtoDepartment'", EditText.class);
    target.materialRemarks = Utils.findRequiredViewAsType(source, R.id.materialRemarks, "field 'materialRemarks'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Indent_Activity target = this.target;
    // A null target means unbind already ran; this guard makes the call single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialCustomerName = null;
    target.materialfromDepartment = null;
    target.materialtoDepartment = null;
    target.materialRemarks = null;
  }
}
