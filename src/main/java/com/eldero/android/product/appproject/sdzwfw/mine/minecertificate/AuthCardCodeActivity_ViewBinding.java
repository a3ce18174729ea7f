/*
 * Fills the AuthCardCodeActivity view fields from a root view and clears them on unbind, following
 * ButterKnife's Unbinder pattern. The fields stay null until this constructor has run.
 */
package com.eldero.android.product.appproject.sdzwfw.mine.minecertificate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class AuthCardCodeActivity_ViewBinding implements Unbinder {
  private AuthCardCodeActivity target;

  public AuthCardCodeActivity_ViewBinding(AuthCardCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is of another class, so
    // the layout ids and field types must stay in step.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topBar'", JmTopBar.class);
    target.img_status_bg = Utils.findRequiredViewAsType(source, R.id.img_status_bg, "field 'img_status_bg'", ImageView.class);
    target.txt_auth_status = Utils.findRequiredViewAsType(source, R.id.txt_auth_status, "field 'txt_auth_status'", TextView.class);
    target.txt_auth_message = Utils.findRequiredViewAsType(source, R.id.txt_auth_message, "field 'txt_auth_message'", TextView.class);
    // view_bottom_bg is declared as a plain View, so it needs no typed lookup.
    target.view_bottom_bg = Utils.findRequiredView(source, R.id.view_bottom_bg, "field 'view_bottom_bg'");
  }

  @Override
  public void unbind() {
    AuthCardCodeActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references, and any later use of them in the activity hits
    // null.
    target.topBar = null;
    target.img_status_bg = null;
    target.txt_auth_status = null;
    target.txt_auth_message = null;
    target.view_bottom_bg = null;
  }
}
