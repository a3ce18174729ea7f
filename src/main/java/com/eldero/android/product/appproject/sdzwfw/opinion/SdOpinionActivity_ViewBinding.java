/*
 * Generated ButterKnife binder for the feedback page. The constructor looks up eight views in the
 * given root and stores each one in the matching activity field; unbind sets all of them back to
 * null and can run only once.
 */
package com.eldero.android.product.appproject.sdzwfw.opinion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

/**
 * Binds the views of SdOpinionActivity by resource id and clears them again in unbind().
 */
public class SdOpinionActivity_ViewBinding implements Unbinder {
  private SdOpinionActivity target;

  /**
   * Each lookup fails with an exception when its id is missing from the layout or its view has
   * another type, so the layout and these ids must stay in step.
   */
  public SdOpinionActivity_ViewBinding(SdOpinionActivity target, View source) {
    this.target = target;

    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", JmTopBar.class);
    target.im_submit = Utils.findRequiredViewAsType(source, R.id.im_submit, "field 'im_submit'", Button.class);
    // The field name differs from the id it is bound to, asBtn_debug.
    target.attachSideButton = Utils.findRequiredViewAsType(source, R.id.asBtn_debug, "field 'attachSideButton'", AttachSideButton.class);
    target.et_opinion = Utils.findRequiredViewAsType(source, R.id.et_opinion, "field 'et_opinion'", EditText.class);
    target.tv_opinionsize = Utils.findRequiredViewAsType(source, R.id.tv_opinionsize, "field 'tv_opinionsize'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    // This RecyclerView is looked up under the id infolist.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_count_pic = Utils.findRequiredViewAsType(source, R.id.tv_count_pic, "field 'tv_count_pic'", TextView.class);
  }

  @Override
  public void unbind() {
    SdOpinionActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_toolbar = null;
    target.im_submit = null;
    target.attachSideButton = null;
    target.et_opinion = null;
    target.tv_opinionsize = null;
    target.tv_tel = null;
    target.mRecyclerView = null;
    target.tv_count_pic = null;
  }
}
