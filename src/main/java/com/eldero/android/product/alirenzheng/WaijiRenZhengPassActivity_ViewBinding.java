/*
 * Finds each view the pass screen uses under a root view and stores it in the matching field of
 * WaijiRenZhengPassActivity; unbind then nulls those fields. Utils.findRequiredViewAsType throws
 * IllegalStateException naming the field when an id is absent or the view has another class, so
 * the layout must keep every id used here with the same type. The activity's fields must not be
 * private, because they are assigned directly from this class.
 */
package com.eldero.android.product.alirenzheng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;

/**
 * The view binding of WaijiRenZhengPassActivity, which the tree lacks (its sibling screens have
 * theirs); ButterKnife finds it by name.
 */
public class WaijiRenZhengPassActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null afterwards marks the bindings as
   * cleared.
   */
  private WaijiRenZhengPassActivity target;

  @UiThread
  public WaijiRenZhengPassActivity_ViewBinding(WaijiRenZhengPassActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaijiRenZhengPassActivity_ViewBinding(WaijiRenZhengPassActivity target, View source) {
    this.target = target;

    // Each quoted string is the description used in the exception message if that lookup fails.
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_tt1 = Utils.findRequiredViewAsType(source, R.id.et_tt1, "field 'et_tt1'", EditText.class);
    target.et_tt2 = Utils.findRequiredViewAsType(source, R.id.et_tt2, "field 'et_tt2'", EditText.class);
    target.et_tt3 = Utils.findRequiredViewAsType(source, R.id.et_tt3, "field 'et_tt3'", EditText.class);
    target.et_tt4 = Utils.findRequiredViewAsType(source, R.id.et_tt4, "field 'et_tt4'", EditText.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    // The three RecyclerViews are only located here; their adapters and layout managers are set
    // elsewhere.
    target.recv_1 = Utils.findRequiredViewAsType(source, R.id.recv_1, "field 'recv_1'", RecyclerView.class);
    target.recv_2 = Utils.findRequiredViewAsType(source, R.id.recv_2, "field 'recv_2'", RecyclerView.class);
    target.recv_3 = Utils.findRequiredViewAsType(source, R.id.recv_3, "field 'recv_3'", RecyclerView.class);
    target.ll_s1 = Utils.findRequiredViewAsType(source, R.id.ll_s1, "field 'll_s1'", LinearLayout.class);
    target.tv_chakn1 = Utils.findRequiredViewAsType(source, R.id.tv_chakn1, "field 'tv_chakn1'", TextView.class);
    target.tv_chuji_pass = Utils.findRequiredViewAsType(source, R.id.tv_chuji_pass, "field 'tv_chuji_pass'", TextView.class);
    // progressbar is the complat ProgressWheel, not a platform ProgressBar, and the layout must
    // declare that class.
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaijiRenZhengPassActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference leaves the activity holding no views, and any later use of these
    // fields throws NullPointerException.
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
    target.ll_s1 = null;
    target.tv_chakn1 = null;
    target.tv_chuji_pass = null;
    target.progressbar = null;
  }
}
