/*
 * Looks up the icon, title, source and subscribe views of a search result row by id and stores
 * them in the holder's fields. unbind sets the four fields back to null and releases the holder.
 */
package com.eldero.android.product.appproject.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class CardListSearchAdapter$CardListHolder_ViewBinding implements Unbinder {
  private CardListSearchAdapter.CardListHolder target;

  @UiThread
  public CardListSearchAdapter$CardListHolder_ViewBinding(CardListSearchAdapter.CardListHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw, with the field name in the
    // message.
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.item_image_iv, "field 'iconIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'titleTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.item_source_tv, "field 'sourceTv'", TextView.class);
    target.tv_subscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tv_subscribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListSearchAdapter.CardListHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.titleTv = null;
    target.sourceTv = null;
    target.tv_subscribe = null;
  }
}
