/*
 * Binds UserSocialLogin's toolbar field by resource id, using the window decor view when no root
 * is given, and clears it on unbind.
 */
package com.eldero.android.product.component.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopToolBar;

public class UserSocialLogin_ViewBinding implements Unbinder {
  private UserSocialLogin target;

  @UiThread
  public UserSocialLogin_ViewBinding(UserSocialLogin target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSocialLogin_ViewBinding(UserSocialLogin target, View source) {
    this.target = target;

    // Throws if the layout lacks top_toolbar or that view is not a TopToolBar.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSocialLogin target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
  }
}
