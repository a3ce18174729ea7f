/*
 * Binds SiteSelectSearchActivity's four view fields from the inflated layout and clears them again
 * on unbind.
 */
package com.eldero.android.product.appproject.sdzwfw.search.sitechage;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.product.R;

public class SiteSelectSearchActivity_ViewBinding  implements Unbinder {
    private SiteSelectSearchActivity target;

    /**
     * findRequiredViewAsType looks each id up in source and casts it to the given type; the quoted
     * field name identifies the field in the error when a view is missing or of the wrong type.
     */
    public SiteSelectSearchActivity_ViewBinding(SiteSelectSearchActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topBar'", JmTopBar.class);
        target.siteSortRl = Utils.findRequiredViewAsType(source, R.id.siteSort_rl, "field 'siteSortRl'", RecyclerView.class);
        target.sitRl = Utils.findRequiredViewAsType(source, R.id.site_rl, "field 'sitRl'", RecyclerView.class);
        target.nodataExp = Utils.findRequiredViewAsType(source, R.id.nodata_exp, "field 'nodataExp'", EmptyExpection.class);
    }

    @Override
    public void unbind() {
        SiteSelectSearchActivity target = this.target;
        // A second unbind throws because the first set target to null; nulling the fields stops
        // the activity holding its views after unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.siteSortRl = null;
        target.sitRl = null;
        target.nodataExp = null;
    }
}
