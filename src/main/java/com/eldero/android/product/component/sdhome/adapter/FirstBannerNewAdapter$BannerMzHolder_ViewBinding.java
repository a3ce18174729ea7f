/*
 * Connects the MZ-style banner holder to its layout: the constructor looks up item_banner as an
 * MZBannerView and assigns it to the holder, and unbind drops that reference.
 */
package com.eldero.android.product.component.sdhome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

public class FirstBannerNewAdapter$BannerMzHolder_ViewBinding implements Unbinder {
  private FirstBannerNewAdapter.BannerMzHolder target;

  @UiThread
  public FirstBannerNewAdapter$BannerMzHolder_ViewBinding(FirstBannerNewAdapter.BannerMzHolder target,
      View source) {
    this.target = target;

    // The required lookup throws if the id is absent under source or the view is not an
    // MZBannerView, so a layout mismatch fails as soon as the holder is created.
    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstBannerNewAdapter.BannerMzHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
