/*
 * Fills FavoriteMattersFragment's list field from the R.id.infolist view of a given layout and
 * nulls it on unbind.
 */
package com.eldero.android.product.appproject.sdzwfw.favorite.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public class FavoriteMattersFragment_ViewBinding implements Unbinder {
  private FavoriteMattersFragment target;

  public FavoriteMattersFragment_ViewBinding(FavoriteMattersFragment target, View source) {
    this.target = target;

    // Fails with an exception naming mListView if the view is missing or is not a
    // SingleLayoutListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'mListView'", SingleLayoutListView.class);
  }

  @Override
  public void unbind() {
    FavoriteMattersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind throw at the check above.
    this.target = null;

    target.mListView = null;
  }
}
