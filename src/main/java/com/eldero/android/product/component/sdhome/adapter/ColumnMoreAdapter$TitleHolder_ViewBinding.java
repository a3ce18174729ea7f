/*
 * Binds and releases the two views of a ColumnMoreAdapter.TitleHolder. The constructor finds the
 * more button and the parent layout by id and checks their types, and unbind sets both back to
 * null.
 */
package com.eldero.android.product.component.sdhome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnMoreAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ColumnMoreAdapter.TitleHolder target;

  @UiThread
  public ColumnMoreAdapter$TitleHolder_ViewBinding(ColumnMoreAdapter.TitleHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of a different type, makes the lookup throw, so the row layout must
    // contain both ids with these types.
    target.bt_home_more = Utils.findRequiredViewAsType(source, R.id.bt_home_more, "field 'bt_home_more'", Button.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnMoreAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_home_more = null;
    target.parent = null;
  }
}
