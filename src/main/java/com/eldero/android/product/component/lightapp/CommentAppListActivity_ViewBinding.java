/*
 * Binds the activity's five annotated view fields to views looked up by id under a root view, and
 * clears them again on unbind.
 */
package com.eldero.android.product.component.lightapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.sdzw.zhh.view.ProductTitleBar;
import com.eldero.android.product.widget.SingleLayoutListView;

public class CommentAppListActivity_ViewBinding implements Unbinder {
  private CommentAppListActivity target;

  @UiThread
  public CommentAppListActivity_ViewBinding(CommentAppListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentAppListActivity_ViewBinding(CommentAppListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under the root or the view is not
    // of the expected type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", ProductTitleBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'listView'", SingleLayoutListView.class);
    target.comment_nodata = Utils.findRequiredViewAsType(source, R.id.comment_nodata, "field 'comment_nodata'", LinearLayout.class);
    target.writeLinear = Utils.findRequiredViewAsType(source, R.id.comment_write_linear, "field 'writeLinear'", LinearLayout.class);
    target.comment_progressbar = Utils.findRequiredViewAsType(source, R.id.comment_progressbar, "field 'comment_progressbar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAppListActivity target = this.target;
    // A second unbind throws because target is nulled on the first; nulling target and the fields
    // drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.listView = null;
    target.comment_nodata = null;
    target.writeLinear = null;
    target.comment_progressbar = null;
  }
}
