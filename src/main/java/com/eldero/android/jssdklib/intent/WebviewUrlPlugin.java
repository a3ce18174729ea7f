/*
 * Exposes two Cordova actions to page script: showOrHiddenNav opens a new WebviewActivity from
 * four string arguments, and closeWebView finishes the hosting activity. Both are refused with a
 * toast while AppConfig.PAGE_WINDOW_ENABLED is false.
 */
package com.eldero.android.jssdklib.intent;

import android.text.TextUtils;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class WebviewUrlPlugin extends CordovaPlugin {


    private void openWebView(String topType, String url, String title, String isGoBack){
        // Does nothing for a null or empty URL, yet execute still reports success to the caller.
        if(TextUtils.isEmpty(url)){
            return;
        }
        WebviewActivity.start(cordova.getActivity(), url, title, isGoBack, topType);
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Returns true while the feature is disabled, so Cordova treats the action as handled, but
        // no callback result is sent.
        if(!AppConfig.PAGE_WINDOW_ENABLED){
            ToastUtils.showShort("\u9875\u9762\u7a97\u53e3\u63a7\u5236\u7ec4\u4ef6\u672a\u88ab\u5f00\u542f");
            return true;
        }
        if("showOrHiddenNav".equals(action)){
            // Arguments arrive in the order topType, url, title, isGoBack. With fewer than four,
            // getString throws JSONException, which execute passes on to Cordova.
            openWebView(args.getString(0), args.getString(1),
                    args.getString(2), args.getString(3));
            callbackContext.success("\u6253\u5f00\u65b0\u5bb9\u5668\u6210\u529f");
            return true;
        }else if("closeWebView".equals(action)){
            cordova.getActivity().finish();
            callbackContext.success("\u5173\u95ed\u5bb9\u5668\u6210\u529f");
            return true;
        }
        // Any other action returns false, which Cordova reports to the page as an invalid action.
        return false;
    }


}
