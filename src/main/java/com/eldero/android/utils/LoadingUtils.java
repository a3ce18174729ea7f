/*
 * Shows one loading tip dialog at a time, held in a single static field that show replaces and
 * cancel clears.
 */
package com.eldero.android.utils;

import android.content.Context;

import com.eldero.android.complat.widget.dialog.JmTipDialog;

public class LoadingUtils {

    private static JmTipDialog mTipDialog;

    public static void show(Context context, String msg) {
        // Dismisses any earlier dialog first, so repeated show calls never stack dialogs.
        cancel();
        mTipDialog = new JmTipDialog.Builder(context)
                .setIconType(1)
                .setTipWord(msg)
                .create(true);
        mTipDialog.show();
    }

    public static void cancel() {
        if (mTipDialog == null) {
            return;
        }
        mTipDialog.cancel();
        mTipDialog = null;
    }
}
