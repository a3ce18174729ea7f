/*
 * Hides the soft keyboard for whichever view in an activity holds focus.
 */
package com.eldero.android.product.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class OtherUtil {

    /** 收起软键盘 */
    public void closeSoftInput(Activity activity) {
        // A null activity or no focused view does nothing, because the window token comes from the
        // focused view.
        View view = activity == null ? null : activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
