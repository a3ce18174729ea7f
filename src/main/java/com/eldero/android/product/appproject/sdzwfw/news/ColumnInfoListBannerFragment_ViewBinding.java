/*
 * Connects each BindView field of ColumnInfoListBannerFragment to the matching view in the
 * inflated layout and releases them in unbind, as ButterKnife's Unbinder expects. The constructor
 * writes the fields directly, which is why they are package-visible in the fragment.
 */
package com.eldero.android.product.appproject.sdzwfw.news;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.product.R;

public class ColumnInfoListBannerFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the binding as cleared.
   */
  private ColumnInfoListBannerFragment target;

  public ColumnInfoListBannerFragment_ViewBinding(ColumnInfoListBannerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, and names the field in the message. A layout change that drops any of these ids
    // therefore fails at bind time.
    target.rl_sd_toolbar_p = Utils.findRequiredViewAsType(source, R.id.rl_sd_toolbar_p, "field 'rl_sd_toolbar_p'", RelativeLayout.class);
    target.tv_weatherTemp = Utils.findRequiredViewAsType(source, R.id.tv_weatherTemp, "field 'tv_weatherTemp'", TextView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.rl_citychange = Utils.findRequiredViewAsType(source, R.id.rl_citychange, "field 'rl_citychange'", RelativeLayout.class);
    target.tv_cityname = Utils.findRequiredViewAsType(source, R.id.tv_cityname, "field 'tv_cityname'", TextView.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.tv_search_hint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tv_search_hint'", TextView.class);
    target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);

    target.columnTl = Utils.findRequiredViewAsType(source, R.id.column_tl, "field 'columnTl'", TabLayout.class);
    target.columnVp = Utils.findRequiredViewAsType(source, R.id.column_vp, "field 'columnVp'", ViewPager.class);
    target.preLoadingImg = Utils.findRequiredViewAsType(source, R.id.image_loading, "field 'preLoadingImg'", ImageView.class);
    target.emptyExpection = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'emptyExpection'",EmptyExpection.class);
  }

  @Override
  public void unbind() {
    ColumnInfoListBannerFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment outlive its view hierarchy without holding those
    // views. This is why callbacks in the fragment must check some of these fields for null before
    // use.
    target.rl_sd_toolbar_p = null;
    target.tv_weatherTemp = null;
    target.rl_search = null;
    target.iv_qrcode = null;
    target.rl_citychange = null;
    target.tv_cityname = null;
    target.ll_right = null;
    target.tv_search_hint = null;
    target.ll_tab = null;
    target.columnTl = null;
    target.columnVp = null;
    target.preLoadingImg = null;
    target.emptyExpection = null;
  }
}
