/*
 * Binds the title, time, source and thumbnail fields of InfoListBannerNewAdapter.LeftVideoHolder
 * to an inflated row. The constructor fills all four from source and fails on a missing id or a
 * view of the wrong class. unbind nulls them and the target, and a second call throws
 * IllegalStateException.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListBannerNewAdapter$LeftVideoHolder_ViewBinding implements Unbinder {
  private InfoListBannerNewAdapter.LeftVideoHolder target;

  @UiThread
  public InfoListBannerNewAdapter$LeftVideoHolder_ViewBinding(InfoListBannerNewAdapter.LeftVideoHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    // The thumbnail only has to be an ImageView, so any ImageView subclass in the layout passes
    // this lookup.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListBannerNewAdapter.LeftVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.mImageView = null;
  }
}
