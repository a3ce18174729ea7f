/*
 * Same binding as for BannerHolder, but for BannerMzHolder, whose item_banner view must be an
 * MZBannerView. The constructor fills rl_parent and banner from the source view, and a single
 * unbind call clears them.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

public class SdZixunInfoBannerNewAdapter$BannerMzHolder_ViewBinding implements Unbinder {
  private SdZixunInfoBannerNewAdapter.BannerMzHolder target;

  @UiThread
  public SdZixunInfoBannerNewAdapter$BannerMzHolder_ViewBinding(SdZixunInfoBannerNewAdapter.BannerMzHolder target,
      View source) {
    this.target = target;

    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    // The lookup fails if item_banner in the inflated layout is not an MZBannerView, which ties
    // this holder to the infolist_item_banner_mz layout the adapter inflates for it.
    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SdZixunInfoBannerNewAdapter.BannerMzHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_parent = null;
    target.banner = null;
  }
}
