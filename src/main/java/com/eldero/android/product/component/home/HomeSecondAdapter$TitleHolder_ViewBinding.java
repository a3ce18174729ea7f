/*
 * Attaches the grid view in a HomeSecondAdapter.TitleHolder item and later releases it. The
 * constructor finds R.id.mygridview in source and stores it in the holder. unbind clears that
 * reference.
 */
package com.eldero.android.product.component.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.MyGridView;

public class HomeSecondAdapter$TitleHolder_ViewBinding implements Unbinder {
  private HomeSecondAdapter.TitleHolder target;

  @UiThread
  public HomeSecondAdapter$TitleHolder_ViewBinding(HomeSecondAdapter.TitleHolder target,
      View source) {
    this.target = target;

    // The lookup fails at once, naming the field, if the layout has no such id or the view is not
    // a MyGridView.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.mygridview, "field 'gridview'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSecondAdapter.TitleHolder target = this.target;
    // The first call nulls target, so a second unbind throws here and each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
  }
}
