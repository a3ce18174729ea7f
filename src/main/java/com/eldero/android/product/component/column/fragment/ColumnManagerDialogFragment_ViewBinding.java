/*
 * Binds the five views of the column manager dialog, namely two lists, a close icon, a hint text
 * and an edit button, from its root view into the fragment's fields. Unbind clears all five and
 * may run only once.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

/** Binds ColumnManagerDialogFragment's views by id (ButterKnife's generated form). */
public class ColumnManagerDialogFragment_ViewBinding implements Unbinder {
  private ColumnManagerDialogFragment target;

  @UiThread
  public ColumnManagerDialogFragment_ViewBinding(final ColumnManagerDialogFragment target, View source) {
    this.target = target;

    // Each lookup fails at once on a missing id or a wrong view type, with the quoted field name
    // in the error, so a layout that lacks any of these ids cannot be bound.
    target.mineRv = Utils.findRequiredViewAsType(source, R.id.mine_channel_rv, "field 'mineRv'", RecyclerView.class);
    target.moreRv = Utils.findRequiredViewAsType(source, R.id.more_rv, "field 'moreRv'", RecyclerView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.manager_close_iv, "field 'closeIv'", ImageView.class);
    target.columnHintTv = Utils.findRequiredViewAsType(source, R.id.my_column_hint_tv, "field 'columnHintTv'", TextView.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", JmRoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnManagerDialogFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineRv = null;
    target.moreRv = null;
    target.closeIv = null;
    target.columnHintTv = null;
    target.editTv = null;
  }
}
