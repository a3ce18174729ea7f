/*
 * Binds the title, time and source fields of InfoListBannerNewAdapter.TimeHolder to an inflated
 * row, and unbind clears them. Lookups are required, so the title-time layout must contain all
 * three ids. A second unbind throws IllegalStateException instead of clearing again.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListBannerNewAdapter$TimeHolder_ViewBinding implements Unbinder {
  private InfoListBannerNewAdapter.TimeHolder target;

  @UiThread
  public InfoListBannerNewAdapter$TimeHolder_ViewBinding(InfoListBannerNewAdapter.TimeHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    // This view receives the bean's source text, which the holder shows beside the time.
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListBannerNewAdapter.TimeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
  }
}
