/*
 * Binds the four views of GgActivity, the list, the back icon, the progress wheel and the empty
 * image, into its fields and clears them on unbind. unbind() may run only once per binding.
 */
package com.eldero.android.product.component.banshigg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.widget.SingleLayoutListView;

public class GgActivity_ViewBinding implements Unbinder {
  private GgActivity target;

  @UiThread
  public GgActivity_ViewBinding(GgActivity target) {
    // The activity window's decor view is used as the root that every view lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GgActivity_ViewBinding(GgActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw at once, and the quoted field
    // name appears in the message.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SingleLayoutListView.class);
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GgActivity target = this.target;
    // A second unbind() fails here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.im_top_back = null;
    target.progressbar = null;
    target.emptyview = null;
  }
}
