/*
 * Cordova plugin that handles only the "onMenuShare" action. It copies the title, link, text and
 * image from the first JSON argument into fields, then opens a OnekeyShare panel over the host
 * activity. Any other action returns false, so Cordova reports it as unhandled.
 */
package com.eldero.android.jssdklib.share;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * cordova弹出分享插件
 */

public class SharePlugin extends CordovaPlugin {

    private String titleStr = "";
    private String shareUrlStr = "";
    private String contentStr = "";
    private String imageStr = "";

    @Override
    public boolean execute(String action,JSONArray args,CallbackContext callbackContext) throws JSONException{
        if("onMenuShare".equals(action)){
            JSONObject obj = args.optJSONObject(0);
            // Each missing key falls back to an empty string, so the panel still opens with those
            // parts blank.
            titleStr = obj.optString("titleStr", "");//分享的标题
            shareUrlStr = obj.optString("shareUrlStr", "");//分享的url
            contentStr = obj.optString("contentStr","");//分享的内容
            imageStr = obj.optString("imageStr","");//分享的图片
            onMenuShare();
            return true;
        }
        return false;
    }

    private void onMenuShare(){
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(titleStr);
        // The one link serves as both the title link and, below, the shared URL.
        oks.setTitleUrl(shareUrlStr);
        oks.setText(contentStr);
        oks.setImageUrl(imageStr);
        oks.setUrl(shareUrlStr);
        oks.setSilent(false);
        oks.show(cordova.getActivity());
    }
}
