/*
 * Fills ColumnMultiActivity's two view fields by finding top_toolbar and asBtn_debug in the given
 * root view and casting them, failing with the quoted field name when a view is missing or has
 * another type. unbind nulls both fields and the held activity.
 */
package com.eldero.android.product.component.column.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class ColumnMultiActivity_ViewBinding implements Unbinder {
  private ColumnMultiActivity target;

  public ColumnMultiActivity_ViewBinding(ColumnMultiActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.attachSideButton = Utils.findRequiredViewAsType(source, R.id.asBtn_debug, "field 'attachSideButton'", AttachSideButton.class);
  }

  @Override
  public void unbind() {
    ColumnMultiActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.attachSideButton = null;
  }
}
