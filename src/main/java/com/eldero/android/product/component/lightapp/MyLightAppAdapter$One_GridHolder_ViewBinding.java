/*
 * Binds the six views of the single-column holder, including the entry button and the rating bar,
 * by id from the inflated item view, and later releases them. The holder is kept in target so
 * unbind can reach it, and unbind may be called at most once.
 */
package com.eldero.android.product.component.lightapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class MyLightAppAdapter$One_GridHolder_ViewBinding implements Unbinder {
  private MyLightAppAdapter.One_GridHolder target;

  @UiThread
  public MyLightAppAdapter$One_GridHolder_ViewBinding(MyLightAppAdapter.One_GridHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has a different
    // type, so the layout used for this holder must contain all six ids.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_light_app, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.im_light_app, "field 'mImageView'", ImageView.class);
    target.use_count = Utils.findRequiredViewAsType(source, R.id.use_count, "field 'use_count'", TextView.class);
    target.bt_comein = Utils.findRequiredViewAsType(source, R.id.bt_comein, "field 'bt_comein'", Button.class);
    target.tv_belong = Utils.findRequiredViewAsType(source, R.id.tv_belong, "field 'tv_belong'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", SimpleRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLightAppAdapter.One_GridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
    target.use_count = null;
    target.bt_comein = null;
    target.tv_belong = null;
    target.rate = null;
  }
}
