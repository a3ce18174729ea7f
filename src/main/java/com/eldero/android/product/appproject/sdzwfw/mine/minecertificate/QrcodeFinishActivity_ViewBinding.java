/*
 * Fills the twelve QrcodeFinishActivity view fields from a root view and clears them on unbind,
 * following ButterKnife's Unbinder pattern. The fields are null until this constructor runs, and
 * initView reads them, so binding has to happen before initView. unbind may run only once.
 */
package com.eldero.android.product.appproject.sdzwfw.mine.minecertificate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class QrcodeFinishActivity_ViewBinding implements Unbinder {
  private QrcodeFinishActivity target;

  public QrcodeFinishActivity_ViewBinding(QrcodeFinishActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or its view is not of the given class,
    // so a layout change must keep these ids and types.
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", JmTopBar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_codeId = Utils.findRequiredViewAsType(source, R.id.tv_codeId, "field 'tv_codeId'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_pass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tv_pass'", TextView.class);
    // These four LinearLayout rows are the ones initView shows or hides together with the result.
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.ll_sex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'll_sex'", LinearLayout.class);
    target.ll_old = Utils.findRequiredViewAsType(source, R.id.ll_old, "field 'll_old'", LinearLayout.class);
    target.ll_codeId = Utils.findRequiredViewAsType(source, R.id.ll_codeId, "field 'll_codeId'", LinearLayout.class);
    // tv_pass_no is the only text here that initView shows just in the no-pass state.
    target.tv_pass_no = Utils.findRequiredViewAsType(source, R.id.tv_pass_no, "field 'tv_pass_no'", TextView.class);
  }

  @Override
  public void unbind() {
    QrcodeFinishActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the view references, and any later access in the activity
    // hits null.
    target.top_toolbar = null;
    target.tv_name = null;
    target.tv_gender = null;
    target.tv_age = null;
    target.tv_codeId = null;
    target.iv_icon = null;
    target.tv_pass = null;
    target.ll_name = null;
    target.ll_sex = null;
    target.ll_old = null;
    target.ll_codeId = null;
    target.tv_pass_no = null;
  }
}
