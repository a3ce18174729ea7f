/*
 * Connects FenleiActivity's three view fields to views in its layout with ButterKnife, and clears
 * them again on unbind. Binding must come after the content view is set, or the lookups find
 * nothing.
 */
package com.eldero.android.product.component.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.MyGridView;

public class FenleiActivity_ViewBinding implements Unbinder {
  private FenleiActivity target;

  @UiThread
  public FenleiActivity_ViewBinding(FenleiActivity target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FenleiActivity_ViewBinding(FenleiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type. The
    // quoted field name appears in that error.
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fenleigridview = Utils.findRequiredViewAsType(source, R.id.fenleigridview, "field 'fenleigridview'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FenleiActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_top_back = null;
    target.tv_title = null;
    target.fenleigridview = null;
  }
}
