/*
 * Binds the views of the QyjbrActivity layout into that activity's fields and releases them again.
 * The constructor finds thirteen views by id under a root view and casts each to its field's type.
 * unbind sets those same fields to null and forgets the target. The binding is made once and must
 * be unbound at most once.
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

public class QyjbrActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set to null by unbind, so a null here means the bindings were
   * already released.
   */
  private QyjbrActivity target;

  @UiThread
  public QyjbrActivity_ViewBinding(QyjbrActivity target) {
    // When no root is given, the window's decor view is searched, which covers the whole window
    // once the content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QyjbrActivity_ViewBinding(QyjbrActivity target, View source) {
    this.target = target;

    // If a view with this id is missing or has another type, the lookup raises an error naming the
    // quoted field, so the layout must contain every one of these views.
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
    QyjbrActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the views be released instead of staying referenced from the
    // activity.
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
