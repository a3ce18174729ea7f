/*
 * Binds DoThingFragment's list view and its two exception views by resource id into the fragment's
 * package-private fields, and nulls them again on unbind. Utils.findRequiredViewAsType throws an
 * exception naming the field if an id is absent from the layout or the view has another type.
 */
package com.eldero.android.product.appproject.sdzwfw.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.widget.expection.LimitExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public class DoThingFragment_ViewBinding implements Unbinder {
    private DoThingFragment target;

    public DoThingFragment_ViewBinding(DoThingFragment target, View source) {
        this.target = target;

        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SingleLayoutListView.class);
        target.emptyExpection = Utils.findRequiredViewAsType(source, R.id.emptyException, "field 'emptyExpection'", EmptyExpection.class);
        target.limitExpection = Utils.findRequiredViewAsType(source, R.id.expection_limit, "field 'limitExpection'", LimitExpection.class);
    }

    @Override
    public void unbind() {
        DoThingFragment target = this.target;
        // The first unbind clears target, so any later call throws instead of touching the
        // fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;
        target.emptyExpection = null;
        target.limitExpection = null;
    }
}
