/*
 * Wires the views of a JsCityChangeSbActivity into its fields and clears them again, following
 * ButterKnife's Unbinder contract: construct to bind, then call unbind once to release.
 */
package com.eldero.android.product.sdzw.zhh.activity;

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

public class JsCityChangeSbActivity_ViewBinding implements Unbinder {
	private JsCityChangeSbActivity target;

	@UiThread
	public JsCityChangeSbActivity_ViewBinding(JsCityChangeSbActivity target) {
		// Binds against the window's decor view, so every id is looked up in the whole activity
		// layout, and the window must already hold its content view.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public JsCityChangeSbActivity_ViewBinding(JsCityChangeSbActivity target, View source) {
		this.target = target;

		target.tv_current_location = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tv_current_location'", TextView.class);
		target.ll_current_location = Utils.findRequiredViewAsType(source, R.id.ll_current_location, "field 'll_current_location'", LinearLayout.class);
		target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
		// The field grid_location1 is filled from the id grid_location, not grid_location1. A
		// missing view, or one of another type, makes this required lookup throw.
		target.grid_location1 = Utils.findRequiredViewAsType(source, R.id.grid_location, "field 'grid_location1'", MyGridView.class);
		target.grid_location2 = Utils.findRequiredViewAsType(source, R.id.grid_location2, "field 'grid_location2'", MyGridView.class);
		target.top_back_rl = Utils.findRequiredViewAsType(source, R.id.top_back_rl, "field 'top_back_rl'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		JsCityChangeSbActivity target = this.target;
		// A second unbind call throws. The target is nulled first, so the binding lets go of the
		// activity before the fields are cleared.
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
