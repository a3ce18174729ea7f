/*
 * Wires a CardListHolder to its row layout. The constructor looks up four views by id under the
 * source view and stores them in the holder's fields, and it fails if a view is missing or has the
 * wrong type. unbind sets those fields back to null.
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

public class CardListSearchAdapter$CardListHolder_ViewBinding implements Unbinder {
  private CardListSearchAdapter.CardListHolder target;

  @UiThread
  public CardListSearchAdapter$CardListHolder_ViewBinding(CardListSearchAdapter.CardListHolder target,
      View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.item_image_iv, "field 'iconIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title_tv, "field 'titleTv'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.item_source_tv, "field 'sourceTv'", TextView.class);
    target.tv_subscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tv_subscribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListSearchAdapter.CardListHolder target = this.target;
    // A second call to unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconIv = null;
    target.titleTv = null;
    target.sourceTv = null;
    target.tv_subscribe = null;
  }
}
