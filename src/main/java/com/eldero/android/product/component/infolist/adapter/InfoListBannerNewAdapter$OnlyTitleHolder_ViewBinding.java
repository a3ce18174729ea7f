/*
 * Binds the single title field of InfoListBannerNewAdapter.OnlyTitleHolder to the row view, and
 * unbind clears it. The lookup is required, so every layout used with this holder must contain the
 * title id, including the fallback for unknown types. A second unbind throws.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListBannerNewAdapter$OnlyTitleHolder_ViewBinding implements Unbinder {
  private InfoListBannerNewAdapter.OnlyTitleHolder target;

  @UiThread
  public InfoListBannerNewAdapter$OnlyTitleHolder_ViewBinding(
      InfoListBannerNewAdapter.OnlyTitleHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListBannerNewAdapter.OnlyTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
