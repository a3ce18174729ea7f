/*
 * Binds the twelve views MineFootprintActivity uses to its fields and releases them again. The
 * constructor looks up each id under a source view and writes the result into the activity's
 * package-visible fields. unbind nulls the same fields. The binding holds the activity until
 * unbind, which may be called only once.
 */
package com.eldero.android.product.appproject.minetab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.complat.widget.MySingleLayoutListView;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.widget.expection.LimitExpection;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @ClassName: MineFootprintActivity_ViewBinding
 */
public class MineFootprintActivity_ViewBinding implements Unbinder {
    private MineFootprintActivity target;

    @UiThread
    public MineFootprintActivity_ViewBinding(MineFootprintActivity target) {
        // Uses the window's decor view as the search root, so the ids may sit anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineFootprintActivity_ViewBinding(MineFootprintActivity target, android.view.View source) {
        this.target = target;

        // R.id.morelist and R.id.morelist2 feed the app and info footprint lists. A missing id or
        // a view of another type throws at once, naming the field.
        target.listView = Utils.findRequiredViewAsType(source, R.id.morelist, "field 'listView'", MySingleLayoutListView.class);
        target.listView2 = Utils.findRequiredViewAsType(source, R.id.morelist2, "field 'listView2'", MySingleLayoutListView.class);
        target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
        // view1 is declared as a plain View, so it is found without the typed cast used for the
        // others.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.tv_delete_all = Utils.findRequiredViewAsType(source, R.id.tv_delete_all, "field 'tv_delete_all'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartfresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.limitExpection = Utils.findRequiredViewAsType(source, R.id.expection_limit, "field 'limitExpection'", LimitExpection.class);
        target.emptyExpection = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyExpection'", EmptyExpection.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFootprintActivity target = this.target;
        // Clearing target first makes this the guard against a second call: the next unbind sees
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.listView2 = null;
        target.im_top_back = null;
        target.tv_title = null;
        target.progressbar = null;
        target.view1 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv_delete_all = null;
        target.smartRefreshLayout = null;
        target.limitExpection = null;
        target.emptyExpection = null;
    }
}
