/*
 * Butter Knife binding that finds five required views by id under a root view and writes them into
 * the activity's fields; unbind sets them back to null.
 */
package com.eldero.android.product.appproject.card.ui;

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

public class CardSearchNewActivity_ViewBinding implements Unbinder {
  private CardSearchNewActivity target;

  @UiThread
  public CardSearchNewActivity_ViewBinding(CardSearchNewActivity target) {
    // Uses the window's decor view as the root, so all ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardSearchNewActivity_ViewBinding(CardSearchNewActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has the wrong type, and the message names the field.
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'keywordEdit'", EditTextWithDelete.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSearchNewActivity target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.recyclerView = null;
    target.keywordEdit = null;
    target.tv_cancel = null;
    target.tv_nodata = null;
  }
}
