/*
 * Binds the three views of a ColumnLoginAdapter title row to the holder's fields on construction,
 * looking each one up by resource id inside the given source view, and clears them again in
 * unbind. ButterKnife's required lookup throws if a view is absent or has the wrong type.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnLoginAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ColumnLoginAdapter.TitleHolder target;

  @UiThread
  public ColumnLoginAdapter$TitleHolder_ViewBinding(ColumnLoginAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.column_time_tv = Utils.findRequiredViewAsType(source, R.id.column_time_tv, "field 'column_time_tv'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", RelativeLayout.class);
    target.tv_home_name = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnLoginAdapter.TitleHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.column_time_tv = null;
    target.parent = null;
    target.tv_home_name = null;
  }
}
