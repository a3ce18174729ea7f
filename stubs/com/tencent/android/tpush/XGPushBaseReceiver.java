// Stand-in for Tencent XG push's receiver base (XGPushBaseReceiver). No push service runs here;
// a broadcast in the form the stand-in defines (ACTION_* with EXTRA_*) reaches the matching
// callback, as the push service's would.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_TEXT_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_NOTIFICATION_SHOWED = "com.tencent.android.tpush.action.NOTIFICATION_SHOWED";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.tencent.android.tpush.action.NOTIFICATION_CLICKED";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_ACTION_TYPE = "action_type";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String customContent = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        if (ACTION_TEXT_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(customContent));
        } else if (ACTION_NOTIFICATION_SHOWED.equals(intent.getAction())) {
            onNotifactionShowedResult(context, new XGPushShowedResult());
        } else if (ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
            onNotifactionClickedResult(context,
                    new XGPushClickedResult(customContent, intent.getLongExtra(EXTRA_ACTION_TYPE, 0L)));
        }
    }

    /**
     * Nothing in this stub calls the register, unregister or tag callbacks, which XG push invokes
     * after those requests finish.
     */
    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
