/*
 * Butter Knife binding for JsCityChangeActivity2: the constructor finds each bound view under a
 * root and assigns it to the matching activity field, and unbind() clears those fields again.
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

public class JsCityChangeActivity2_ViewBinding implements Unbinder {
    private JsCityChangeActivity2 target;

    @UiThread
    public JsCityChangeActivity2_ViewBinding(JsCityChangeActivity2 target) {
        // Without an explicit root, views are looked up under the window's decor view, so the
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JsCityChangeActivity2_ViewBinding(JsCityChangeActivity2 target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.tv_current_location = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tv_current_location'", TextView.class);
        target.ll_current_location = Utils.findRequiredViewAsType(source, R.id.ll_current_location, "field 'll_current_location'", LinearLayout.class);
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.grid_location1 = Utils.findRequiredViewAsType(source, R.id.grid_location, "field 'grid_location1'", MyGridView.class);
        target.grid_location2 = Utils.findRequiredViewAsType(source, R.id.grid_location2, "field 'grid_location2'", MyGridView.class);
        target.top_back_rl = Utils.findRequiredViewAsType(source, R.id.top_back_rl, "field 'top_back_rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JsCityChangeActivity2 target = this.target;
        if (target == null) {
            // A second unbind() fails here, because the first call cleared the target reference.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views once unbinding is done.
        target.tv_current_location = null;
        target.ll_current_location = null;
        target.v_line = null;
        target.tv_location = null;
        target.grid_location1 = null;
        target.grid_location2 = null;
        target.top_back_rl = null;
    }
}
