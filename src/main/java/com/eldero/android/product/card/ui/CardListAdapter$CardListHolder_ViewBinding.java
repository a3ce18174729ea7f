/*
 * Assigns the icon, title and source views of a CardListAdapter.CardListHolder from its item view,
 * and sets them back to null in unbind. findRequiredViewAsType throws if a view is missing or has
 * the wrong type. A repeated unbind throws because target is already null.
 */
package com.eldero.android.product.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class CardListAdapter$CardListHolder_ViewBinding implements Unbinder {
  private CardListAdapter.CardListHolder target;

  @UiThread
  public CardListAdapter$CardListHolder_ViewBinding(CardListAdapter.CardListHolder target,
      View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.item_image_iv, "field 'iconIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'titleTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.item_source_tv, "field 'sourceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListAdapter.CardListHolder target = this.target;
    // target becomes null after the first unbind, so a repeated call is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.titleTv = null;
    target.sourceTv = null;
  }
}
