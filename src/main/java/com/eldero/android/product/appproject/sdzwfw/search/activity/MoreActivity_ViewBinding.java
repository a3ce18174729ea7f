/*
 * Fills MoreActivity's five view fields from its inflated layout and clears them on unbind. Each
 * lookup uses Utils.findRequiredViewAsType, which fails straight away when an id is missing or has
 * the wrong type. The constructor must run before initView uses these fields.
 */
package com.eldero.android.product.appproject.sdzwfw.search.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which is how a repeated unbind is detected.
     */
    private MoreActivity target;
    public MoreActivity_ViewBinding(MoreActivity target, View view) {
        this.target = target;
        target.top_toolbar = Utils.findRequiredViewAsType(view, R.id.top_toolbar, "field 'top_toolbar'",JmTopBar.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartfresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // listView is bound to the morelist id and cast to SingleLayoutListView.
        target.listView=Utils.findRequiredViewAsType(view, R.id.morelist, "field 'listView'",SingleLayoutListView.class);
        target.emptyExpection=Utils.findRequiredViewAsType(view, R.id.emptyException, "field 'emptyExpection'", EmptyExpection.class);
        target.attachSideButton=Utils.findRequiredViewAsType(view, R.id.asBtn_debug, "field 'attachSideButton'",AttachSideButton.class);
    }

    @Override
    public void unbind() {
        MoreActivity target = this.target;
        // A second unbind() throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Each field set in the constructor is set to null again, so a new binding must be added
        // both there and here.
        target.top_toolbar = null;
        target.smartRefreshLayout=null;
        target.listView=null;
        target.emptyExpection=null;
        target.attachSideButton=null;
    }
}
