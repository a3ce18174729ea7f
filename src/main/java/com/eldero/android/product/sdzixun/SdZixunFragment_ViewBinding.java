/*
 * Butter Knife binding for SdZixunFragment. The constructor finds the refresh layout and the
 * recycler view in the inflated view and fails if either is missing or of the wrong type. unbind
 * nulls both fields so the fragment no longer holds them.
 */
package com.eldero.android.product.sdzixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.ZixunRecylerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SdZixunFragment_ViewBinding implements Unbinder {
  private SdZixunFragment target;

  @UiThread
  public SdZixunFragment_ViewBinding(SdZixunFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", ZixunRecylerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SdZixunFragment target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.homeRv = null;
  }
}
