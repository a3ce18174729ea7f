/*
 * Binds the two views of LightAppActivity by id and later clears them. The constructors look up
 * tv_yes and tv_no and throw if either is missing; unbind nulls both fields and throws if it has
 * already run.
 */
package com.eldero.android.product.component.lightapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LightAppActivity_ViewBinding implements Unbinder {
  private LightAppActivity target;

  @UiThread
  public LightAppActivity_ViewBinding(LightAppActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LightAppActivity_ViewBinding(LightAppActivity target, View source) {
    this.target = target;

    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_yes = null;
    target.tv_no = null;
  }
}
