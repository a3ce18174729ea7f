/*
 * Connects the search screen's view fields to views in an inflated layout, and clears them again.
 * The constructor looks up every required view by resource id and assigns it to the matching field
 * on the activity. unbind() later sets all of those fields to null. The constructor has to run
 * before the activity touches any of these fields, and unbind() may be called only once per
 * binding.
 */
package com.eldero.android.product.appproject.sdzwfw.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public class SdSearchActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled in; unbind() sets it to null, so a second
     * unbind() can be detected.
     */
    private SdSearchActivity target;
    /**
     * Utils.findRequiredViewAsType looks up each id under the given view and casts the result to
     * the stated class; if a view is absent or of another type, binding fails at this point and
     * does not fail later at first use. The quoted string only names the field in that error
     * message.
     */
    public SdSearchActivity_ViewBinding(SdSearchActivity target, View view) {
        this.target = target;
        target.rl_top_bar = Utils.findRequiredViewAsType(view, R.id.rl_top_bar, "field 'rl_top_bar'", RelativeLayout.class);
        target.search_rl = Utils.findRequiredViewAsType(view, R.id.search_rl, "field 'search_rl'", RelativeLayout.class);
        target.tv_cityname = Utils.findRequiredViewAsType(view, R.id.tv_cityname, "field 'tv_cityname'", TextView.class);
        target.cancel_tv = Utils.findRequiredViewAsType(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
        // The three result lists are bound to ids list1, list2 and list3, so a layout change must
        // keep these ids in step with listView, listView2 and listView3.
        target.listView = Utils.findRequiredViewAsType(view, R.id.list1, "field 'listView'", SingleLayoutListView.class);
        target.listView2 = Utils.findRequiredViewAsType(view, R.id.list2, "field 'listView2'", SingleLayoutListView.class);
        target.listView3 = Utils.findRequiredViewAsType(view, R.id.list3, "field 'listView3'", SingleLayoutListView.class);
        // The keyword field comes from search_et, not from an id matching its name.
        target.keywordEdit = Utils.findRequiredViewAsType(view, R.id.search_et, "field 'keywordEdit'", EditText.class);
        target.tv_hot_search = Utils.findRequiredViewAsType(view, R.id.tv_hot_search, "field 'tv_hot_search'", TextView.class);
        // Although history_gridview is named like a grid, it is bound as an AutoFlowLayout, so the
        // layout must declare that widget type for the cast to succeed.
        target.history_gridview = Utils.findRequiredViewAsType(view, R.id.history_gridview, "field 'history_gridview'", AutoFlowLayout.class);
        target.searchhistory_txt = Utils.findRequiredViewAsType(view, R.id.searchhistory_txt, "field 'searchhistory_txt'", TextView.class);
        target.history_list = Utils.findRequiredViewAsType(view, R.id.history_list, "field 'history_list'", ListView.class);
        target.clearhistory = Utils.findRequiredViewAsType(view, R.id.clearhistory, "field 'clearhistory'", TextView.class);
        target.ll_xgfw = Utils.findRequiredViewAsType(view, R.id.ll_xgfw, "field 'll_xgfw'", LinearLayout.class);
        target.ll_xgsx = Utils.findRequiredViewAsType(view, R.id.ll_xgsx, "field 'll_xgsx'", LinearLayout.class);
        target.ll_xgxw = Utils.findRequiredViewAsType(view, R.id.ll_xgxw, "field 'll_xgxw'", LinearLayout.class);
        target.tv_app = Utils.findRequiredViewAsType(view, R.id.tv_app, "field 'tv_app'", TextView.class);
        target.tv_matter = Utils.findRequiredViewAsType(view, R.id.tv_matter, "field 'tv_matter'", TextView.class);
        target.tv_xw = Utils.findRequiredViewAsType(view, R.id.tv_xw, "field 'tv_xw'", TextView.class);
        target.tv_zwxgfw = Utils.findRequiredViewAsType(view, R.id.tv_zwxgfw, "field 'tv_zwxgfw'", TextView.class);
        target.tv_zwxgsx = Utils.findRequiredViewAsType(view, R.id.tv_zwxgsx, "field 'tv_zwxgsx'", TextView.class);
        target.tv_zwxgzx = Utils.findRequiredViewAsType(view, R.id.tv_zwxgzx, "field 'tv_zwxgzx'", TextView.class);
        target.ll_more1 = Utils.findRequiredViewAsType(view, R.id.ll_more1, "field 'll_more1'", LinearLayout.class);
        target.ll_more2 = Utils.findRequiredViewAsType(view, R.id.ll_more2, "field 'll_more2'", LinearLayout.class);
        target.ll_more3 = Utils.findRequiredViewAsType(view, R.id.ll_more3, "field 'll_more3'", LinearLayout.class);
        // attachSideButton is bound to asBtn_debug; MoreActivity's binding uses the same id.
        target.attachSideButton = Utils.findRequiredViewAsType(view, R.id.asBtn_debug, "field 'attachSideButton'", AttachSideButton.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so the nulling below can still
        // reach the activity.
        SdSearchActivity target = this.target;
        // Guards against a repeated unbind(): after the first call the field is null and this
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every field set in the constructor is set to null here, so the activity keeps no view
        // references after unbinding; a field added above must also be cleared here.
        target.rl_top_bar = null;
        target.search_rl = null;
        target.tv_cityname = null;
        target.cancel_tv = null;
        target.listView = null;
        target.listView2 = null;
        target.listView3 = null;
        target.keywordEdit = null;
        target.tv_hot_search = null;
        target.history_gridview = null;
        target.searchhistory_txt = null;
        target.history_list = null;
        target.clearhistory = null;
        target.ll_xgfw = null;
        target.ll_xgsx = null;
        target.ll_xgxw = null;
        target.tv_app = null;
        target.tv_matter = null;
        target.tv_xw = null;
        target.tv_zwxgfw = null;
        target.tv_zwxgsx = null;
        target.tv_zwxgzx = null;
        target.ll_more1 = null;
        target.ll_more2 = null;
        target.ll_more3 = null;
        target.attachSideButton =null;
    }
}
