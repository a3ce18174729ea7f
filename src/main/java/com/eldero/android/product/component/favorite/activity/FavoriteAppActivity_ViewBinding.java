/*
 * Looks up the refresh layout, the RecyclerView and the top bar of the favorite apps screen in the
 * given root and stores them in FavoriteAppActivity's fields. unbind clears all three fields.
 * After that the binding is spent, and a second unbind throws.
 */
package com.eldero.android.product.component.favorite.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds FavoriteAppActivity's views by id (ButterKnife's generated form). */
public class FavoriteAppActivity_ViewBinding implements Unbinder {
  /**
   * A non-null target means the fields are still bound.
   */
  private FavoriteAppActivity target;

  @UiThread
  public FavoriteAppActivity_ViewBinding(final FavoriteAppActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from the layout or the
    // view is not of the given class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.favorite_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.favoriteRv = Utils.findRequiredViewAsType(source, R.id.favorite_rv, "field 'favoriteRv'", RecyclerView.class);
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteAppActivity target = this.target;
    // Fails on a second call, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the fragment no longer holds these views.
    target.refreshLayout = null;
    target.favoriteRv = null;
    target.mTopToolBar = null;
  }
}
