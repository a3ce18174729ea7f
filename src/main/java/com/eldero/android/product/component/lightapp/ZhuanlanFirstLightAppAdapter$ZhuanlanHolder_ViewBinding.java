/*
 * Binds the background image, icon and two text views of a ZhuanlanFirstLightAppAdapter column
 * holder from its item view, and clears them on unbind. The item view must contain all four ids,
 * or the constructor fails.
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

public class ZhuanlanFirstLightAppAdapter$ZhuanlanHolder_ViewBinding implements Unbinder {
  private ZhuanlanFirstLightAppAdapter.ZhuanlanHolder target;

  @UiThread
  public ZhuanlanFirstLightAppAdapter$ZhuanlanHolder_ViewBinding(
      ZhuanlanFirstLightAppAdapter.ZhuanlanHolder target, View source) {
    this.target = target;

    // im_bg is looked up by the generic imageView id, not by an id named after the field.
    target.im_bg = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'im_bg'", ImageView.class);
    target.im_icon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'im_icon'", ImageView.class);
    target.tv_title_zhuanlan = Utils.findRequiredViewAsType(source, R.id.tv_title_zhuanlan, "field 'tv_title_zhuanlan'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanlanFirstLightAppAdapter.ZhuanlanHolder target = this.target;
    // Only the first unbind succeeds, because a null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_bg = null;
    target.im_icon = null;
    target.tv_title_zhuanlan = null;
    target.tv_name = null;
  }
}
