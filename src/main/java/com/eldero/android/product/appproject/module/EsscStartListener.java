/*
 * Receives a signature from SignatureHelper and, on success, starts the EsscSDK on the stored
 * activity. The URL it opens is the Biap main URL with the signature as its query string.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;

import com.eldero.android.complat.util.ClickUtils;
import com.eldero.android.product.app.SignatureHelper;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

class EsscStartListener implements SignatureHelper.SignatureCallback {

    final Activity activity;

    EsscStartListener(NavigatorModule navigatorModule, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String signature) {
        // Returns without opening the SDK when ClickUtils.isFastClick reports a rapid repeat, so a
        // burst of taps leads to at most one launch.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The signature is appended unchanged after a single "?". A signature of a=1&b=2 therefore
        // yields mainUrl?a=1&b=2.
        EsscSDK.getInstance().startSdk(activity, Biap.getInstance().getMainUrl() + "?" + signature , new ESSCCallBack() {
            @Override
            public void onESSCResult(String result) {
            }
        });
    }

    @Override
    public void onError(String message) {

    }

}
