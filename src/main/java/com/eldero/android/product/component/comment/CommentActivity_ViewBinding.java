/*
 * Looks up the comment screen's list, progress bar, no-data view and top bar in the given root
 * view and stores them in CommentActivity's fields. unbind clears those fields again. The
 * constructor does every lookup at once, so the layout holding these ids must already be in place.
 * unbind may run only once per binding.
 */
package com.eldero.android.product.component.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

/** Binds CommentActivity's views by id (ButterKnife's generated form). */
public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; a null value marks the binding as cleared.
   */
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view has another type, and
    // the quoted field name appears in that error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'listView'", SingleLayoutListView.class);
    target.commentPb = Utils.findRequiredViewAsType(source, R.id.comment_progressbar, "field 'commentPb'", ProgressBar.class);
    target.nodateView = Utils.findRequiredViewAsType(source, R.id.comment_nodata, "field 'nodateView'", View.class);
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views.
    target.listView = null;
    target.commentPb = null;
    target.nodateView = null;
    target.mTopToolBar = null;
  }
}
