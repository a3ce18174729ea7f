/*
 * Looks up each view named by the activity's @BindView fields, checks and casts it to the field's
 * type, and stores it on the activity; unbind sets those fields back to null. The one-argument
 * constructor searches the window's decor view, while the other searches any given root view. If a
 * required id is missing or has the wrong type, findRequiredViewAsType throws an exception that
 * names the field.
 */
package com.eldero.android.product.alirenzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;

public class ChujiRenZhengPassActivity_ViewBinding implements Unbinder {
  private ChujiRenZhengPassActivity target;

  @UiThread
  public ChujiRenZhengPassActivity_ViewBinding(ChujiRenZhengPassActivity target) {
    // Uses the whole window as the search root, so the content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChujiRenZhengPassActivity_ViewBinding(ChujiRenZhengPassActivity target, View source) {
    this.target = target;

    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_chuji_pass = Utils.findRequiredViewAsType(source, R.id.tv_chuji_pass, "field 'tv_chuji_pass'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
    target.et_tt1 = Utils.findRequiredViewAsType(source, R.id.et_tt1, "field 'et_tt1'", EditText.class);
    target.et_tt2 = Utils.findRequiredViewAsType(source, R.id.et_tt2, "field 'et_tt2'", EditText.class);
    target.et_tt3 = Utils.findRequiredViewAsType(source, R.id.et_tt3, "field 'et_tt3'", EditText.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    // The field name and the id differ here: bt_gat_waiji is looked up by R.id.bt_waiji.
    target.bt_gat_waiji = Utils.findRequiredViewAsType(source, R.id.bt_waiji, "field 'bt_gat_waiji'", Button.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChujiRenZhengPassActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws. After unbinding, every bound
    // field on the activity is null and must not be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_top_back = null;
    target.tv_chuji_pass = null;
    target.tv_title = null;
    target.rl_1 = null;
    target.et_tt1 = null;
    target.et_tt2 = null;
    target.et_tt3 = null;
    target.bt_submit = null;
    target.bt_gat_waiji = null;
    target.progressbar = null;
  }
}
