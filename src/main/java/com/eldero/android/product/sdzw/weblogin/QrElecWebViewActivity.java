/*
 * Runs a JS-bridged web page for an electronic business-license QR flow. onCreate resolves the QR
 * URL from the launch intent, requestPermission waits for three runtime permissions, and
 * beginLicence builds a JSON parameter payload and hands it with the page URL to SafeBridge.
 * Messages from the page arrive in ListenCallImp.received, which switches on "businesstype": 201
 * updates the title and back rank, 111 returns a token as the activity result, and 202 starts face
 * verification through requestSaoLianUrl and startFaceUnique. Face outcomes are reported to the
 * page as JSON tagged businesstype 202 through callSafe. The rank and title fields are shared by
 * page messages, the back key and the title-bar button.
 */
package com.eldero.android.product.sdzw.weblogin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.eldero.android.complat.config.Backend;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.AuthWithFace;
import com.eldero.android.product.widget.CountdownDialog;
import com.eldero.android.utils.RxBus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ph.bridge.SafeBridge;
import ph.bridge.SafeCoreListen;

public class QrElecWebViewActivity extends Activity {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only acts on results
     * carrying this code.
     */
    private final int REQUEST_CODE_CONTACT = 101;
    /**
     * Counts granted permissions across both the initial check and the permission result callback;
     * the page loads only once this exceeds 2, meaning all three requested permissions are
     * granted.
     */
    private int permissionNum = 0;
    //系统参数
    private String elecLicenseStr = "https://zzapp.gsxt.gov.cn/ebl?ebl=main&parm={\"random\":\"1310004000000110100080002201327YMeOz5Sw582D997F\",\"sysName\":\"全程电子化-统一验证系统\"}";
    /**
     * Stays null until beginLicence runs, so back handling and page replies depend on permissions
     * having been granted first.
     */
    SafeBridge blActivityManage;
    BridgeWebView webView;
    /**
     * Last rank sent by the page in a 201 message; it is passed to backActivity, and the value
     * "-1" closes the activity.
     */
    String rank = "";
    String title = "";

    /**
     * 启动Activity
     *
     * @param context
     */
    public static void intent(Context context) {
        // Starts without the INTENT_DATA extra, so onCreate keeps the built-in QR URL.
        context.startActivity(new Intent(context, QrElecWebViewActivity.class));
    }

    /**
     * 返回键交给 {@link SafeBridge} 按当前 rank 处理返回；其他按键，或页面尚未加载时，按系统默认处理。
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || blActivityManage == null) {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true consumes the key, so the activity is not closed by the system; SafeBridge
        // decides what back means for the current rank.
        blActivityManage.backActivity(rank);
        return true;
    }

    /**
     * 请求所需权限
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{
                    android.Manifest.permission.CAMERA,// 相机权限
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
            };
            //安卓6.0以上进行权限判断是否授权，授权完成后方可开始加载页面
            ArrayList<String> permissionsLsit = new ArrayList<String>(Arrays.asList(permissions));
            // Each permission already granted is removed from the request list and counted, so
            // only the missing ones are requested. Example: camera granted, the other two not,
            // gives permissionNum 1 and a request for two permissions.
            for (String permission : permissions) {
                //判断是否有权限
                int permissioncheck = checkSelfPermission(permission);
                if (permissioncheck == PackageManager.PERMISSION_GRANTED) {
                    //移除已经授权的
                    permissionsLsit.remove(permission);
                    this.permissionNum++;
                }
            }
            permissions = permissionsLsit.toArray(new String[permissionsLsit.size()]);
            //如果权限都授权了  直接开始加载
            if (permissionNum > 2) {
                // Reached only when the count is 3, so the page loads at once without showing a
                // permission dialog.
                try {
                    //开始加载
                    beginLicence();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            //重新获取权限
            requestPermissions(permissions, REQUEST_CODE_CONTACT);
        }
    }

    /**
     * 权限请求回调结果处理
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_CONTACT) {
            // grantResults is parallel to permissions; each grant adds to the count from
            // requestPermission. Example: one permission granted earlier plus two granted now
            // gives 3 and loading starts. An empty grantResults array counts every entry as
            // denied.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permissionNum++;
                } else {
                    Toast.makeText(this, "请打开相关权限" + requestCode, Toast.LENGTH_SHORT).show();
                }
            }
            // With fewer than three grants only a toast is shown and the page is not loaded.
            if (permissionNum < 3) {
                Toast.makeText(this, "请打开相关权限" + requestCode, Toast.LENGTH_SHORT).show();
            } else {
                try {
                    //开始加载
                    beginLicence();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Subscription to RxBus event 404 made in faceVerificate; it is disposed on the first event or
     * in onDestroy.
     */
    private Disposable disposable;
    private UserModel userModel;
    UserInfoBean userInfoBean;
    /**
     * Request code used by intentForResult; the result intent carries "issuccess" and "result",
     * the token from a 111 page message.
     */
    public static final int REQUEST_CODE = 666;
    public static final String INTENT_DATA = "intent_data";

