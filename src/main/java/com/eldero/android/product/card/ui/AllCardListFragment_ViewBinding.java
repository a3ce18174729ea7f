/*
 * Assigns the four view fields of AllCardListFragment from views found by id under the view passed
 * in, and sets them back to null in unbind. There is no one-argument constructor, so the caller
 * must supply the root view. findRequiredViewAsType throws if a view is missing or has the wrong
 * type. A second unbind throws IllegalStateException, because the first call clears target.
 */
package com.eldero.android.product.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllCardListFragment_ViewBinding implements Unbinder {
  private AllCardListFragment target;

  @UiThread
  public AllCardListFragment_ViewBinding(AllCardListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.im_none = Utils.findRequiredViewAsType(source, R.id.im_none, "field 'im_none'", ImageView.class);
    target.paixu_rl = Utils.findRequiredViewAsType(source, R.id.paixu_rl, "field 'paixu_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCardListFragment target = this.target;
    // target becomes null after the first unbind, and that is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.im_none = null;
    target.paixu_rl = null;
  }
}
