/*
 * Binds the fragment's empty-state view and the container under webview_linearlayout when
 * constructed, and nulls both fields in unbind(), so the fragment must not touch them after
 * unbinding.
 */
package com.eldero.android.product.component.singleinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;
import com.eldero.android.widget.expection.EmptyExpection;

/** Binds SingleInfoFragment's views by id (ButterKnife's generated form). */
public class SingleInfoFragment_ViewBinding implements Unbinder {
  private SingleInfoFragment target;

  @UiThread
  public SingleInfoFragment_ViewBinding(final SingleInfoFragment target, View source) {
    this.target = target;

    // Both ids must resolve in source to views of these types; otherwise the lookup throws and
    // names the field it was filling.
    target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.webview_linearlayout, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleInfoFragment target = this.target;
    // Because target is cleared before the fields, a second unbind() reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodataExp = null;
    target.mLinearLayout = null;
  }
}
