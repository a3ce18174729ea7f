/*
 * ButterKnife binder that, when constructed, looks up the eight views ChujiRenZhengActivity marks
 * with @BindView and writes them into its fields; unbind clears them again. The one-argument
 * constructor searches the activity's decor view, so the content view must already be set.
 */
package com.eldero.android.product.alirenzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;

public class ChujiRenZhengActivity_ViewBinding implements Unbinder {
  private ChujiRenZhengActivity target;

  @UiThread
  public ChujiRenZhengActivity_ViewBinding(ChujiRenZhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChujiRenZhengActivity_ViewBinding(ChujiRenZhengActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another type; the quoted
    // field name labels that error.
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
    target.et_tt1 = Utils.findRequiredViewAsType(source, R.id.et_tt1, "field 'et_tt1'", EditText.class);
    target.et_tt2 = Utils.findRequiredViewAsType(source, R.id.et_tt2, "field 'et_tt2'", EditText.class);
    target.et_tt3 = Utils.findRequiredViewAsType(source, R.id.et_tt3, "field 'et_tt3'", EditText.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChujiRenZhengActivity target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views, so they are no longer
    // reached through it after unbind.
    target.im_top_back = null;
    target.tv_title = null;
    target.rl_1 = null;
    target.et_tt1 = null;
    target.et_tt2 = null;
    target.et_tt3 = null;
    target.bt_submit = null;
    target.progressbar = null;
  }
}
