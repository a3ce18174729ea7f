/*
 * Binds a BannerHolder's two fields to the views with ids rl_parent and item_banner inside the
 * item view, checking each view's type, and unbind later sets those fields back to null.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.MyBanner;

public class SdZixunInfoBannerNewAdapter$BannerHolder_ViewBinding implements Unbinder {
  private SdZixunInfoBannerNewAdapter.BannerHolder target;

  @UiThread
  public SdZixunInfoBannerNewAdapter$BannerHolder_ViewBinding(SdZixunInfoBannerNewAdapter.BannerHolder target,
      View source) {
    this.target = target;

    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", MyBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SdZixunInfoBannerNewAdapter.BannerHolder target = this.target;
    // A second unbind call fails here because the target reference was already cleared. Clearing
    // it first also means this binding stops holding the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_parent = null;
    target.banner = null;
  }
}
