/*
 * Binds the history row holder's text and delete views from the row's source view and releases
 * them in unbind(); the holder's fields stay null until this constructor runs.
 */
package com.eldero.android.product.component.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.eldero.android.product.R;

/** Binds MyHolder's views by id (ButterKnife's generated form). */
public class SearchHistoryAdapter$MyHolder_ViewBinding implements Unbinder {
  private SearchHistoryAdapter.MyHolder target;

  @UiThread
  public SearchHistoryAdapter$MyHolder_ViewBinding(final SearchHistoryAdapter.MyHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_history_tv, "field 'titleTv'", TextView.class);
    // deleteTv is bound as an ImageView, so the holder's field must have a type an ImageView can
    // be assigned to.
    target.deleteTv = Utils.findRequiredViewAsType(source, R.id.item_delete_iv, "field 'deleteTv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapter.MyHolder target = this.target;
    // After the first unbind() target is null, so calling it again throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.deleteTv = null;
  }
}
