/*
 * Gets camera, storage and phone-state permissions, then sets up a SafeBridge over a BridgeWebView
 * and loads the licence page, passing a JSON of fixed app codes and the current user's token.
 * permissionNum is shared by requestPermission and onRequestPermissionsResult, and beginLicence
 * runs once three grants are counted. Messages from the page arrive in ListenCallImp.received,
 * which answers type 202 through callSafe. A picture returned in onActivityResult is
 * Base64-encoded and sent back to the page as type 203. The back key walks the web history before
 * the activity closes.
 */
package com.eldero.android.product.weblogin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cntrust.com.github.lzyzsd.jsbridge.BridgeWebView;

import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ph.bridge.ImgUtil;
import ph.bridge.SafeBridge;
import ph.bridge.SafeCoreListen;

public class ASDWebViewActivity extends Activity {

    /**
     * Loaded in beginLicence; its token goes into the launch parameters.
     */
    private UserInfoBean mUserInfoEntity = null;
    private UserModel model = new UserModel();
    /**
     * Matched in onRequestPermissionsResult to pick out the answer to this activity's own
     * permission request.
     */
    private final int REQUEST_CODE_CONTACT = 101;
    /**
     * Running count of granted permissions out of the three asked for: already-granted ones are
     * counted in requestPermission and newly granted ones in onRequestPermissionsResult, so the
     * sum reaches 3 only when all three are held.
     */
    private int permissionNum = 0;
    /**
     * Assigned in beginLicence and null until then, which is why onKeyDown checks it before use.
     */
    BridgeWebView webView;
    SafeBridge loadPages = new SafeBridge();
    /**
     * Launch parameters filled in beginLicence and sent as a string with the first loadUrl.
     */
    JSONObject jsonObject = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before requestPermission, because beginLicence can run at once
        // and looks up the web view with findViewById.
        setContentView(R.layout.activity_asdweb_view);
        //动态申请相机、存储、读取手机状态权限
        requestPermission();

    }


    /**
     * 动态申请相机、读写存储卡、读取手机状态权限
     */
    private void requestPermission() {
        // Below Android M, permissions are granted at install time, so the page loads straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //创建权限数组列表
            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            // Starts with all three permissions and drops each one already granted, leaving only
            // the ones still to request.
            ArrayList mPermissionList = new ArrayList<>(Arrays.asList(permissions));
            for (String p : permissions) {
                if (checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.remove(p);
                    permissionNum++;
                }
            }
            //列表转化为数组
            String[] requestPermissions = (String[]) mPermissionList.toArray(new String[mPermissionList.size()]);
            // A count above 2 means all three are already held. For example, if only the camera is
            // missing, the count is 2 and only the camera is requested. Granting it in
            // onRequestPermissionsResult brings the count to 3.
            if (permissionNum > 2) {
                beginLicence();
            } else {
                requestPermissions(requestPermissions, REQUEST_CODE_CONTACT);
            }
        } else {
            beginLicence();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CONTACT) {
            for (int i = 0; i < permissions.length; i++) {
                // The length check skips counting when the platform returns empty result arrays,
                // as it does for an interrupted request.
                if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permissionNum++;
                }
            }
            // Any refusal leaves the count under 3, so the page is never loaded and only a toast
            // ending in the request code appears.
            if (permissionNum < 3) {
                Toast.makeText(ASDWebViewActivity.this, "请打开相关权限" + requestCode, Toast.LENGTH_SHORT).show();
            } else {
                beginLicence();
            }
        }
    }
    /**
     *授权
     * */
    private void beginLicence(){
        // Licence service address, handed to SafeBridge through its static H5IP field before init
        // is called.
        String url="https://license-test.example:8343/Lis/ebl/srve.do";
        SafeBridge.H5IP=url;
        webView = findViewById(R.id.webView);
        // Text zoom fixed at 100 keeps the page at its own font size whatever the system font
        // scale is.
        webView.getSettings().setTextZoom(100);

        // init gets the activity, a chrome client, the value "1", the message listener and the web
        // view, and returns whether setup succeeded; that result decides at 195 whether the page
        // loads.
        boolean falg = loadPages.init(this, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                // A page title that contains "error" or 无法打开 is shown as a long toast in lower
                // case, while other titles are ignored.
                if (!TextUtils.isEmpty(s)) {
                    if (s.toLowerCase().contains("error") || s.toLowerCase().contains("无法打开")) {
                        Toast.makeText(ASDWebViewActivity.this, s.toLowerCase(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }, "1", new ListenCallImp(), webView);

        try {
            // Needs stored user info: a null result here throws when the token is read.
            mUserInfoEntity = model.getUserInfo();
            // Fixed app codes, the user's token, version "1.0", faceReal "1" and businesstype
            // "100"; sign and uniscid go out empty.
            jsonObject.put("syscode","YOUR_SYSCODE");
            jsonObject.put("authcode","YOUR_AUTHCODE");
            jsonObject.put("App_id","YOUR_APP_ID");
            jsonObject.put("token",mUserInfoEntity.getToken());
            jsonObject.put("sign", "");
            jsonObject.put("version","1.0");
            jsonObject.put("uniscid","");
            jsonObject.put("faceReal","1");
            jsonObject.put("businesstype","100");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On success, the index route is loaded with the parameters as a JSON string; otherwise
        // nothing loads and a toast reports the failed setup.
        if (falg) {
            System.out.println("开始加载页面成功");
            loadPages.loadUrl("https://license-test.example:8343/Lis/index.html#/others/licenceRouters?authcode=YOUR_AUTHCODE&syscode=YOUR_SYSCODE", jsonObject.toString());
        } else {
            System.out.println("开始加载页面失败");
            Toast.makeText(ASDWebViewActivity.this, "初始化失败Main", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 接收h5消息
     * */
    class ListenCallImp extends SafeCoreListen {
        /**
         * Parses each page message as JSON and branches on its businesstype. A message that is not
         * a JSON object, or that lacks businesstype, throws and is logged by the outer catch.
         */
        @Override
        public void received(String message) {
            try {
                JSONObject json = (JSONObject) new JSONTokener(message).nextValue();
                String businesstype = json.getString("businesstype");
                JSONObject jsonObject = new JSONObject();
                switch (businesstype) {
                // Type 202 gets an immediate reply with errorCode "0" and an empty token, sent
                // back through callSafe.
                case "202"://调用人脸识别
                    try {
                        jsonObject.put("businesstype", "202");
                        jsonObject.put("errorCode", "0");
                        jsonObject.put("errorInfo", "调用人脸识别成功");
                        jsonObject.put("token", "");
                        callSafe(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Type 201 reads title and rank; a missing key is logged by the inner catch rather
                // than the outer one.
                case "201":
                    try {
                        json.getString("title");
                        json.getString("rank");
                    } catch (JSONException e) {
                        String errorMessage = "解析json数据异常" + e.getMessage();
                        e.printStackTrace();
                    }
                    break;
                // Any other type is ignored without a reply.
                default:
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void callSafe(String value) {
            super.callSafe(value);
        }
    }
    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back keep the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // While the page has history, back goes to the previous page; with no history, or before
        // the web view exists, the activity closes.
        if (webView != null && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        finish();
        return true;
    }

    /**
     * 接收拍照-回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only SafeBridge's image request, and only when it returned OK with data.
        if (requestCode == SafeBridge.REQUEST_IMAGE.intValue() && resultCode == RESULT_OK && data != null) {
            // ImgUtil turns the returned image into a Base64 string, which is sent in imgBase64.
            String url = ImgUtil.getInstance().getImageBase64(this, data);
            Log.d("图片打印：", url);
            JSONObject mJsonObject = new JSONObject();
            try {
                mJsonObject.put("businesstype", "203");
                mJsonObject.put("errorCode", "0");
                mJsonObject.put("errorInfo", "获取图片成功");
                mJsonObject.put("imgBase64", url);
                mJsonObject.toString();
                Log.d("返回数据：", mJsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sends the type-203 reply to the page through callSafe; if a put threw, the fields
            // set before it are still sent.
            new ListenCallImp().callSafe(mJsonObject.toString());
        }
    }


}
