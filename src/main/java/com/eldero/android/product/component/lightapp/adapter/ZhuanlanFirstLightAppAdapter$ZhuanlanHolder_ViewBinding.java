/*
 * Finds the four views a ZhuanlanHolder uses inside its item view and stores them in the holder's
 * fields. unbind nulls them and may be called once, since a second call sees the dropped target
 * and throws.
 */
package com.eldero.android.product.component.lightapp.adapter;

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
  public ZhuanlanFirstLightAppAdapter$ZhuanlanHolder_ViewBinding(ZhuanlanFirstLightAppAdapter.ZhuanlanHolder target,
      View source) {
    this.target = target;

    // Field name and id differ here: im_bg is filled from the view with id imageView, and a
    // missing view throws with im_bg named in the message.
    target.im_bg = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'im_bg'", ImageView.class);
    target.im_icon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'im_icon'", ImageView.class);
    target.tv_title_zhuanlan = Utils.findRequiredViewAsType(source, R.id.tv_title_zhuanlan, "field 'tv_title_zhuanlan'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanlanFirstLightAppAdapter.ZhuanlanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what lets the null check above catch repeat calls.
    this.target = null;

    target.im_bg = null;
    target.im_icon = null;
    target.tv_title_zhuanlan = null;
    target.tv_name = null;
  }
}
