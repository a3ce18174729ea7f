/*
 * Binds a ColumnTopAdapter banner holder's parent layout and round-corner image view by resource
 * id in the source view, and nulls both fields again in unbind. Each lookup throws if its view is
 * missing or has another type.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.sdzw.zhh.view.MyRoundCornerImageView2;

public class ColumnTopAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ColumnTopAdapter.TitleHolder target;

  @UiThread
  public ColumnTopAdapter$TitleHolder_ViewBinding(ColumnTopAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", RelativeLayout.class);
    target.im_top = Utils.findRequiredViewAsType(source, R.id.im_top, "field 'im_top'", MyRoundCornerImageView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnTopAdapter.TitleHolder target = this.target;
    // Clearing target first makes any later unbind throw, so bindings are released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.im_top = null;
  }
}
