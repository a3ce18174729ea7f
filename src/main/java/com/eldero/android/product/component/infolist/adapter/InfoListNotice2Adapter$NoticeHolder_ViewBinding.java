/*
 * Binds the single title TextView of InfoListNotice2Adapter's holder to the view found by id in
 * the given root view, and clears it again on unbind. A missing or wrongly typed view fails at
 * bind time.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNotice2Adapter$NoticeHolder_ViewBinding implements Unbinder {
  private InfoListNotice2Adapter.NoticeHolder target;

  @UiThread
  public InfoListNotice2Adapter$NoticeHolder_ViewBinding(InfoListNotice2Adapter.NoticeHolder target,
      View source) {
    this.target = target;

    target.oneTv = Utils.findRequiredViewAsType(source, R.id.item_title_one_tv, "field 'oneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListNotice2Adapter.NoticeHolder target = this.target;
    // Unbinding twice throws rather than clearing an already empty binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneTv = null;
  }
}
