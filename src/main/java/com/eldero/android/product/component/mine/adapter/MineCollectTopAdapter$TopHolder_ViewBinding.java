/*
 * Binds the top row holder of the mine collection list. Its single field is the more view, found
 * by id and required to be a TextView; unbind clears it once and throws if called again.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;

/** Binds TopHolder's views by id (ButterKnife's generated form). */
public class MineCollectTopAdapter$TopHolder_ViewBinding implements Unbinder {
  private MineCollectTopAdapter.TopHolder target;

  @UiThread
  public MineCollectTopAdapter$TopHolder_ViewBinding(final MineCollectTopAdapter.TopHolder target, View source) {
    this.target = target;

    // A missing more_arraw_iv id makes binding throw.
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.more_arraw_iv, "field 'moreIv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectTopAdapter.TopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreIv = null;
  }
}
