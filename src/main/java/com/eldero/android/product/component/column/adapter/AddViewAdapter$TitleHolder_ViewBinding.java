/*
 * Wires the addview view of an AddViewAdapter.TitleHolder from its inflated item on construction
 * and clears that field on unbind, which may run once per binding.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class AddViewAdapter$TitleHolder_ViewBinding implements Unbinder {
  private AddViewAdapter.TitleHolder target;

  @UiThread
  public AddViewAdapter$TitleHolder_ViewBinding(AddViewAdapter.TitleHolder target, View source) {
    this.target = target;

    target.addview = Utils.findRequiredView(source, R.id.addview, "field 'addview'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddViewAdapter.TitleHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addview = null;
  }
}
