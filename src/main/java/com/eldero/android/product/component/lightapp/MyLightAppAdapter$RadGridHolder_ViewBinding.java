/*
 * Binds the nested grid of the single-row grid holder from its item view and releases it on
 * unbind. The constructor requires grid_banshi to exist as that grid type in the layout, and a
 * second unbind throws because target is already null.
 */
package com.eldero.android.product.component.lightapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.product.R;

public class MyLightAppAdapter$RadGridHolder_ViewBinding implements Unbinder {
  private MyLightAppAdapter.RadGridHolder target;

  @UiThread
  public MyLightAppAdapter$RadGridHolder_ViewBinding(MyLightAppAdapter.RadGridHolder target,
      View source) {
    this.target = target;

    target.grid_banshi = Utils.findRequiredViewAsType(source, R.id.grid_banshi, "field 'grid_banshi'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLightAppAdapter.RadGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_banshi = null;
  }
}
