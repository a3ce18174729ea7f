/*
 * Looks up ten views of QyaddsqActivity's layout by id and stores them in the activity's fields,
 * then clears them again in unbind. The one-argument constructor searches the activity window's
 * decor view, so the content view has to be set first; the two-argument form searches any root it
 * is given. Utils.findRequiredViewAsType throws an exception naming the field when an id is absent
 * or its view has another class. unbind works once: it drops the target before nulling the fields,
 * so a second call throws.
 */
package com.eldero.android.product.appproject.qiyebangding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;

public class QyaddsqActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; unbind's double-call check relies on
   * it being null afterwards.
   */
  private QyaddsqActivity target;

  @UiThread
  public QyaddsqActivity_ViewBinding(QyaddsqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QyaddsqActivity_ViewBinding(QyaddsqActivity target, View source) {
    this.target = target;

    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_tt1 = Utils.findRequiredViewAsType(source, R.id.et_tt1, "field 'et_tt1'", EditText.class);
    target.et_tt2 = Utils.findRequiredViewAsType(source, R.id.et_tt2, "field 'et_tt2'", EditText.class);
    target.et_tt5 = Utils.findRequiredViewAsType(source, R.id.et_tt5, "field 'et_tt5'", EditText.class);
    target.et_tt9 = Utils.findRequiredViewAsType(source, R.id.et_tt9, "field 'et_tt9'", EditText.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", Button.class);
    target.info_nodata_tv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'info_nodata_tv'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QyaddsqActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that still touches these fields gets null.
    target.im_top_back = null;
    target.tv_title = null;
    target.et_tt1 = null;
    target.et_tt2 = null;
    target.et_tt5 = null;
    target.et_tt9 = null;
    target.bt_submit = null;
    target.info_nodata_tv = null;
    target.progressbar = null;
    target.emptyview = null;
  }
}
