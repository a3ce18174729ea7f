/*
 * Binds the eight views QybdActivity declares with @BindView: the back icon, the title, three
 * application buttons and three help rows. The one-argument constructor searches the activity
 * window's decor view, so the layout must already be set. findRequiredViewAsType throws with the
 * field name if an id is missing or belongs to the wrong class. unbind clears the target reference
 * before nulling each field, so calling it twice throws instead of running again.
 */
package com.eldero.android.product.appproject.qiyebangding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class QybdActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; the null check in unbind relies on it.
   */
  private QybdActivity target;

  @UiThread
  public QybdActivity_ViewBinding(QybdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QybdActivity_ViewBinding(QybdActivity target, View source) {
    this.target = target;

    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.bt_frsq = Utils.findRequiredViewAsType(source, R.id.bt_frsq, "field 'bt_frsq'", Button.class);
    target.bt_glysq = Utils.findRequiredViewAsType(source, R.id.bt_glysq, "field 'bt_glysq'", Button.class);
    target.bt_jbrsq = Utils.findRequiredViewAsType(source, R.id.bt_jbrsq, "field 'bt_jbrsq'", Button.class);
    target.rl_frjs = Utils.findRequiredViewAsType(source, R.id.rl_frjs, "field 'rl_frjs'", RelativeLayout.class);
    target.rl_glyjs = Utils.findRequiredViewAsType(source, R.id.rl_glyjs, "field 'rl_glyjs'", RelativeLayout.class);
    target.rl_jbrjs = Utils.findRequiredViewAsType(source, R.id.rl_jbrjs, "field 'rl_jbrjs'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QybdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_top_back = null;
    target.tv_title = null;
    target.bt_frsq = null;
    target.bt_glysq = null;
    target.bt_jbrsq = null;
    target.rl_frjs = null;
    target.rl_glyjs = null;
    target.rl_jbrjs = null;
  }
}
