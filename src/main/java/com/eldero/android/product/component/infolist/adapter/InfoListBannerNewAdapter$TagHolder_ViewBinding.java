/*
 * Binds the title, time, tag and image fields of InfoListBannerNewAdapter.TagHolder to an inflated
 * row, and unbind clears them, throwing if run twice. The holder's constructor reads the tag
 * view's colours right after binding, so tagTv must be set here before that read.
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

public class InfoListBannerNewAdapter$TagHolder_ViewBinding implements Unbinder {
  private InfoListBannerNewAdapter.TagHolder target;

  @UiThread
  public InfoListBannerNewAdapter$TagHolder_ViewBinding(InfoListBannerNewAdapter.TagHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    // item_tag must be a TextView, since the holder sets both its text and its colour.
    target.tagTv = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'tagTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListBannerNewAdapter.TagHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.tagTv = null;
    target.mImageView = null;
  }
}
