/*
 * Connects a two-grid light-app row holder to its layout. The constructor looks up an image, a
 * title and three divider lines by id under the source view and stores them on the holder, and
 * unbind drops them again. Each lookup fails at once if the id is absent or the view is not of the
 * stated class. Unbind must follow binding and may run only once.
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

/** Binds TwoGridHolder's views by id (ButterKnife's generated form). */
public class LightAppAdapter$TwoGridHolder_ViewBinding implements Unbinder {
  private LightAppAdapter.TwoGridHolder target;

  @UiThread
  public LightAppAdapter$TwoGridHolder_ViewBinding(final LightAppAdapter.TwoGridHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.lightapp_item_image, "field 'mImageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.lightapp_item_title, "field 'titleTv'", TextView.class);
    target.topLine = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'topLine'", View.class);
    target.rightLine = Utils.findRequiredViewAsType(source, R.id.right_line, "field 'rightLine'", View.class);
    target.bottomLine = Utils.findRequiredViewAsType(source, R.id.bottom_line, "field 'bottomLine'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightAppAdapter.TwoGridHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw here, instead of touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.titleTv = null;
    target.topLine = null;
    target.rightLine = null;
    target.bottomLine = null;
  }
}
