/*
 * Attaches six views of the phone login screen to fields of a UserPhoneLogin instance and detaches
 * them again. The one-argument constructor searches the activity's decor view, and the other
 * searches any root view passed in. A missing id or a wrong view type fails with an exception
 * naming the field. unbind clears the target reference and then nulls all six fields; a second
 * call throws.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.TopToolBar;

/**
 * Binds the @BindView fields of UserPhoneLogin to the views of user_phone_login (ButterKnife finds it by reflection).
 */
public class UserPhoneLogin_ViewBinding implements Unbinder {
  private UserPhoneLogin target;

  @UiThread
  public UserPhoneLogin_ViewBinding(UserPhoneLogin target) {
    // Works only after the activity's layout is set, since the required views are searched under
    // the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPhoneLogin_ViewBinding(UserPhoneLogin target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_login_account, "field 'accountEdit'", EditTextWithDelete.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_login_password, "field 'passwordEdit'", EditTextWithDelete.class);
    target.updatePassBtn = Utils.findRequiredViewAsType(source, R.id.user_updatepass_txt, "field 'updatePassBtn'", TextView.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.user_register_txt, "field 'registerBtn'", TextView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.user_login_btn, "field 'loginBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPhoneLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.accountEdit = null;
    target.passwordEdit = null;
    target.updatePassBtn = null;
    target.registerBtn = null;
    target.loginBtn = null;
  }
}
