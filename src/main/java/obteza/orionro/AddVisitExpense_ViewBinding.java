/*
 * Connects the expense form of an AddVisitExpense screen to the activity's fields and later
 * releases them. The one-argument constructor searches from the window's decor view and hands off
 * to the two-argument one. That constructor looks up each view by id and checks its class with
 * Butter Knife's Utils, which throws if a required view is absent or of another type. unbind
 * clears the held target and nulls every field set here, and it may run only once.
 */
package obteza.orionro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddVisitExpense_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private AddVisitExpense target;

  @UiThread
  public AddVisitExpense_ViewBinding(AddVisitExpense target) {
    // The decor view is the search root, so the activity's content view must already be set or
    // every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVisitExpense_ViewBinding(AddVisitExpense target, View source) {
    this.target = target;

    // The quoted description only appears in the exception message when the id is missing or the
    // view has the wrong class.
    target.expenseserviceCall = Utils.findRequiredViewAsType(source, R.id.expenseserviceCall, "field 'expenseserviceCall'", EditText.class);
    target.expensedate = Utils.findRequiredViewAsType(source, R.id.expensedate, "field 'expensedate'", EditText.class);
    target.expenseFromPlace = Utils.findRequiredViewAsType(source, R.id.expenseFromPlace, "field 'expenseFromPlace'", EditText.class);
    target.expenseToPlace = Utils.findRequiredViewAsType(source, R.id.expenseToPlace, "field 'expenseToPlace'", EditText.class);
    target.expensecityType = Utils.findRequiredViewAsType(source, R.id.expensecityType, "field 'expensecityType'", EditText.class);
    // expensenightHold is the one CheckBox in this form; the other fields are EditText apart from
    // the Button at visitsaveButtonbt.
    target.expensenightHold = Utils.findRequiredViewAsType(source, R.id.expensenightHold, "field 'expensenightHold'", CheckBox.class);
    target.expensetravellingBy = Utils.findRequiredViewAsType(source, R.id.expensetravellingBy, "field 'expensetravellingBy'", EditText.class);
    target.expensekm = Utils.findRequiredViewAsType(source, R.id.expensekm, "field 'expensekm'", EditText.class);
    target.expensefareAmount = Utils.findRequiredViewAsType(source, R.id.expensefareAmount, "field 'expensefareAmount'", EditText.class);
    target.expenseloaging = Utils.findRequiredViewAsType(source, R.id.expenseloaging, "field 'expenseloaging'", EditText.class);
    target.expenseda = Utils.findRequiredViewAsType(source, R.id.expenseda, "field 'expenseda'", EditText.class);
    target.expenseother = Utils.findRequiredViewAsType(source, R.id.expenseother, "field 'expenseother'", EditText.class);
    target.expenseremark = Utils.findRequiredViewAsType(source, R.id.expenseremark, "field 'expenseremark'", EditText.class);
    target.visitsaveButtonbt = Utils.findRequiredViewAsType(source, R.id.visitsaveButtonbt, "field 'visitsaveButtonbt'", Button.class);
    // expenseTotalAmount is an EditText like the other amount fields, bound last.
    target.expenseTotalAmount = Utils.findRequiredViewAsType(source, R.id.expenseTotalAmount, "field 'expenseTotalAmount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVisitExpense target = this.target;
    // A second unbind reaches this guard because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder before nulling the fields means an unbind that throws partway still
    // cannot run twice.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they are not kept after
    // unbinding.
    target.expenseserviceCall = null;
    target.expensedate = null;
    target.expenseFromPlace = null;
    target.expenseToPlace = null;
    target.expensecityType = null;
    target.expensenightHold = null;
    target.expensetravellingBy = null;
    target.expensekm = null;
    target.expensefareAmount = null;
    target.expenseloaging = null;
    target.expenseda = null;
    target.expenseother = null;
    target.expenseremark = null;
    target.visitsaveButtonbt = null;
    target.expenseTotalAmount = null;
  }
}
