/*
 * Binds the single title text view of a GZColumnTitleAdapter holder by resource id, throwing if it
 * is missing or not a TextView, and nulls it again in unbind.
 */
package com.eldero.android.product.component.column.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class GZColumnTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private GZColumnTitleAdapter.TitleHolder target;

  @UiThread
  public GZColumnTitleAdapter$TitleHolder_ViewBinding(GZColumnTitleAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.column_title_tv, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GZColumnTitleAdapter.TitleHolder target = this.target;
    // Because target is nulled right after this check, a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
