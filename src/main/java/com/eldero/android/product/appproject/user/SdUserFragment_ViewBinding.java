/*
 * Binds the fields of an SdUserFragment to views looked up by id under a given root view, and
 * clears those fields again on unbind. The constructor fills 24 fields, each through a required
 * lookup that fails when the id is absent or the view has another type. unbind nulls the same 24
 * fields and the stored target, so it can run only once per binding.
 */
package com.eldero.android.product.appproject.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SdUserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private SdUserFragment target;

  /**
   * Annotated to run on the UI thread, since it reads views from the hierarchy under source.
   */
  @UiThread
  public SdUserFragment_ViewBinding(SdUserFragment target, View source) {
    this.target = target;

    // The string argument names the field in the lookup's failure message, so it should match the
    // field if the field is renamed.
    target.rl_no_subscrible = Utils.findRequiredViewAsType(source, R.id.rl_no_subscrible, "field 'rl_no_subscrible'", RelativeLayout.class);
    target.tv_card_empty = Utils.findRequiredViewAsType(source, R.id.tv_card_empty, "field 'tv_card_empty'", TextView.class);
    target.im_head = Utils.findRequiredViewAsType(source, R.id.im_head, "field 'im_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_dengji = Utils.findRequiredViewAsType(source, R.id.ll_dengji, "field 'll_dengji'", LinearLayout.class);
    target.tv_dengji = Utils.findRequiredViewAsType(source, R.id.tv_dengji, "field 'tv_dengji'", TextView.class);
    target.tv_wodezhenjian = Utils.findRequiredViewAsType(source, R.id.tv_wodezhenjian, "field 'tv_wodezhenjian'", TextView.class);
    target.ll_wodepingjia = Utils.findRequiredViewAsType(source, R.id.ll_wodepingjia, "field 'll_wodepingjia'", RelativeLayout.class);
    target.ll_wodebanjian = Utils.findRequiredViewAsType(source, R.id.ll_wodebanjian, "field 'll_wodebanjian'", RelativeLayout.class);
    target.ll_wodezixun = Utils.findRequiredViewAsType(source, R.id.ll_wodezixun, "field 'll_wodezixun'", RelativeLayout.class);
    target.ll_wodeshoucang = Utils.findRequiredViewAsType(source, R.id.ll_wodeshoucang, "field 'll_wodeshoucang'", RelativeLayout.class);
    target.ll_wodezuji = Utils.findRequiredViewAsType(source, R.id.ll_wodezuji, "field 'll_wodezuji'", RelativeLayout.class);
    target.ll_wodexiaoxi = Utils.findRequiredViewAsType(source, R.id.ll_wodexiaoxi, "field 'll_wodexiaoxi'", RelativeLayout.class);
    target.ll_yinyezhizhao = Utils.findRequiredViewAsType(source, R.id.ll_yinyezhizhao, "field 'll_yinyezhizhao'", RelativeLayout.class);
    target.tv_zhengjian_all = Utils.findRequiredViewAsType(source, R.id.tv_zhengjian_all, "field 'tv_zhengjian_all'", TextView.class);
    target.tv_unlogin = Utils.findRequiredViewAsType(source, R.id.tv_unlogin, "field 'tv_unlogin'", TextView.class);
    target.rl_complete = Utils.findRequiredViewAsType(source, R.id.rl_complete, "field 'rl_complete'", RelativeLayout.class);
    target.pb_complete = Utils.findRequiredViewAsType(source, R.id.pb_complete, "field 'pb_complete'", ProgressBar.class);
    target.rv_cardlist = Utils.findRequiredViewAsType(source, R.id.rv_cardlist, "field 'rv_cardlist'", RecyclerView.class);
    // The field name and the resource id differ in one character ("rl" against "r1"), so renaming
    // either one needs the other kept in step.
    target.tuiguang_rl = Utils.findRequiredViewAsType(source, R.id.tuiguang_r1, "field 'tuiguang_rl'", RelativeLayout.class);
    target.tv_contactus = Utils.findRequiredViewAsType(source, R.id.tv_contactus, "field 'tv_contactus'", TextView.class);
    target.rl_source = Utils.findRequiredViewAsType(source, R.id.rl_source, "field 'rl_source'", RelativeLayout.class);
    target.iv_source = Utils.findRequiredViewAsType(source, R.id.iv_source, "field 'iv_source'", ImageView.class);
    target.tv_to_subscribe = Utils.findRequiredViewAsType(source, R.id.tv_to_subscribe, "field 'tv_to_subscribe'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, because it is where the target reference and all
   * view fields are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    SdUserFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, and the fields are nulled through the local copy.
    this.target = null;

    // Nulling each bound field leaves the fragment holding no references to views from the unbound
    // hierarchy.
    target.rl_no_subscrible = null;
    target.tv_card_empty = null;
    target.im_head = null;
    target.tv_name = null;
    target.ll_dengji = null;
    target.tv_dengji = null;
    target.tv_wodezhenjian = null;
    target.ll_wodepingjia = null;
    target.ll_wodebanjian = null;
    target.ll_wodezixun = null;
    target.ll_wodeshoucang = null;
    target.ll_wodezuji = null;
    target.ll_wodexiaoxi = null;
    target.ll_yinyezhizhao = null;
    target.tv_zhengjian_all = null;
    target.tv_unlogin = null;
    target.rl_complete = null;
    target.pb_complete = null;
    target.rv_cardlist = null;
    target.tuiguang_rl = null;
    target.tv_contactus = null;
    target.rl_source = null;
    target.iv_source = null;
    target.tv_to_subscribe = null;
  }
}
