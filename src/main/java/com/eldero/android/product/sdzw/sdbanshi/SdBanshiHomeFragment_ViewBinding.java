/*
 * Connects SdBanshiHomeFragment's refreshLayout and homeRv fields to views found under a given
 * root view, and clears them again on unbind. A binding instance can be unbound only once.
 */
package com.eldero.android.product.sdzw.sdbanshi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import android.support.v7.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The view binding of SdBanshiHomeFragment, which the tree lacks; ButterKnife finds it by name.
 */
public class SdBanshiHomeFragment_ViewBinding implements Unbinder {
  private SdBanshiHomeFragment target;

  @UiThread
  public SdBanshiHomeFragment_ViewBinding(SdBanshiHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name goes into that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SdBanshiHomeFragment target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.homeRv = null;
  }
}
