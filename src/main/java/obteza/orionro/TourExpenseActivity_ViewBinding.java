/*
 * ButterKnife view binding for TourExpenseActivity: the constructor finds each voucher, date,
 * day-count, total, image, image-name, layout and count view by id and assigns it to the
 * activity's matching field. unbind clears the target reference and then nulls those same fields,
 * so no view stays reachable through the activity after unbinding. Binding should happen after the
 * activity's layout is set, because the one-argument constructor looks the views up from the
 * window's decor view.
 */
package obteza.orionro;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TourExpenseActivity_ViewBinding implements Unbinder {
  private TourExpenseActivity target;

  /**
   * Uses the window decor view as the root for every lookup.
   */
  public TourExpenseActivity_ViewBinding(TourExpenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id; the target is kept so unbind can clear its fields
   * later.
   */
  public TourExpenseActivity_ViewBinding(TourExpenseActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes
    // findRequiredViewAsType throw with the field's name, stopping the binding partway.
    target.expensevoucherType = Utils.findRequiredViewAsType(source, R.id.expensevoucherType, "field 'expensevoucherType'", EditText.class);
    target.expensevoucherno = Utils.findRequiredViewAsType(source, R.id.expensevoucherno, "field 'expensevoucherno'", EditText.class);
    target.expensefromDate = Utils.findRequiredViewAsType(source, R.id.expensefromDate, "field 'expensefromDate'", EditText.class);
    target.expensetoDate = Utils.findRequiredViewAsType(source, R.id.expensetoDate, "field 'expensetoDate'", EditText.class);
    target.expenseDays = Utils.findRequiredViewAsType(source, R.id.expenseDays, "field 'expenseDays'", EditText.class);
    target.expencefinalTotalAmount = Utils.findRequiredViewAsType(source, R.id.expencefinalTotalAmount, "field 'expencefinalTotalAmount'", EditText.class);
    // The three image views and their name labels are bound as separate fields rather than as a
    // list.
    target.expenseimage1 = Utils.findRequiredViewAsType(source, R.id.expenseimage1, "field 'expenseimage1'", ImageView.class);
    target.expenseimage2 = Utils.findRequiredViewAsType(source, R.id.expenseimage2, "field 'expenseimage2'", ImageView.class);
    target.expenseimage3 = Utils.findRequiredViewAsType(source, R.id.expenseimage3, "field 'expenseimage3'", ImageView.class);
    target.expensesaveButtonbt = Utils.findRequiredViewAsType(source, R.id.expensesaveButtonbt, "field 'expensesaveButtonbt'", Button.class);
    target.imageName1 = Utils.findRequiredViewAsType(source, R.id.imageName1, "field 'imageName1'", TextView.class);
    target.imageName2 = Utils.findRequiredViewAsType(source, R.id.imageName2, "field 'imageName2'", TextView.class);
    target.imageName3 = Utils.findRequiredViewAsType(source, R.id.imageName3, "field 'imageName3'", TextView.class);
    // The photo containers are bound as LinearLayouts; a layout that uses another view type for
    // these ids would fail here.
    target.photo2Linear = Utils.findRequiredViewAsType(source, R.id.photo2Linear, "field 'photo2Linear'", LinearLayout.class);
    target.photo3Linear = Utils.findRequiredViewAsType(source, R.id.photo3Linear, "field 'photo3Linear'", LinearLayout.class);
    target.expenseLn = Utils.findRequiredViewAsType(source, R.id.expenseLn, "field 'expenseLn'", LinearLayout.class);
    target.visitreportCnt = Utils.findRequiredViewAsType(source, R.id.visitreportCnt, "field 'visitreportCnt'", TextView.class);
  }

  @Override
  public void unbind() {
    TourExpenseActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the local copy is what the lines below
    // null out.
    this.target = null;

    target.expensevoucherType = null;
    target.expensevoucherno = null;
    target.expensefromDate = null;
    target.expensetoDate = null;
    target.expenseDays = null;
    target.expencefinalTotalAmount = null;
    target.expenseimage1 = null;
    target.expenseimage2 = null;
    target.expenseimage3 = null;
    target.expensesaveButtonbt = null;
    target.imageName1 = null;
    target.imageName2 = null;
    target.imageName3 = null;
    target.photo2Linear = null;
    target.photo3Linear = null;
    target.expenseLn = null;
    target.visitreportCnt = null;
  }
}
