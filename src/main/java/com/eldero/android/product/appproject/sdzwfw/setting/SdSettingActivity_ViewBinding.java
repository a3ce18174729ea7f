/*
 * Binds the settings activity's view fields to views in the inflated layout by id, and clears them
 * on unbind. The constructor looks up each view with Butter Knife's Utils.findRequiredViewAsType,
 * which fails when a view is missing or has the wrong type and names the field in its message.
 * unbind nulls every bound field and the stored target, so it may run only once per binding.
 */
package com.eldero.android.product.appproject.sdzwfw.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class SdSettingActivity_ViewBinding implements Unbinder {
  private SdSettingActivity target;

  public SdSettingActivity_ViewBinding(SdSettingActivity target, View source) {
    this.target = target;

    // Each id must exist in source with the listed type. A new bound field in the activity needs a
    // line here and a matching line in unbind.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.xiao = Utils.findRequiredViewAsType(source, R.id.xiao, "field 'xiao'", TextView.class);
    target.zhong = Utils.findRequiredViewAsType(source, R.id.zhong, "field 'zhong'", TextView.class);
    target.da = Utils.findRequiredViewAsType(source, R.id.da, "field 'da'", TextView.class);
    target.clearCacheL1 = Utils.findRequiredViewAsType(source, R.id.clear_cache_l1, "field 'clearCacheL1'", LinearLayout.class);
    target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'cacheSizeTv'", TextView.class);
    target.checkUpdateLl = Utils.findRequiredViewAsType(source, R.id.check_update_ll, "field 'checkUpdateLl'", LinearLayout.class);
    target.checkUpdateNew = Utils.findRequiredViewAsType(source, R.id.check_update_new, "field 'checkUpdateNew'", TextView.class);
    target.checkVersionTv = Utils.findRequiredViewAsType(source, R.id.check_version_tv, "field 'checkVersionTv'", TextView.class);
    target.shareappLl = Utils.findRequiredViewAsType(source, R.id.shareapp_l1, "field 'shareappLl'", LinearLayout.class);
    target.ahoutusL1 = Utils.findRequiredViewAsType(source, R.id.ahoutus_l1, "field 'ahoutusL1'", LinearLayout.class);
    target.attachSideButton = Utils.findRequiredViewAsType(source, R.id.asBtn_debug, "field 'attachSideButton'", AttachSideButton.class);
  }

  @Override
  public void unbind() {
    SdSettingActivity target = this.target;
    // target is cleared before the fields are, so a second unbind call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.xiao = null;
    target.zhong = null;
    target.da = null;
    target.clearCacheL1 = null;
    target.cacheSizeTv = null;
    target.checkUpdateLl = null;
    target.checkUpdateNew = null;
    target.checkVersionTv = null;
    target.shareappLl = null;
    target.ahoutusL1 = null;
    target.attachSideButton = null;
  }
}
