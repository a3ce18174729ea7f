/*
 * Binds five views of a ZhuanlanFirstLightAppAdapter title holder from its item view: the
 * rl_parent and rl_zhaunlan containers, the two grids and the empty label. Unbind nulls the same
 * five fields, and it may run only once.
 */
package com.eldero.android.product.component.lightapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.MyGridView;

public class ZhuanlanFirstLightAppAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ZhuanlanFirstLightAppAdapter.TitleHolder target;

  @UiThread
  public ZhuanlanFirstLightAppAdapter$TitleHolder_ViewBinding(
      ZhuanlanFirstLightAppAdapter.TitleHolder target, View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'parent'", RelativeLayout.class);
    // The quoted field text only feeds the error message. The lookup itself goes by
    // R.id.rl_zhaunlan, so the layout must carry that exact id.
    target.rl_zhaunlan = Utils.findRequiredViewAsType(source, R.id.rl_zhaunlan, "field 'rl_zhaunlan'", RelativeLayout.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.hb_hot_app, "field 'myGridView'", MyGridView.class);
    target.tv_none = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tv_none'", TextView.class);
    target.zl_gridview = Utils.findRequiredViewAsType(source, R.id.zl_gridview, "field 'zl_gridview'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanlanFirstLightAppAdapter.TitleHolder target = this.target;
    // A second call throws, since the first one set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.rl_zhaunlan = null;
    target.myGridView = null;
    target.tv_none = null;
    target.zl_gridview = null;
  }
}
