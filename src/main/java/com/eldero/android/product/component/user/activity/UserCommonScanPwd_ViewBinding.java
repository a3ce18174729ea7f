/*
 * Binds the seven view fields of a UserCommonScanPwd screen to views found by id, and clears them
 * again. The one-argument constructor searches the activity's window decor view. The two-argument
 * constructor searches any root view it is given. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when the id is absent or the view has another type.
 * unbind may run once per binding, and after it the target holds nulls.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;

public class UserCommonScanPwd_ViewBinding implements Unbinder {
  private UserCommonScanPwd target;

  @UiThread
  public UserCommonScanPwd_ViewBinding(UserCommonScanPwd target) {
    // Lookups start at the whole window, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCommonScanPwd_ViewBinding(UserCommonScanPwd target, View source) {
    this.target = target;

    target.user_register_submit = Utils.findRequiredViewAsType(source, R.id.user_register_submit, "field 'user_register_submit'", Button.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.drag_sb, "field 'sb'", SeekBar.class);
    target.drag_tv_tips2 = Utils.findRequiredViewAsType(source, R.id.drag_tv_tips2, "field 'drag_tv_tips2'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditTextWithDelete.class);
    target.user_idcard = Utils.findRequiredViewAsType(source, R.id.user_idcard, "field 'user_idcard'", EditTextWithDelete.class);
    target.first_page = Utils.findRequiredViewAsType(source, R.id.first_page, "field 'first_page'", LinearLayout.class);
    target.second_page = Utils.findRequiredViewAsType(source, R.id.second_page, "field 'second_page'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommonScanPwd target = this.target;
    // A second unbind throws instead of doing nothing, because the first unbind set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_register_submit = null;
    target.sb = null;
    target.drag_tv_tips2 = null;
    target.user_name = null;
    target.user_idcard = null;
    target.first_page = null;
    target.second_page = null;
  }
}
