/*
 * Binds the phone-change screen's five views: each is looked up by id under the source view and
 * assigned to the matching activity field, and unbind clears them all.
 */
package com.eldero.android.product.component.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.TopToolBar;

public class SdUserFindMobileActivity_ViewBinding implements Unbinder {
  private SdUserFindMobileActivity target;

  @UiThread
  public SdUserFindMobileActivity_ViewBinding(SdUserFindMobileActivity target) {
    // Given only the activity, the window's decor view becomes the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SdUserFindMobileActivity_ViewBinding(SdUserFindMobileActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type, so layout
    // and field types must match before the screen can open.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.user_register_email, "field 'phoneEdit'", EditTextWithDelete.class);
    target.bt_sendcode = Utils.findRequiredViewAsType(source, R.id.register_send_code_btn, "field 'bt_sendcode'", Button.class);
    target.confirmEdit = Utils.findRequiredViewAsType(source, R.id.user_register_confirm_password, "field 'confirmEdit'", EditTextWithDelete.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.user_register_submit, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SdUserFindMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    this.target = null;

    target.mTopToolBar = null;
    target.phoneEdit = null;
    target.bt_sendcode = null;
    target.confirmEdit = null;
    target.submitBtn = null;
  }
}
