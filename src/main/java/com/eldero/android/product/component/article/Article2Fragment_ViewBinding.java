/*
 * Fills Article2Fragment's view fields from an already inflated root view and empties them again
 * on unbind. The constructor looks up each id under source and casts it to that field's type.
 * unbind nulls the same fields and drops the target, so one binding serves a single bind and
 * unbind cycle.
 */
package com.eldero.android.product.component.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class Article2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private Article2Fragment target;

  /**
   * Only this two-argument form exists, so the caller must pass the root view that holds all
   * eleven ids.
   */
  @UiThread
  public Article2Fragment_ViewBinding(Article2Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type; the
    // quoted text names the field in that error.
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'backBtn'", ImageView.class);
    target.commentBtn = Utils.findRequiredViewAsType(source, R.id.content_comment, "field 'commentBtn'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.content_share, "field 'shareBtn'", ImageView.class);
    target.setFontBtn = Utils.findRequiredViewAsType(source, R.id.font_set, "field 'setFontBtn'", ImageView.class);
    target.collectBtn = Utils.findRequiredViewAsType(source, R.id.content_collect, "field 'collectBtn'", ImageView.class);
    target.commentNumTxt = Utils.findRequiredViewAsType(source, R.id.comment_num_txt, "field 'commentNumTxt'", TextView.class);
    target.commentR1 = Utils.findRequiredViewAsType(source, R.id.iscommentr1, "field 'commentR1'", RelativeLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.webview_linearlayout, "field 'mLinearLayout'", LinearLayout.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodataTv'", TextView.class);
    target.content_progressbar = Utils.findRequiredViewAsType(source, R.id.content_progressbarloading, "field 'content_progressbar'", ProgressBar.class);
    target.videoVs = Utils.findRequiredViewAsType(source, R.id.video_viewstub, "field 'videoVs'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Article2Fragment target = this.target;
    // Calling unbind twice fails here rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the fragment's view is gone; the
    // fragment must not use these fields afterwards.
    target.backBtn = null;
    target.commentBtn = null;
    target.shareBtn = null;
    target.setFontBtn = null;
    target.collectBtn = null;
    target.commentNumTxt = null;
    target.commentR1 = null;
    target.mLinearLayout = null;
    target.nodataTv = null;
    target.content_progressbar = null;
    target.videoVs = null;
  }
}
