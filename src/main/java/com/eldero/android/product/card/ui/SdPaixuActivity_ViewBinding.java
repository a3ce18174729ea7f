/*
 * Assigns SdPaixuActivity's view fields from its layout and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so any view in the activity's content
 * can be found. A lookup fails if a view is missing or has the wrong type.
 */
package com.eldero.android.product.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SdPaixuActivity_ViewBinding implements Unbinder {
  private SdPaixuActivity target;

  @UiThread
  public SdPaixuActivity_ViewBinding(SdPaixuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SdPaixuActivity_ViewBinding(SdPaixuActivity target, View source) {
    this.target = target;

    target.paixu_rv = Utils.findRequiredViewAsType(source, R.id.paixu_rv, "field 'paixu_rv'", RecyclerView.class);
    target.cancle_btn = Utils.findRequiredViewAsType(source, R.id.cancle_btn, "field 'cancle_btn'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    target.back_rl = Utils.findRequiredViewAsType(source, R.id.back_rl, "field 'back_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SdPaixuActivity target = this.target;
    // unbind works once; the target is dropped before the fields are cleared, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paixu_rv = null;
    target.cancle_btn = null;
    target.sure_btn = null;
    target.back_rl = null;
  }
}
