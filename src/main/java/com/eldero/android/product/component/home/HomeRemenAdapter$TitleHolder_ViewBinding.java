/*
 * Binds the grid and the "more" button inside HomeRemenAdapter.TitleHolder with ButterKnife, and
 * nulls them on unbind. There is only a constructor taking the view that holds them.
 */
package com.eldero.android.product.component.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.product.R;

public class HomeRemenAdapter$TitleHolder_ViewBinding implements Unbinder {
  private HomeRemenAdapter.TitleHolder target;

  @UiThread
  public HomeRemenAdapter$TitleHolder_ViewBinding(HomeRemenAdapter.TitleHolder target, View source) {
    this.target = target;

    // The layout id mygridview fills the field named gridview. findRequiredViewAsType throws if it
    // is missing or of another type.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.mygridview, "field 'gridview'", MyGridView.class);
    target.bt_home_more = Utils.findRequiredViewAsType(source, R.id.bt_home_more, "field 'bt_home_more'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRemenAdapter.TitleHolder target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
    target.bt_home_more = null;
  }
}
