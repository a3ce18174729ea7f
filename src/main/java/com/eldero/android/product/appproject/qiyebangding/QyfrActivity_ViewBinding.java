/*
 * Binds all thirteen views QyfrActivity declares with @BindView: the back icon, the title, the
 * nine form fields et_tt1 to et_tt9, the submit button and the ProgressWheel. The one-argument
 * constructor searches the activity window's decor view, so the layout has to be set first.
 * findRequiredViewAsType throws, naming the field, when an id is missing or its view has another
 * class. Each id is looked up on its own, so the binding order here need not follow the
 * declaration order. unbind drops the target before nulling the fields, so a second call throws.
 */
package com.eldero.android.product.appproject.qiyebangding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;

public class QyfrActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as its once-only guard.
   */
  private QyfrActivity target;

  @UiThread
  public QyfrActivity_ViewBinding(QyfrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QyfrActivity_ViewBinding(QyfrActivity target, View source) {
    this.target = target;

    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_tt1 = Utils.findRequiredViewAsType(source, R.id.et_tt1, "field 'et_tt1'", EditText.class);
    target.et_tt2 = Utils.findRequiredViewAsType(source, R.id.et_tt2, "field 'et_tt2'", EditText.class);
    target.et_tt5 = Utils.findRequiredViewAsType(source, R.id.et_tt5, "field 'et_tt5'", EditText.class);
    target.et_tt8 = Utils.findRequiredViewAsType(source, R.id.et_tt8, "field 'et_tt8'", EditText.class);
    target.et_tt3 = Utils.findRequiredViewAsType(source, R.id.et_tt3, "field 'et_tt3'", EditText.class);
    target.et_tt4 = Utils.findRequiredViewAsType(source, R.id.et_tt4, "field 'et_tt4'", EditText.class);
    target.et_tt6 = Utils.findRequiredViewAsType(source, R.id.et_tt6, "field 'et_tt6'", EditText.class);
    target.et_tt7 = Utils.findRequiredViewAsType(source, R.id.et_tt7, "field 'et_tt7'", EditText.class);
    target.et_tt9 = Utils.findRequiredViewAsType(source, R.id.et_tt9, "field 'et_tt9'", EditText.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QyfrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, listeners and presenter callbacks in the activity that touch these fields
    // would get null, so unbind has to come at the end of the activity's life.
    target.im_top_back = null;
    target.tv_title = null;
    target.et_tt1 = null;
    target.et_tt2 = null;
    target.et_tt5 = null;
    target.et_tt8 = null;
    target.et_tt3 = null;
    target.et_tt4 = null;
    target.et_tt6 = null;
    target.et_tt7 = null;
    target.et_tt9 = null;
    target.bt_submit = null;
    target.progressbar = null;
  }
}
