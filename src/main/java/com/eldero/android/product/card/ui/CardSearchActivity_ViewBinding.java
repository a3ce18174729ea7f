/*
 * Wires the five view fields of CardSearchActivity. The one-argument constructor uses the window's
 * decor view as the root for lookups. Each field is found by id and must exist with the expected
 * type, otherwise the lookup fails. unbind sets every field back to null, which drops the
 * activity's references to those views.
 */
package com.eldero.android.product.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;

public class CardSearchActivity_ViewBinding implements Unbinder {
  private CardSearchActivity target;

  @UiThread
  public CardSearchActivity_ViewBinding(CardSearchActivity target) {
    // Passes the decor view, so the lookups search the entire view tree of the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardSearchActivity_ViewBinding(CardSearchActivity target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'keywordEdit'", EditTextWithDelete.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSearchActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.recyclerView = null;
    target.keywordEdit = null;
    target.tv_cancel = null;
    target.tv_nodata = null;
  }
}
