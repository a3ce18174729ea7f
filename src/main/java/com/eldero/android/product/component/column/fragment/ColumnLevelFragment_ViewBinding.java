/*
 * Finds the level fragment's top bar and column list in the root view it is given, writes them
 * into its fields, and sets them back to null on unbind.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

/** Binds ColumnLevelFragment's views by id (ButterKnife's generated form). */
public class ColumnLevelFragment_ViewBinding implements Unbinder {
  private ColumnLevelFragment target;

  @UiThread
  public ColumnLevelFragment_ViewBinding(final ColumnLevelFragment target, View source) {
    this.target = target;

    // R.id.toolbar must resolve to a JmTopBar, or binding fails with mTopBar named in the error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTopBar'", JmTopBar.class);
    target.columnRv = Utils.findRequiredViewAsType(source, R.id.column_rv, "field 'columnRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call fail at the check above.
    this.target = null;

    target.mTopBar = null;
    target.columnRv = null;
  }
}
