/*
 * Connects each annotated view field of CommentWriteActivity to its view in the inflated layout,
 * and clears those fields again on unbind. The constructor looks up every id in source and casts
 * it to the field's type; unbind nulls the same seven fields and the stored target.
 */
package com.eldero.android.product.appproject.sdzwfw.lightapp.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class CommentWriteActivity_ViewBinding implements Unbinder {
  private CommentWriteActivity target;

  public CommentWriteActivity_ViewBinding(CommentWriteActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id, or a view of another type, raises an error whose message
    // names the field given here.
    target.jmTopBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'jmTopBar'", JmTopBar.class);
    target.top_appratingbar = Utils.findRequiredViewAsType(source, R.id.top_appratingbar, "field 'top_appratingbar'", SimpleRatingBar.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'contentEdit'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", SuperButton.class);
    target.change_text_num = Utils.findRequiredViewAsType(source, R.id.change_text_num, "field 'change_text_num'", TextView.class);
    target.tv_count_pic = Utils.findRequiredViewAsType(source, R.id.tv_count_pic, "field 'tv_count_pic'", TextView.class);
    target.attachSideButton = Utils.findRequiredViewAsType(source, R.id.asBtn_debug, "field 'attachSideButton'", AttachSideButton.class);
  }

  @Override
  public void unbind() {
    CommentWriteActivity target = this.target;
    // A second unbind fails at once, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.jmTopBar = null;
    target.top_appratingbar = null;
    target.contentEdit = null;
    target.btn_submit = null;
    target.change_text_num = null;
    target.tv_count_pic = null;
    target.attachSideButton = null;
  }
}
