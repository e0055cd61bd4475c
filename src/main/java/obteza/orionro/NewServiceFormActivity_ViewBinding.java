/*
 * Binds three views of NewServiceFormActivity by id: the field-visit EditText and the
 * customer-name and call-number TextViews. Unbinding sets each of them to null so the activity no
 * longer holds them.
 */
package obteza.orionro;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewServiceFormActivity_ViewBinding implements Unbinder {
  private NewServiceFormActivity target;

  public NewServiceFormActivity_ViewBinding(NewServiceFormActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public NewServiceFormActivity_ViewBinding(NewServiceFormActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or has the wrong type.
    target.fieldVisitBy = Utils.findRequiredViewAsType(source, R.id.fieldVisitBy, "field 'fieldVisitBy'", EditText.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", TextView.class);
    target.callNumber = Utils.findRequiredViewAsType(source, R.id.callNumber, "field 'callNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    NewServiceFormActivity target = this.target;
    // Unbinding twice is an error, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldVisitBy = null;
    target.customerName = null;
    target.callNumber = null;
  }
}
