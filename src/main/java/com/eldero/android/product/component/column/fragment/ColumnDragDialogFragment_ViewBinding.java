/*
 * Finds the drag dialog's list and close icon in the root view it is given, stores them in the
 * fragment's fields, and clears them on unbind.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;

/** Binds ColumnDragDialogFragment's views by id (ButterKnife's generated form). */
public class ColumnDragDialogFragment_ViewBinding implements Unbinder {
  private ColumnDragDialogFragment target;

  @UiThread
  public ColumnDragDialogFragment_ViewBinding(final ColumnDragDialogFragment target, View source) {
    this.target = target;

    // Fails at once if the id is missing or the view is of another type, naming the field in the
    // error.
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
    target.manager_close_iv = Utils.findRequiredViewAsType(source, R.id.manager_close_iv, "field 'manager_close_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnDragDialogFragment target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecy = null;
    target.manager_close_iv = null;
  }
}
