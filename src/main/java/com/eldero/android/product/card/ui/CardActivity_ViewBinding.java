/*
 * Assigns the three view fields of CardActivity from views found by id, and sets them back to null
 * in unbind. findRequiredViewAsType throws if a view is missing or has the wrong type. unbind can
 * run only once.
 */
package com.eldero.android.product.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class CardActivity_ViewBinding implements Unbinder {
  private CardActivity target;

  @UiThread
  public CardActivity_ViewBinding(CardActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardActivity_ViewBinding(CardActivity target, View source) {
    this.target = target;

    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.columnTl = Utils.findRequiredViewAsType(source, R.id.card_column_tl, "field 'columnTl'", TabLayout.class);
    target.cardListVp = Utils.findRequiredViewAsType(source, R.id.card_list_vp, "field 'cardListVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_top_back = null;
    target.columnTl = null;
    target.cardListVp = null;
  }
}
