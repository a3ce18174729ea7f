package com.eldero.android.product.auth;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatApiHolder {
    /**
     * Stays null until registerApi runs, so readers must not use it before that.
     */
    public static IWXAPI iApi = null;

    public static void registerApi(Application app) {
       iApi = WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID", true);
       iApi.registerApp("YOUR_WECHAT_APP_ID");
    }
}