    /**
     * The url stored under INTENT_DATA replaces the built-in QR URL in onCreate.
     */
    public static void intentForResult(Activity activity, String url) {
        Intent intent = new Intent(activity, QrElecWebViewActivity.class);
        intent.putExtra(INTENT_DATA, url);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.entry);
        userModel = new UserModel();
        // userInfoBean can be null; then the payload token is empty and a 202 request is answered
        // with a failure.
        userInfoBean = userModel.getUserInfo();
        // A missing or empty extra keeps the built-in URL.
        elecLicenseStr = TextUtils.isEmpty(getIntent().getStringExtra(INTENT_DATA)) ? elecLicenseStr : getIntent().getStringExtra(INTENT_DATA);
        // A bare parameter value gets the fixed URL prefix; a value already containing the prefix
        // is used unchanged. Example: "abc" becomes the prefix followed by "abc".
        if (!TextUtils.isEmpty(elecLicenseStr) && !elecLicenseStr.contains("https://zzapp.gsxt.gov.cn/ebl?ebl=main&parm=")) {
            elecLicenseStr = "https://zzapp.gsxt.gov.cn/ebl?ebl=main&parm=" + elecLicenseStr;
        }
        // Loading the page is deferred until the permission check finishes.
        requestPermission();
    }

    private void beginLicence() {
        // The title-bar back button goes through SafeBridge with the current rank, the same as the
        // hardware back key.
        webView = findViewById(R.id.webView);
        ((ImageView) findViewById(R.id.btn_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blActivityManage.backActivity(rank);
            }
        });

        String syscode = "YOUR_SYSCODE";
        String authcode = "YOUR_AUTHCODE";
        String token = "";
        if (userInfoBean != null) {
            token = userInfoBean.getToken();
        }
        // Init payload handed to SafeBridge.load as its last argument; QRcode carries the URL
        // resolved in onCreate and token is empty when no user is logged in.
        JSONObject mj2 = new JSONObject();
        try {
            mj2.put("syscode", syscode + "");
            mj2.put("authcode", authcode);
            mj2.put("App_id", "YOUR_APP_ID");
            mj2.put("token", token);
            mj2.put("version", "1.0");
            mj2.put("uniscid", "");
            mj2.put("faceReal", "1");
            mj2.put("isBar", "1");
            mj2.put("businesstype", "111");
            mj2.put("QRcode", elecLicenseStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String js = mj2.toString();
        // The page URL is built from authcode and syscode and passed through Backend.url before
        // loading.
        String str = Backend.url("http://203.0.113.24:10001/Lis/index.html#/others/licenceRouters" + "?authcode=" + authcode + "&syscode=" + syscode + "@sign=" + "");
        blActivityManage = new SafeBridge();
        // A new ListenCallImp receives the page's messages for this bridge.
        blActivityManage.load(this, webView, new ListenCallImp(), str, js);
    }

    @SuppressLint("CheckResult")
    private void faceVerificate() {
        // Listens for RxBus events with code 404, the same code passed to authWithGov below; the
        // handler disposes itself on the first event, so only one result is handled.
        disposable = RxBus.getInstace().toObservable(404).subscribe(rxEventMsg -> {
            disposable.dispose();
            disposable = null;
            JSONObject resultObject = new JSONObject();
            if (rxEventMsg.getContent() != null && rxEventMsg.getContent() instanceof Map) {
                HashMap<String, String> content = (HashMap<String, String>) rxEventMsg.getContent();
                String result = content.get("result");
                String msg = content.get("msg");
                JLog.i("rxbus", "msg==" + msg);
                if (!StringUtils.isEmpty(msg)) {
                    // "needalipayface" shows a countdown dialog: the negative button replies
                    // failure with errorCode "1", while the positive button or the countdown
                    // finishing fetches a face-verification URL through requestSaoLianUrl.
                    if (msg.equals("needalipayface")) {
                        CountdownDialog countdownDialog = new CountdownDialog(QrElecWebViewActivity.this);
                        countdownDialog.setOnNegativeListener((code, clickType, message) -> {
                            try {
                                resultObject.put("businesstype", "202");
                                resultObject.put("errorCode", "1");
                                resultObject.put("errorInfo", "人脸识别失败");
                                resultObject.put("token", "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            new ListenCallImp().callSafe(resultObject.toString());
                        });
                        countdownDialog.setOnPositiveListener(() -> {
                            requestSaoLianUrl(userInfoBean.getRealname(), userInfoBean.getCardid());
                        });
                        countdownDialog.setOnCountDownListener(() -> {
                            requestSaoLianUrl(userInfoBean.getRealname(), userInfoBean.getCardid());
                        });
                        countdownDialog.show();
                    } else {
                        // For any other message the text is shown only when the result is not a
                        // success.
                        if (!"true".equals(result)) {
                            ToastUtils.showShort(msg);
                        }
                    }
                }
                // A "true" result replies success with errorCode "0", whatever msg held.
                if ("true".equals(result)) {
                    resultObject.put("businesstype", "202");
                    resultObject.put("errorCode", "0");
                    resultObject.put("errorInfo", "人脸识别成功");
                    resultObject.put("token", "");
                    new ListenCallImp().callSafe(resultObject.toString());
                }
            }
        });

        // The callback replies with the returned map's entries plus businesstype 202 and errorCode
        // "00" (cancelled), overwriting any same-named keys from the map, then shows the map's
        // msg.
        new AuthWithFace(this).authWithGov(userInfoBean.getRealname(), userInfoBean.getCardid(), 404, (isuccess, values) -> {
            if (values instanceof HashMap) {
                HashMap<String, String> hashMap = (HashMap<String, String>) values;
                String msg = hashMap.get("msg");
                JSONObject resultObject = new JSONObject(hashMap);
                try {
                    resultObject.put("businesstype", "202");
                    resultObject.put("errorCode", "00");
                    resultObject.put("errorInfo", "取消扫脸");
                    resultObject.put("token", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                new ListenCallImp().callSafe(resultObject.toString());
                ToastUtils.showShort(msg);
            }
        });
    }

    public void requestSaoLianUrl(String name, String cardId) {
        // An empty response or one containing "errorCode" shows a failure toast; a JSON "result"
        // of "false" shows its msg; any other parsed response passes "data" and "certifyId" to
        // startFaceUnique.
        userModel.requestSaoLianUrl(name, cardId).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                //获取到支付宝地址
                if (response == null || "".equals(response) || response.contains("errorCode")) {
                    ToastUtils.showShort("获取支付宝地址失败");
                } else {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        String success = jsonObject.optString("result");
                        if ("false".equals(success)) {
                            String msg = jsonObject.optString("msg");
                            ToastUtils.showShort(msg);
                        } else {
                            String data = jsonObject.optString("data");
                            String certifyId = jsonObject.optString("certifyId");
                            startFaceUnique(data, certifyId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("获取支付宝地址失败");
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.showShort("获取支付宝地址失败");
            }
        });
    }

    public void startFaceUnique(String url, String certifyId) throws JSONException {
        JSONObject jsonObject1Out = new JSONObject();
        // The verify SDK request carries the URL, the certifyId and bizcode "FACE_SDK".
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("url", url);
        jsonObject.put("certifyId", certifyId);
        jsonObject.put("bizcode", "FACE_SDK");
        ServiceFactory.build().startService(QrElecWebViewActivity.this, jsonObject, new ICallback() {
            @Override
            public void onResponse(Map<String, String> map) {
                // Maps the SDK resultStatus to a page reply: "9000" is success with errorCode "0",
                // "6001" is cancel with errorCode "00", and "6002", "4000" and any other status
                // are failure with errorCode "1".
                switch (map.get("resultStatus")) {
                    case "9000":
                        try {
                            jsonObject1Out.put("businesstype", "202");
                            jsonObject1Out.put("errorCode", "0");
                            jsonObject1Out.put("errorInfo", "人脸识别成功");
                            jsonObject1Out.put("token", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new ListenCallImp().callSafe(jsonObject1Out.toString());
                        break;
                    case "6002":
                        try {
                            jsonObject1Out.put("businesstype", "202");
                            jsonObject1Out.put("errorCode", "1");
                            jsonObject1Out.put("errorInfo", "人脸识别失败");
                            jsonObject1Out.put("token", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new ListenCallImp().callSafe(jsonObject1Out.toString());
                        break;
                    case "4000":
                        try {
                            jsonObject1Out.put("businesstype", "202");
                            jsonObject1Out.put("errorCode", "1");
                            jsonObject1Out.put("errorInfo", "人脸识别失败");
                            jsonObject1Out.put("token", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new ListenCallImp().callSafe(jsonObject1Out.toString());
                        break;
                    case "6001":
                        try {
                            jsonObject1Out.put("businesstype", "202");
                            jsonObject1Out.put("errorCode", "00");
                            jsonObject1Out.put("errorInfo", "取消扫脸");
                            jsonObject1Out.put("token", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new ListenCallImp().callSafe(jsonObject1Out.toString());
                        break;
                    default:
                        try {
                            jsonObject1Out.put("businesstype", "202");
                            jsonObject1Out.put("errorCode", "1");
                            jsonObject1Out.put("errorInfo", "人脸识别失败");
                            jsonObject1Out.put("token", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new ListenCallImp().callSafe(jsonObject1Out.toString());
                        break;
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a pending RxBus handler from running after the activity is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    // 接收页面消息并向页面回传结果
    class ListenCallImp extends SafeCoreListen {
        @Override
        public void received(String s) {
            try {
                // The message must be a JSON object with a "businesstype" string; anything else
                // throws and is caught below, so the message is ignored.
                JSONObject jsonObject = (JSONObject) new JSONTokener(s).nextValue();
                String businesstype = jsonObject.getString("businesstype");
                switch (businesstype) {
                    case "201":
                        try {
                            // Both "title" and "rank" are required; if "rank" is missing the title
                            // has already been stored but not shown, and the rank keeps its old
                            // value.
                            title = jsonObject.getString("title");
                            rank = jsonObject.getString("rank");
                            TextView textView = findViewById(R.id.textView_title);
                            if (title != null) {
                                textView.setText(title);
                            }
                            if (rank != null) {
                                // Rank "-1" tells the activity to close itself.
                                if ("-1".equals(rank)) {
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            String errorMsg = "解析json数据异常" + e.getMessage();
                            e.printStackTrace();
                        }
                        break;
                    case "111":
                        // The page's "token" is returned to the caller as "result" with RESULT_OK
                        // before the activity closes.
                        String qrid = jsonObject.getString("token");
                        JLog.i("zhh", "身份认证 qrid==" + qrid);
                        Intent intent = new Intent();
                        intent.putExtra("issuccess", true);
                        intent.putExtra("result", qrid);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case "202":
                        // Without user info there is no name or card id to verify, so the page
                        // gets an immediate failure reply.
                        if (userInfoBean == null) {
                            callSafe(new JSONObject().put("businesstype", "202").put("errorCode", "1").put("errorInfo", "人脸识别失败").put("token", "").toString());
                            break;
                        }
                        requestSaoLianUrl(userInfoBean.getRealname(), userInfoBean.getCardid());

                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Passes the string to SafeCoreListen, which sends replies back to the page.
         */
        @Override
        public void callSafe(String s) {
            super.callSafe(s);
        }
    }
}
