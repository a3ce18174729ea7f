/*
 * Assigns the fragment's refresh layout, recycler view and no-data text from its content view by
 * resource id, and nulls those three fields on unbind.
 */
package com.eldero.android.product.appproject.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardListNewFragment_ViewBinding implements Unbinder {
  private CardListNewFragment target;

  @UiThread
  public CardListNewFragment_ViewBinding(CardListNewFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the message names
    // the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.general_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.general_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.home_nodata_tv = Utils.findRequiredViewAsType(source, R.id.home_nodata_tv, "field 'home_nodata_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListNewFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.home_nodata_tv = null;
  }
}
