/*
 * Binds AuthCardCodeActivity's five view fields by id, either from a given root or, through the
 * one-argument constructor, from the activity window's decor view. Four lookups also check the
 * view type, while view_bottom_bg is fetched as a plain View. unbind nulls every field and throws
 * IllegalStateException on a second call.
 */
package com.eldero.android.product.appproject.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class AuthCardCodeActivity_ViewBinding implements Unbinder {
  private AuthCardCodeActivity target;

  @UiThread
  public AuthCardCodeActivity_ViewBinding(AuthCardCodeActivity target) {
    // The decor view is the window's root, so an id anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthCardCodeActivity_ViewBinding(AuthCardCodeActivity target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.back_rl, "field 'rl_back'", RelativeLayout.class);
    target.img_status_bg = Utils.findRequiredViewAsType(source, R.id.img_status_bg, "field 'img_status_bg'", ImageView.class);
    target.txt_auth_status = Utils.findRequiredViewAsType(source, R.id.txt_auth_status, "field 'txt_auth_status'", TextView.class);
    target.txt_auth_message = Utils.findRequiredViewAsType(source, R.id.txt_auth_message, "field 'txt_auth_message'", TextView.class);
    target.view_bottom_bg = Utils.findRequiredView(source, R.id.view_bottom_bg, "field 'view_bottom_bg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthCardCodeActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.img_status_bg = null;
    target.txt_auth_status = null;
    target.txt_auth_message = null;
    target.view_bottom_bg = null;
  }
}
