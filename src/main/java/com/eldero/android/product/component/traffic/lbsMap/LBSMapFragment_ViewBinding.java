/*
 * Binds the WebView and its three navigation buttons from the LBSMapFragment layout to the
 * fragment's fields, and clears them again. The constructor looks up each required view under the
 * source view by id and expected type; unbind nulls those fields and drops the target reference,
 * so each binding can be unbound only once.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;

/** Binds LBSMapFragment's views by id (ButterKnife's generated form). */
public class LBSMapFragment_ViewBinding implements Unbinder {
  private LBSMapFragment target;

  @UiThread
  public LBSMapFragment_ViewBinding(final LBSMapFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.gobackBtn = Utils.findRequiredViewAsType(source, R.id.webview_goback_btn, "field 'gobackBtn'", ImageView.class);
    target.forwordBtn = Utils.findRequiredViewAsType(source, R.id.webview_forword_btn, "field 'forwordBtn'", ImageView.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.webview_refresh_btn, "field 'refreshBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LBSMapFragment target = this.target;
    // A second unbind call fails here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.gobackBtn = null;
    target.forwordBtn = null;
    target.refreshBtn = null;
  }
}
