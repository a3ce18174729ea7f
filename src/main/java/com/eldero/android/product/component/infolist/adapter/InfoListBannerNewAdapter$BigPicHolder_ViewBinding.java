/*
 * Binds the title, subtitle and rounded banner image fields of
 * InfoListBannerNewAdapter.BigPicHolder to views in an inflated row, and clears them again. The
 * constructor looks up each id in source and fails when one is missing or has another type. unbind
 * may run only once.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.MyRoundCornerImageView;

public class InfoListBannerNewAdapter$BigPicHolder_ViewBinding implements Unbinder {
  private InfoListBannerNewAdapter.BigPicHolder target;

  @UiThread
  public InfoListBannerNewAdapter$BigPicHolder_ViewBinding(InfoListBannerNewAdapter.BigPicHolder target,
      View source) {
    this.target = target;

    target.mytitleTv = Utils.findRequiredViewAsType(source, R.id.mytitle, "field 'mytitleTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    // The banner view must be a MyRoundCornerImageView, not a plain ImageView, for this typed
    // lookup to pass.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.im_wecard, "field 'mImageView'", MyRoundCornerImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListBannerNewAdapter.BigPicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mytitleTv = null;
    target.titleTv = null;
    target.mImageView = null;
  }
}
