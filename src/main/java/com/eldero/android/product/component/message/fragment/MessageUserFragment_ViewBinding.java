/*
 * Connects MessageUserFragment's three bound fields to views from its inflated layout, and clears
 * them again when unbinding.
 */
package com.eldero.android.product.component.message.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageUserFragment_ViewBinding implements Unbinder {
  private MessageUserFragment target;

  public MessageUserFragment_ViewBinding(MessageUserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with that id is missing or has another type; the
    // quoted field name goes into the error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.messageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'messageRv'", RecyclerView.class);
    target.nodataExp = Utils.findRequiredViewAsType(source, R.id.ll_nomsg, "field 'nodataExp'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageUserFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment release its views after unbinding.
    target.refreshLayout = null;
    target.messageRv = null;
    target.nodataExp = null;
  }
}
