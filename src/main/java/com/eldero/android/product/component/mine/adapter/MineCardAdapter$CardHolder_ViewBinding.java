/*
 * Binds the mine page's card row holder. A banner view, the indicator container and the more link
 * are looked up by id under the source view and stored on the holder, then cleared by unbind. A
 * missing id or a view of another class makes the constructor throw.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

/** Binds CardHolder's views by id (ButterKnife's generated form). */
public class MineCardAdapter$CardHolder_ViewBinding implements Unbinder {
  private MineCardAdapter.CardHolder target;

  @UiThread
  public MineCardAdapter$CardHolder_ViewBinding(final MineCardAdapter.CardHolder target, View source) {
    this.target = target;

    // banner must be an MZBannerView in the item layout.
    target.banner = Utils.findRequiredViewAsType(source, R.id.item_card, "field 'banner'", MZBannerView.class);
    target.indicatorLl = Utils.findRequiredViewAsType(source, R.id.card_indicator_container, "field 'indicatorLl'", LinearLayout.class);
    target.more_arraw_iv = Utils.findRequiredViewAsType(source, R.id.more_arraw_iv, "field 'more_arraw_iv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCardAdapter.CardHolder target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.indicatorLl = null;
    target.more_arraw_iv = null;
  }
}
