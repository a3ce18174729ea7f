/*
 * Binds the fragment's annotated view fields to views in the given root and routes clicks on the
 * cancel, search and back views to onViewClicked. The constructor looks up each view by id and
 * fails if a required view is missing or has the wrong type. Each click listener is a debouncing
 * listener, so taps that follow too closely are dropped. unbind reverses all of this: it clears
 * the fragment's fields, then removes the listeners through the three saved views. It may run only
 * once, and a second call throws IllegalStateException.
 */
package com.eldero.android.product.sdzw.ZCFG.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZCFGInfoListNewFragment_ViewBinding implements Unbinder {
  private ZCFGInfoListNewFragment target;

  @UiThread
  public ZCFGInfoListNewFragment_ViewBinding(ZCFGInfoListNewFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.info_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
    target.listtopmessage = Utils.findRequiredViewAsType(source, R.id.list_topmessage, "field 'listtopmessage'", TopPromptMessage.class);
    target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
    // The clickable view is kept in tvCancleView as well as in the fragment field, because unbind
    // clears the field first and still needs the view to remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextWithDelete = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'editTextWithDelete'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onViewClicked'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_arrow_back_img, "field 'top_arrow_back_img' and method 'onViewClicked'");
    target.top_arrow_back_img = Utils.castView(view, R.id.top_arrow_back_img, "field 'top_arrow_back_img'", ImageView.class);
    topArrowBackImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZCFGInfoListNewFragment target = this.target;
    // A null target means unbind already ran, so a repeat call fails instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.infoRv = null;
    target.listtopmessage = null;
    target.infoPb = null;
    target.nodataTv = null;
    target.tv_cancle = null;
    target.editTextWithDelete = null;
    target.iv_search = null;
    target.top_arrow_back_img = null;

    // Removing the listeners stops a late click from calling onViewClicked on a fragment whose
    // views have been cleared.
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    topArrowBackImgView.setOnClickListener(null);
    topArrowBackImgView = null;
  }

  /**
   * The three views that carry click listeners, kept only so unbind can detach those listeners.
   */
  private View tvCancleView;

  private View ivSearchView;

  private View topArrowBackImgView;
}
