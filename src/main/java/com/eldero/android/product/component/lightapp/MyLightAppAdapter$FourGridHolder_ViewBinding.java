/*
 * Fills the two view fields of a four-per-row holder from its item view and clears them again; the
 * constructor looks up both ids in the source view, and unbind, which may run only once, detaches
 * the holder before nulling the fields.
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

public class MyLightAppAdapter$FourGridHolder_ViewBinding implements Unbinder {
  private MyLightAppAdapter.FourGridHolder target;

  @UiThread
  public MyLightAppAdapter$FourGridHolder_ViewBinding(MyLightAppAdapter.FourGridHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLightAppAdapter.FourGridHolder target = this.target;
    // A second unbind finds target null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mImageView = null;
  }
}
