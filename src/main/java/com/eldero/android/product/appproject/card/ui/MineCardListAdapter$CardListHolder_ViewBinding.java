/*
 * Butter Knife binding for a card row holder: it looks up seven required views under the row's
 * root and assigns them to the holder's fields, and unbind clears them. The holder's constructor
 * creates it through ButterKnife.bind.
 */
package com.eldero.android.product.appproject.card.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class MineCardListAdapter$CardListHolder_ViewBinding implements Unbinder {
  private MineCardListAdapter.CardListHolder target;

  @UiThread
  public MineCardListAdapter$CardListHolder_ViewBinding(MineCardListAdapter.CardListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has a different type,
    // and the message names the field.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.iv_leftIcon = Utils.findRequiredViewAsType(source, R.id.iv_leftIcon, "field 'iv_leftIcon'", ImageView.class);
    target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    target.tv_belong = Utils.findRequiredViewAsType(source, R.id.tv_belong, "field 'tv_belong'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_shuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tv_shuoming'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCardListAdapter.CardListHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_root = null;
    target.imageView = null;
    target.iv_leftIcon = null;
    target.rl_right = null;
    target.tv_belong = null;
    target.tv_name = null;
    target.tv_shuoming = null;
  }
}
