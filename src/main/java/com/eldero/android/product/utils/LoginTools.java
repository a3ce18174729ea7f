/*
 * Creates the process-wide WeChat API object with signature checking on and registers the app ID;
 * mWxApi stays null until initLoginTools runs.
 */
package com.eldero.android.product.utils;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginTools {
    public static IWXAPI mWxApi;

    public static void initLoginTools(Application context){
        mWxApi = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", true);
        mWxApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }
}
