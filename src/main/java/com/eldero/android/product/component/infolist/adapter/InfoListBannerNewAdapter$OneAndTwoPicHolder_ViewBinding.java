/*
 * Binds the title, time and three image fields of InfoListBannerNewAdapter.OneAndTwoPicHolder to
 * an inflated row. The left-one and right-one layouts share this holder, so each must carry all
 * five ids. Lookups in the constructor are required and typed, and unbind clears the fields once,
 * throwing on a second call.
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

public class InfoListBannerNewAdapter$OneAndTwoPicHolder_ViewBinding implements Unbinder {
  private InfoListBannerNewAdapter.OneAndTwoPicHolder target;

  @UiThread
  public InfoListBannerNewAdapter$OneAndTwoPicHolder_ViewBinding(
      InfoListBannerNewAdapter.OneAndTwoPicHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_time, "field 'timeTv'", TextView.class);
    // The ids bigimage, small1 and small2 name the same roles in both layouts. The holder resizes
    // these views each time it binds data.
    target.bigImageView = Utils.findRequiredViewAsType(source, R.id.bigimage, "field 'bigImageView'", ImageView.class);
    target.smallOneIv = Utils.findRequiredViewAsType(source, R.id.small1, "field 'smallOneIv'", ImageView.class);
    target.smallTwoIv = Utils.findRequiredViewAsType(source, R.id.small2, "field 'smallTwoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListBannerNewAdapter.OneAndTwoPicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.bigImageView = null;
    target.smallOneIv = null;
    target.smallTwoIv = null;
  }
}
