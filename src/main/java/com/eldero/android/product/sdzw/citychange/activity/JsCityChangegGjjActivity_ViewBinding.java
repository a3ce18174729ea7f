/*
 * Wires the gjj city screen's six annotated fields to their layout views and releases them. The
 * single-argument constructor passes the window's decor view as the search root. The other
 * constructor resolves each id with a type check. unbind() clears the target reference and then
 * every field.
 */
package com.eldero.android.product.sdzw.citychange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.MyGridView;

public class JsCityChangegGjjActivity_ViewBinding implements Unbinder {
  private JsCityChangegGjjActivity target;

  @UiThread
  public JsCityChangegGjjActivity_ViewBinding(JsCityChangegGjjActivity target) {
    // Searching from the decor view only finds the ids once the activity's content layout is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JsCityChangegGjjActivity_ViewBinding(JsCityChangegGjjActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw, and the
    // message names the quoted field.
    target.tv_current_location = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tv_current_location'", TextView.class);
    target.ll_current_location = Utils.findRequiredViewAsType(source, R.id.ll_current_location, "field 'll_current_location'", LinearLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // grid_location1 is bound to the id grid_location, while grid_location2 uses an id with its
    // own name.
    target.grid_location1 = Utils.findRequiredViewAsType(source, R.id.grid_location, "field 'grid_location1'", MyGridView.class);
    target.grid_location2 = Utils.findRequiredViewAsType(source, R.id.grid_location2, "field 'grid_location2'", MyGridView.class);
    target.top_back_rl = Utils.findRequiredViewAsType(source, R.id.top_back_rl, "field 'top_back_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JsCityChangegGjjActivity target = this.target;
    // Because target is nulled first, a repeated unbind() call throws here rather than clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_current_location = null;
    target.ll_current_location = null;
    target.tv_location = null;
    target.grid_location1 = null;
    target.grid_location2 = null;
    target.top_back_rl = null;
  }
}
