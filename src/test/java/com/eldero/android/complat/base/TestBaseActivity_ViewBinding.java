/*
 * ButterKnife-style binding for TestBaseActivity: the constructor looks up the required text view
 * in the source view, and unbind clears that field and drops the target.
 */
package com.eldero.android.complat.base;

import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TestBaseActivity_ViewBinding implements Unbinder {
    private TestBaseActivity target;

    public TestBaseActivity_ViewBinding(TestBaseActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not
        // a TextView.
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.expection_tip_tv, "field 'tipTv'", TextView.class);
    }

    @Override
    public void unbind() {
        target.tipTv = null;
        target = null;
    }
}
