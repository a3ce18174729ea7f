/*
 * Binds the three views of a FuwuAdapter title holder from its item view and clears them again on
 * unbind. The constructor runs once on the UI thread with the holder's item view, and unbind may
 * follow once.
 */
package com.eldero.android.product.component.lightapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.MyGridView;

public class FuwuAdapter$TitleHolder_ViewBinding implements Unbinder {
  private FuwuAdapter.TitleHolder target;

  @UiThread
  public FuwuAdapter$TitleHolder_ViewBinding(FuwuAdapter.TitleHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'parent'", RelativeLayout.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.fw_grid, "field 'myGridView'", MyGridView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuwuAdapter.TitleHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.myGridView = null;
    target.tv_title = null;
  }
}
