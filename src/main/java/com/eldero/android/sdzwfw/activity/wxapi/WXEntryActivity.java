/*
 * Activity with two roles. It always passes its launch intent to the WeChat SDK so that a reply
 * reaches onResp, which forwards mini-program launch replies to UnifyPayPlugin and closes the
 * screen. Started with FLAG 1, it also shows a layout and checks three permissions. Once all are
 * granted it loads a bridged web page that carries the user's token. Messages from the page come
 * into WebBridgeHandler.received, which sets the title and back rank or starts face verification;
 * requestCertify then startFaceVerify run that, and the result goes back to the page through
 * callSafe.
 */
package com.eldero.android.sdzwfw.activity.wxapi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cntrust.com.github.lzyzsd.jsbridge.BridgeWebView;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.config.Backend;
import com.eldero.android.complat.util.StatusBarUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.auth.WeChatApiHolder;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.sdzwfw.activity.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ph.bridge.SafeBridge;
import ph.bridge.SafeCoreListen;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {


    /**
     * Count of granted permissions, added to by both checkPermissions and
     * onRequestPermissionsResult; 3 means camera, storage and phone state are all granted.
     * Example: 2 already granted gives 2, the remaining one is requested, and its grant brings the
     * count to 3.
     */
    private int permissionCount = 0;

    String title = "";//标题
    /**
     * Set by the page's "201" message and passed to backActivity by the back key and the title
     * bar's return button.
     */
    String rank = "";
    BridgeWebView webView;
    private UserModel userModel = new UserModel();
    private UserInfoBean userInfo = userModel.getUser();
    /**
     * 1 only in page mode (FLAG extra 1); onKeyDown hands keys to the bridge only when it is 1.
     */
    private int flag = 0;
    SafeBridge webHelper;

    /**
     * The whole body runs only on API 23 or later, where runtime permissions exist. Already
     * granted permissions are dropped from the list, so the prompt asks only for the missing ones.
     */
    private void checkPermissions() {
        // 版本判断。当手机系统不低于 23 时，才有必要去判断权限是否获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 需要获取权限的集合
            final String[] PERMISSIONS = new String[]{
                    Manifest.permission.CAMERA, // 摄像头
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, // 写入权限
                    Manifest.permission.READ_PHONE_STATE //获取手机状态和标识
            };
            //把数组转换成 List
            List<String> permissionsList = new ArrayList<>(Arrays.asList(PERMISSIONS));
            // 验证是否获取权限
            for (String s : PERMISSIONS) {
                if (checkSelfPermission(s) == PackageManager.PERMISSION_GRANTED) {
                    // 移除用户已经授予的权限
                    permissionsList.remove(s);
                    permissionCount++;
                }
            }
            // 把集合转化成字符串数组
            String[] mPermissionList = permissionsList.toArray(new String[permissionsList.size()]);
            // requestCode = 101
            if (permissionCount > 2) {
                try {
                    loadWebView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                requestPermissions(mPermissionList, 101);             //该方法在 Activity 中
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the FLAG check so that an intent sent by WeChat is dispatched to
        // onReq/onResp whatever mode the activity is in.
        WeChatApiHolder.api.handleIntent(getIntent(), this);
        if (this.getIntent() != null) {
            // FLAG 1 comes only from launch or launchWithFlag(…, 1); any other value leaves the
            // activity as a bare WeChat callback target with no layout.
            if (this.getIntent().getIntExtra("FLAG", 0) == 1) {
                flag = this.getIntent().getIntExtra("FLAG", 0);
                setContentView(R.layout.entry);
                StatusBarUtils.setStatusBarColor(this, Color.WHITE, true);
                // Reads the user again so that a login made since construction is seen.
                userModel = new UserModel();
                userInfo = userModel.getUser();
                checkPermissions();

            } else {
                flag = 0;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In page mode, once the bridge exists, every key press goes to backActivity(rank) and is
        // consumed.
        if (this.webHelper != null && flag == 1) {
            webHelper.backActivity(rank);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    // requestCode = 101
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grants are added to the count kept from checkPermissions, and each denial shows a toast.
        // Example: 1 granted earlier plus 2 granted here makes 3, so the page loads; with any
        // denial the total stays under 3 and the method returns after a second toast.
        if (requestCode == 101) {
            for (int i = 0; i < permissions.length; i++) {
                // The length check covers an empty result array, which counts as a denial.
                if (grantResults.length > 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permissionCount++;
                } else {
                    Toast.makeText(this, "请打开相关权限" + requestCode, Toast.LENGTH_SHORT).show();
                }
            }
            if (permissionCount < 3) {
                Toast.makeText(this, "请打开相关权限" + requestCode, Toast.LENGTH_SHORT).show();
                return;
            }
            //加载webview
            try {
                loadWebView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Only mini-program launch replies go to the payment plugin's WeChat listener; every other
        // reply type falls straight through to finish.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProgramResp.extMsg;
            String result = "onResp   ---   errStr：" + baseResp.errStr + " --- errCode： " + baseResp.errCode + " --- transaction： " + baseResp.transaction + " --- openId：" + baseResp.openId + "" + launchMiniProgramResp.extMsg;
            UnifyPayPlugin.getInstance(this).getWXListener().onResponse(WXEntryActivity.this, baseResp);
        }
        // Closes after every reply so that this transparent callback screen does not stay on the
        // stack.
        this.finish();
    }


    /**
     * Opens the activity in page mode.
     */
    public static void launch(Activity mActivity) {
        launchWithFlag(mActivity, 1);
    }

    public static void launchWithFlag(Activity mActivity, int flag) {
        Intent intent;
        intent = new Intent();
        intent.putExtra("FLAG", flag);
        // NEW_TASK lets the start succeed from whatever context the caller is in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(mActivity, WXEntryActivity.class);
        mActivity.startActivity(intent);

    }


    /**
     * With no stored user, this opens third-party login and loads nothing. Otherwise it wires the
     * return button, builds the JSON parameter block with the user's token, and loads the page
     * through a new SafeBridge.
     */
    private void loadWebView() {
        userInfo = userModel.getUser();
        if (userInfo == null) {
            LoginHelper.openThirdLogin(this);
        } else {
            webView = findViewById(R.id.webView);
            //标题栏返回
            ImageView iv_return = findViewById(R.id.btn_left);
            iv_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webHelper.backActivity(rank);
                }
            });
            String token = userInfo.getToken();
            JSONObject jo = new JSONObject();
            try {
                jo.put("syscode", "");
                jo.put("authcode", "");
                jo.put("App_id", "114");
                jo.put("version", "1.0");

                jo.put("isBar", "1");
                jo.put("token", token);
                jo.put("businesstype", "300");
                jo.put("isMain", "3");
                jo.put("signMethod", "0");
                jo.put("userName", "");
                jo.put("appId", "");
                jo.put("typeMini", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON block goes to SafeBridge.load alongside the URL, not inside the query
            // string.
            String params = jo.toString();
            String urlapp = Backend.url("http://203.0.113.24:10001/personVerH5/ph/allList.html");
            String authcode = "";
            String syscode = "";
            String sign = "";
            // 拼接页面地址与公共参数
            String urlparam = urlapp + "?authcode=" + authcode + "&syscode=" + syscode + "@sign=" + sign;
            // webHelper is assigned only here, so onKeyDown ignores the bridge until a page has
            // been loaded.
            webHelper = new SafeBridge();
            webHelper.load(this, webView, new WebBridgeHandler(), urlparam, params);
        }


    }

    /**
     * Bridge listener. received parses the page's JSON and dispatches on businesstype. callSafe
     * sends JSON back to the page through the SafeCoreListen base.
     */
    class WebBridgeHandler extends SafeCoreListen {

        @Override
        public void callSafe(String data) {
            super.callSafe(data);
        }

        @Override
        public void received(String data) {
            try {
                JSONTokener jsonParser = new JSONTokener(data);
                // Data that is not a JSON object fails the cast, and a missing businesstype fails
                // getString; both are caught and logged below.
                JSONObject resultObject = (JSONObject) jsonParser.nextValue();
                String businesstype = resultObject.getString("businesstype");

                switch (businesstype) {
                    case "201":
                        try {
                            title = resultObject.getString("title");
                            rank = resultObject.getString("rank");
                            TextView textView = (TextView) findViewById(R.id.textView_title);
                            // getString throws rather than returning null, so a missing title or
                            // rank ends up in the catch.
                            if (title != null) {
                                textView.setText(title);
                            }
                            // Rank "-1" from the page closes the activity.
                            if (rank != null && rank.equals("-1")) {
                                finish();
                            }
                        } catch (JSONException e) {
                            String str = "" + e.getMessage();
                            e.printStackTrace();
                        }
                        break;
                    case "202":
                        // 人脸识别
                        requestCertify(userInfo.getRealname(), userInfo.getCardid());
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Packs the URL and certifyId into a fastjson object for the Alipay verify service. The
     * callback maps resultStatus "9000" to errorCode "0", "6001" to errorCode "00" and any other
     * status to errorCode "1", always with businesstype "202", and sends the JSON to the page.
     */
    public void startFaceVerify(String url, String certifyId) {
        JSONObject responseData = new JSONObject();
        com.alibaba.fastjson.JSONObject facePostData = new com.alibaba.fastjson.JSONObject();
        facePostData.put("url", url);
        facePostData.put("certifyId", certifyId);
        facePostData.put("bizcode", "FACE_SDK");

        ServiceFactory.build().startService(this, facePostData, new ICallback() {

            @Override
            public void onResponse(Map<String, String> result) {
                switch (result.get("resultStatus")) {
                    case "9000":
                        try {
                            responseData.put("businesstype", "202");
                            responseData.put("errorCode", "0");
                            responseData.put("errorInfo", "调用人脸识别成功");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A new handler instance is enough here, since callSafe only passes
                        // through to the base class.
                        new WebBridgeHandler().callSafe(responseData.toString());
                        break;
                    case "6001":
                        try {
                            responseData.put("businesstype", "202");
                            responseData.put("errorCode", "00");
                            responseData.put("errorInfo", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new WebBridgeHandler().callSafe(responseData.toString());
                        break;

                    default:
                        try {
                            responseData.put("businesstype", "202");
                            responseData.put("errorCode", "1");
                            responseData.put("errorInfo", "人脸识别失败");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new WebBridgeHandler().callSafe(responseData.toString());
                        break;
                }
            }
        });

    }

    /**
     * Asks the backend for a verification session for this name and ID number. A null, empty or
     * "errorCode"-bearing reply, bad JSON or a request error shows an empty toast. result "false"
     * shows msg. Any other reply takes the URL from "data", takes certifyId, and starts face
     * verification.
     */
    public void requestCertify(String realName, String idNumber) {
        userModel.createRequest(realName, idNumber).execute(new Callback2<String>() {

            @Override
            public void onSuccess(String s) {
                if (s == null || "".equals(s) || s.contains("errorCode")) {
                    ToastUtils.show("");
                } else {
                    try {
                        JSONObject object = new JSONObject(s);
                        if ("false".equals(object.optString("result"))) {
                            ToastUtils.show(object.optString("msg"));
                        } else {
                            String url = object.optString("data");
                            String certifyId = object.optString("certifyId");
                            startFaceVerify(url, certifyId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show("");
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.show("");
            }
        });

    }
}
