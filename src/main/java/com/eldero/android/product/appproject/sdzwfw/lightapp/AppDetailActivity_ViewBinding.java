/*
 * Binds the views of `AppDetailActivity`'s layout to its fields and later clears them. The
 * constructor looks up each id in the source view and assigns the view to the matching field of
 * target. `unbind` sets every one of those fields back to null and drops the reference to target.
 * Between the two calls the activity can use its fields directly; afterwards they are null, which
 * is why the activity's response callbacks check `top_appyhd` before writing to it.
 */
package com.eldero.android.product.appproject.sdzwfw.lightapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * One instance serves one activity, and `unbind` may succeed only once.
 */
public class AppDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`; null afterwards marks the bindings as cleared.
   */
  private AppDetailActivity target;

  /**
   * Every lookup runs here in order, so the first missing or mistyped view throws and leaves the
   * fields after it unset.
   */
  public AppDetailActivity_ViewBinding(AppDetailActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws when the id is absent from source or the view has another
    // class, and the quoted text names the field in that error, so a layout change shows up at
    // bind time rather than as a later null.
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", JmTopBar.class);
    target.top_img = Utils.findRequiredViewAsType(source, R.id.top_img, "field 'top_img'", ImageView.class);
    target.top_apptitle = Utils.findRequiredViewAsType(source, R.id.top_apptitle, "field 'top_apptitle'", TextView.class);
    target.top_appsource = Utils.findRequiredViewAsType(source, R.id.top_appsource, "field 'top_appsource'", TextView.class);
    target.baseinfo_service_contentTv = Utils.findRequiredViewAsType(source, R.id.baseinfo_service_contentTv, "field 'baseinfo_service_contentTv'", TextView.class);
    target.baseinfo_update_contentTv = Utils.findRequiredViewAsType(source, R.id.baseinfo_update_contentTv, "field 'baseinfo_update_contentTv'", TextView.class);
    target.top_appscore = Utils.findRequiredViewAsType(source, R.id.top_appscore, "field 'top_appscore'", TextView.class);
    target.top_appbum = Utils.findRequiredViewAsType(source, R.id.top_appbum, "field 'top_appbum'", TextView.class);
    target.top_appyhd = Utils.findRequiredViewAsType(source, R.id.top_appyhd, "field 'top_appyhd'", TextView.class);
    target.top_appratingbar = Utils.findRequiredViewAsType(source, R.id.top_appratingbar, "field 'top_appratingbar'", SimpleRatingBar.class);
    target.top_appcomment = Utils.findRequiredViewAsType(source, R.id.top_appcomment, "field 'top_appcomment'", TextView.class);
    target.js_appdetail_into = Utils.findRequiredViewAsType(source, R.id.js_appdetail_into, "field 'js_appdetail_into'", SuperButton.class);
    target.baseinfo_service_ll = Utils.findRequiredViewAsType(source, R.id.baseinfo_service_ll, "field 'baseinfo_service_ll'", LinearLayout.class);
    target.baseinfo_update_ll = Utils.findRequiredViewAsType(source, R.id.baseinfo_update_ll, "field 'baseinfo_update_ll'", LinearLayout.class);
    target.baseinfo_sourceTv = Utils.findRequiredViewAsType(source, R.id.baseinfo_sourceTv, "field 'baseinfo_sourceTv'", TextView.class);
    target.baseinfo_classifyTv = Utils.findRequiredViewAsType(source, R.id.baseinfo_classifyTv, "field 'baseinfo_classifyTv'", TextView.class);
    target.baseinfo_areaTv = Utils.findRequiredViewAsType(source, R.id.baseinfo_areaTv, "field 'baseinfo_areaTv'", TextView.class);
    target.baseinfo_versionTv = Utils.findRequiredViewAsType(source, R.id.baseinfo_versionTv, "field 'baseinfo_versionTv'", TextView.class);
    target.baseinfo_siteTv = Utils.findRequiredViewAsType(source, R.id.baseinfo_siteTv, "field 'baseinfo_siteTv'", TextView.class);
    target.comment_phone = Utils.findRequiredViewAsType(source, R.id.comment_phone, "field 'comment_phone'", ImageView.class);
    target.comment_appall = Utils.findRequiredViewAsType(source, R.id.comment_appall, "field 'comment_appall'", SuperTextView.class);
    target.comment_appscore = Utils.findRequiredViewAsType(source, R.id.comment_appscore, "field 'comment_appscore'", TextView.class);
    target.comment_appratingbar = Utils.findRequiredViewAsType(source, R.id.comment_appratingbar, "field 'comment_appratingbar'", SimpleRatingBar.class);
    target.comment_nodata = Utils.findRequiredViewAsType(source, R.id.comment_nodata, "field 'comment_nodata'", LinearLayout.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    target.baseinfo_authenTv = Utils.findRequiredViewAsType(source, R.id.baseinfo_authenTv, "field 'baseinfo_authenTv'", TextView.class);
    target.rl_pingfen = Utils.findRequiredViewAsType(source, R.id.rl_pingfen, "field 'rl_pingfen'", RelativeLayout.class);
    target.tv_ren = Utils.findRequiredViewAsType(source, R.id.tv_ren, "field 'tv_ren'", TextView.class);
    target.tv_pinfen = Utils.findRequiredViewAsType(source, R.id.tv_pinfen, "field 'tv_pinfen'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", SimpleRatingBar.class);
    target.pb_1 = Utils.findRequiredViewAsType(source, R.id.pb_1, "field 'pb_1'", ProgressBar.class);
    target.pb_2 = Utils.findRequiredViewAsType(source, R.id.pb_2, "field 'pb_2'", ProgressBar.class);
    target.pb_3 = Utils.findRequiredViewAsType(source, R.id.pb_3, "field 'pb_3'", ProgressBar.class);
    target.pb_4 = Utils.findRequiredViewAsType(source, R.id.pb_4, "field 'pb_4'", ProgressBar.class);
    target.pb_5 = Utils.findRequiredViewAsType(source, R.id.pb_5, "field 'pb_5'", ProgressBar.class);
    // The field name differs from its id, asBtn_debug, and the quoted text uses the field name,
    // which is what an error would report.
    target.attachSideButton = Utils.findRequiredViewAsType(source, R.id.asBtn_debug, "field 'attachSideButton'", AttachSideButton.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and `this.target` is cleared before the fields, so a second
    // call finds null and throws instead of clearing again.
    AppDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the views of the destroyed layout; code that
    // runs later, such as a network callback, must check for null.
    target.top_toolbar = null;
    target.top_img = null;
    target.top_apptitle = null;
    target.top_appsource = null;
    target.baseinfo_service_contentTv = null;
    target.baseinfo_update_contentTv = null;
    target.top_appscore = null;
    target.top_appbum = null;
    target.top_appyhd = null;
    target.top_appratingbar = null;
    target.top_appcomment = null;
    target.js_appdetail_into = null;
    target.baseinfo_service_ll = null;
    target.baseinfo_update_ll = null;
    target.baseinfo_sourceTv = null;
    target.baseinfo_classifyTv = null;
    target.baseinfo_areaTv = null;
    target.baseinfo_versionTv = null;
    target.baseinfo_siteTv = null;
    target.comment_phone = null;
    target.comment_appall = null;
    target.comment_appscore = null;
    target.comment_appratingbar = null;
    target.comment_nodata = null;
    target.comment_tv = null;
    target.baseinfo_authenTv = null;
    target.rl_pingfen = null;
    target.tv_ren = null;
    target.tv_pinfen = null;
    target.rate = null;
    target.pb_1 = null;
    target.pb_2 = null;
    target.pb_3 = null;
    target.pb_4 = null;
    target.pb_5 = null;
    target.attachSideButton = null;
  }
}
