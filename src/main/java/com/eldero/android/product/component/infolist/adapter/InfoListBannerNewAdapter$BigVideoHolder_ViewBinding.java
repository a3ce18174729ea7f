/*
 * Binds the title and video player fields of InfoListBannerNewAdapter.BigVideoHolder to an
 * inflated row, and unbind clears them. Each lookup is required, so construction fails when a
 * layout lacks either id or holds a view of another type.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.eldero.android.product.R;

public class InfoListBannerNewAdapter$BigVideoHolder_ViewBinding implements Unbinder {
  private InfoListBannerNewAdapter.BigVideoHolder target;

  @UiThread
  public InfoListBannerNewAdapter$BigVideoHolder_ViewBinding(InfoListBannerNewAdapter.BigVideoHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.mVideo = Utils.findRequiredViewAsType(source, R.id.infolist_item_video, "field 'mVideo'", JZVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListBannerNewAdapter.BigVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of clearing twice.
    this.target = null;

    target.titleTv = null;
    target.mVideo = null;
  }
}
