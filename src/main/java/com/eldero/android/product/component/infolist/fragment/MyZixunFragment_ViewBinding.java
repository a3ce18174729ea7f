/*
 * Butter Knife binding for MyZixunFragment: the constructor finds each of the six annotated views
 * in the given root by id and assigns it to the matching fragment field, and unbind sets those
 * fields back to null. findRequiredViewAsType fails when a view is missing or has another type,
 * and names the field in its message.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopPromptMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyZixunFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and the first unbind.
   */
  private MyZixunFragment target;

  @UiThread
  public MyZixunFragment_ViewBinding(MyZixunFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.info_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    target.listtopmessage = Utils.findRequiredViewAsType(source, R.id.list_topmessage, "field 'listtopmessage'", TopPromptMessage.class);
    target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZixunFragment target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that the check above catches any repeated call.
    this.target = null;

    target.refreshLayout = null;
    target.infoRv = null;
    target.searchRl = null;
    target.listtopmessage = null;
    target.infoPb = null;
    target.nodataTv = null;
  }
}
