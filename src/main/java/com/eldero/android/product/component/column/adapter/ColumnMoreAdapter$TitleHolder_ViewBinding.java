/*
 * Finds the bt_home_more button and the ll_parent layout in a ColumnMoreAdapter.TitleHolder's item
 * and stores them in the holder's fields; unbind clears both and may run once per binding.
 */
package com.eldero.android.product.component.column.adapter;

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

    target.bt_home_more = Utils.findRequiredViewAsType(source, R.id.bt_home_more, "field 'bt_home_more'", Button.class);
    // Field parent is bound to the ll_parent id; a missing id or a view that is not a LinearLayout
    // throws with this field name.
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
