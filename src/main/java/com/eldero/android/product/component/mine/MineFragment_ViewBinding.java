/*
 * Wires the older mine fragment's views to its fields. The constructor finds the avatar container
 * and image, six menu entries, the user name text and the logout button by id under the source
 * view, and unbind sets every one of them back to null. Unbind may be called once per binding; a
 * second call throws.
 */
package com.eldero.android.product.component.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;

/** Binds MineFragment's views by id (ButterKnife's generated form). */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.avatarLinear = Utils.findRequiredViewAsType(source, R.id.user_avatar_linear, "field 'avatarLinear'", LinearLayout.class);
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.mine_user_avatar, "field 'avatarImg'", ImageView.class);
    // Each field gets exactly the class named in its lookup, so these entries must be TextViews in
    // the layout even though their names end in Rl; otherwise binding fails at once.
    target.offlineRl = Utils.findRequiredViewAsType(source, R.id.mine_offlinedownload_tv, "field 'offlineRl'", TextView.class);
    target.myfavorRl = Utils.findRequiredViewAsType(source, R.id.mine_myfavor_tv, "field 'myfavorRl'", TextView.class);
    target.subscribeRl = Utils.findRequiredViewAsType(source, R.id.mine_subscribe_tv, "field 'subscribeRl'", TextView.class);
    target.messageRl = Utils.findRequiredViewAsType(source, R.id.mine_message_tv, "field 'messageRl'", TextView.class);
    target.feedbackRl = Utils.findRequiredViewAsType(source, R.id.mine_feedback_tv, "field 'feedbackRl'", TextView.class);
    target.settingRl = Utils.findRequiredViewAsType(source, R.id.mine_setting_tv, "field 'settingRl'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.home_right_user_name, "field 'user_name'", TextView.class);
    // logoutBtn must be a Button; any other class makes the constructor throw.
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.home_right_logout, "field 'logoutBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so the check above catches a repeated unbind.
    this.target = null;

    target.avatarLinear = null;
    target.avatarImg = null;
    target.offlineRl = null;
    target.myfavorRl = null;
    target.subscribeRl = null;
    target.messageRl = null;
    target.feedbackRl = null;
    target.settingRl = null;
    target.user_name = null;
    target.logoutBtn = null;
  }
}
