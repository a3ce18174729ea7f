/*
 * Binds the register activity's nine view fields to the views in its layout, and later clears
 * them. The one-argument constructor uses the window's decor view as the search root and delegates
 * to the two-argument one, which looks up each id and casts it to the field's type. unbind may run
 * only once, because it nulls target first.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.TopToolBar;

public class UserCommonRegister_ViewBinding implements Unbinder {
  private UserCommonRegister target;

  @UiThread
  public UserCommonRegister_ViewBinding(UserCommonRegister target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCommonRegister_ViewBinding(UserCommonRegister target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another class. phoneEdit and confirmEdit must be EditTextWithDelete views.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.user_register_email, "field 'phoneEdit'", EditTextWithDelete.class);
    target.bt_sendcode = Utils.findRequiredViewAsType(source, R.id.register_send_code_btn, "field 'bt_sendcode'", Button.class);
    target.confirmEdit = Utils.findRequiredViewAsType(source, R.id.user_register_confirm_password, "field 'confirmEdit'", EditTextWithDelete.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.user_register_submit, "field 'submitBtn'", Button.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.drag_sb, "field 'sb'", SeekBar.class);
    target.drag_tv_tips2 = Utils.findRequiredViewAsType(source, R.id.drag_tv_tips2, "field 'drag_tv_tips2'", TextView.class);
    target.im_yuan = Utils.findRequiredViewAsType(source, R.id.im_yuan, "field 'im_yuan'", ImageView.class);
    target.tv_xy2 = Utils.findRequiredViewAsType(source, R.id.tv_xy2, "field 'tv_xy2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommonRegister target = this.target;
    // A null target means the bindings were already cleared. Clearing target right after this
    // check makes any repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views once unbinding is done.
    target.mTopToolBar = null;
    target.phoneEdit = null;
    target.bt_sendcode = null;
    target.confirmEdit = null;
    target.submitBtn = null;
    target.sb = null;
    target.drag_tv_tips2 = null;
    target.im_yuan = null;
    target.tv_xy2 = null;
  }
}
