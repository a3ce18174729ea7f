/*
 * Binds the activity's toolbar, category list, info list and empty-state view from the source
 * view, and nulls all four in unbind(). Each of the four fields is set once in the constructor and
 * cleared once in unbind(), so the two lists must change together.
 */
package com.eldero.android.product.component.subscribe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopToolBar;
import com.eldero.android.widget.expection.EmptyExpection;

/** Binds SubscribeListActivity's views by id (ButterKnife's generated form). */
public class SubscribeListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and the first unbind().
   */
  private SubscribeListActivity target;

  @UiThread
  public SubscribeListActivity_ViewBinding(final SubscribeListActivity target, View source) {
    this.target = target;

    // All four ids must resolve in source to these types, or the lookup throws naming the field;
    // classify_listview is a ListView while info_listview is a RecyclerView.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", TopToolBar.class);
    target.classify_listview = Utils.findRequiredViewAsType(source, R.id.subscribe_classify_listview, "field 'classify_listview'", ListView.class);
    target.info_listview = Utils.findRequiredViewAsType(source, R.id.subscribe_info_listview, "field 'info_listview'", RecyclerView.class);
    target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeListActivity target = this.target;
    // Nulling target before the fields lets a repeated unbind() be caught here and throw instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.classify_listview = null;
    target.info_listview = null;
    target.nodataExp = null;
  }
}
