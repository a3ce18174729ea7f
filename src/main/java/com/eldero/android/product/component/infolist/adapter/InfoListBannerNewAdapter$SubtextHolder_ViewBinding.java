/*
 * Binds the title, time and subtitle fields of InfoListBannerNewAdapter.SubtextHolder to an
 * inflated row, and unbind clears them. Each lookup is required and typed, so building the holder
 * fails when its layout is missing any of the three ids.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListBannerNewAdapter$SubtextHolder_ViewBinding implements Unbinder {
  private InfoListBannerNewAdapter.SubtextHolder target;

  @UiThread
  public InfoListBannerNewAdapter$SubtextHolder_ViewBinding(
      InfoListBannerNewAdapter.SubtextHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    // The subtitle view carries the infolist_item_content id, which only this holder binds.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_content, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListBannerNewAdapter.SubtextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
  }
}
