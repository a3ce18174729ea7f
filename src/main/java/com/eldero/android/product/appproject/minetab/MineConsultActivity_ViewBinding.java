/*
 * Binds the views of a MineConsultActivity to its annotated fields by id and clears them again on
 * unbind. Each lookup requires the view to exist under the given root with the expected type, so a
 * layout change that drops or retypes one of these ids fails at bind time rather than later.
 * Binding must happen before the activity touches these fields, and unbind can only be called
 * once.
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

public class MineConsultActivity_ViewBinding implements Unbinder {
  private MineConsultActivity target;

  @UiThread
  public MineConsultActivity_ViewBinding(MineConsultActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineConsultActivity_ViewBinding(MineConsultActivity target, View source) {
    this.target = target;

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
    MineConsultActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are no longer in
    // use.
    target.top_rl = null;
    target.top_arrow_back_img = null;
    target.top_back_rl = null;
    target.top_title_txt = null;
    target.emptyview = null;
    target.progressbar = null;
    target.listview = null;
  }
}
