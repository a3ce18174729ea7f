/*
 * Fills MoreActivity's seven @BindView fields and clears them again. The two-argument constructor
 * looks up each view by id under source and casts it to the field's type, failing if an id is
 * missing; the quoted field name is used in that error. The one-argument form searches the
 * activity window's decor view. unbind nulls every field and may run only once.
 */
package com.eldero.android.product.sdzw.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.widget.expection.LimitExpection;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreActivity_ViewBinding implements Unbinder {
  private MoreActivity target;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    // The decor view is the search root here, so the activity's layout must already be set when
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.morelist, "field 'listView'", SingleLayoutListView.class);
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mygridview = Utils.findRequiredViewAsType(source, R.id.mygridview, "field 'mygridview'", GridView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartfresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyExpection = Utils.findRequiredViewAsType(source, R.id.emptyException, "field 'emptyExpection'", EmptyExpection.class);
    target.limitExpection = Utils.findRequiredViewAsType(source, R.id.expection_limit, "field 'limitExpection'", LimitExpection.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling fields on an activity
    // that is already released.
    this.target = null;

    target.listView = null;
    target.im_top_back = null;
    target.tv_title = null;
    target.mygridview = null;
    target.smartRefreshLayout = null;
    target.emptyExpection = null;
    target.limitExpection = null;
  }
}
