/*
 * Assigns the four view fields of AllCardActivity from views found by id under a root view, and
 * sets them back to null in unbind. Butter Knife's findRequiredViewAsType throws if a view is
 * missing or has the wrong type. unbind works once: it clears target, so a second call throws
 * IllegalStateException.
 */
package com.eldero.android.product.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class AllCardActivity_ViewBinding implements Unbinder {
  private AllCardActivity target;

  @UiThread
  public AllCardActivity_ViewBinding(AllCardActivity target) {
    // With no root given, the activity window's decor view is used, so every id is searched across
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCardActivity_ViewBinding(AllCardActivity target, View source) {
    this.target = target;

    target.columnTl = Utils.findRequiredViewAsType(source, R.id.card_column_tl, "field 'columnTl'", TabLayout.class);
    target.cardListVp = Utils.findRequiredViewAsType(source, R.id.card_list_vp, "field 'cardListVp'", ViewPager.class);
    target.back_rl = Utils.findRequiredViewAsType(source, R.id.back_rl, "field 'back_rl'", RelativeLayout.class);
    target.add_more_rl = Utils.findRequiredViewAsType(source, R.id.add_more_rl, "field 'add_more_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCardActivity target = this.target;
    // target becomes null on the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.columnTl = null;
    target.cardListVp = null;
    target.back_rl = null;
    target.add_more_rl = null;
  }
}
