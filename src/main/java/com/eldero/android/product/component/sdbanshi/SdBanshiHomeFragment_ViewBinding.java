/*
 * Wires the fragment's list and refresh views: the constructor finds each one under source and
 * stores it in the fragment's field, and unbind() nulls the same fields, so each binding covers
 * one bind and unbind pair.
 */
package com.eldero.android.product.component.sdbanshi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds SdBanshiHomeFragment's views by id (ButterKnife's generated form). */
public class SdBanshiHomeFragment_ViewBinding implements Unbinder {
  private SdBanshiHomeFragment target;

  @UiThread
  public SdBanshiHomeFragment_ViewBinding(final SdBanshiHomeFragment target, View source) {
    this.target = target;

    // Both ids must exist in source with the declared types, or the lookup throws and names the
    // field.
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SdBanshiHomeFragment target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind() throw rather
    // than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRv = null;
    target.refreshLayout = null;
  }
}
