/*
 * Binds the two image views of BsznAdapter's holder to views found by id in the given root view,
 * and clears them again on unbind. findRequiredViewAsType fails if either id is absent or has a
 * different type.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class BsznAdapter$NoticeHolder_ViewBinding implements Unbinder {
  private BsznAdapter.NoticeHolder target;

  @UiThread
  public BsznAdapter$NoticeHolder_ViewBinding(BsznAdapter.NoticeHolder target, View source) {
    this.target = target;

    target.im_gr = Utils.findRequiredViewAsType(source, R.id.im_gr, "field 'im_gr'", ImageView.class);
    target.im_fr = Utils.findRequiredViewAsType(source, R.id.im_fr, "field 'im_fr'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BsznAdapter.NoticeHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_gr = null;
    target.im_fr = null;
  }
}
