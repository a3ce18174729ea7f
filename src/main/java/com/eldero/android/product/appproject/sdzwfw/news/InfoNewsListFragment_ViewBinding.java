/*
 * Binds InfoNewsListFragment's list and empty view by id in the constructor and nulls both in
 * unbind, as ButterKnife's Unbinder expects.
 */
package com.eldero.android.product.appproject.sdzwfw.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public class InfoNewsListFragment_ViewBinding implements Unbinder {
  private InfoNewsListFragment target;

  public InfoNewsListFragment_ViewBinding(InfoNewsListFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws at bind time.
    target.infoLv = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'infoLv'", SingleLayoutListView.class);
    target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
  }

  @Override
  public void unbind() {
    InfoNewsListFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoLv = null;
    target.nodataExp = null;
  }
}
