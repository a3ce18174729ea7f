/*
 * Binds the mine page's single-layout row holder. Four LinearLayout entries (workLl, consultLl,
 * collectLl and complaintLl) are found by id under the source view and stored, then cleared
 * together by unbind. A missing id or a view of another class makes the constructor throw, and a
 * second unbind throws too.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;

/** Binds MyHolder's views by id (ButterKnife's generated form). */
public class MineSingleLayoutAdapter$MyHolder_ViewBinding implements Unbinder {
  private MineSingleLayoutAdapter.MyHolder target;

  @UiThread
  public MineSingleLayoutAdapter$MyHolder_ViewBinding(final MineSingleLayoutAdapter.MyHolder target, View source) {
    this.target = target;

    // Binding happens in field order, so the first missing id stops it before the later fields are
    // set.
    target.workLl = Utils.findRequiredViewAsType(source, R.id.item_work_ll, "field 'workLl'", LinearLayout.class);
    target.consultLl = Utils.findRequiredViewAsType(source, R.id.item_consult_ll, "field 'consultLl'", LinearLayout.class);
    target.collectLl = Utils.findRequiredViewAsType(source, R.id.item_collect_ll, "field 'collectLl'", LinearLayout.class);
    target.complaintLl = Utils.findRequiredViewAsType(source, R.id.item_complaint_ll, "field 'complaintLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSingleLayoutAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.workLl = null;
    target.consultLl = null;
    target.collectLl = null;
    target.complaintLl = null;
  }
}
