package com.eldero.android.extend;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

/**
 * The pages' "event" module: openURL opens a Weex bundle (a .js address) in a new Weex page and
 * any other address in the app that handles it.
 */
public class WXEventModule extends WXModule {

    @JSMethod(uiThread = true)
    public void openURL(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri.getPath() != null && uri.getPath().endsWith(".js") || uri.getQueryParameter("_wx_tpl") != null) {
            WXPageActivity.intentActivity((Activity) mWXSDKInstance.getContext(), url, "");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (intent.resolveActivity(mWXSDKInstance.getContext().getPackageManager()) != null) {
                mWXSDKInstance.getContext().startActivity(intent);
            }
        }
    }
}
