/*
 * Receives the result of a signature request started by SearchAppAdapter. On success it opens
 * EsscSDK on the owning adapter's activity at the signed URL, then reports an app start.
 */
package com.eldero.android.product.appproject.sdzwfw.search.adapter;


import com.eldero.android.jssdklib.intent.StatisticsReporter;
import com.eldero.android.product.app.SignatureHelper;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;

class SdkLaunchCallback implements SignatureHelper.SignatureCallback {
    final SearchAppAdapter owner;

    SdkLaunchCallback(SearchAppAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String params) {
        // The signed params are joined to the Biap main URL as its query string, so a main URL M
        // and params a=1 give M?a=1. The params are appended as they are, with no encoding.
        String url = Biap.getInstance().getMainUrl() + "?" + params;
        EsscSDK.getInstance().startSdk(owner.activity, url, result -> {});
        StatisticsReporter.reportAppStart();
    }

    @Override
    public void onError(String errorMsg) {
    }
}
