/*
 * Binds Article3Activity's single toolbar field to the top_toolbar view and clears it again on
 * unbind.
 */
package com.eldero.android.product.component.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.JmTopBar;

public class Article3Activity_ViewBinding implements Unbinder {
  private Article3Activity target;

  @UiThread
  public Article3Activity_ViewBinding(Article3Activity target) {
    // Searches the whole window decor view, so the content view must already be set for
    // top_toolbar to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Article3Activity_ViewBinding(Article3Activity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Article3Activity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
  }
}
