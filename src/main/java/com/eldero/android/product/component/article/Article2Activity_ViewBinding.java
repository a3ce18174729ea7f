/*
 * Binds and clears Article2Activity's top bar field. One constructor looks the view up under the
 * window's decor view, and the other accepts any root view. unbind nulls both the field and the
 * stored target, so a second call throws.
 */
package com.eldero.android.product.component.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.JmTopBar;

public class Article2Activity_ViewBinding implements Unbinder {
  private Article2Activity target;

  @UiThread
  public Article2Activity_ViewBinding(Article2Activity target) {
    // Searching from the decor view finds top_toolbar only once the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Article2Activity_ViewBinding(Article2Activity target, View source) {
    this.target = target;

    // Throws if the layout lacks top_toolbar or it is not a JmTopBar.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Article2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeat unbind fail at the check above.
    this.target = null;

    target.mTopToolBar = null;
  }
}
