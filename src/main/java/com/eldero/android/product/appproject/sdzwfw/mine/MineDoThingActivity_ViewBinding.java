/*
 * Binds MineDoThingActivity's top bar, tab layout, pager and side button by resource id into its
 * package-private fields, and nulls them on unbind. Utils.findRequiredViewAsType throws an
 * exception naming the field when the layout lacks an id or the view has another type, so the
 * layout must contain all four views.
 */
package com.eldero.android.product.appproject.sdzwfw.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class MineDoThingActivity_ViewBinding implements Unbinder {
    private MineDoThingActivity target;

    public MineDoThingActivity_ViewBinding(MineDoThingActivity target, View source) {
        this.target = target;

        target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", JmTopBar.class);
        target.column_tl = Utils.findRequiredViewAsType(source, R.id.column_tl, "field 'column_tl'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.attachSideButton = Utils.findRequiredViewAsType(source, R.id.asBtn_debug, "field 'attachSideButton'", AttachSideButton.class);
    }

    @Override
    public void unbind() {
        MineDoThingActivity target = this.target;
        // The first unbind clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_toolbar = null;
        target.column_tl = null;
        target.viewpager = null;
        target.attachSideButton = null;
    }
}
