/*
 * Links ZujiActivity's @BindView fields to the views in its layout, in the pattern ButterKnife
 * uses. The constructor looks up each id under a root view and stores the result on the activity.
 * Each lookup is required, so a missing id or a view of the wrong type fails at once and names the
 * field in the error. unbind clears those fields and can run only once per binding.
 */
package com.eldero.android.product.appproject.wode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.complat.widget.MySingleLayoutListView;

public class ZujiActivity_ViewBinding implements Unbinder {
  private ZujiActivity target;

  @UiThread
  public ZujiActivity_ViewBinding(ZujiActivity target) {
    // With no root given, the search starts from the window's decor view, so every id from the
    // content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZujiActivity_ViewBinding(ZujiActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.morelist, "field 'listView'", MySingleLayoutListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.morelist2, "field 'listView2'", MySingleLayoutListView.class);
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.info_nodata_tv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'info_nodata_tv'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", ImageView.class);
    // view1 is declared as a plain View, so it needs no typed lookup.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv_delete_all = Utils.findRequiredViewAsType(source, R.id.tv_delete_all, "field 'tv_delete_all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZujiActivity target = this.target;
    // A second unbind call throws here instead of writing nulls into an activity that is already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.listView = null;
    target.listView2 = null;
    target.im_top_back = null;
    target.tv_title = null;
    target.info_nodata_tv = null;
    target.progressbar = null;
    target.emptyview = null;
    target.view1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv_delete_all = null;
  }
}
