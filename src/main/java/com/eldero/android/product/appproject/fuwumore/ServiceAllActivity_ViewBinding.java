/*
 * Connects ServiceAllActivity's four view fields to views found by ID in a given root, using
 * ButterKnife's Utils helpers, and clears them again on unbind. The one-argument constructor
 * searches the activity's decor view, so it needs the content view to be set first. unbind may run
 * only once per instance, because a second call throws.
 */
package com.eldero.android.product.appproject.fuwumore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ServiceAllActivity_ViewBinding implements Unbinder {
    private ServiceAllActivity target;

    @UiThread
    public ServiceAllActivity_ViewBinding(ServiceAllActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceAllActivity_ViewBinding(ServiceAllActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing from the layout or the view has
        // another type, so a layout change fails here rather than later with a null field.
        target.top_left_iv = Utils.findRequiredViewAsType(source, R.id.top_left_iv, "field 'top_left_iv'", ImageView.class);
        target.mytablayout = Utils.findRequiredViewAsType(source, R.id.mytablayout, "field 'mytablayout'", TabLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceAllActivity target = this.target;
        // target is cleared on the first unbind, so any repeat call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_left_iv = null;
        target.mytablayout = null;
        target.recyclerview = null;
        target.rl_search = null;
    }
}
