/*
 * Each lookup goes through Utils.findRequiredViewAsType, which throws IllegalStateException
 * quoting the description string when an id is missing or the view has another class. The layout
 * must therefore contain every id below with a matching type. The widget types come from the
 * platform, RecyclerView and the SuperButton, SuperTextView and SimpleRatingBar libraries. The
 * activity's fields must not be private, because this class assigns them directly.
 */
package com.eldero.android.product.appproject.lightapp;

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

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.eldero.android.product.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * Binds the older light-app detail screen's views by id (as ButterKnife would); unbind() clears them.
 */
public class JSAppDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the null check in unbind relies on that.
   */
  private JSAppDetailActivity target;

  @UiThread
  public JSAppDetailActivity_ViewBinding(JSAppDetailActivity target) {
    // The decor view covers the whole window, so the content view must already be set or every
    // lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JSAppDetailActivity_ViewBinding(JSAppDetailActivity target, View source) {
    this.target = target;

    // Header views: the back area, bound as a RelativeLayout, and the title text.
    target.top_back_rl = Utils.findRequiredViewAsType(source, R.id.top_back_rl, "field 'top_back_rl'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // js_appdetail_into is a library SuperButton, not a platform Button, and the layout must
    // declare the same class or the type check throws.
    target.js_appdetail_into = Utils.findRequiredViewAsType(source, R.id.js_appdetail_into, "field 'js_appdetail_into'", SuperButton.class);
    // The js_appdetail_top_* ids are text views apart from this image and the SimpleRatingBar
    // bound as appratingbar.
    target.js_appdetail_top_img = Utils.findRequiredViewAsType(source, R.id.js_appdetail_top_img, "field 'js_appdetail_top_img'", ImageView.class);
    target.js_appdetail_top_apptitle = Utils.findRequiredViewAsType(source, R.id.js_appdetail_top_apptitle, "field 'js_appdetail_top_apptitle'", TextView.class);
    target.js_appdetail_top_appsource = Utils.findRequiredViewAsType(source, R.id.js_appdetail_top_appsource, "field 'js_appdetail_top_appsource'", TextView.class);
    target.js_appdetail_top_appbum = Utils.findRequiredViewAsType(source, R.id.js_appdetail_top_appbum, "field 'js_appdetail_top_appbum'", TextView.class);
    target.js_appdetail_top_appscore = Utils.findRequiredViewAsType(source, R.id.js_appdetail_top_appscore, "field 'js_appdetail_top_appscore'", TextView.class);
    target.js_appdetail_top_appratingbar = Utils.findRequiredViewAsType(source, R.id.js_appdetail_top_appratingbar, "field 'js_appdetail_top_appratingbar'", SimpleRatingBar.class);
    target.js_appdetail_top_appsub = Utils.findRequiredViewAsType(source, R.id.js_appdetail_top_appsub, "field 'js_appdetail_top_appsub'", TextView.class);
    target.js_appdetail_top_appshare = Utils.findRequiredViewAsType(source, R.id.js_appdetail_top_appshare, "field 'js_appdetail_top_appshare'", TextView.class);
    target.js_appdetail_top_appcomment = Utils.findRequiredViewAsType(source, R.id.js_appdetail_top_appcomment, "field 'js_appdetail_top_appcomment'", TextView.class);
    // The js_appdetail_baseinfo_* text fields. Abstract and update detail also have LinearLayout
    // containers, suffixed ll and bound further down.
    target.js_appdetail_baseinfo_source = Utils.findRequiredViewAsType(source, R.id.js_appdetail_baseinfo_source, "field 'js_appdetail_baseinfo_source'", TextView.class);
    target.js_appdetail_baseinfo_classify = Utils.findRequiredViewAsType(source, R.id.js_appdetail_baseinfo_classify, "field 'js_appdetail_baseinfo_classify'", TextView.class);
    target.js_appdetail_baseinfo_area = Utils.findRequiredViewAsType(source, R.id.js_appdetail_baseinfo_area, "field 'js_appdetail_baseinfo_area'", TextView.class);
    target.js_appdetail_baseinfo_version = Utils.findRequiredViewAsType(source, R.id.js_appdetail_baseinfo_version, "field 'js_appdetail_baseinfo_version'", TextView.class);
    target.js_appdetail_baseinfo_site = Utils.findRequiredViewAsType(source, R.id.js_appdetail_baseinfo_site, "field 'js_appdetail_baseinfo_site'", TextView.class);
    target.js_appdetail_baseinfo_appabstract = Utils.findRequiredViewAsType(source, R.id.js_appdetail_baseinfo_appabstract, "field 'js_appdetail_baseinfo_appabstract'", TextView.class);
    target.js_appdetail_baseinfo_appupdatedetail = Utils.findRequiredViewAsType(source, R.id.js_appdetail_baseinfo_appupdatedetail, "field 'js_appdetail_baseinfo_appupdatedetail'", TextView.class);
    // The comment group mixes a SimpleRatingBar, a SuperTextView, a RecyclerView and plain text
    // and image views; a wrong class for any of them makes construction throw.
    target.js_appdetail_comment_appscore = Utils.findRequiredViewAsType(source, R.id.js_appdetail_comment_appscore, "field 'js_appdetail_comment_appscore'", TextView.class);
    target.js_appdetail_comment_appratingbar = Utils.findRequiredViewAsType(source, R.id.js_appdetail_comment_appratingbar, "field 'js_appdetail_comment_appratingbar'", SimpleRatingBar.class);
    target.js_appdetail_comment_appall = Utils.findRequiredViewAsType(source, R.id.js_appdetail_comment_appall, "field 'js_appdetail_comment_appall'", SuperTextView.class);
    target.js_appdetail_comment_more = Utils.findRequiredViewAsType(source, R.id.js_appdetail_comment_more, "field 'js_appdetail_comment_more'", TextView.class);
    // Only the RecyclerView object is bound; its adapter and layout manager are set elsewhere.
    target.js_appdetail_comment_apprecy = Utils.findRequiredViewAsType(source, R.id.js_appdetail_comment_apprecy, "field 'js_appdetail_comment_apprecy'", RecyclerView.class);
    target.js_appdetail_comment_phone = Utils.findRequiredViewAsType(source, R.id.js_appdetail_comment_phone, "field 'js_appdetail_comment_phone'", ImageView.class);
    target.js_appdetail_comment_tv = Utils.findRequiredViewAsType(source, R.id.js_appdetail_comment_tv, "field 'js_appdetail_comment_tv'", TextView.class);
    // A platform ProgressBar, unlike the ProgressWheel bound on other screens.
    target.js_appdetail_top_progressbar = Utils.findRequiredViewAsType(source, R.id.js_appdetail_top_progressbar, "field 'js_appdetail_top_progressbar'", ProgressBar.class);
    target.js_appdetail_baseinfo_appabstractll = Utils.findRequiredViewAsType(source, R.id.js_appdetail_baseinfo_appabstractll, "field 'js_appdetail_baseinfo_appabstractll'", LinearLayout.class);
    target.js_appdetail_baseinfo_appupdatedetailll = Utils.findRequiredViewAsType(source, R.id.js_appdetail_baseinfo_appupdatedetailll, "field 'js_appdetail_baseinfo_appupdatedetailll'", LinearLayout.class);
    // The only binding whose field name differs from its id: the field msgrecy receives
    // R.id.js_appdetail_baseinfo_msgrecy, and the description string names the field.
    target.msgrecy = Utils.findRequiredViewAsType(source, R.id.js_appdetail_baseinfo_msgrecy, "field 'msgrecy'", RecyclerView.class);
    target.js_appdetail_top_appyhd = Utils.findRequiredViewAsType(source, R.id.js_appdetail_top_appyhd, "field 'js_appdetail_top_appyhd'", TextView.class);
    // comment_nodata and rl_pingfen are containers, bound as LinearLayout and RelativeLayout.
    target.comment_nodata = Utils.findRequiredViewAsType(source, R.id.comment_nodata, "field 'comment_nodata'", LinearLayout.class);
    target.rl_pingfen = Utils.findRequiredViewAsType(source, R.id.rl_pingfen, "field 'rl_pingfen'", RelativeLayout.class);
    // pb_1 to pb_5 are five ProgressBars bound as a set. Renaming one id means changing both this
    // line and its unbind line.
    target.pb_1 = Utils.findRequiredViewAsType(source, R.id.pb_1, "field 'pb_1'", ProgressBar.class);
    target.pb_2 = Utils.findRequiredViewAsType(source, R.id.pb_2, "field 'pb_2'", ProgressBar.class);
    target.pb_3 = Utils.findRequiredViewAsType(source, R.id.pb_3, "field 'pb_3'", ProgressBar.class);
    target.pb_4 = Utils.findRequiredViewAsType(source, R.id.pb_4, "field 'pb_4'", ProgressBar.class);
    target.pb_5 = Utils.findRequiredViewAsType(source, R.id.pb_5, "field 'pb_5'", ProgressBar.class);
    // rate is a SimpleRatingBar separate from the two js_appdetail_* rating bars.
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", SimpleRatingBar.class);
    target.tv_ren = Utils.findRequiredViewAsType(source, R.id.tv_ren, "field 'tv_ren'", TextView.class);
    target.tv_pinfen = Utils.findRequiredViewAsType(source, R.id.tv_pinfen, "field 'tv_pinfen'", TextView.class);
    // This is the last lookup. If any earlier one throws, the fields before it hold views and the
    // rest stay unset.
    target.tv_add_cont = Utils.findRequiredViewAsType(source, R.id.tv_add_cont, "field 'tv_add_cont'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JSAppDetailActivity target = this.target;
    // Calling unbind twice throws, so the activity must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so this binding keeps no reference to the activity once unbind
    // returns.
    this.target = null;

    // Every field set in the constructor is nulled here in the same order. A field added above
    // needs a matching line in this block, or it keeps its view after unbind.
    target.top_back_rl = null;
    target.title = null;
    target.js_appdetail_into = null;
    target.js_appdetail_top_img = null;
    target.js_appdetail_top_apptitle = null;
    target.js_appdetail_top_appsource = null;
    target.js_appdetail_top_appbum = null;
    target.js_appdetail_top_appscore = null;
    target.js_appdetail_top_appratingbar = null;
    target.js_appdetail_top_appsub = null;
    target.js_appdetail_top_appshare = null;
    target.js_appdetail_top_appcomment = null;
    target.js_appdetail_baseinfo_source = null;
    target.js_appdetail_baseinfo_classify = null;
    target.js_appdetail_baseinfo_area = null;
    target.js_appdetail_baseinfo_version = null;
    target.js_appdetail_baseinfo_site = null;
    target.js_appdetail_baseinfo_appabstract = null;
    target.js_appdetail_baseinfo_appupdatedetail = null;
    target.js_appdetail_comment_appscore = null;
    target.js_appdetail_comment_appratingbar = null;
    target.js_appdetail_comment_appall = null;
    target.js_appdetail_comment_more = null;
    target.js_appdetail_comment_apprecy = null;
    target.js_appdetail_comment_phone = null;
    target.js_appdetail_comment_tv = null;
    target.js_appdetail_top_progressbar = null;
    target.js_appdetail_baseinfo_appabstractll = null;
    target.js_appdetail_baseinfo_appupdatedetailll = null;
    // msgrecy is cleared by its field name, not by its id.
    target.msgrecy = null;
    target.js_appdetail_top_appyhd = null;
    target.comment_nodata = null;
    target.rl_pingfen = null;
    target.pb_1 = null;
    target.pb_2 = null;
    target.pb_3 = null;
    target.pb_4 = null;
    target.pb_5 = null;
    target.rate = null;
    target.tv_ren = null;
    target.tv_pinfen = null;
    // After this, all the activity's bound view fields are null, and code that touches them later
    // throws NullPointerException.
    target.tv_add_cont = null;
  }
}
