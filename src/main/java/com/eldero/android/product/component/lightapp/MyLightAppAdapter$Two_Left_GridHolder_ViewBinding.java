/*
 * Binds the six views of the two-per-row holder whose layout adds a corner badge and an
 * authentication label, finding each by id in the item view, and nulls them all on unbind. The
 * bindings last from construction until a single call to unbind, after which target is null.
 */
package com.eldero.android.product.component.lightapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class MyLightAppAdapter$Two_Left_GridHolder_ViewBinding implements Unbinder {
  private MyLightAppAdapter.Two_Left_GridHolder target;

  @UiThread
  public MyLightAppAdapter$Two_Left_GridHolder_ViewBinding(
      MyLightAppAdapter.Two_Left_GridHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_light_app, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.im_light_app, "field 'mImageView'", ImageView.class);
    target.tv_belong = Utils.findRequiredViewAsType(source, R.id.tv_belong, "field 'tv_belong'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", SimpleRatingBar.class);
    // The badge image and the level label are the two views that only this holder binds, so its
    // layout must carry im_right_top and tv_authlevel or construction throws.
    target.im_right_top = Utils.findRequiredViewAsType(source, R.id.im_right_top, "field 'im_right_top'", ImageView.class);
    target.tv_authlevel = Utils.findRequiredViewAsType(source, R.id.tv_authlevel, "field 'tv_authlevel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLightAppAdapter.Two_Left_GridHolder target = this.target;
    // A repeated unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
    target.tv_belong = null;
    target.rate = null;
    target.im_right_top = null;
    target.tv_authlevel = null;
  }
}
