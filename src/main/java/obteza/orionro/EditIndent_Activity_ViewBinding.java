/*
 * Binds the four EditText fields of EditIndent_Activity to views found by id under the source
 * view, and nulls them again on unbind. unbind may run only once. The layout ids are the source of
 * truth, since two of the field names don't match the ids they bind to.
 */
package obteza.orionro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class EditIndent_Activity_ViewBinding implements Unbinder {
  private EditIndent_Activity target;

  @UiThread
  public EditIndent_Activity_ViewBinding(EditIndent_Activity target) {
    // The window's decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditIndent_Activity_ViewBinding(EditIndent_Activity target, View source) {
    this.target = target;

    target.materialCustomerName = Utils.findRequiredViewAsType(source, R.id.materialCustomerName, "field 'materialCustomerName'", EditText.class);
    // materialfromDepartment and materialtoDepartment take the materialfromdate and materialtoDate
    // ids. A layout change has to follow these ids, not the field names.
    target.materialfromDepartment = Utils.findRequiredViewAsType(source, R.id.materialfromdate, "field 'materialfromDepartment'", EditText.class);
    target.materialtoDepartment = Utils.findRequiredViewAsType(source, R.id.materialtoDate, "field 'materialtoDepartment'", EditText.class);
    target.materialRemarks = Utils.findRequiredViewAsType(source, R.id.materialRemarks, "field 'materialRemarks'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditIndent_Activity target = this.target;
    // Throws on a repeated unbind because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialCustomerName = null;
    target.materialfromDepartment = null;
    target.materialtoDepartment = null;
    target.materialRemarks = null;
  }
}
