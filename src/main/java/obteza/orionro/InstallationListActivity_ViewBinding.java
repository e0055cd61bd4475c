/*
 * Finds the five views that InstallationListActivity uses by their layout IDs and assigns them to
 * its fields, failing with a required-view error if one is missing or has the wrong type; unbind
 * clears those fields again.
 */
package obteza.orionro;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InstallationListActivity_ViewBinding implements Unbinder {
    private InstallationListActivity target;

    /**
     * Searches from the window's decor view, so setContentView must have run first.
     */
    public InstallationListActivity_ViewBinding(InstallationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InstallationListActivity_ViewBinding(InstallationListActivity target, View source) {
        this.target = target;

        target.installaitonlist = Utils.findRequiredViewAsType(source, R.id.installaitonlist, "field 'installaitonlist'", RecyclerView.class);
        target.fromdate = Utils.findRequiredViewAsType(source, R.id.fromdate, "field 'fromdate'", EditText.class);
        target.toDate = Utils.findRequiredViewAsType(source, R.id.toDate, "field 'toDate'", EditText.class);
        target.parentpartySpinner = Utils.findRequiredViewAsType(source, R.id.parentpartySpinner, "field 'parentpartySpinner'", EditText.class);
        // The field name differs from its layout ID, swipeRefreshLayout, so renaming either breaks
        // this lookup.
        target.swipeRefreshLayoutln = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayoutln'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        InstallationListActivity target = this.target;
        // May run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.installaitonlist = null;
        target.fromdate = null;
        target.toDate = null;
        target.parentpartySpinner = null;
        target.swipeRefreshLayoutln = null;
    }
}
