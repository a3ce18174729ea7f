/*
 * Binds the seven CardNewActivity view fields to their views by id and clears them again on
 * unbind. Each view is found under a root view and cast to the field's type. The field-name string
 * is used in the error raised when a required view is missing or has the wrong type.
 */
package com.eldero.android.product.appproject.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class CardNewActivity_ViewBinding implements Unbinder {
  private CardNewActivity target;

  @UiThread
  public CardNewActivity_ViewBinding(CardNewActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardNewActivity_ViewBinding(CardNewActivity target, View source) {
    this.target = target;

    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.columnTl = Utils.findRequiredViewAsType(source, R.id.card_column_tl, "field 'columnTl'", TabLayout.class);
    target.cardListVp = Utils.findRequiredViewAsType(source, R.id.card_list_vp, "field 'cardListVp'", ViewPager.class);
    target.im_none = Utils.findRequiredViewAsType(source, R.id.im_none, "field 'im_none'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.search_rl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'search_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardNewActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call; nulling the fields lets
    // the views be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.columnTl = null;
    target.cardListVp = null;
    target.im_none = null;
    target.recyclerView = null;
    target.tv_search = null;
    target.search_rl = null;
  }
}
