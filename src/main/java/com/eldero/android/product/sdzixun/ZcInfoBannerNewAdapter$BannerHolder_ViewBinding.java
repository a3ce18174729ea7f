/*
 * Connects a BannerHolder to its inflated item view: the constructor looks up the banner and its
 * parent layout by id and stores them in the holder's fields. unbind later sets both fields back
 * to null.
 */
package com.eldero.android.product.sdzixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.MyBannerZc;

public class ZcInfoBannerNewAdapter$BannerHolder_ViewBinding implements Unbinder {
  private ZcInfoBannerNewAdapter.BannerHolder target;

  @UiThread
  public ZcInfoBannerNewAdapter$BannerHolder_ViewBinding(ZcInfoBannerNewAdapter.BannerHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted field name goes into that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", MyBannerZc.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZcInfoBannerNewAdapter.BannerHolder target = this.target;
    // The first call nulls target, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rl_parent = null;
  }
}
