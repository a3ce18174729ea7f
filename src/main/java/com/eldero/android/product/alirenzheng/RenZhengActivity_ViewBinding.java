/*
 * Connects the views of RenZhengActivity's layout to its fields. The constructor looks each id up
 * once under the given root and assigns it, and unbind clears the same fields again. The pair
 * follows the Butter Knife Unbinder contract: the activity holds one instance from binding until
 * teardown and calls unbind once when its views go away.
 */
package com.eldero.android.product.alirenzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;

public class RenZhengActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private RenZhengActivity target;

  @UiThread
  public RenZhengActivity_ViewBinding(RenZhengActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // activity's content when this runs; otherwise the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenZhengActivity_ViewBinding(RenZhengActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted field name goes into that error message. A layout change therefore shows up here at
    // bind time rather than later as a null field.
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_dengji = Utils.findRequiredViewAsType(source, R.id.tv_dengji, "field 'tv_dengji'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.rl_renlian = Utils.findRequiredViewAsType(source, R.id.rl_renlian, "field 'rl_renlian'", RelativeLayout.class);
    target.tv_renlian = Utils.findRequiredViewAsType(source, R.id.tv_renlian, "field 'tv_renlian'", TextView.class);
    target.rl_zhifubao = Utils.findRequiredViewAsType(source, R.id.rl_zhifubao, "field 'rl_zhifubao'", RelativeLayout.class);
    target.tv_zhifubao = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao, "field 'tv_zhifubao'", TextView.class);
    target.rl_yinlian = Utils.findRequiredViewAsType(source, R.id.rl_yinlian, "field 'rl_yinlian'", RelativeLayout.class);
    target.tv_yinlian = Utils.findRequiredViewAsType(source, R.id.tv_yinlian, "field 'tv_yinlian'", TextView.class);
    target.rl_shebao = Utils.findRequiredViewAsType(source, R.id.rl_shebao, "field 'rl_shebao'", RelativeLayout.class);
    target.tv_shebao = Utils.findRequiredViewAsType(source, R.id.tv_shebao, "field 'tv_shebao'", TextView.class);
    target.rl_chuji = Utils.findRequiredViewAsType(source, R.id.rl_chuji, "field 'rl_chuji'", RelativeLayout.class);
    target.tv_chuji = Utils.findRequiredViewAsType(source, R.id.tv_chuji, "field 'tv_chuji'", TextView.class);
    target.im_renlian_ar = Utils.findRequiredViewAsType(source, R.id.im_renlian_ar, "field 'im_renlian_ar'", ImageView.class);
    target.im_shebao_ar = Utils.findRequiredViewAsType(source, R.id.im_shebao_ar, "field 'im_shebao_ar'", ImageView.class);
    target.im_zhifubao_ar = Utils.findRequiredViewAsType(source, R.id.im_zhifubao_ar, "field 'im_zhifubao_ar'", ImageView.class);
    target.im_chuji_ar = Utils.findRequiredViewAsType(source, R.id.im_chuji_ar, "field 'im_chuji_ar'", ImageView.class);
    target.tv_tab11 = Utils.findRequiredViewAsType(source, R.id.tv_tab11, "field 'tv_tab11'", TextView.class);
    target.tv_tab22 = Utils.findRequiredViewAsType(source, R.id.tv_tab22, "field 'tv_tab22'", TextView.class);
    target.tv_tab33 = Utils.findRequiredViewAsType(source, R.id.tv_tab33, "field 'tv_tab33'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
  }

  /**
   * Marked CallSuper, so a subclass override must still run this. The target is read and the field
   * cleared before the views are nulled, so a second call hits the exception instead of clearing
   * fields again. After unbind, all of the activity's view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RenZhengActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same 23 fields that the constructor assigns; a field added there must be cleared
    // here too.
    target.im_top_back = null;
    target.tv_title = null;
    target.tv_dengji = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.rl_renlian = null;
    target.tv_renlian = null;
    target.rl_zhifubao = null;
    target.tv_zhifubao = null;
    target.rl_yinlian = null;
    target.tv_yinlian = null;
    target.rl_shebao = null;
    target.tv_shebao = null;
    target.rl_chuji = null;
    target.tv_chuji = null;
    target.im_renlian_ar = null;
    target.im_shebao_ar = null;
    target.im_zhifubao_ar = null;
    target.im_chuji_ar = null;
    target.tv_tab11 = null;
    target.tv_tab22 = null;
    target.tv_tab33 = null;
    target.progressbar = null;
  }
}
