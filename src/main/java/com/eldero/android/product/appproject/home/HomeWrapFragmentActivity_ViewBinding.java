/*
 * Connects HomeWrapFragmentActivity's toolbar field to the view with ID top_toolbar and clears it
 * on unbind. The one-argument constructor searches the activity's decor view, so it needs the
 * content view to be set first.
 */
package com.eldero.android.product.appproject.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopToolBar;

public class HomeWrapFragmentActivity_ViewBinding implements Unbinder {
  private HomeWrapFragmentActivity target;

  @UiThread
  public HomeWrapFragmentActivity_ViewBinding(HomeWrapFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWrapFragmentActivity_ViewBinding(HomeWrapFragmentActivity target, View source) {
    this.target = target;

    // Throws if top_toolbar is missing from the layout or is not a TopToolBar.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWrapFragmentActivity target = this.target;
    // A second unbind on the same instance throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
  }
}
