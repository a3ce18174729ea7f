/*
 * Binds the mine page's MyHolder row holder. Three LinearLayout containers (providentLl,
 * socialSecurityLl, taxLl), each paired with a TextView, are found by id and stored, and unbind
 * clears all six. A lookup throws at once if an id is missing or a view has another class, and
 * unbind throws on a second call.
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

/** Binds MyHolder's views by id (ButterKnife's generated form). */
public class MineProvidentAdapter$MyHolder_ViewBinding implements Unbinder {
  private MineProvidentAdapter.MyHolder target;

  @UiThread
  public MineProvidentAdapter$MyHolder_ViewBinding(final MineProvidentAdapter.MyHolder target, View source) {
    this.target = target;

    target.providentLl = Utils.findRequiredViewAsType(source, R.id.itme_provident_ll, "field 'providentLl'", LinearLayout.class);
    target.providentMoneyTv = Utils.findRequiredViewAsType(source, R.id.item_provident_money_tv, "field 'providentMoneyTv'", TextView.class);
    target.socialSecurityLl = Utils.findRequiredViewAsType(source, R.id.itme_social_security_ll, "field 'socialSecurityLl'", LinearLayout.class);
    target.socialSecurityMouthTv = Utils.findRequiredViewAsType(source, R.id.item_social_security_mouth_tv, "field 'socialSecurityMouthTv'", TextView.class);
    target.taxLl = Utils.findRequiredViewAsType(source, R.id.itme_tax_ll, "field 'taxLl'", LinearLayout.class);
    target.taxMouthTv = Utils.findRequiredViewAsType(source, R.id.item_tax_mouth_tv, "field 'taxMouthTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineProvidentAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated unbind fails at the check above instead of rewriting
    // the holder.
    this.target = null;

    target.providentLl = null;
    target.providentMoneyTv = null;
    target.socialSecurityLl = null;
    target.socialSecurityMouthTv = null;
    target.taxLl = null;
    target.taxMouthTv = null;
  }
}
