/*
 * Connects a banner row's holder to its layout: the constructor finds the view with id
 * first_banner under the given root and stores it in the holder's banner field, and unbind later
 * clears that field.
 */
package com.eldero.android.product.component.sdhome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.MyBannerFirst;

public class FirstBannerNewAdapter$BannerHolder_ViewBinding implements Unbinder {
  private FirstBannerNewAdapter.BannerHolder target;

  @UiThread
  public FirstBannerNewAdapter$BannerHolder_ViewBinding(FirstBannerNewAdapter.BannerHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.first_banner, "field 'banner'", MyBannerFirst.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstBannerNewAdapter.BannerHolder target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
