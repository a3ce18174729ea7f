/*
 * Binds the manager fragment's mine list and more list from its root view and sets both back to
 * null on unbind.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;

/** Binds ColumnManagerFragment's views by id (ButterKnife's generated form). */
public class ColumnManagerFragment_ViewBinding implements Unbinder {
  private ColumnManagerFragment target;

  @UiThread
  public ColumnManagerFragment_ViewBinding(final ColumnManagerFragment target, View source) {
    this.target = target;

    // Fails on a missing id or a view that is not a RecyclerView, naming the field.
    target.mineRv = Utils.findRequiredViewAsType(source, R.id.mine_channel_rv, "field 'mineRv'", RecyclerView.class);
    target.moreRv = Utils.findRequiredViewAsType(source, R.id.more_rv, "field 'moreRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnManagerFragment target = this.target;
    // Throws on a second call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineRv = null;
    target.moreRv = null;
  }
}
