/*
 * Binds the title, time, source and three picture fields of
 * InfoListBannerNewAdapter.ThreePicHolder to an inflated row. The constructor fills all six
 * through required, typed lookups and fails on any missing id. unbind nulls them and the target,
 * and throws IllegalStateException when the binding was already cleared.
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

public class InfoListBannerNewAdapter$ThreePicHolder_ViewBinding implements Unbinder {
  private InfoListBannerNewAdapter.ThreePicHolder target;

  @UiThread
  public InfoListBannerNewAdapter$ThreePicHolder_ViewBinding(
      InfoListBannerNewAdapter.ThreePicHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_source, "field 'sourceTv'", TextView.class);
    // The three pictures use the ids imageView1 to imageView3 rather than the shared
    // infolist_item_image. The holder gives them equal heights each time it binds data.
    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'mImageView1'", ImageView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'mImageView3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListBannerNewAdapter.ThreePicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null check followed by this reset makes unbind one-shot.
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.sourceTv = null;
    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mImageView3 = null;
  }
}
