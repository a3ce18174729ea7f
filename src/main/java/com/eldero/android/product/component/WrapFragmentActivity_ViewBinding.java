/*
 * Generated ButterKnife binder for one field: it finds the top toolbar by id and stores it in the
 * activity, and unbind clears that field again.
 */
package com.eldero.android.product.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

/** Binds WrapFragmentActivity's views by id (ButterKnife's generated form). */
public class WrapFragmentActivity_ViewBinding implements Unbinder {
  private WrapFragmentActivity target;

  @UiThread
  public WrapFragmentActivity_ViewBinding(final WrapFragmentActivity target, View source) {
    this.target = target;

    // Fails with an exception when top_toolbar is missing from the layout or is not a JmTopBar.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrapFragmentActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
  }
}
