/*
 * Finds three views of the home center fragment in the root view it is given, stores them in the
 * fragment's fields, and sets those fields back to null on unbind. The constructor must run before
 * the fields are used, and unbind may run only once.
 */
package com.eldero.android.product.component.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import com.eldero.android.widget.expection.LimitExpection;

/** Binds HomeCenterFragment's views by id (ButterKnife's generated form). */
public class HomeCenterFragment_ViewBinding implements Unbinder {
  private HomeCenterFragment target;

  @UiThread
  public HomeCenterFragment_ViewBinding(final HomeCenterFragment target, View source) {
    this.target = target;

    // ButterKnife fails here at once if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.home_bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.homeLimit = Utils.findRequiredViewAsType(source, R.id.home_limit, "field 'homeLimit'", LimitExpection.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any second unbind call throw at the check above.
    this.target = null;

    target.bottomLl = null;
    target.mTabLayout = null;
    target.homeLimit = null;
  }
}
