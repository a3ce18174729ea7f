/*
 * Hosts a bridged web page that needs a logged-in user and three runtime permissions before it
 * loads. onCreate opens login when there is no user; otherwise checkPermissions loads the page at
 * once or after the permission dialog. loadWebPage sends the page a JSON of credentials, token and
 * a businesstype chosen from the "type" extra. JsCallbackHandler takes messages from the page:
 * "202" runs backend face URL lookup, then the face SDK, then a reply to the page, and "201" sets
 * the header title and the rank that back-key and close-button handling read. Picked images come
 * back as base64 through onActivityResult.
 */
package com.eldero.android.product.appproject.sdzwfw.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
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
import com.eldero.android.complat.util.StatusBarUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.StatisticsReporter;
import com.eldero.android.product.R;
import com.eldero.android.product.auth.LoginHelper;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ph.bridge.ImgUtil;
import ph.bridge.SafeBridge;
import ph.bridge.SafeCoreListen;

public class ASDWebViewActivity extends Activity {
    /**
     * Start-up data for the page, filled in loadWebPage and passed as a string with the URL.
     */
    JSONObject params=new JSONObject();

    /**
     * Shared by checkPermissions and onRequestPermissionsResult, which both compare it with the
     * three requested permissions to decide whether to load the page.
     */
    private int permission_grantCount = 0;
    private TextView titleView;
    private ImageView backButton;
    private ImageView closeButton;

        /**
         * Assigned only in loadWebPage, so it stays null until permissions pass; the back handlers
         * check for null first.
         */
        BridgeWebView webView;

    SafeBridge pageLoader = new SafeBridge();

    UserInfoBean userInfo = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private UserModel userModel = new UserModel();

    private String title = null;
    /**
     * Both are set from "201" page messages; rank stays null until the page sends one.
     */
    private String rank = null;

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful image pick with data is handled: the image is encoded as base64 and
        // returned with businesstype "203" and errorCode "0".
        if(requestCode==SafeBridge.REQUEST_IMAGE && resultCode==RESULT_OK && data!=null){
            String msg= ImgUtil.getInstance().getImageBase64(this,data);
            Log.d("图片打印：",msg);
            JSONObject params1=new JSONObject();
            try {
                params1.put("businesstype", "203");
                params1.put("errorCode", "0");
                params1.put("errorInfo", "获取图片成功");
                params1.put("imgBase64", msg);
                params1.toString();
                Log.d("返回数据：",params1.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
           // Sent through a fresh handler instance; if a put threw, the JSON still goes out
           // without the missing fields.
           new JsCallbackHandler().callSafe(params1.toString());

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asdweb_view);
        StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), true);
        // Without a user the login screen opens and the rest of onCreate is skipped, so no
        // permission check, page load or launch report happens.
        userInfo  = userModel.getUser();
        if (userInfo == null) {
            LoginHelper.openThirdLogin(this);
            return;
        }

        // May load the page right away, or defer loading to onRequestPermissionsResult.
        checkPermissions();

