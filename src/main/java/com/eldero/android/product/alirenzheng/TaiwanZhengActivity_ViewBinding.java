/*
 * Fills the activity's @BindView fields from a view tree and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as that tree. Each field is looked up by
 * id through findRequiredViewAsType, which throws if the view is missing or has another type.
 * unbind nulls every field and refuses a second call.
 */
package com.eldero.android.product.alirenzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;

public class TaiwanZhengActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private TaiwanZhengActivity target;

  @UiThread
  public TaiwanZhengActivity_ViewBinding(TaiwanZhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaiwanZhengActivity_ViewBinding(TaiwanZhengActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message when the lookup fails.
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_tt1 = Utils.findRequiredViewAsType(source, R.id.et_tt1, "field 'et_tt1'", EditText.class);
    target.et_tt2 = Utils.findRequiredViewAsType(source, R.id.et_tt2, "field 'et_tt2'", EditText.class);
    target.et_tt3 = Utils.findRequiredViewAsType(source, R.id.et_tt3, "field 'et_tt3'", EditText.class);
    target.et_tt4 = Utils.findRequiredViewAsType(source, R.id.et_tt4, "field 'et_tt4'", EditText.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.recv_1 = Utils.findRequiredViewAsType(source, R.id.recv_1, "field 'recv_1'", RecyclerView.class);
    target.recv_2 = Utils.findRequiredViewAsType(source, R.id.recv_2, "field 'recv_2'", RecyclerView.class);
    target.recv_3 = Utils.findRequiredViewAsType(source, R.id.recv_3, "field 'recv_3'", RecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaiwanZhengActivity target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be freed after unbinding.
    target.im_top_back = null;
    target.tv_title = null;
    target.et_tt1 = null;
    target.et_tt2 = null;
    target.et_tt3 = null;
    target.et_tt4 = null;
    target.bt_submit = null;
    target.recv_1 = null;
    target.recv_2 = null;
    target.recv_3 = null;
    target.progressbar = null;
  }
}
