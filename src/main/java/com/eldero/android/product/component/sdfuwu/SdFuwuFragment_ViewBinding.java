/*
 * Fills the fragment's list, refresh and tab views from the source layout and clears them again in
 * unbind(); each field set in the constructor has a matching null assignment, so a view added to
 * one must be added to the other.
 */
package com.eldero.android.product.component.sdfuwu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds SdFuwuFragment's views by id (ButterKnife's generated form). */
public class SdFuwuFragment_ViewBinding implements Unbinder {
  private SdFuwuFragment target;

  @UiThread
  public SdFuwuFragment_ViewBinding(final SdFuwuFragment target, View source) {
    this.target = target;

    // All three ids must be present in source with these types, or the lookup throws and names the
    // field.
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.columnTl = Utils.findRequiredViewAsType(source, R.id.column_tl, "field 'columnTl'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SdFuwuFragment target = this.target;
    // A second call finds target already null and throws, because the field is cleared before the
    // views are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRv = null;
    target.refreshLayout = null;
    target.columnTl = null;
  }
}
