/*
 * Binds twenty-three views of an inflated article layout to ArticleFragment's fields, and later
 * releases them under ButterKnife's Unbinder contract. The constructor looks up each view by
 * resource id inside the given source view and assigns it to the target. unbind clears the same
 * fields and drops the target reference. The constructor needs the layout to be inflated already,
 * and unbind can succeed only once per binding.
 */
package com.eldero.android.product.component.article;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.product.R;

public class ArticleFragment_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fragment. It is null once unbind has run, which is how a
     * second unbind is detected.
     */
    private ArticleFragment target;

    /**
     * Every lookup uses ButterKnife's required-view helpers, which throw IllegalStateException
     * when an id is absent from source or the view has the wrong type. The quoted field name goes
     * into that message, so a layout change that drops or retypes any of these ids fails here at
     * bind time.
     */
    public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
        this.target = target;

        target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", JmTopBar.class);
        target.voice_btn = Utils.findRequiredViewAsType(source, R.id.voice_btn, "field 'voice_btn'", LinearLayout.class);
        target.bg_btn = Utils.findRequiredViewAsType(source, R.id.bg_btn, "field 'bg_btn'", LinearLayout.class);
        // Field names need not match ids: setFontBtn comes from font_set, commentR1 from
        // iscommentr1 and commentBtn from content_comment.
        target.setFontBtn = Utils.findRequiredViewAsType(source, R.id.font_set, "field 'setFontBtn'", LinearLayout.class);
        target.commentR1 = Utils.findRequiredViewAsType(source, R.id.iscommentr1, "field 'commentR1'", LinearLayout.class);
        target.commentNumTxt = Utils.findRequiredViewAsType(source, R.id.comment_num_txt, "field 'commentNumTxt'", TextView.class);
        target.commentBtn = Utils.findRequiredViewAsType(source, R.id.content_comment, "field 'commentBtn'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.content_share, "field 'shareBtn'", LinearLayout.class);
        target.collectBtn = Utils.findRequiredViewAsType(source, R.id.content_collect, "field 'collectBtn'", ImageView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.webview_linearlayout, "field 'mLinearLayout'", LinearLayout.class);
        // Bound as a plain View, so only presence is checked, not type.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.ll_color = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'll_color'", LinearLayout.class);
        target.color01 = Utils.findRequiredViewAsType(source, R.id.color01, "field 'color01'", RelativeLayout.class);
        target.color02 = Utils.findRequiredViewAsType(source, R.id.color02, "field 'color02'", RelativeLayout.class);
        target.color03 = Utils.findRequiredViewAsType(source, R.id.color03, "field 'color03'", RelativeLayout.class);
        target.color04 = Utils.findRequiredViewAsType(source, R.id.color04, "field 'color04'", RelativeLayout.class);
        target.color05 = Utils.findRequiredViewAsType(source, R.id.color05, "field 'color05'", RelativeLayout.class);
        target.ll_text_size = Utils.findRequiredViewAsType(source, R.id.ll_text_size, "field 'll_text_size'", LinearLayout.class);
        target.size01 = Utils.findRequiredViewAsType(source, R.id.size01, "field 'size01'", TextView.class);
        target.size02 = Utils.findRequiredViewAsType(source, R.id.size02, "field 'size02'", TextView.class);
        target.size03 = Utils.findRequiredViewAsType(source, R.id.size03, "field 'size03'", TextView.class);
        target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
        // Bound as the ViewStub itself, so the field refers to the placeholder rather than to
        // anything it may later inflate.
        target.videoVs = Utils.findRequiredViewAsType(source, R.id.video_viewstub, "field 'videoVs'", ViewStub.class);
    }

    @Override
    public void unbind() {
        ArticleFragment target = this.target;
        // Copying to a local and nulling the field before clearing makes a repeated call fail here
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here, so a field added there needs a
        // matching line here.
        target.top_toolbar = null;
        target.voice_btn = null;
        target.bg_btn = null;
        target.setFontBtn = null;
        target.commentR1 = null;
        target.commentNumTxt = null;
        target.commentBtn = null;
        target.shareBtn = null;
        target.collectBtn = null;
        target.mLinearLayout = null;
        target.view = null;
        target.ll_color = null;
        target.color01 = null;
        target.color02 = null;
        target.color03 = null;
        target.color04 = null;
        target.color05 = null;
        target.ll_text_size = null;
        target.size01 = null;
        target.size02 = null;
        target.size03 = null;
        target.nodataExp = null;
        target.videoVs = null;
    }
}
