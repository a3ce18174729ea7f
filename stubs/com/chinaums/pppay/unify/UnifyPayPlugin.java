// Stand-in for ChinaUMS unified pay (UnifyPayPlugin). There is no pay service here: every request,
// and every WeChat mini-program reply handed to it, answers unpaid ("1000", cancelled).
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class UnifyPayPlugin {

    public static final String CODE_CANCELLED = "1000";

    private static UnifyPayPlugin instance;
    private UnifyPayListener listener;

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) {
            instance = new UnifyPayPlugin();
        }
        return instance;
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        answerUnpaid();
    }

    public WXListener getWXListener() {
        return new WXListener();
    }

    private void answerUnpaid() {
        final UnifyPayListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onResult(CODE_CANCELLED, "{\"resultMsg\":\"支付已取消\"}"));
        }
    }

    /** Takes the WeChat reply of a mini-program payment. */
    public class WXListener {
        public void onResponse(Context context, BaseResp resp) {
            answerUnpaid();
        }
    }
}
