/*
 * Looks up the title text, the ll_parent layout and the tv_zhaunlan text in an item view and
 * assigns them to a ColumnFuwuTitleAdapter.TitleHolder, then clears all three on unbind. unbind
 * may be called only once, because a second call throws after target has been nulled.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnFuwuTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ColumnFuwuTitleAdapter.TitleHolder target;

  @UiThread
  public ColumnFuwuTitleAdapter$TitleHolder_ViewBinding(ColumnFuwuTitleAdapter.TitleHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at construction if the id is missing or the view has a different class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'parent'", RelativeLayout.class);
    target.tv_zhaunlan = Utils.findRequiredViewAsType(source, R.id.tv_zhaunlan, "field 'tv_zhaunlan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnFuwuTitleAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.parent = null;
    target.tv_zhaunlan = null;
  }
}
