/*
 * Binds the multi fragment's column list and its empty-state view from the root view into its
 * fields, and clears them on unbind.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import com.eldero.android.widget.expection.EmptyExpection;

/** Binds ColumnMultiFragment's views by id (ButterKnife's generated form). */
public class ColumnMultiFragment_ViewBinding implements Unbinder {
  private ColumnMultiFragment target;

  @UiThread
  public ColumnMultiFragment_ViewBinding(final ColumnMultiFragment target, View source) {
    this.target = target;

    target.columnRv = Utils.findRequiredViewAsType(source, R.id.column_rv, "field 'columnRv'", RecyclerView.class);
    // R.id.nodata_exp must be an EmptyExpection; any other view type fails the bind and names the
    // field.
    target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnMultiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeat call hits the check and throws.
    this.target = null;

    target.columnRv = null;
    target.nodataExp = null;
  }
}
