/*
 * Static helpers that build, show and return AlertDialogs for an Activity. Most of them pass to
 * showDialog and differ only in fixed button labels and in whether a left button exists.
 * showDialogWithTitle also adds a message body and leaves the dialog cancelable. showTokenDisabled
 * shows a single-button dialog whose click posts ExitSDK on the default EventBus.
 */
package com.pelnora.sdk.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.pelnora.sdk.bean.ExitSDK;

import org.greenrobot.eventbus.EventBus;

public class DialogUtils {

    /**
     * The right text becomes the positive button. The left button is added only when leftText is
     * non-empty, so a null or empty label gives a dialog with one button. The dialog is already
     * showing when it is returned.
     */
    public static AlertDialog showDialog(Activity context, String title, String rightText, String leftText,
                                      DialogInterface.OnClickListener listenerRight, DialogInterface.OnClickListener listenerLeft) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setPositiveButton(rightText, listenerRight);
        if (!TextUtils.isEmpty(leftText)) {
            builder.setNegativeButton(leftText, listenerLeft);
        }
        AlertDialog dlg = builder.create();
        // The back key and touches outside cannot close it, so the user must press a button.
        dlg.setCancelable(false);
        dlg.show();
        return dlg;
    }

    public static AlertDialog showDialogNoCancel(Activity context, String title, String rightText,
                                                 DialogInterface.OnClickListener listenerRight) {
        // A null left label leaves only the right button.
        return showDialog(context, title, rightText, null, listenerRight, null);
    }

    public static AlertDialog showDialogWithCancel(Activity context, String title, String rightText,
                                               DialogInterface.OnClickListener listenerRight) {
        // Adds a fixed cancel label with no listener, so that button only closes the dialog.
        return showDialog(context, title, rightText, "取消", listenerRight, null);
    }

    /**
     * Unlike showDialog, the message is set below the title and setCancelable is not called, so
     * the back key can close this dialog.
     */
    public static AlertDialog showDialogWithTitle(Activity context, String message, String title, String rightText,
                                                  String leftText, DialogInterface.OnClickListener
                                                          listenerRight, DialogInterface.OnClickListener listenerLeft) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setPositiveButton(rightText, listenerRight);
        if (!TextUtils.isEmpty(leftText)) {
            builder.setNegativeButton(leftText, listenerLeft);
        }
        builder.setMessage(message);
        AlertDialog dlg = builder.create();
        dlg.show();
        return dlg;
    }

    public static AlertDialog showSimpleDialog(Activity context, String title, DialogInterface.OnClickListener rightListener) {
        // Fixed confirm and cancel labels; only the confirm button has a listener.
        return showDialog(context, title, "确定", "取消", rightListener, null);
    }

    public static AlertDialog showSimpleDialog2(Activity context, String title, DialogInterface.OnClickListener rightListener) {
        // Like showSimpleDialog, but with the confirm button alone.
        return showDialog(context, title, "确定", null, rightListener, null);
    }

    public static void showTokenDisabled(Activity context, String title) {
        // The dialog cannot be cancelled, so its one button is the only way to post ExitSDK; what
        // happens next is up to the event's subscribers.
        showDialog(context, title, "确定", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBus.getDefault().post(new ExitSDK());
            }
        }, null);
    }
}
