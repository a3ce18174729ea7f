/*
 * Binds the views of UserPhoneUpdatePass to its fields by resource id and clears them again on
 * unbind. The one-argument constructor looks the views up under the activity's window decor view,
 * and the two-argument one accepts any root view.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.TopToolBar;

public class UserPhoneUpdatePass_ViewBinding implements Unbinder {
  private UserPhoneUpdatePass target;

  @UiThread
  public UserPhoneUpdatePass_ViewBinding(UserPhoneUpdatePass target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPhoneUpdatePass_ViewBinding(UserPhoneUpdatePass target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // type. A layout change therefore fails at bind time rather than leaving a null field.
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.user_register_code, "field 'codeEdit'", EditTextWithDelete.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_register_password, "field 'passwordEdit'", EditTextWithDelete.class);
    target.passwordConfirmEdit = Utils.findRequiredViewAsType(source, R.id.user_updatepass_confirm, "field 'passwordConfirmEdit'", EditTextWithDelete.class);
    target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.sendcode_btn, "field 'sendCodeBtn'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.user_register_submit, "field 'submitBtn'", Button.class);
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once: target is cleared first, so a second call hits the null check and
    // throws.
    UserPhoneUpdatePass target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.codeEdit = null;
    target.passwordEdit = null;
    target.passwordConfirmEdit = null;
    target.sendCodeBtn = null;
    target.submitBtn = null;
    target.mTopToolBar = null;
  }
}
