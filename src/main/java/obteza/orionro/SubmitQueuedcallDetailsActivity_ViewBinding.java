/*
 * Attaches the remarks layout and remarks text field of SubmitQueuedcallDetailsActivity to views
 * found under a given root, and detaches them again on unbind.
 */
package obteza.orionro;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SubmitQueuedcallDetailsActivity_ViewBinding implements Unbinder {
  private SubmitQueuedcallDetailsActivity target;

  public SubmitQueuedcallDetailsActivity_ViewBinding(SubmitQueuedcallDetailsActivity target) {
    // Searches the whole window of the activity for both views, through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitQueuedcallDetailsActivity_ViewBinding(SubmitQueuedcallDetailsActivity target,
      View source) {
    this.target = target;

    target.remarksLn = Utils.findRequiredViewAsType(source, R.id.remarksLn, "field 'remarksLn'", LinearLayout.class);
    target.remarksEt = Utils.findRequiredViewAsType(source, R.id.remarksEt, "field 'remarksEt'", EditText.class);
  }

  @Override
  public void unbind() {
    SubmitQueuedcallDetailsActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarksLn = null;
    target.remarksEt = null;
  }
}
