/*
 * Fills fifteen view fields of SurveyFormActivity from a root view and clears them again on
 * unbind. Each lookup checks that the view exists and has the expected class, so a layout lacking
 * any of these ids fails at construction instead of leaving a null field.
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

public class SurveyFormActivity_ViewBinding implements Unbinder {
  private SurveyFormActivity target;

  public SurveyFormActivity_ViewBinding(SurveyFormActivity target) {
    // Binds against the decor view of the activity, so the ids are searched across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  public SurveyFormActivity_ViewBinding(SurveyFormActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when the id is missing or the view has a different
    // class, and the quoted field name goes into that error message.
    target.surveyNumber = Utils.findRequiredViewAsType(source, R.id.surveyNumber, "field 'surveyNumber'", EditText.class);
    target.todayDate = Utils.findRequiredViewAsType(source, R.id.todayDate, "field 'todayDate'", EditText.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customerName, "field 'customerName'", EditText.class);
    target.doneDate = Utils.findRequiredViewAsType(source, R.id.doneDate, "field 'doneDate'", EditText.class);
    // parentpartySpinner is bound as an EditText, so the layout must declare an EditText under
    // this id.
    target.parentpartySpinner = Utils.findRequiredViewAsType(source, R.id.parentpartySpinner, "field 'parentpartySpinner'", EditText.class);
    target.saveButtonbt = Utils.findRequiredViewAsType(source, R.id.saveButtonbt, "field 'saveButtonbt'", Button.class);
    // Three photo slots, each made of a picture, a name label and a containing layout, numbered 1
    // to 3 across the three groups below.
    target.recorded_pic1 = Utils.findRequiredViewAsType(source, R.id.recorded_pic1, "field 'recorded_pic1'", ImageView.class);
    target.recorded_pic2 = Utils.findRequiredViewAsType(source, R.id.recorded_pic2, "field 'recorded_pic2'", ImageView.class);
    target.recorded_pic3 = Utils.findRequiredViewAsType(source, R.id.recorded_pic3, "field 'recorded_pic3'", ImageView.class);
    target.imageName1 = Utils.findRequiredViewAsType(source, R.id.imageName1, "field 'imageName1'", TextView.class);
    target.imageName2 = Utils.findRequiredViewAsType(source, R.id.imageName2, "field 'imageName2'", TextView.class);
    target.imageName3 = Utils.findRequiredViewAsType(source, R.id.imageName3, "field 'imageName3'", TextView.class);
    target.photo1Linear = Utils.findRequiredViewAsType(source, R.id.photo1Linear, "field 'photo1Linear'", LinearLayout.class);
    target.photo2Linear = Utils.findRequiredViewAsType(source, R.id.photo2Linear, "field 'photo2Linear'", LinearLayout.class);
    target.photo3Linear = Utils.findRequiredViewAsType(source, R.id.photo3Linear, "field 'photo3Linear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SurveyFormActivity target = this.target;
    // Calling unbind twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds its views once it is unbound.
    target.surveyNumber = null;
    target.todayDate = null;
    target.customerName = null;
    target.doneDate = null;
    target.parentpartySpinner = null;
    target.saveButtonbt = null;
    target.recorded_pic1 = null;
    target.recorded_pic2 = null;
    target.recorded_pic3 = null;
    target.imageName1 = null;
    target.imageName2 = null;
    target.imageName3 = null;
    target.photo1Linear = null;
    target.photo2Linear = null;
    target.photo3Linear = null;
  }
}
