/*
 * Binds MineDothingActivity's back button, tab strip and pager fields by id, each required to
 * exist with the declared type, and clears them on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.eldero.android.product.appproject.minetab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineDothingActivity_ViewBinding implements Unbinder {
  private MineDothingActivity target;

  @UiThread
  public MineDothingActivity_ViewBinding(MineDothingActivity target) {
    // The decor view is used as the lookup root, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDothingActivity_ViewBinding(MineDothingActivity target, View source) {
    this.target = target;

    target.top_back_rl = Utils.findRequiredViewAsType(source, R.id.top_back_rl, "field 'top_back_rl'", RelativeLayout.class);
    target.column_tl = Utils.findRequiredViewAsType(source, R.id.column_tl, "field 'column_tl'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDothingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_back_rl = null;
    target.column_tl = null;
    target.viewpager = null;
  }
}
