/*
 * Binds the views of MineDothingContentActivity's layout to its fields and clears them again. The
 * constructor looks up the back bar and six text views by id and assigns each one to the activity.
 * unbind nulls the same fields and can run only once per binding.
 */
package com.eldero.android.product.appproject.minetab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

/**
 * @ClassName: MineDothingContentActivity_ViewBinding
 */
public class MineDothingContentActivity_ViewBinding implements Unbinder {
    private MineDothingContentActivity target;

    @UiThread
    public MineDothingContentActivity_ViewBinding(MineDothingContentActivity target) {
        // With only the activity given, the lookup root is its window's decor view, so every id is
        // searched for across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineDothingContentActivity_ViewBinding(MineDothingContentActivity target, android.view.View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted field
        // name goes into that error message.
        target.top_back_rl = Utils.findRequiredViewAsType(source, R.id.top_back_rl, "field 'top_back_rl'", RelativeLayout.class);
        target.txt_01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt_01'", TextView.class);
        target.txt_02 = Utils.findRequiredViewAsType(source, R.id.txt_02, "field 'txt_02'", TextView.class);
        target.txt_03 = Utils.findRequiredViewAsType(source, R.id.txt_03, "field 'txt_03'", TextView.class);
        target.txt_04 = Utils.findRequiredViewAsType(source, R.id.txt_04, "field 'txt_04'", TextView.class);
        target.txt_05 = Utils.findRequiredViewAsType(source, R.id.txt_05, "field 'txt_05'", TextView.class);
        target.txt_06 = Utils.findRequiredViewAsType(source, R.id.txt_06, "field 'txt_06'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineDothingContentActivity target = this.target;
        // target doubles as the bound flag. It is cleared before the fields, so a second unbind
        // call fails here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.top_back_rl = null;
        target.txt_01 = null;
        target.txt_02 = null;
        target.txt_03 = null;
        target.txt_04 = null;
        target.txt_05 = null;
        target.txt_06 = null;
    }
}
