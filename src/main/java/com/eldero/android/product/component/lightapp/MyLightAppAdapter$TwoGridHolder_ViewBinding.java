/*
 * Binds the title, icon, department text and rating bar of a two-per-row holder to views found by
 * id in its item view, and releases them on unbind.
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

public class MyLightAppAdapter$TwoGridHolder_ViewBinding implements Unbinder {
  private MyLightAppAdapter.TwoGridHolder target;

  @UiThread
  public MyLightAppAdapter$TwoGridHolder_ViewBinding(MyLightAppAdapter.TwoGridHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds another view type, so construction
    // fails early rather than on first use.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_light_app, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.im_light_app, "field 'mImageView'", ImageView.class);
    target.tv_belong = Utils.findRequiredViewAsType(source, R.id.tv_belong, "field 'tv_belong'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", SimpleRatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLightAppAdapter.TwoGridHolder target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
    target.tv_belong = null;
    target.rate = null;
  }
}
