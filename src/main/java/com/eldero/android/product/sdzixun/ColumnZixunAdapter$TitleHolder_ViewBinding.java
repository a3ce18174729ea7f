/*
 * Binds and releases the three views of ColumnZixunAdapter.TitleHolder. The constructor looks each
 * one up by ID in the item view and casts it to its expected type. unbind nulls the fields so the
 * holder no longer references the views.
 */
package com.eldero.android.product.sdzixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnZixunAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ColumnZixunAdapter.TitleHolder target;

  @UiThread
  public ColumnZixunAdapter$TitleHolder_ViewBinding(ColumnZixunAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'parent'", RelativeLayout.class);
    target.columnTl = Utils.findRequiredViewAsType(source, R.id.column_tl, "field 'columnTl'", TabLayout.class);
    target.columnVp = Utils.findRequiredViewAsType(source, R.id.vp_zixun, "field 'columnVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnZixunAdapter.TitleHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.columnTl = null;
    target.columnVp = null;
  }
}
