/*
 * Binds the login activity's view fields to the views in its inflated layout, and later clears
 * them. The one-argument constructor searches from the activity window's decor view and hands off
 * to the two-argument constructor. That constructor looks up each id and casts the view to the
 * field's declared type. unbind may run only once per binding: it nulls target, so a second call
 * throws.
 */
package com.eldero.android.product.component.user.activity;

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
import com.eldero.android.product.widget.TopToolBar;

public class UserCommonLogin_ViewBinding implements Unbinder {
  private UserCommonLogin target;

  @UiThread
  public UserCommonLogin_ViewBinding(UserCommonLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCommonLogin_ViewBinding(UserCommonLogin target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view is not of the given class. All twelve ids must therefore be present in the layout
    // before the activity can bind.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.user_login_account, "field 'accountEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.user_login_password, "field 'passwordEdit'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.user_login_btn, "field 'loginBtn'", Button.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.user_register_btn, "field 'registerBtn'", TextView.class);
    target.updateBtn = Utils.findRequiredViewAsType(source, R.id.user_updatepass_txt, "field 'updateBtn'", TextView.class);
    target.im_smlogin_ali = Utils.findRequiredViewAsType(source, R.id.im_smlogin_ali, "field 'im_smlogin_ali'", ImageView.class);
    target.im_smlogin_wechat = Utils.findRequiredViewAsType(source, R.id.im_smlogin_wechat, "field 'im_smlogin_wechat'", ImageView.class);
    target.im_pwd_show = Utils.findRequiredViewAsType(source, R.id.im_pwd_show, "field 'im_pwd_show'", ImageView.class);
    target.register_send_code_btn = Utils.findRequiredViewAsType(source, R.id.register_send_code_btn, "field 'register_send_code_btn'", Button.class);
    target.tv_logintype = Utils.findRequiredViewAsType(source, R.id.logintype, "field 'tv_logintype'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommonLogin target = this.target;
    // A null target means unbind already ran. The field is cleared right after this check, so a
    // repeated call always reaches this throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so they can be
    // collected once unbinding is done.
    target.mTopToolBar = null;
    target.accountEdit = null;
    target.passwordEdit = null;
    target.loginBtn = null;
    target.registerBtn = null;
    target.updateBtn = null;
    target.im_smlogin_ali = null;
    target.im_smlogin_wechat = null;
    target.im_pwd_show = null;
    target.register_send_code_btn = null;
    target.tv_logintype = null;
    target.progressbar = null;
  }
}
