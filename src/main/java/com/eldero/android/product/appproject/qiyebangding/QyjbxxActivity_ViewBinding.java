/*
 * Binds views in the Butter Knife style. The constructor looks up sixteen views in source by
 * resource id and assigns them straight into QyjbxxActivity's fields. unbind sets the same fields
 * to null, so the activity stops holding view references. The constructor must run before unbind,
 * and unbind may succeed only once.
 */
package com.eldero.android.product.appproject.qiyebangding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.product.R;

/**
 * Binds the views of QyjbxxActivity by resource id and clears them again in unbind().
 */
public class QyjbxxActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from binding until unbind. Setting it to null in unbind is how a second
   * unbind is detected.
   */
  private QyjbxxActivity target;

  public QyjbxxActivity_ViewBinding(QyjbxxActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class, naming the field in the message. Each layout view must therefore exist and
    // match the class given here.
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.info_nodata_tv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'info_nodata_tv'", TextView.class);
    // emptyview is bound as an ImageView and progressbar as a ProgressWheel. Changing either
    // view's type in the layout breaks binding at runtime, not at compile time.
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.bt_moren = Utils.findRequiredViewAsType(source, R.id.bt_moren, "field 'bt_moren'", Button.class);
    target.bt_sqgl = Utils.findRequiredViewAsType(source, R.id.bt_sqgl, "field 'bt_sqgl'", Button.class);
    target.bt_jiebang = Utils.findRequiredViewAsType(source, R.id.bt_jiebang, "field 'bt_jiebang'", Button.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_shiming = Utils.findRequiredViewAsType(source, R.id.tv_shiming, "field 'tv_shiming'", TextView.class);
    target.tv_frdb = Utils.findRequiredViewAsType(source, R.id.tv_frdb, "field 'tv_frdb'", TextView.class);
    target.tv_dh = Utils.findRequiredViewAsType(source, R.id.tv_dh, "field 'tv_dh'", TextView.class);
    target.tv_rq = Utils.findRequiredViewAsType(source, R.id.tv_rq, "field 'tv_rq'", TextView.class);
    target.tv_tyxydm = Utils.findRequiredViewAsType(source, R.id.tv_tyxydm, "field 'tv_tyxydm'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QyjbxxActivity target = this.target;
    // A second call throws IllegalStateException because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binder itself drops its activity reference even
    // though the fields are reset afterwards.
    this.target = null;

    // Every field assigned in the constructor is reset here. A field added to one list must also
    // be added to the other, or the activity keeps a stale view.
    target.im_top_back = null;
    target.info_nodata_tv = null;
    target.emptyview = null;
    target.tv_title = null;
    target.bt_moren = null;
    target.bt_sqgl = null;
    target.bt_jiebang = null;
    target.progressbar = null;
    target.tv_1 = null;
    target.tv_shiming = null;
    target.tv_frdb = null;
    target.tv_dh = null;
    target.tv_rq = null;
    target.tv_tyxydm = null;
    target.tv_address = null;
    target.rl_all = null;
  }
}
