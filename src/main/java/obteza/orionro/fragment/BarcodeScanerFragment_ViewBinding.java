/*
 * Binds BarcodeScanerFragment.scanBarcode to the R.id.scanBarcode Button when constructed and
 * nulls it on unbind. The first unbind clears target, so a second call throws
 * IllegalStateException.
 */
package obteza.orionro.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obteza.orionro.R;

public class BarcodeScanerFragment_ViewBinding implements Unbinder {
  private BarcodeScanerFragment target;

  public BarcodeScanerFragment_ViewBinding(BarcodeScanerFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a Button, naming the field in the message.
    target.scanBarcode = Utils.findRequiredViewAsType(source, R.id.scanBarcode, "field 'scanBarcode'", Button.class);
  }

  @Override
  public void unbind() {
    BarcodeScanerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanBarcode = null;
  }
}
