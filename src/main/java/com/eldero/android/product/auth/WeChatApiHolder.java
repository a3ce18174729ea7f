/*
 * Holds one WeChat API handle: registerApi creates it for the application and registers the app
 * id, and api stays null until then.
 */
package com.eldero.android.product.auth;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatApiHolder {
    public static IWXAPI api = null;

    public static void registerApi(Application app) {
       api = WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID", true);
       api.registerApp("YOUR_WECHAT_APP_ID");
    }
}
