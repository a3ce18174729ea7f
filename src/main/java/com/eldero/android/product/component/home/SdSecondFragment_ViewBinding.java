/*
 * Connects the thirteen view fields of SdSecondFragment to views in its inflated layout, and later
 * releases them. The constructor looks up each id in source and assigns the view to the fragment.
 * v_tab and v_tabs are stored as plain Views, so no type is checked for them. unbind nulls all
 * thirteen fields and can run only once.
 */
package com.eldero.android.product.component.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;

public class SdSecondFragment_ViewBinding implements Unbinder {
  private SdSecondFragment target;

  @UiThread
  public SdSecondFragment_ViewBinding(SdSecondFragment target, View source) {
    this.target = target;

    // Each lookup fails at once with the field name in its message if the layout lacks that id or
    // the view has another type. A layout change therefore shows up at bind time, not as a later
    // null.
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.info_nodata_tv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'info_nodata_tv'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", ImageView.class);
    target.v_tab = Utils.findRequiredView(source, R.id.v_tab, "field 'v_tab'");
    target.column_title_tv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'column_title_tv'", TextView.class);
    target.mygridview = Utils.findRequiredViewAsType(source, R.id.mygridview, "field 'mygridview'", GridView.class);
    target.v_tabs = Utils.findRequiredView(source, R.id.v_tabs, "field 'v_tabs'");
    target.column_title_tvs = Utils.findRequiredViewAsType(source, R.id.column_title_tvs, "field 'column_title_tvs'", TextView.class);
    target.mygridviews = Utils.findRequiredViewAsType(source, R.id.mygridviews, "field 'mygridviews'", GridView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", RelativeLayout.class);
    target.ll_parents = Utils.findRequiredViewAsType(source, R.id.ll_parents, "field 'll_parents'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SdSecondFragment target = this.target;
    // Nulling target before clearing makes any repeated unbind throw here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. When a bound view is added or removed,
    // the constructor and this method must be changed together.
    target.im_top_back = null;
    target.tv_title = null;
    target.info_nodata_tv = null;
    target.progressbar = null;
    target.emptyview = null;
    target.v_tab = null;
    target.column_title_tv = null;
    target.mygridview = null;
    target.v_tabs = null;
    target.column_title_tvs = null;
    target.mygridviews = null;
    target.ll_parent = null;
    target.ll_parents = null;
  }
}
