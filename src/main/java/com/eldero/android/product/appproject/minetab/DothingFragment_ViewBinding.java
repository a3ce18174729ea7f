/*
 * Binds the three views of DothingFragment by resource id when constructed, and clears those
 * fields again in unbind. Utils.findRequiredViewAsType fails when a view is missing or has another
 * type, and it names the field in its message.
 */
package com.eldero.android.product.appproject.minetab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.widget.expection.LimitExpection;

public class DothingFragment_ViewBinding implements Unbinder {
    private DothingFragment target;

    @UiThread
    public DothingFragment_ViewBinding(DothingFragment target, View source) {
        this.target = target;

        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SingleLayoutListView.class);
        target.emptyExpection = Utils.findRequiredViewAsType(source, R.id.emptyException, "field 'emptyExpection'", EmptyExpection.class);
        target.limitExpection = Utils.findRequiredViewAsType(source, R.id.expection_limit, "field 'limitExpection'", LimitExpection.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DothingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind throw IllegalStateException instead
        // of clearing the fields again.
        this.target = null;

        target.listview = null;
        target.emptyExpection = null;
        target.limitExpection = null;
    }
}
