/*
 * Binds and releases the addview field of an AddViewAdapter.TitleHolder: the constructor looks the
 * view up by id in the row, and unbind clears it again.
 */
package com.eldero.android.product.component.sdhome.adapter;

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
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addview = null;
  }
}
