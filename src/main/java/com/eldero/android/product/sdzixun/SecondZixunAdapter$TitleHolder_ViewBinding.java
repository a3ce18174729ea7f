/*
 * Binds the grid view inside a SecondZixunAdapter.TitleHolder from its item view and clears it
 * again on unbind; binding throws if the layout lacks R.id.mygridview.
 */
package com.eldero.android.product.sdzixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.product.R;

public class SecondZixunAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SecondZixunAdapter.TitleHolder target;

  @UiThread
  public SecondZixunAdapter$TitleHolder_ViewBinding(SecondZixunAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.gridview = Utils.findRequiredViewAsType(source, R.id.mygridview, "field 'gridview'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondZixunAdapter.TitleHolder target = this.target;
    // A second unbind throws, because the target reference is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview = null;
  }
}
