/*
 * Copies the search screen's views into the activity's fields, looking each one up by resource id
 * under a root view, and sets those fields back to null when unbind is called. The constructor
 * must run after the layout is in place, because every lookup is required. The `target` reference
 * is the only state: it is set on construction and cleared on the first unbind, and a second
 * unbind fails.
 */
package com.eldero.android.product.sdzw.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public class SdSearchActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; `unbind` uses this to detect a repeated call.
   */
  private SdSearchActivity target;

  @UiThread
  public SdSearchActivity_ViewBinding(SdSearchActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout, including the content view set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SdSearchActivity_ViewBinding(SdSearchActivity target, View source) {
    // Stored first so that `unbind` can reach the same activity later.
    this.target = target;

    // Each call finds the view by id under `source` and casts it to the given class. A missing id
    // or a wrong type stops the constructor with an error naming the quoted field.
    target.ll_citychange = Utils.findRequiredViewAsType(source, R.id.ll_citychange, "field 'll_citychange'", LinearLayout.class);
    target.search_rl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'search_rl'", RelativeLayout.class);
    target.tv_cityname = Utils.findRequiredViewAsType(source, R.id.tv_cityname, "field 'tv_cityname'", TextView.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    // Field names and ids differ here: `listView` through `listView4` come from `list1` through
    // `list4`, and the quoted text names the field, not the id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list1, "field 'listView'", SingleLayoutListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'listView2'", SingleLayoutListView.class);
    target.listView3 = Utils.findRequiredViewAsType(source, R.id.list3, "field 'listView3'", SingleLayoutListView.class);
    target.listView4 = Utils.findRequiredViewAsType(source, R.id.list4, "field 'listView4'", SingleLayoutListView.class);
    // The keyword input is bound from the `search_et` id, not from an id named after the field.
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'keywordEdit'", EditText.class);
    target.tv_hot_search = Utils.findRequiredViewAsType(source, R.id.tv_hot_search, "field 'tv_hot_search'", TextView.class);
    target.history_gridview = Utils.findRequiredViewAsType(source, R.id.history_gridview, "field 'history_gridview'", AutoFlowLayout.class);
    target.searchhistory_txt = Utils.findRequiredViewAsType(source, R.id.searchhistory_txt, "field 'searchhistory_txt'", TextView.class);
    target.history_list = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'history_list'", ListView.class);
    target.clearhistory = Utils.findRequiredViewAsType(source, R.id.clearhistory, "field 'clearhistory'", TextView.class);
    target.ll_xgfw = Utils.findRequiredViewAsType(source, R.id. ll_xgfw, "field 'll_xgfw'", LinearLayout.class);
    target.ll_xgzn = Utils.findRequiredViewAsType(source, R.id. ll_xgzn, "field 'll_xgzn'", LinearLayout.class);
    target.ll_xgxw = Utils.findRequiredViewAsType(source, R.id. ll_xgxw, "field 'll_xgxw'", LinearLayout.class);
    target.tv_zwxgfw = Utils.findRequiredViewAsType(source, R.id. tv_zwxgfw, "field 'tv_zwxgfw'", TextView.class);
    target.tv_zwxgzn = Utils.findRequiredViewAsType(source, R.id. tv_zwxgzn, "field 'tv_zwxgzn'", TextView.class);
    target.tv_zwxgzx = Utils.findRequiredViewAsType(source, R.id. tv_zwxgzx, "field 'tv_zwxgzx'", TextView.class);
    // All four `ll_more` rows are required, so a layout missing any one of them fails binding for
    // the whole screen.
    target.ll_more1 = Utils.findRequiredViewAsType(source, R.id. ll_more1, "field 'll_more1'", LinearLayout.class);
    target.ll_more2 = Utils.findRequiredViewAsType(source, R.id. ll_more2, "field 'll_more2'", LinearLayout.class);
    target.ll_more3 = Utils.findRequiredViewAsType(source, R.id. ll_more3, "field 'll_more3'", LinearLayout.class);
    target.ll_more4 = Utils.findRequiredViewAsType(source, R.id. ll_more4, "field 'll_more4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing views. A later `unbind`
    // then finds null and throws rather than running twice.
    SdSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields assigned in the constructor, so the activity holds no view
    // references after unbinding. Any field added above needs a matching line here.
    target.ll_citychange = null;
    target.search_rl = null;
    target.tv_cityname = null;
    target.cancel_tv = null;
    target.listView = null;
    target.listView2 = null;
    target.listView3 = null;
    target.listView4 = null;
    target.keywordEdit = null;
    target.tv_hot_search = null;
    target.history_gridview = null;
    target.searchhistory_txt = null;
    target.history_list = null;
    target.clearhistory = null;
    target.ll_xgfw = null;
    target.ll_xgzn = null;
    target.ll_xgxw = null;
    target.tv_zwxgfw = null;
    target.tv_zwxgzn = null;
    target.tv_zwxgzx = null;
    target.ll_more1 = null;
    target.ll_more2 = null;
    target.ll_more3 = null;
    target.ll_more4 = null;
  }
}
