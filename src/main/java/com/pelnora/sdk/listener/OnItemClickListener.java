/*
 * Click callback that gives the clicked View and its position.
 */
package com.pelnora.sdk.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
