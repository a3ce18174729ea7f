/*
 * Looks up the fragment's list and refresh views in the source view at construction and nulls them
 * in unbind(), so the fragment holds no view references once it is unbound.
 */
package com.eldero.android.product.component.sdhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds SdHomeFragment's views by id (ButterKnife's generated form). */
public class SdHomeFragment_ViewBinding implements Unbinder {
  private SdHomeFragment target;

  @UiThread
  public SdHomeFragment_ViewBinding(final SdHomeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SdHomeFragment target = this.target;
    // unbind() works once: target is nulled first, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRv = null;
    target.refreshLayout = null;
  }
}
