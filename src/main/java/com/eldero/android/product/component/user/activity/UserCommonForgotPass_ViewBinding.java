/*
 * Attaches the fifteen views of the forgot-password screen to fields of a UserCommonForgotPass
 * instance and later detaches them. The one-argument constructor searches the activity's window
 * decor view, while the two-argument one searches any root view passed in. Each lookup fails with
 * an exception naming the field when the id is absent or the view has another type. unbind may run
 * only once: it drops the target reference and then nulls every field, so the activity no longer
 * holds the views.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.TopToolBar;

/**
 * Binds the @BindView fields of UserCommonForgotPass to the views of activity_user_common_forgot_pass (ButterKnife finds it by reflection).
 */
public class UserCommonForgotPass_ViewBinding implements Unbinder {
  private UserCommonForgotPass target;

  @UiThread
  public UserCommonForgotPass_ViewBinding(UserCommonForgotPass target) {
    // The required lookups only succeed once the activity's layout has been set, because the views
    // are searched under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCommonForgotPass_ViewBinding(UserCommonForgotPass target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
    // Field names and ids differ here: phoneEdit receives the view with id user_register_email,
    // and confirmEdit receives user_register_confirm_password. The id alone decides which widget a
    // field gets.
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.user_register_email, "field 'phoneEdit'", EditTextWithDelete.class);
    target.bt_sendcode = Utils.findRequiredViewAsType(source, R.id.register_send_code_btn, "field 'bt_sendcode'", Button.class);
    target.confirmEdit = Utils.findRequiredViewAsType(source, R.id.user_register_confirm_password, "field 'confirmEdit'", EditTextWithDelete.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.user_register_submit, "field 'submitBtn'", Button.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.drag_sb, "field 'sb'", SeekBar.class);
    target.tv_xy2 = Utils.findRequiredViewAsType(source, R.id.tv_xy2, "field 'tv_xy2'", TextView.class);
    target.drag_tv_tips2 = Utils.findRequiredViewAsType(source, R.id.drag_tv_tips2, "field 'drag_tv_tips2'", TextView.class);
    target.im_yuan = Utils.findRequiredViewAsType(source, R.id.im_yuan, "field 'im_yuan'", ImageView.class);
    target.xieyi_rl = Utils.findRequiredViewAsType(source, R.id.xieyi_rl, "field 'xieyi_rl'", RelativeLayout.class);
    target.user_register_scan = Utils.findRequiredViewAsType(source, R.id.user_register_scan, "field 'user_register_scan'", Button.class);
    target.first_page = Utils.findRequiredViewAsType(source, R.id.first_page, "field 'first_page'", LinearLayout.class);
    target.second_page = Utils.findRequiredViewAsType(source, R.id.second_page, "field 'second_page'", LinearLayout.class);
    target.new_pwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'new_pwd'", EditTextWithDelete.class);
    target.new_pwd2 = Utils.findRequiredViewAsType(source, R.id.new_pwd2, "field 'new_pwd2'", EditTextWithDelete.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommonForgotPass target = this.target;
    // A second call throws instead of passing silently, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding object itself stops
    // referencing the activity.
    this.target = null;

    target.mTopToolBar = null;
    target.phoneEdit = null;
    target.bt_sendcode = null;
    target.confirmEdit = null;
    target.submitBtn = null;
    target.sb = null;
    target.tv_xy2 = null;
    target.drag_tv_tips2 = null;
    target.im_yuan = null;
    target.xieyi_rl = null;
    target.user_register_scan = null;
    target.first_page = null;
    target.second_page = null;
    target.new_pwd = null;
    target.new_pwd2 = null;
  }
}
