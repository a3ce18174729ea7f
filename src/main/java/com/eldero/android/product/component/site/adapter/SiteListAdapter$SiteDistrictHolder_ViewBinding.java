/*
 * Binds the district row holder's name and check views from its source view and nulls them in
 * unbind(), so the holder drops its view references when it is unbound.
 */
package com.eldero.android.product.component.site.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;

/** Binds SiteDistrictHolder's views by id (ButterKnife's generated form). */
public class SiteListAdapter$SiteDistrictHolder_ViewBinding implements Unbinder {
  private SiteListAdapter.SiteDistrictHolder target;

  @UiThread
  public SiteListAdapter$SiteDistrictHolder_ViewBinding(final SiteListAdapter.SiteDistrictHolder target, View source) {
    this.target = target;

    // The row layout must contain both ids with these types, or the lookup throws and names the
    // field.
    target.siteNameTv = Utils.findRequiredViewAsType(source, R.id.site_name_tv, "field 'siteNameTv'", TextView.class);
    target.siteCheckIv = Utils.findRequiredViewAsType(source, R.id.site_check_iv, "field 'siteCheckIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteListAdapter.SiteDistrictHolder target = this.target;
    // target is nulled before the fields are cleared, so only the first unbind() succeeds and any
    // later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.siteNameTv = null;
    target.siteCheckIv = null;
  }
}
