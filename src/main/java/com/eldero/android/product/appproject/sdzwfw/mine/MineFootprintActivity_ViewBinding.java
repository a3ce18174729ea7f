/*
 * Binds the 13 view fields of MineFootprintActivity. The constructor finds each required view in
 * source by resource id and assigns it to the activity, type-checked where the field has a
 * specific class. unbind nulls all 13 fields and refuses a second call.
 */
package com.eldero.android.product.appproject.sdzwfw.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.AttachSideButton;
import com.eldero.android.complat.widget.MySingleLayoutListView;
import com.eldero.android.complat.widget.ProgressWheel;
import com.eldero.android.widget.expection.EmptyExpection;
import com.eldero.android.widget.expection.LimitExpection;
import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFootprintActivity_ViewBinding implements Unbinder {
  private MineFootprintActivity target;

  public MineFootprintActivity_ViewBinding(MineFootprintActivity target, View source) {
    this.target = target;

    // Several field names differ from their ids: listView is morelist, listView2 is morelist2,
    // smartRefreshLayout is smartfresh, limitExpection is expection_limit, emptyExpection is
    // emptyview, and attachSideButton is asBtn_debug.
    target.listView = Utils.findRequiredViewAsType(source, R.id.morelist, "field 'listView'", MySingleLayoutListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.morelist2, "field 'listView2'", MySingleLayoutListView.class);
    target.im_top_back = Utils.findRequiredViewAsType(source, R.id.im_top_back, "field 'im_top_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressWheel.class);
    // view1 is declared as a plain View, so it is found without a type argument and no class check
    // is made. Only the presence of the id is required.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv_delete_all = Utils.findRequiredViewAsType(source, R.id.tv_delete_all, "field 'tv_delete_all'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartfresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.limitExpection = Utils.findRequiredViewAsType(source, R.id.expection_limit, "field 'limitExpection'", LimitExpection.class);
    target.emptyExpection = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyExpection'", EmptyExpection.class);
    target.attachSideButton = Utils.findRequiredViewAsType(source, R.id.asBtn_debug, "field 'attachSideButton'", AttachSideButton.class);
  }

  @Override
  public void unbind() {
    MineFootprintActivity target = this.target;
    // target is cleared first so a repeated unbind throws, and the later assignments act on the
    // local copy.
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
    target.attachSideButton = null;
  }
}
