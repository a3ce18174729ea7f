/*
 * Connects the three annotated views of the two-list city screen and releases them. One
 * constructor delegates with the decor view as the search root. The other resolves each id with a
 * type check, and unbind() nulls the target and then the fields.
 */
package com.eldero.android.product.sdzw.citychange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SdCityChangeActivity2_ViewBinding implements Unbinder {
  private SdCityChangeActivity2 target;

  @UiThread
  public SdCityChangeActivity2_ViewBinding(SdCityChangeActivity2 target) {
    // The decor view is used as the root, so the content layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SdCityChangeActivity2_ViewBinding(SdCityChangeActivity2 target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class.
    target.top_back_rl = Utils.findRequiredViewAsType(source, R.id.top_back_rl, "field 'top_back_rl'", RelativeLayout.class);
    target.city_change_list1 = Utils.findRequiredViewAsType(source, R.id.city_change_list1, "field 'city_change_list1'", ListView.class);
    target.city_change_list2 = Utils.findRequiredViewAsType(source, R.id.city_change_list2, "field 'city_change_list2'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SdCityChangeActivity2 target = this.target;
    // Since target is set to null next, a second unbind() call ends at this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back_rl = null;
    target.city_change_list1 = null;
    target.city_change_list2 = null;
  }
}
