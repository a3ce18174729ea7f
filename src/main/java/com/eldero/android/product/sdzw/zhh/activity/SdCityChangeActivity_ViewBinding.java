/*
 * Binds three views of the city-change activity into its fields and clears them again.
 * Construction looks each view up by id under a root view and stores it on the activity, and
 * unbind nulls those fields and this binding's own reference, so a second unbind fails.
 */
package com.eldero.android.product.sdzw.zhh.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SdCityChangeActivity_ViewBinding implements Unbinder {
  private SdCityChangeActivity target;

  @UiThread
  public SdCityChangeActivity_ViewBinding(SdCityChangeActivity target) {
    // Uses the window's decor view as the root, so the bound views must already be in the
    // activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SdCityChangeActivity_ViewBinding(SdCityChangeActivity target, View source) {
    this.target = target;

    target.top_back_rl = Utils.findRequiredViewAsType(source, R.id.top_back_rl, "field 'top_back_rl'", RelativeLayout.class);
    target.city_change_list1 = Utils.findRequiredViewAsType(source, R.id.city_change_list1, "field 'city_change_list1'", ListView.class);
    target.city_change_list2 = Utils.findRequiredViewAsType(source, R.id.city_change_list2, "field 'city_change_list2'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SdCityChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call reaches the exception above.
    this.target = null;

    target.top_back_rl = null;
    target.city_change_list1 = null;
    target.city_change_list2 = null;
  }
}
