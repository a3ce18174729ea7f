/*
 * Attaches the system-message fragment's empty-state view, refresh layout and RecyclerView to its
 * fields, finding each by id under the source view; unbind clears them. Each lookup throws at once
 * if the id is missing or the view has another class.
 */
package com.eldero.android.product.component.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import com.eldero.android.widget.expection.EmptyExpection;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds MessageSystemFragment's views by id (ButterKnife's generated form). */
public class MessageSystemFragment_ViewBinding implements Unbinder {
  private MessageSystemFragment target;

  @UiThread
  public MessageSystemFragment_ViewBinding(final MessageSystemFragment target, View source) {
    this.target = target;

    // nodataExp must be an EmptyExpection and refreshLayout a SmartRefreshLayout, or the
    // constructor fails.
    target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.messageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'messageRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSystemFragment target = this.target;
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodataExp = null;
    target.refreshLayout = null;
    target.messageRv = null;
  }
}
