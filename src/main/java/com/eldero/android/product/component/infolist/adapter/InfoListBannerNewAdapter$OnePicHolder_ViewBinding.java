/*
 * Binds the title, time, source and image fields of InfoListBannerNewAdapter.OnePicHolder. The
 * left picture, right picture and comment-count layouts all use this holder, so each of them must
 * contain these four ids. Lookups are required and typed, and unbind clears everything once.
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

public class InfoListBannerNewAdapter$OnePicHolder_ViewBinding implements Unbinder {
  private InfoListBannerNewAdapter.OnePicHolder target;

  @UiThread
  public InfoListBannerNewAdapter$OnePicHolder_ViewBinding(InfoListBannerNewAdapter.OnePicHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.infolist_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local lets the fields be cleared after this.target is nulled, which
    // marks the binding as spent.
    InfoListBannerNewAdapter.OnePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.mImageView = null;
  }
}
