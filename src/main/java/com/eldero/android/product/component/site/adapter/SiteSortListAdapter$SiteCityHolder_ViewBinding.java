/*
 * Fills the city row holder's container and name views from its source view and clears both in
 * unbind(); the two methods touch the same two fields, which must be kept in step.
 */
package com.eldero.android.product.component.site.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;

/** Binds SiteCityHolder's views by id (ButterKnife's generated form). */
public class SiteSortListAdapter$SiteCityHolder_ViewBinding implements Unbinder {
  private SiteSortListAdapter.SiteCityHolder target;

  @UiThread
  public SiteSortListAdapter$SiteCityHolder_ViewBinding(final SiteSortListAdapter.SiteCityHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the field named in the
    // message.
    target.sitesortRl = Utils.findRequiredViewAsType(source, R.id.sitesort_rl, "field 'sitesortRl'", RelativeLayout.class);
    target.sitesortNameTv = Utils.findRequiredViewAsType(source, R.id.sitesort_name_tv, "field 'sitesortNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteSortListAdapter.SiteCityHolder target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sitesortRl = null;
    target.sitesortNameTv = null;
  }
}
