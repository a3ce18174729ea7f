/*
 * Binds the views of a MineDoThingContentActivity. The constructor finds each required view in the
 * source hierarchy by resource id and stores it in the matching activity field. unbind then sets
 * all of those fields back to null. Each binding can be unbound only once.
 */
package com.eldero.android.product.appproject.sdzwfw.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class MineDoThingContentActivity_ViewBinding implements Unbinder {
  private MineDoThingContentActivity target;

  public MineDoThingContentActivity_ViewBinding(MineDoThingContentActivity target, View source) {
    this.target = target;

    // A required lookup fails with an error that names the field when the id is missing from
    // source or the view has another type, so a layout change shows up at bind time rather than as
    // a later null.
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", JmTopBar.class);
    target.txt_01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt_01'", TextView.class);
    target.txt_02 = Utils.findRequiredViewAsType(source, R.id.txt_02, "field 'txt_02'", TextView.class);
    target.txt_03 = Utils.findRequiredViewAsType(source, R.id.txt_03, "field 'txt_03'", TextView.class);
    target.txt_04 = Utils.findRequiredViewAsType(source, R.id.txt_04, "field 'txt_04'", TextView.class);
    target.txt_05 = Utils.findRequiredViewAsType(source, R.id.txt_05, "field 'txt_05'", TextView.class);
    target.txt_06 = Utils.findRequiredViewAsType(source, R.id.txt_06, "field 'txt_06'", TextView.class);
    // The field name and the resource id differ here: attachSideButton is filled from asBtn_debug.
    target.attachSideButton = Utils.findRequiredViewAsType(source, R.id.asBtn_debug, "field 'attachSideButton'", AttachSideButton.class);
  }

  @Override
  public void unbind() {
    MineDoThingContentActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw instead of silently doing
    // the work again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_toolbar = null;
    target.txt_01 = null;
    target.txt_02 = null;
    target.txt_03 = null;
    target.txt_04 = null;
    target.txt_05 = null;
    target.txt_06 = null;
    target.attachSideButton = null;
  }
}
