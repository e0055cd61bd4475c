/*
 * Binds the installation form of InstallationFormActivity: twelve EditText fields for visit dates,
 * times and machine details, two TextViews and the submit Button. Each view is found by id under
 * the source view and class-checked through Butter Knife's Utils, which throws if any is missing
 * or of another type. unbind clears the held target first, then nulls all fifteen fields, and it
 * throws if called a second time.
 */
package obteza.orionro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InstallationFormActivity_ViewBinding implements Unbinder {
  private InstallationFormActivity target;

  @UiThread
  public InstallationFormActivity_ViewBinding(InstallationFormActivity target) {
    // The decor view is searched, so the activity must have set its layout before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallationFormActivity_ViewBinding(InstallationFormActivity target, View source) {
    this.target = target;

    // Date and time fields are separate EditTexts, such as VisitstartDate and visitstartOnTime,
    // each with its own id.
    target.visitappointmentDateEt = Utils.findRequiredViewAsType(source, R.id.visitappointmentDateEt, "field 'visitappointmentDateEt'", EditText.class);
    target.visitenddate = Utils.findRequiredViewAsType(source, R.id.visitenddate, "field 'visitenddate'", EditText.class);
    target.visitfieldVisitBy = Utils.findRequiredViewAsType(source, R.id.visitfieldVisitBy, "field 'visitfieldVisitBy'", EditText.class);
    target.VisitstartDate = Utils.findRequiredViewAsType(source, R.id.VisitstartDate, "field 'VisitstartDate'", EditText.class);
    target.visitstartOnTime = Utils.findRequiredViewAsType(source, R.id.visitstartOnTime, "field 'visitstartOnTime'", EditText.class);
    target.visitcloseDate = Utils.findRequiredViewAsType(source, R.id.visitcloseDate, "field 'visitcloseDate'", EditText.class);
    target.visitcloseonTime = Utils.findRequiredViewAsType(source, R.id.visitcloseonTime, "field 'visitcloseonTime'", EditText.class);
    // Despite its name, visitcallsubstatusSpinner is class-checked as EditText, so the view at
    // this id must be an EditText or a subclass of it.
    target.visitcallsubstatusSpinner = Utils.findRequiredViewAsType(source, R.id.visitcallsubstatusSpinner, "field 'visitcallsubstatusSpinner'", EditText.class);
    target.installationmodel = Utils.findRequiredViewAsType(source, R.id.installationmodel, "field 'installationmodel'", EditText.class);
    target.installationrawTDS = Utils.findRequiredViewAsType(source, R.id.installationrawTDS, "field 'installationrawTDS'", EditText.class);
    target.installationmachineNo = Utils.findRequiredViewAsType(source, R.id.installationmachineNo, "field 'installationmachineNo'", EditText.class);
    target.installationHardNess = Utils.findRequiredViewAsType(source, R.id.installationHardNess, "field 'installationHardNess'", EditText.class);
    // customerName and callNumber use the same ids and TextView type as in InspectOnlyActivity's
    // binding.
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
    target.callNumber = Utils.findRequiredViewAsType(source, R.id.callNumber, "field 'callNumber'", TextView.class);
    // submitFormButton is the one Button bound here; the binding does not attach a click handler
    // to it.
    target.submitFormButton = Utils.findRequiredViewAsType(source, R.id.submitFormButton, "field 'submitFormButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallationFormActivity target = this.target;
    // The guard fires on any unbind after the first, since target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so adding a view means adding a line in
    // both methods.
    target.visitappointmentDateEt = null;
    target.visitenddate = null;
    target.visitfieldVisitBy = null;
    target.VisitstartDate = null;
    target.visitstartOnTime = null;
    target.visitcloseDate = null;
    target.visitcloseonTime = null;
    target.visitcallsubstatusSpinner = null;
    target.installationmodel = null;
    target.installationrawTDS = null;
    target.installationmachineNo = null;
    target.installationHardNess = null;
    target.customerName = null;
    target.callNumber = null;
    target.submitFormButton = null;
  }
}