        titleView = findViewById(R.id.webview_title);
        backButton = findViewById(R.id.top_back_iv);
        closeButton = findViewById(R.id.top_close_iv);
        // Steps back in page history, and closes the activity when there is none.
        backButton.setOnClickListener(v -> {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        // Checked only once here; later visibility comes from the page's rank in the "201"
        // handler.
        if (webView != null && webView.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(v -> finish());
        StatisticsReporter.reportLaunch();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }

        // A null rank, meaning no "201" message yet, or one containing "1" closes the activity
        // without using page history: rank "1" or "10" closes, rank "2" with history steps back.
        if (null == rank || rank.contains("1")) {
            finish();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }


        // The back key is consumed on every branch, so the default back handling never runs.
        return true;

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        // 101 matches the request code used in checkPermissions.
        if (requestCode == 101) {
            // Each granted result adds to the count kept from checkPermissions; the page loads
            // once the count reaches 3, otherwise a toast shows and the page stays unloaded.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults.length > 0
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permission_grantCount++;
                }
            }
            if (permission_grantCount < 3) {
                Toast.makeText(this, "请打开相关权限" + requestCode, Toast.LENGTH_SHORT).show();
                return;
            } else {
                loadWebPage();
            }
        }
    }




    /**
     * type and value are read in loadWebPage: a type containing "1" sends value to the page as
     * QRcode.
     */
    public static void start(Activity activity, String type,String QRurl) {
        Intent intent = new Intent();
        intent.setClass(activity, ASDWebViewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("value", QRurl);
        activity.startActivity(intent);
    }


    private void checkPermissions() {
        // Below API 23 there are no runtime permission requests, so the page loads directly.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
            };

            List<String> mPermissionList = new ArrayList<>(
                    Arrays.asList(permissions));

            // Permissions already granted are removed from the request list and counted; for
            // example, with only the camera granted the count is 1 and the other two are
            // requested.
            for (String permission : permissions) {
                if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.remove(permission);
                    permission_grantCount++;
                }
            }

            String[] mRequestPermissionList = mPermissionList.toArray(new String[mPermissionList.size()]);


            // A count above 2 means all three permissions are granted.
            if (permission_grantCount > 2) {
                loadWebPage();
            } else {
                requestPermissions(mRequestPermissionList, 101);
            }
        } else {
            loadWebPage();
        }
    }


        private void loadWebPage() {
            webView = findViewById(R.id.webView);
            webView.getSettings().setTextZoom(100);//字体大小默认值为100


            // The bridge is set up with the chrome client, the message handler and the web view;
            // its result decides whether loading is tried.
            boolean result = pageLoader.init(this, new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);

                }

                @Override
                public void onReceivedTitle(WebView view, final String title) {
                    // Only titles containing "error" or "无法打开" are shown, lower-cased in a toast;
                    // the header title itself comes from "201" messages.
                    if (!TextUtils.isEmpty(title)) {

                            if (title.toLowerCase().contains("error") || title.toLowerCase().contains("无法打开")) {
                                Toast.makeText(ASDWebViewActivity.this,title.toLowerCase(),Toast.LENGTH_LONG).show();
                            }

                    }
                }

            }, "1", new JsCallbackHandler(),webView);


            try {
                // Read again for the token; onCreate already returned early when there was no
                // user.
                userInfo  = userModel.getUser();

                params.put("syscode", "YOUR_SYS_CODE");
                params.put("authcode", "YOUR_AUTH_CODE");
                params.put("App_id", "YOUR_APP_ID");
                params.put("token", userInfo.getToken());
                params.put("sign", "");
                params.put("version", "1.0");
                params.put("uniscid", "");
                params.put("faceReal", "1");
                params.put("isBar", "1");

                // A type containing "1" selects businesstype "112" and adds the value extra as
                // QRcode; any other type selects "100".
                String type=getIntent().getStringExtra("type");
                if(type.contains("1")){
                    params.put("businesstype", "112");
                    params.put("QRcode",  getIntent().getStringExtra("value"));
                }else {  params.put("businesstype", "100");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


            // On a successful init, the URL resolved through Backend.url is loaded with params as
            // a string; an exception there shows a toast instead.
            if (result) {

                System.out.println("开始加载页面成功");
                try {
                    pageLoader.loadUrl(Backend.url("http://203.0.113.24:10001/Lis/index.html#/others/licenceRouters?authcode=YOUR_AUTH_CODE&syscode=YOUR_SYS_CODE"),
                            params.toString());
                } catch (Exception e) {
                    Toast.makeText(this, "开始加载页面失败", Toast.LENGTH_SHORT).show();

                    e.printStackTrace();
                }

            } else {
                System.out.println("开始加载页面失败");
                Toast.makeText(this, "初始化失败Main", Toast.LENGTH_SHORT).show();;
            }
        }

    /**
     * Sends the face URL and certifyId to the face verification service and maps its resultStatus
     * to a "202" reply for the page.
     */
    public void startFaceVerify(String url, String certifyId) throws JSONException {
        // This local object hides the params field, so face replies carry only the four fields put
        // below, not the start-up data.
        JSONObject params=new JSONObject();
        com.alibaba.fastjson.JSONObject params2 = new com.alibaba.fastjson.JSONObject();
        params2.put("url", url);
        params2.put("certifyId", certifyId);
        params2.put("bizcode", "FACE_SDK");

        ServiceFactory.build().startService(this, params2, new ICallback() {
            @Override
            public void onResponse(final Map<String, String> resultMap) {






                int resultCode;
                String resultStatus=  resultMap.get("resultStatus");
                // Two steps: resultStatus becomes an internal code, then each code builds a reply.
                // "6001" gives errorCode "00" (cancel), "9000" gives "0" (success), and "6002",
                // "4000" and every other status give "1" (failure), each with an empty token.
                switch (resultStatus) {
                    case "6001"://用户取消
                        resultCode = 1;
                        break;
                    case "6002":
                        resultCode = 0;
                        break;
                    case "9000":
                        resultCode = 3;
                        break;
                    case "4000":
                        resultCode = 2;
                        break;
                    default:
                        resultCode  = -1;
                }
                switch (resultCode){
                    case 0 :
                        try {
                            params.put("businesstype", "202");
                            params.put("errorCode", "1");
                            params.put("errorInfo", "人脸识别失败");
                            params.put("token", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The reply goes to the page through a new handler instance, like every
                        // branch below.
                        new JsCallbackHandler().callSafe(params.toString());

                        break;
                    case 1 :
                        try {
                            params.put("businesstype", "202");
                            params.put("errorCode", "00");
                            params.put("errorInfo", "取消扫脸");
                            params.put("token", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new JsCallbackHandler().callSafe(params.toString());

                        break;
                    case 3 :
                        try {
                            params.put("businesstype", "202");
                            params.put("errorCode", "0");
                            params.put("errorInfo", "人脸识别成功");
                            params.put("token", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new JsCallbackHandler().callSafe(params.toString());

                        break;
                    case 2 :
                        try {
                            params.put("businesstype", "202");
                            params.put("errorCode", "1");
                            params.put("errorInfo", "人脸识别失败");
                            params.put("token", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new JsCallbackHandler().callSafe(params.toString());
                        break;
                    default:
                        try {
                            params.put("businesstype", "202");
                            params.put("errorCode", "1");
                            params.put("errorInfo", "人脸识别失败");
                            params.put("token", "");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        new JsCallbackHandler().callSafe(params.toString());
                        break;

                }
            }
        });

    }

    /**
     * Asks the backend for a face verification URL using the user's name and card id, and hands
     * the returned data and certifyId to startFaceVerify.
     */
    public void requestFaceUrl(String username,String cardid) {

        userModel.createRequest(username,cardid).execute(new Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                // A null or empty response, or one containing "errorCode", gets the same toast as
                // a request error.
                if (data != null && !"".equals(data)&&!data.contains("errorCode")) {
                    try {

                        JSONObject response = new JSONObject(data);
                        String result = response.optString("result");



                        // Only the literal "false" counts as a refusal; a missing result reads as
                        // "" and still goes on to verification.
                        if ("false".equals(result)) {
                            String msg = response.optString("msg");
                             ToastUtils.show(msg);
                        } else {
                                String  url = response.optString("data");
                                String    certifyId = response.optString("certifyId");

                                // A JSONException from here is caught below and shown as the same
                                // failure toast.
                                startFaceVerify(url, certifyId);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtils.show("获取支付宝地址失败");
                    }
                } else {
                    ToastUtils.show("获取支付宝地址失败");
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ToastUtils.show("获取支付宝地址失败");
            }
        });
    }



    /**
     * Listener for the page bridge: callSafe sends JSON to the page and received handles JSON from
     * it.
     */
    public class JsCallbackHandler extends SafeCoreListen {

        @Override
        public void callSafe(String message) {
            super.callSafe(message);
        }

        @Override
        public void received(String message) {
            try {
                // The message must be a JSON object with businesstype; anything else throws and is
                // dropped by the outer catch.
                Object json = new JSONTokener(message).nextValue();
                JSONObject jsonObject = (JSONObject) json;
                String businessType = jsonObject.getString("businesstype");



                int resultCode = 0;
                // Only "202" and "201" lead to an action; "1121", "1124", "101" and unknown types
                // get a code but fall into the default branch.
                switch (businessType) {
                    case "1121":
                        resultCode = 3;
                        break;
                    case "202":
                        resultCode = 0;
                        break;
                    case "201":
                        resultCode = 1;
                        break;
                    case "1124":
                        resultCode = 4;
                        break;
                    case "101":
                        resultCode = 2;
                        break;
                    default:
                        resultCode = -1;
                        break;
                }
                switch (resultCode) {
                    case 0:
                        // Starts the face flow with the logged-in user's real name and card id.
                        requestFaceUrl(userInfo.getRealname(),userInfo.getCardid());
                        break;
                    case 1: {
                        try {
                            // Both keys are required; if rank is missing the title field may
                            // already be updated, but nothing is posted to refresh the views.
                            title = jsonObject.getString("title");
                            rank = jsonObject.getString("rank");
                            // Posted to the main looper so the views are changed on the UI thread.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    titleView.setText(title);
                                    // A rank that is empty or at most 1 hides the close button;
                                    // for example, "3" shows it.
                                    if (rank == null || StringUtils.isEmpty(rank) || Integer.parseInt(rank) <= 1) {
                                        closeButton.setVisibility(View.GONE);
                                    } else {
                                        closeButton.setVisibility(View.VISIBLE);
                                    }


                                    // Rank "-1" also closes the activity, after the close button
                                    // has been hidden as a rank below 1.
                                    if (rank != null && "-1".equals(rank)) {
                                        ASDWebViewActivity.this.finish();
                                    }
                                }
                            });



                        } catch (JSONException e) {
                            String tip = "解析json数据异常" + e.getMessage();
                            e.printStackTrace();
                        }
                        break;

                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        }
    }
