/*
 * Binds AllCardListFragment's five view fields to views looked up by id in the given root, and
 * clears them again on unbind. Each findRequiredViewAsType call fails when the view is missing or
 * of another type, and names the field in its message. unbind works once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.eldero.android.product.appproject.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllCardListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; becoming null marks the bindings as cleared.
   */
  private AllCardListFragment target;

  @UiThread
  public AllCardListFragment_ViewBinding(AllCardListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.info_nodata_tv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'info_nodata_tv'", TextView.class);
    target.paixu_rl = Utils.findRequiredViewAsType(source, R.id.paixu_rl, "field 'paixu_rl'", RelativeLayout.class);
    target.tv_paixu = Utils.findRequiredViewAsType(source, R.id.tv_paixu, "field 'tv_paixu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCardListFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.info_nodata_tv = null;
    target.paixu_rl = null;
    target.tv_paixu = null;
  }
}
