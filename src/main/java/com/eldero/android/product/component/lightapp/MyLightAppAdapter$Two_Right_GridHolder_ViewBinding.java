/*
 * Binds the title, icon, department text and rating bar of a two-per-row holder, found by id in
 * its item view, and clears them on unbind.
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

public class MyLightAppAdapter$Two_Right_GridHolder_ViewBinding implements Unbinder {
  private MyLightAppAdapter.Two_Right_GridHolder target;

  @UiThread
  public MyLightAppAdapter$Two_Right_GridHolder_ViewBinding(
      MyLightAppAdapter.Two_Right_GridHolder target, View source) {
    this.target = target;

    // The adapter also falls back to this holder for unknown and type-1 styles, so every such
    // layout must provide these four ids or the lookup throws.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_light_app, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.im_light_app, "field 'mImageView'", ImageView.class);
    target.tv_belong = Utils.findRequiredViewAsType(source, R.id.tv_belong, "field 'tv_belong'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", SimpleRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLightAppAdapter.Two_Right_GridHolder target = this.target;
    // Target is read once and cleared before the fields, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
    target.tv_belong = null;
    target.rate = null;
  }
}
