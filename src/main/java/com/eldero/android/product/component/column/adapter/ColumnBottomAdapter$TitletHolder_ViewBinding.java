/*
 * Binds the single parent field of ColumnBottomAdapter.TitletHolder to the ll_parent LinearLayout
 * in the item view, nulls it on unbind, and throws if unbind is called a second time.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnBottomAdapter$TitletHolder_ViewBinding implements Unbinder {
  private ColumnBottomAdapter.TitletHolder target;

  @UiThread
  public ColumnBottomAdapter$TitletHolder_ViewBinding(ColumnBottomAdapter.TitletHolder target,
      View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnBottomAdapter.TitletHolder target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
  }
}
