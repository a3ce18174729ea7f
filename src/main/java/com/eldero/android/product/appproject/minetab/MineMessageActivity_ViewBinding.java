/*
 * Connects the seven views of MineMessageActivity to its annotated fields by looking up each id in
 * a source view and checking its type. The one-argument constructor uses the activity window's
 * decor view as that source, so it only finds the views once the content view has been set.
 * unbind() clears every field and the stored target, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.eldero.android.product.appproject.minetab;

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
import com.eldero.android.product.widget.SingleLayoutListView;

/**
 * Provides unbinding capabilities for <code>MineMessageActivity</code>.
 */
@SuppressWarnings("UnusedDeclaration")
public class MineMessageActivity_ViewBinding implements Unbinder {
  private MineMessageActivity target;

  @UiThread
  public MineMessageActivity_ViewBinding(MineMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineMessageActivity_ViewBinding(MineMessageActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type.
    target.top_rl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'top_rl'", RelativeLayout.class);
    target.top_arrow_back_img = Utils.findRequiredViewAsType(source, R.id.top_arrow_back_img, "field 'top_arrow_back_img'", ImageView.class);
    target.top_back_rl = Utils.findRequiredViewAsType(source, R.id.top_back_rl, "field 'top_back_rl'", RelativeLayout.class);
    target.top_title_txt = Utils.findRequiredViewAsType(source, R.id.top_title_txt, "field 'top_title_txt'", TextView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", ImageView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SingleLayoutListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above catches any repeated call.
    this.target = null;

    target.top_rl = null;
    target.top_arrow_back_img = null;
    target.top_back_rl = null;
    target.top_title_txt = null;
    target.emptyview = null;
    target.progressbar = null;
    target.listview = null;
  }
}
