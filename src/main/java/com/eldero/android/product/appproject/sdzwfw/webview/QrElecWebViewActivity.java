/*
 * Hosts a JS-bridge web page that performs an identity check and returns its outcome to the
 * calling activity. onCreate works out the target address from the intent, and permission checks
 * then gate initWebView, which builds a JSON parameter block with the user's token and hands it,
 * with the page address, to SafeBridge. Page messages arrive in JsBridgeHandler.received and are
 * dispatched on "businesstype": one returns a token and finishes, one drives the title and back
 * behaviour through the shared title and rank fields, and one starts face recognition via
 * requestCertifyData, whose outcome startFaceRecognition reports back to the page with callSafe.
 */
package com.eldero.android.product.appproject.sdzwfw.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cntrust.com.github.lzyzsd.jsbridge.BridgeWebView;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.config.Backend;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ph.bridge.SafeBridge;
import ph.bridge.SafeCoreListen;

public class QrElecWebViewActivity extends Activity {

        /**
         * Stays null until initWebView runs, so onKeyDown falls back to default back handling
         * before the page is loaded.
         */
        SafeBridge webBridge;
        BridgeWebView webView;
    /**
     * Counts permissions found granted in checkPermissions plus those granted later in
     * onRequestPermissionsResult; a total of three, meaning all requested permissions, is needed
     * before initWebView runs.
     */
    private int grantedCount = 0;
    private UserModel userModel;
    private UserInfoBean userInfo;


    /**
     * title and rank are written only by "201" messages from the page; rank is handed to
     * backActivity on each back press or left-button tap, and a rank of "-1" finishes the
     * activity.
     */
    String title = "";
    String rank = "";
    /**
     * Default target, used when the intent carries no "intent_data"; whichever address wins is
     * also sent to the page as the "QRcode" parameter.
     */
    private String url = "https://zzapp.gsxt.gov.cn/ebl?ebl=main&parm={\"random\":\"1310004000000110100080002201327YMeOz5Sw582D997F\",\"sysName\":\"全程电子化-统一验证系统\"}";

    /**
     * On API 23 and above, keeps only the permissions not yet granted; if all three already are,
     * the web view is built now, otherwise the rest are requested with code 101 and
     * onRequestPermissionsResult continues.
     */
    private void checkPermissions() {
        // 检查是否需要动态权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
            };
            // Mutable copy so granted entries can be dropped; the array rebuilt from it holds only
            // what still needs asking.
            List<String> mPermissionList = new ArrayList<>(Arrays.asList(permissions));
            for (String permission : permissions) {
                if (this.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.remove(permission);
                    grantedCount++;
                }
            }
            permissions = mPermissionList.toArray(new String[mPermissionList.size()]);

