/*
 * Copies each view from the inflated layout into the matching SettingActivity field. unbind later
 * nulls those fields once. The constructor must run before the activity touches any bound field,
 * and unbind may be called only once per instance.
 */
package com.eldero.android.product.appproject;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.UpdateVersionView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup must find a view with that id and of that type; the quoted field name is used in
    // the error message when the id is missing or the type does not match.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.fontsizeL1 = Utils.findRequiredViewAsType(source, R.id.fontsize_l1, "field 'fontsizeL1'", LinearLayout.class);
    target.zhong = Utils.findRequiredViewAsType(source, R.id.zhong, "field 'zhong'", TextView.class);
    target.pushLl = Utils.findRequiredViewAsType(source, R.id.push_ll, "field 'pushLl'", LinearLayout.class);
    target.push_bg = Utils.findRequiredViewAsType(source, R.id.push_chooseimg, "field 'push_bg'", ImageView.class);
    target.clearCacheL1 = Utils.findRequiredViewAsType(source, R.id.clear_cache_l1, "field 'clearCacheL1'", LinearLayout.class);
    target.cacheSizeTv = Utils.findRequiredViewAsType(source, R.id.cache_size_tv, "field 'cacheSizeTv'", TextView.class);
    target.checkUpdateLl = Utils.findRequiredViewAsType(source, R.id.check_update_ll, "field 'checkUpdateLl'", LinearLayout.class);
    target.checkUpdateNew = Utils.findRequiredViewAsType(source, R.id.check_update_new, "field 'checkUpdateNew'", TextView.class);
    target.checkVersionTv = Utils.findRequiredViewAsType(source, R.id.check_version_tv, "field 'checkVersionTv'", TextView.class);
    target.feedbackL1 = Utils.findRequiredViewAsType(source, R.id.feedback_l1, "field 'feedbackL1'", LinearLayout.class);
    target.shareappLl = Utils.findRequiredViewAsType(source, R.id.shareapp_l1, "field 'shareappLl'", LinearLayout.class);
    target.ahoutusL1 = Utils.findRequiredViewAsType(source, R.id.ahoutus_l1, "field 'ahoutusL1'", LinearLayout.class);
    // Bound as a plain View with no type cast, since SettingActivity only changes its visibility.
    target.logoutLine = Utils.findRequiredView(source, R.id.logout_line, "field 'logoutLine'");
    target.updateVersionView = Utils.findRequiredViewAsType(source, R.id.update_version, "field 'updateVersionView'", UpdateVersionView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws; clearing the reference first makes that
    // check hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.fontsizeL1 = null;
    target.zhong = null;
    target.pushLl = null;
    target.push_bg = null;
    target.clearCacheL1 = null;
    target.cacheSizeTv = null;
    target.checkUpdateLl = null;
    target.checkUpdateNew = null;
    target.checkVersionTv = null;
    target.feedbackL1 = null;
    target.shareappLl = null;
    target.ahoutusL1 = null;
    target.logoutLine = null;
    target.updateVersionView = null;
  }
}
