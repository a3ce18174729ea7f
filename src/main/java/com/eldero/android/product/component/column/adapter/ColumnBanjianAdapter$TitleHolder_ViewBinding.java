/*
 * Looks up the eight views of a ColumnBanjianAdapter.TitleHolder in its inflated item and assigns
 * them to the holder's fields, checking each typed one against its expected widget class. Unbind
 * nulls all eight so the holder stops referencing the views, and it may run only once.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnBanjianAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ColumnBanjianAdapter.TitleHolder target;

  @UiThread
  public ColumnBanjianAdapter$TitleHolder_ViewBinding(ColumnBanjianAdapter.TitleHolder target,
      View source) {
    this.target = target;

    // The field named parent maps to the ll_parent id. Each lookup throws with the quoted field
    // name if its id is absent or, for the typed lookups, the view is of another class.
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", LinearLayout.class);
    target.rl_banjian1 = Utils.findRequiredViewAsType(source, R.id.rl_banjian1, "field 'rl_banjian1'", RelativeLayout.class);
    target.rl_banjian2 = Utils.findRequiredViewAsType(source, R.id.rl_banjian2, "field 'rl_banjian2'", RelativeLayout.class);
    target.v_1 = Utils.findRequiredView(source, R.id.v_1, "field 'v_1'");
    target.v_2 = Utils.findRequiredView(source, R.id.v_2, "field 'v_2'");
    target.edt_number = Utils.findRequiredViewAsType(source, R.id.edt_number, "field 'edt_number'", EditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    target.bt_banjian_search = Utils.findRequiredViewAsType(source, R.id.bt_banjian_search, "field 'bt_banjian_search'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnBanjianAdapter.TitleHolder target = this.target;
    // Throws if bindings were already cleared, so unbind must be called at most once per binding
    // object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.rl_banjian1 = null;
    target.rl_banjian2 = null;
    target.v_1 = null;
    target.v_2 = null;
    target.edt_number = null;
    target.edt_password = null;
    target.bt_banjian_search = null;
  }
}
