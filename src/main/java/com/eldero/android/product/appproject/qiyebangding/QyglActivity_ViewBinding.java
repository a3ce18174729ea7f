/*
 * Looks up QyglActivity's annotated views by id under a root view, assigns them to the activity's
 * fields, and sets those fields back to null on unbind.
 */
package com.eldero.android.product.appproject.qiyebangding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.widget.SingleLayoutListView;

public class QyglActivity_ViewBinding implements Unbinder {
  private QyglActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public QyglActivity_ViewBinding(QyglActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QyglActivity_ViewBinding(QyglActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has another class, and the quoted
    // text names the field in that error. ll_footer is not bound here because initView finds it in
    // the footer layout.
    target.listView = Utils.findRequiredViewAsType(source, R.id.qygllist, "field 'listView'", SingleLayoutListView.class);
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.info_nodata_tv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'info_nodata_tv'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QyglActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.im_top_back = null;
    target.tv_title = null;
    target.info_nodata_tv = null;
    target.progressbar = null;
    target.emptyview = null;
  }
}
