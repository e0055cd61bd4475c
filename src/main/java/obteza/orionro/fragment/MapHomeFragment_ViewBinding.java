/*
 * Binds MapHomeFragment.Linear to the R.id.Linear LinearLayout when constructed and nulls it on
 * unbind. The first unbind clears target, so a second call throws IllegalStateException.
 */
package obteza.orionro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import obteza.orionro.R;

public class MapHomeFragment_ViewBinding implements Unbinder {
  private MapHomeFragment target;

  public MapHomeFragment_ViewBinding(MapHomeFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a LinearLayout.
    target.Linear = Utils.findRequiredViewAsType(source, R.id.Linear, "field 'Linear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MapHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Linear = null;
  }
}
