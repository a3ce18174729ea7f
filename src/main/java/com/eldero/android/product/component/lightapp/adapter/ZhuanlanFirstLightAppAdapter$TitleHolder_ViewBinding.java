/*
 * Finds the five views a TitleHolder uses inside its item view and stores them in the holder's
 * fields, then nulls them again in unbind. The constructor must run before any of those fields is
 * read, and unbind works only once because it drops the stored target first.
 */
package com.eldero.android.product.component.lightapp.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.MyGridView;
import com.eldero.android.product.R;

public class ZhuanlanFirstLightAppAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ZhuanlanFirstLightAppAdapter.TitleHolder target;

  @UiThread
  public ZhuanlanFirstLightAppAdapter$TitleHolder_ViewBinding(ZhuanlanFirstLightAppAdapter.TitleHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view found has another
    // type, and quotes the field name in that error.
    target.parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'parent'", RelativeLayout.class);
    target.rl_zhaunlan = Utils.findRequiredViewAsType(source, R.id.rl_zhaunlan, "field 'rl_zhaunlan'", RelativeLayout.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.hb_hot_app, "field 'myGridView'", MyGridView.class);
    target.tv_none = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tv_none'", TextView.class);
    target.zl_gridview = Utils.findRequiredViewAsType(source, R.id.zl_gridview, "field 'zl_gridview'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanlanFirstLightAppAdapter.TitleHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.rl_zhaunlan = null;
    target.myGridView = null;
    target.tv_none = null;
    target.zl_gridview = null;
  }
}
