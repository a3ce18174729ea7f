/*
 * Binds the view fields of a ColumnBanshiBumenAdapter.TitleHolder by looking up each view id
 * inside the given item view, and clears them again on unbind. The constructor has to run before
 * the holder reads any field. unbind may run only once, because a second call finds target already
 * null and throws.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.product.R;

public class ColumnBanshiBumenAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ColumnBanshiBumenAdapter.TitleHolder target;

  @UiThread
  public ColumnBanshiBumenAdapter$TitleHolder_ViewBinding(ColumnBanshiBumenAdapter.TitleHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at construction if the id is missing from source or, for the typed
    // variants, if the view has a different class, so a layout change shows up when the holder is
    // built rather than later as a null field.
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", RelativeLayout.class);
    target.tv_zhuti = Utils.findRequiredViewAsType(source, R.id.tv_zhuti, "field 'tv_zhuti'", TextView.class);
    target.tv_bumen = Utils.findRequiredViewAsType(source, R.id.tv_bumen, "field 'tv_bumen'", TextView.class);
    target.rl_geren = Utils.findRequiredViewAsType(source, R.id.rl_geren, "field 'rl_geren'", RelativeLayout.class);
    target.v_1 = Utils.findRequiredView(source, R.id.v_1, "field 'v_1'");
    target.rl_faren = Utils.findRequiredViewAsType(source, R.id.rl_faren, "field 'rl_faren'", RelativeLayout.class);
    target.v_2 = Utils.findRequiredView(source, R.id.v_2, "field 'v_2'");
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnBanshiBumenAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means any later unbind call hits the check above.
    this.target = null;

    target.parent = null;
    target.tv_zhuti = null;
    target.tv_bumen = null;
    target.rl_geren = null;
    target.v_1 = null;
    target.rl_faren = null;
    target.v_2 = null;
    target.gridview = null;
  }
}
