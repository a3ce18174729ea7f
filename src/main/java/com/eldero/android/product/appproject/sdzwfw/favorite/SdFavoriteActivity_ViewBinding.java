/*
 * Connects SdFavoriteActivity's annotated view fields to views in a layout and later clears them.
 * The constructor fills the fields from the source view, and unbind releases them and may run only
 * once.
 */
package com.eldero.android.product.appproject.sdzwfw.favorite;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class SdFavoriteActivity_ViewBinding implements Unbinder {
  private SdFavoriteActivity target;

  public SdFavoriteActivity_ViewBinding(SdFavoriteActivity target, View source) {
    this.target = target;

    // Each lookup by id fails with an exception whose message names the field when the view is
    // missing or is not of the given class.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.infolistTl = Utils.findRequiredViewAsType(source, R.id.infolist_tl, "field 'infolistTl'", TabLayout.class);
    target.attachSideButton = Utils.findRequiredViewAsType(source, R.id.asBtn_debug, "field 'attachSideButton'", AttachSideButton.class);
  }

  @Override
  public void unbind() {
    SdFavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes any later unbind hit the check above.
    this.target = null;

    target.mTopToolBar = null;
    target.infolistTl = null;
    target.attachSideButton = null;
  }
}
