/*
 * Assigns the four view fields of UserGroupLogin from views found by id under a root view, and
 * nulls them on unbind. Utils.findRequiredViewAsType fails at once on a missing view or one of the
 * wrong type.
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

public class UserGroupLogin_ViewBinding implements Unbinder {
  private UserGroupLogin target;

  @UiThread
  public UserGroupLogin_ViewBinding(UserGroupLogin target) {
    // The decor view can only be searched after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserGroupLogin_ViewBinding(UserGroupLogin target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_login_account, "field 'accountEdit'", EditTextWithDelete.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_login_password, "field 'passwordEdit'", EditTextWithDelete.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.user_login_btn, "field 'loginBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserGroupLogin target = this.target;
    // A second unbind throws IllegalStateException, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.accountEdit = null;
    target.passwordEdit = null;
    target.loginBtn = null;
  }
}
