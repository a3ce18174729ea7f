/*
 * Binds the two views of LBSMapActivity by id from a source view and clears them again on unbind.
 * The constructor fails if either id is missing or has the wrong type, and unbind may run only
 * once: a second call throws IllegalStateException.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class LBSMapActivity_ViewBinding implements Unbinder {
  private LBSMapActivity target;

  public LBSMapActivity_ViewBinding(LBSMapActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.attachSideButton = Utils.findRequiredViewAsType(source, R.id.asBtn_debug, "field 'attachSideButton'", AttachSideButton.class);
  }

  @Override
  public void unbind() {
    LBSMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.attachSideButton = null;
  }
}
