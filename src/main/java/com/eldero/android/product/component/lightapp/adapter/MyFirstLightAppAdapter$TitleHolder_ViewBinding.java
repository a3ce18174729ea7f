/*
 * Connects a MyFirstLightAppAdapter.TitleHolder to its row: the constructor looks up three views
 * by id in source and stores them in the holder's fields, and unbind clears them again.
 */
package com.eldero.android.product.component.lightapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.product.R;

public class MyFirstLightAppAdapter$TitleHolder_ViewBinding implements Unbinder {
  private MyFirstLightAppAdapter.TitleHolder target;

  @UiThread
  public MyFirstLightAppAdapter$TitleHolder_ViewBinding(MyFirstLightAppAdapter.TitleHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type raises an error naming
    // the quoted field.
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'parent'", RelativeLayout.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.hb_hot_app, "field 'myGridView'", MyGridView.class);
    target.tv_none = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tv_none'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFirstLightAppAdapter.TitleHolder target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.myGridView = null;
    target.tv_none = null;
  }
}
