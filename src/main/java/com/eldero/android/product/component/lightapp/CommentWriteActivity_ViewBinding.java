/*
 * Finds each of the activity's six annotated views by id and stores it in the matching field. The
 * finding happens in the view's constructor, by default under the window's decor view. unbind()
 * clears those fields and the stored activity. A second call fails because the target is already
 * null.
 */
package com.eldero.android.product.component.lightapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.eldero.android.product.R;
import com.eldero.android.product.sdzw.zhh.view.ProductTitleBar;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class CommentWriteActivity_ViewBinding implements Unbinder {
  private CommentWriteActivity target;

  @UiThread
  public CommentWriteActivity_ViewBinding(CommentWriteActivity target) {
    // The decor view is used as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentWriteActivity_ViewBinding(CommentWriteActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type, so the layout
    // must keep all six ids.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", ProductTitleBar.class);
    target.js_appdetail_top_appratingbar = Utils.findRequiredViewAsType(source, R.id.js_appdetail_top_appratingbar, "field 'js_appdetail_top_appratingbar'", SimpleRatingBar.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'contentEdit'", EditText.class);
    target.js_appdetail_into = Utils.findRequiredViewAsType(source, R.id.js_appdetail_into, "field 'js_appdetail_into'", SuperButton.class);
    target.change_text_num = Utils.findRequiredViewAsType(source, R.id.change_text_num, "field 'change_text_num'", TextView.class);
    target.tv_count_pic = Utils.findRequiredViewAsType(source, R.id.tv_count_pic, "field 'tv_count_pic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentWriteActivity target = this.target;
    // Calling unbind twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.js_appdetail_top_appratingbar = null;
    target.contentEdit = null;
    target.js_appdetail_into = null;
    target.change_text_num = null;
    target.tv_count_pic = null;
  }
}
