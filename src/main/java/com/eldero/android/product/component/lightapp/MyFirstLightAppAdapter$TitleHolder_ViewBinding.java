/*
 * Binds the parent layout, grid and empty-state text of a MyFirstLightAppAdapter holder from its
 * item view, and nulls them again on unbind. The constructor runs once on the UI thread with the
 * holder's item view.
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

public class MyFirstLightAppAdapter$TitleHolder_ViewBinding implements Unbinder {
  private MyFirstLightAppAdapter.TitleHolder target;

  @UiThread
  public MyFirstLightAppAdapter$TitleHolder_ViewBinding(MyFirstLightAppAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'parent'", RelativeLayout.class);
    // The grid field is bound to the hb_hot_app id, so the item layout must contain that id or
    // binding fails with an error naming myGridView.
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.hb_hot_app, "field 'myGridView'", MyGridView.class);
    target.tv_none = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tv_none'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFirstLightAppAdapter.TitleHolder target = this.target;
    // Target doubles as the bound flag: null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.myGridView = null;
    target.tv_none = null;
  }
}