            // Example: camera and storage granted, phone state not, gives grantedCount 2, so only
            // READ_PHONE_STATE is requested.
            if (grantedCount > 2) {
                try {
                    initWebView();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                this.requestPermissions(permissions, 101);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry);
        userModel = new UserModel();
        userInfo = userModel.getUser();
        // A non-empty "intent_data" extra replaces the default address.
        url = TextUtils.isEmpty(getIntent().getStringExtra("intent_data")) ? url : getIntent().getStringExtra("intent_data");
        // Bare parameter strings get the entry prefix; e.g. an extra "abc" becomes the prefix
        // followed by "abc", while an extra that already holds the prefix is used as is.
        if(!TextUtils.isEmpty(url) && !url.contains("https://zzapp.gsxt.gov.cn/ebl?ebl=main&parm=")){
            url ="https://zzapp.gsxt.gov.cn/ebl?ebl=main&parm="+url;
        }
        // Must come after userInfo is read, because initWebView may run from here and takes the
        // token from it.
        checkPermissions();


    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses reach the page only once the bridge exists; other keys always take the
        // default path.
        if (keyCode != KeyEvent.KEYCODE_BACK || webBridge == null) {
            return super.onKeyDown(keyCode, event);
        }
        // Consumes the key so the activity is not closed directly; the bridge acts on the last
        // rank the page sent.
        webBridge.backActivity(rank);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // Each granted result adds to the running count from checkPermissions; each denied
                // one shows a toast. Example: two already granted, one requested and granted,
                // gives a count of 3 and initWebView runs.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        grantedCount++;
                    } else {

                        Toast.makeText(this, "请打开相关权限" + requestCode, Toast.LENGTH_SHORT).show();
                    }
                }
                // Fewer than three means a permission is still missing, and the page is not
                // loaded.
                if (grantedCount < 3) {
                    Toast.makeText(this, "请打开相关权限" + requestCode, Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        initWebView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Must run after setContentView since it looks up views; it creates webBridge, which the back
     * button and key handling rely on.
     */
    private void initWebView() {

        webView = (BridgeWebView) findViewById(R.id.webView);
        ImageView ivLeft = findViewById(R.id.btn_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webBridge.backActivity(rank);
            }
        });

        // Without a logged-in user an empty token is sent.
        String token = "";
        if (userInfo != null) {
            token = userInfo.getToken();
        }
        // Parameter block handed to the page on load; "QRcode" carries the address resolved in
        // onCreate, and "businesstype" "111" matches the message type that later returns a token.
        JSONObject object = new JSONObject();
        try {
            object.put("syscode", "SD0001");
            object.put("authcode", "YOUR_AUTH_CODE");
            object.put("App_id", "YOUR_APP_ID");
            object.put("token", token);
            object.put("version", "1.0");
            object.put("uniscid", "");
            object.put("faceReal", "1");
            object.put("isBar", "1");
            object.put("businesstype", "111");
            object.put("QRcode", url);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = object.toString();
        String sign = "";
        // The page address passes through Backend.url before loading; its query carries the same
        // syscode and authcode as the parameter block.
        String appUrl = Backend.url("http://203.0.113.24:10001/Lis/index.html" + "#/others/licenceRouters" + "?authcode=" + "YOUR_AUTH_CODE" + "&syscode=" + "SD0001" +"@sign="+sign);

        webBridge = new SafeBridge();
        // The handler instance created here receives every page message through received.
        webBridge.load(this, webView, new QrElecWebViewActivity.JsBridgeHandler(), appUrl, param);

    }

    /**
     * Bridge listener: callSafe sends JSON back to the page and received parses each page message.
     */
    class JsBridgeHandler extends SafeCoreListen {
        @Override
        public void callSafe(String s) {
            super.callSafe(s);
        }

        @Override
        public void received(String s) {
            // Malformed JSON, a non-object value or a missing "businesstype" lands in the outer
            // catch, and the message is dropped.
            try {
                JSONTokener jsonTokener = new JSONTokener(s);
                JSONObject json = (JSONObject) jsonTokener.nextValue();
                String businessType = json.getString("businesstype");
                switch (businessType) {
                    // Verification finished: the page's "token" becomes the "result" extra with
                    // "issuccess" true, returned with RESULT_OK before the activity closes.
                    case "111":
                        String qrid = json.getString("token");
                        LogUtils.debug("dev", "身份认证 qrid");
                        Intent intent =new Intent();
                        intent.putExtra("issuccess",true);
                        intent.putExtra("result",qrid);
                        QrElecWebViewActivity.this.setResult(RESULT_OK,intent);
                        QrElecWebViewActivity.this.finish();
                        break;
                    // Page navigation state: updates the title bar text and stores rank for back
                    // handling; a rank of "-1" ends the activity.
                    case "201":
                        try {
                            title = json.getString("title");
                            rank = json.getString("rank");
                            TextView textView = (TextView) findViewById(R.id.textView_title);
                            if(title != null){
                                textView.setText(title);
                            }
                            if(rank != null && "-1".equals(rank)){
                                QrElecWebViewActivity.this.finish();
                            }

                        } catch (JSONException e) {
                            String jsonParseErrorMsg = "解析json数据异常" + e.getMessage();
                            e.printStackTrace();
                        }
                        break;
                    // Without a user there is no name or ID number to verify, so the page gets a
                    // failure reply with errorCode "1" right away.
                    case "202":
                        //人脸识别
                        if (userInfo == null) {
                            callSafe(new JSONObject().put("businesstype", "202").put("errorCode", "1").put("errorInfo", "人脸识别失败").put("token", "").toString());
                            break;
                        }
                        // Asynchronous: the page hears back only after both the certify request
                        // and the face check finish.
                        requestCertifyData(userInfo.getRealname(), userInfo.getCardid());
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Launches the face check through the verify SDK with the address and certify ID from
     * requestCertifyData, then maps the SDK's "resultStatus" to a reply for the page.
     */
    public void startFaceRecognition(String url, String certifyId) throws JSONException {
        // One object per call, filled inside the callback; every branch writes the same four keys,
        // so the reply always carries businesstype "202" and an empty token.
        final JSONObject object = new JSONObject();

        //唤起阿里支付宝人脸识别
        com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
        params.put("url", url);
        params.put("certifyId", certifyId);
        params.put("bizcode", "FACE_SDK");
        ServiceFactory.build().startService(QrElecWebViewActivity.this, params, new ICallback() {
            @Override
            public void onResponse(Map<String, String> result) {

                int typeCode;
                // Mapping to typeCode: "9000" gives 3, "6002" gives 0, "6001" gives 1, "4000"
                // gives 2, anything else gives -1.
                switch (result.get("resultStatus")) {
                    case "9000":
                        typeCode = 3;
                        break;
                    case "6002":
                        typeCode = 0;
                        break;
                    case "6001":
                        typeCode = 1;
                        break;
                    case "4000":
                        typeCode = 2;
                        break;
                    default:
                        typeCode = -1;
                        break;
                }
                switch (typeCode) {
                    // Codes 0 and 2 and the default branch all send errorCode "1" with the failure
                    // text; only 3 sends "0" with the success text, and only 1 sends "00" with the
                    // cancel text.
                    case 0:
                        try {
                            object.put("businesstype", "202");
                            object.put("errorCode", "1");
                            object.put("errorInfo", "人脸识别失败");
                            object.put("token", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The reply goes out through a fresh JsBridgeHandler, not the instance
                        // given to the bridge in initWebView.
                        new JsBridgeHandler().callSafe(object.toString());
                        break;
                    case 1:
                        try {
                            object.put("businesstype", "202");
                            object.put("errorCode", "00");
                            object.put("errorInfo", "取消扫脸");
                            object.put("token", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new JsBridgeHandler().callSafe(object.toString());
                        break;
                    case 2:
                        try {
                            object.put("businesstype", "202");
                            object.put("errorCode", "1");
                            object.put("errorInfo", "人脸识别失败");
                            object.put("token", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new JsBridgeHandler().callSafe(object.toString());
                        break;
                    case 3:

                        try {
                            object.put("businesstype", "202");
                            object.put("errorCode", "0");
                            object.put("errorInfo", "人脸识别成功");
                            object.put("token", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new JsBridgeHandler().callSafe(object.toString());
                        break;
                    default:
                        try {
                            object.put("businesstype", "202");
                            object.put("errorCode", "1");
                            object.put("errorInfo", "人脸识别失败");
                            object.put("token", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new JsBridgeHandler().callSafe(object.toString());
                        break;
                }
            }
        });
    }

    /**
     * 获取支付宝人脸识别的地址
     */
    public void requestCertifyData(String realname, String cardid) {
        // Asks the backend for the face-check address; the JSON string response is handled in
        // onSuccess.
        userModel.createRequest(realname, cardid).execute(new Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                // A null or empty body, or any body containing "errorCode", counts as failure. A
                // body such as {"result":"true","data":<address>,"certifyId":<id>} passes both
                // values on to startFaceRecognition.
                if (data != null && !"".equals(data) && !data.contains("errorCode")) {
                    try {
                        JSONObject object = new JSONObject(data);
                        // A "result" of "false" shows the server's "msg"; any other value,
                        // including a missing key, goes on to the face check, with a missing
                        // "data" or "certifyId" read as an empty string.
                        if ("false".equals(object.optString("result"))) {
                            ToastUtils.showShort(object.optString("msg"));
                        } else {
                            String faceUrl = object.optString("data");
                            String certifyId = object.optString("certifyId");
                            startFaceRecognition(faceUrl, certifyId);

                        }
                    } catch (JSONException e) {
                        // Parse failures and a JSONException thrown by startFaceRecognition both
                        // end here with the generic toast.
                        e.printStackTrace();
                        ToastUtils.showShort("获取支付宝地址失败");
                    }
                } else {
                    ToastUtils.showShort("获取支付宝地址失败");
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Request errors give the same toast; on this and the other failure paths the page
                // itself gets no reply.
                ToastUtils.showShort("获取支付宝地址失败");
            }
        });

    }
}
