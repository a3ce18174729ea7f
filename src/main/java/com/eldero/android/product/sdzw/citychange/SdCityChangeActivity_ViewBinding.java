/*
 * Binds the three @BindView fields of SdCityChangeActivity to views looked up by id and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the search
 * root. findRequiredViewAsType throws when a view is missing or has the wrong type.
 */
package com.eldero.android.product.sdzw.citychange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SdCityChangeActivity_ViewBinding implements Unbinder {
    private SdCityChangeActivity target;

    @UiThread
    public SdCityChangeActivity_ViewBinding(SdCityChangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SdCityChangeActivity_ViewBinding(SdCityChangeActivity target, View source) {
        this.target = target;

        target.top_back_rl = Utils.findRequiredViewAsType(source, R.id.top_back_rl, "field 'top_back_rl'", RelativeLayout.class);
        target.city_change_list1 = Utils.findRequiredViewAsType(source, R.id.city_change_list1, "field 'city_change_list1'", ListView.class);
        target.city_change_list2 = Utils.findRequiredViewAsType(source, R.id.city_change_list2, "field 'city_change_list2'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SdCityChangeActivity target = this.target;
        // unbind works once: the first call clears target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_back_rl = null;
        target.city_change_list1 = null;
        target.city_change_list2 = null;
    }
}
