/*
 * Looks up the image and the title view of a FourGridHolder item in the given root and stores them
 * in the holder's fields; unbind clears both fields and may run only once.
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

/** Binds FourGridHolder's views by id (ButterKnife's generated form). */
public class LightAppAdapter$FourGridHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which nulls it to mark the binding as cleared.
   */
  private LightAppAdapter.FourGridHolder target;

  @UiThread
  public LightAppAdapter$FourGridHolder_ViewBinding(final LightAppAdapter.FourGridHolder target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, if the item layout lacks the id or the view is
    // not the given class.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightAppAdapter.FourGridHolder target = this.target;
    // Fails on a repeated unbind, as the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the holder's view fields.
    target.mImageView = null;
    target.titleTv = null;
  }
}
