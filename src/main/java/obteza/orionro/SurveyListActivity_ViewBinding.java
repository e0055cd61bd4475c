/*
 * ButterKnife view binding for SurveyListActivity: it finds the five views by id and assigns them
 * to the activity's fields, and unbind sets those fields back to null.
 */
package obteza.orionro;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SurveyListActivity_ViewBinding implements Unbinder {
  private SurveyListActivity target;

  /**
   * Binds against the window's decor view, so it must be called after setContentView.
   */
  public SurveyListActivity_ViewBinding(SurveyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SurveyListActivity_ViewBinding(SurveyListActivity target, View source) {
    this.target = target;

    // Each view is required; if an id is missing or has another type, findRequiredViewAsType
    // throws, naming the field.
    target.surveylist = Utils.findRequiredViewAsType(source, R.id.surveylist, "field 'surveylist'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.fromdate = Utils.findRequiredViewAsType(source, R.id.fromdate, "field 'fromdate'", EditText.class);
    target.toDate = Utils.findRequiredViewAsType(source, R.id.toDate, "field 'toDate'", EditText.class);
    target.parentpartySpinner = Utils.findRequiredViewAsType(source, R.id.parentpartySpinner, "field 'parentpartySpinner'", EditText.class);
  }

  @Override
  public void unbind() {
    SurveyListActivity target = this.target;
    // The binding can be cleared only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surveylist = null;
    target.swipeRefreshLayout = null;
    target.fromdate = null;
    target.toDate = null;
    target.parentpartySpinner = null;
  }
}
