/*
 * Binds the scroll fragment's tab layout, more icon, top bar, divider line and pager from its root
 * view, then sets all five back to null on unbind.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

/** Binds ColumnScrollFragment's views by id (ButterKnife's generated form). */
public class ColumnScrollFragment_ViewBinding implements Unbinder {
  private ColumnScrollFragment target;

  @UiThread
  public ColumnScrollFragment_ViewBinding(final ColumnScrollFragment target, View source) {
    this.target = target;

    // Each lookup fails at once on a missing id or a wrong type and names the field, so the first
    // absent view stops binding before the later fields are set.
    target.columnTl = Utils.findRequiredViewAsType(source, R.id.column_tl, "field 'columnTl'", TabLayout.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.column_more_iv, "field 'moreIv'", ImageView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTopBar'", JmTopBar.class);
    // Typed as a plain View, so any view type under this id is accepted.
    target.lineView = Utils.findRequiredViewAsType(source, R.id.column_line, "field 'lineView'", View.class);
    target.columnVp = Utils.findRequiredViewAsType(source, R.id.column_vp, "field 'columnVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnScrollFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnTl = null;
    target.moreIv = null;
    target.mTopBar = null;
    target.lineView = null;
    target.columnVp = null;
  }
}
