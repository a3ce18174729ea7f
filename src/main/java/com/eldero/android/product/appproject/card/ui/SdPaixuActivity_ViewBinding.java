/*
 * Fills the four @BindView fields of SdPaixuActivity from its view tree and clears them again on
 * unbind. Each lookup fails at bind time if the id is missing or the view has another type, and
 * unbind may only run once per binding.
 */
package com.eldero.android.product.appproject.card.ui;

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
    // The search root for the views is the window's decor view, so any view of the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SdPaixuActivity_ViewBinding(SdPaixuActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast; the quoted
    // field name is what that error message reports.
    target.paixu_rv = Utils.findRequiredViewAsType(source, R.id.paixu_rv, "field 'paixu_rv'", RecyclerView.class);
    target.cancle_btn = Utils.findRequiredViewAsType(source, R.id.cancle_btn, "field 'cancle_btn'", TextView.class);
    target.sure_btn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sure_btn'", TextView.class);
    target.back_rl = Utils.findRequiredViewAsType(source, R.id.back_rl, "field 'back_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SdPaixuActivity target = this.target;
    // A second unbind throws, and target is nulled first so this binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paixu_rv = null;
    target.cancle_btn = null;
    target.sure_btn = null;
    target.back_rl = null;
  }
}
