/*
 * Cordova plugin that opens links from the web layer in native web containers or closes the
 * current one. For showOrHiddenNav, args hold four strings. urlSplit parses the link in args[1]
 * into a query map and, as a side effect, rebuilds the static url field without its appid
 * parameter. The action then branches: links containing SDQYRZAPP start LightAppActivity, links
 * with an appid open AppWebviewActivity with the stripped url, and the rest open WebviewActivity
 * with the raw link.
 */
package com.eldero.android.product.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.component.lightapp.LightAppActivity;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class WebviewUrlPlugin extends CordovaPlugin {

    /**
     * Static, so every plugin instance shares it and each urlSplit call overwrites it, including
     * direct calls from other code.
     */
    private static String url = "";
    private String id = "";

    @Override
    public boolean execute(String action, final JSONArray args, CallbackContext callbackContext) throws JSONException {
        if ("showOrHiddenNav".equals(action)) {
            url = "";
            Map<String, String> map = urlSplit(args.getString(1));
            // Null when the link has no appid parameter, and an empty string for a bare "appid" or
            // "appid=". The branch below treats both cases as having no appid.
            id = map.get("appid");
            // Matched on the raw URL. renzheng runs on the UI thread with the url and id left by
            // urlSplit, captured here.
            if (args.getString(1).contains("SDQYRZAPP")) {
                //认证中心
                final String certUrl = url;
                final String certId = id;
                cordova.getActivity().runOnUiThread(() -> startRenzheng(certUrl, certId));
            } else if (!"".equals(id) && id != null) {
                intentWebview(args.getString(0), url, args.getString(2), id, args.getString(3));
            } else {
                // Here args[3] is passed as the appid, while the branch above passes it in the
                // applevel position.
                intentWebview2(args.getString(0), args.getString(1), args.getString(2),
                        args.getString(3));
            }
            return true;
        } else if ("closeWebView".equals(action)) {
            cordova.getActivity().finish();
            //关闭成功
            callbackContext.success("关闭容器成功");
            return true;
        }
        return false;
    }

    public void renzheng() {
        // Uses the url and id that the most recent parse left behind, since both are fields.
        startRenzheng(url, id);
    }

    private void startRenzheng(String linkUrl, String appid) {
        Intent intent = new Intent(cordova.getActivity(), LightAppActivity.class);
        intent.putExtra("url", linkUrl);
        intent.putExtra("name", "山东企业融资");
        intent.putExtra("appid", appid);
        intent.putExtra("appname", "山东企业融资");
        intent.putExtra("applevel", "3");
        cordova.getActivity().startActivity(intent);
    }

    private static String TruncateUrlPage(String strURL) {
        String strPage = null;
        String[] arrSplit;
        // Only the part before the first '?' becomes url, and only the last segment after a '?' is
        // returned: "a?b?c" sets url to "a" and returns "c". With no '?' the method returns null.
        arrSplit = strURL.split("[?]");
        url = arrSplit[0];
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                for (int i = 1; i < arrSplit.length; i++) {
                    strPage = arrSplit[i];
                }
            }
        }
        return strPage;
    }

    public static Map<String, String> urlSplit(String strURL) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        String[] arrSplit = null;
        boolean first = true;
        String strUrlParam = TruncateUrlPage(strURL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            arrSplitEqual = strSplit.split("[=]");
            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析，除appid外的参数拼回url
                if (!arrSplitEqual[0].equals("appid")) {
                    if (first) {
                        url = url + "?" + strSplit;
                        first = false;
                    } else {
                        url = url + "&" + strSplit;
                    }
                }
                // A pair like "k=v=w" maps k to v, while url keeps the whole "k=v=w" segment.
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                if (!"".equals(arrSplitEqual[0])) {
                    //只有参数没有值
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    private void intentWebview2(String type, String url, String title,
                                final String appid) {
        if (TextUtils.isEmpty(url)) {
            return;
        } else {
            WebviewActivity.intentActivity(cordova.getActivity(), url, title, appid, type);
        }
    }


    private void intentWebview(String icon_url, String linkurl, String apptype,
                               final String appid, String applevel) {
        if (TextUtils.isEmpty(linkurl)) {
            return;
        } else {
            // Only linkurl, apptype and appid reach the activity; apptype fills two positions, and
            // the other string arguments are constants.
            AppWebviewActivity.intentActivity(cordova.getActivity(), linkurl, apptype, "0", "",
                    appid, apptype, "", "", "", "", "");
        }
    }
}
