/*
 * Binds and releases the two ArticleActivity views. The constructor looks each one up by id in
 * source and casts it, throwing if the view is missing or of another type. unbind clears both
 * references again.
 */
package com.eldero.android.product.component.article;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class ArticleActivity_ViewBinding implements Unbinder {
  private ArticleActivity target;

  public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.attachSideButton = Utils.findRequiredViewAsType(source, R.id.asBtn_debug, "field 'attachSideButton'", AttachSideButton.class);
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    // A second unbind call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.attachSideButton = null;
  }
}
