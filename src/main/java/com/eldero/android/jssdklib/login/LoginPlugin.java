/*
 * Cordova plugin that answers JavaScript login actions using the "userinfo" string stored in the
 * "user_info" preferences, where an empty value means no user is logged in. loginApp with no
 * stored user opens a Weex login page for result, and onActivityResult resumes the flow once that
 * page is closed. getUserInfo and getTicket, and a resumed login, go through popAuthorizeDialog on
 * the UI thread; the dialog appears until consent is saved for the current webviewurl and uuid
 * pair. handleNext then either returns the stored user JSON or posts a generateTicket request. The
 * fields mCallbackContext and action are shared and overwritten by every execute, so the dialog
 * paths capture them and restore them before handleNext reads them.
 */
package com.eldero.android.jssdklib.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.jssdklib.R;
import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.jssdklib.navigator.WXNavigatorModule;
import com.eldero.android.utils.ElderoJSSDKUtil;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调用demo 或 业务逻辑处理
 */
public class LoginPlugin extends CordovaPlugin {

    /**
     * Callback of the most recent execute; onActivityResult, handleNext and the dialog answer
     * through it.
     */
    private CallbackContext mCallbackContext;
    /**
     * Mirrors the agreement toggle; it starts true to match setChecked(true), and the agree button
     * proceeds only while it is true.
     */
    private boolean isSelected = true;
    /**
     * Read from the default preferences in popAuthorizeDialog and used as the prefix of the
     * consent key.
     */
    private String webviewurl = "";

    /**
     * Name of the current action; handleNext switches on it to choose what to send back.
     */
    private String action = "";

    /**
     * Returns true for the eight handled actions and false for anything else, so Cordova reports
     * the action as unknown; replies are sent later through the callback.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        mCallbackContext = callbackContext;
        this.action = action;
        JLog.i("LoginPlugin", "action===" + action);
        if ("loginSinaWeibo".equals(action)) {
            platfomLogin("sinaweibo", callbackContext);
            return true;
        } else if ("loginQQ".equals(action)) {
            platfomLogin("qq", callbackContext);
            return true;
        } else if ("logoutSinaWeibo".equals(action)) {
            platfomLogout("sinaweibo");
            return true;
        } else if ("logoutQQ".equals(action)) {
            platfomLogout("qq");
            return true;
        } else if ("loginApp".equals(action)) {
            loginMyApp(callbackContext);
            return true;
        } else if ("logout".equals(action)) {
            logoutMyApp(callbackContext);
            return true;
        } else if ("getUserInfo".equals(action)) {
            getUserInfo(callbackContext);
            return true;
        } else if ("getTicket".equals(action)) {
            getUserTicket(callbackContext);
            return true;
        }
        return false;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1122 is the request code used by loginMyApp, and only a cancelled result is handled; the
        // stored user info, not the result code, decides whether the login succeeded.
        if (requestCode == 1122 && resultCode == Activity.RESULT_CANCELED) {
            String userinfo = SPUtils.init("user_info").getString("userinfo", "");
            if (TextUtils.isEmpty(userinfo)) {
                mCallbackContext.success("未登录");
            } else {
                // action still holds the value set by the last execute (normally "loginApp"), so
                // handleNext goes on to fetch a ticket.
                getUserTicket(mCallbackContext);
            }
        }
    }

    /***************************以上是接口对外，以下是业务逻辑**********************/
    //第三方平台登录，空实现
    private void platfomLogin(String platfm, CallbackContext callbackContext) {
    }

    //第三方平台退出登录，空实现
    private void platfomLogout(String platfm) {
    }

    private void loginMyApp(CallbackContext callbackContext) {
        CordovaInterface cordovaInterface = cordova;
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        // An existing login answers with a plain status string instead of a ticket.
        if (!TextUtils.isEmpty(userinfo)) {
            callbackContext.success("已登录");
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                // The page settings are built as JSON, and the JSON text is parsed into the
                // intent's data Uri.
                jsonObject.put("WeexBundle", Uri.parse("https://portal.example/app/dist/views/login/index.js?thirdlogin=true").toString());
                jsonObject.put("WeexTitle", "用户登录");
                jsonObject.put("WeexHideBar", false);
                Intent intent = new Intent(cordova.getActivity(), WXPageActivity.class);
                Uri uri = Uri.parse(jsonObject.toString());
                intent.setData(uri);
                // Passing this plugin as the receiver routes the result to onActivityResult with
                // code 1122.
                cordovaInterface.startActivityForResult(LoginPlugin.this, intent, 1122);
            } catch (JSONException e) {
                // On a JSON failure the error is only logged and the callback is never answered.
                e.printStackTrace();
            }
        }
    }

    private void logoutMyApp(CallbackContext callbackContext) {
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            callbackContext.success("暂无用户登录信息");
        } else {
            // The success message is sent as soon as LoginOut returns.
            ElderoJSSDKUtil.LoginOut();
            callbackContext.success("注销成功");
        }
    }

    private void getUserInfo(CallbackContext callbackContext) {
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            callbackContext.success("未登录");
        } else {
            // Same dialog path as getUserTicket; only the stored action tells handleNext to return
            // user info.
            popAuthorizeDialogFor(callbackContext);
        }
    }

    private void getUserTicket(CallbackContext callbackContext) {
        // Logs the uuid from the default preferences, which popAuthorizeDialog may later replace
        // with the one in the user info.
        JLog.i("LoginPlugin", "getUserTicket +" + SPUtils.init().get("uuid", ""));
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            callbackContext.success("未登录");
        } else {
            popAuthorizeDialogFor(callbackContext);
        }

    }

    /** Shows the dialog on the UI thread for this call, with the call's callback and action. */
    private void popAuthorizeDialogFor(final CallbackContext callbackContext) {
        // The action is copied before posting to the UI thread, because a later execute could
        // change the field first; the runnable restores both fields so popAuthorizeDialog reads
        // this call's values.
        final String act = action;
        cordova.getActivity().runOnUiThread(() -> {
            mCallbackContext = callbackContext;
            action = act;
            popAuthorizeDialog(cordova.getActivity());
        });
    }

    /**
     * Sends generateTicket with the stored user JSON plus a proxyapp field; with no user info it
     * returns without answering the callback.
     */
    private void getTicket(CallbackContext callbackContext, int type) throws Exception {
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        if (userInfo == null || "".equals(userInfo)) {
            return;
        }
        // The stored user info must parse as a JSON object; a parse failure is thrown and then
        // caught and logged in handleNext.
        JSONObject jsonObject = new JSONObject(userInfo);
        jsonObject.put("proxyapp", "YOUR_PROXY_APP");
        ElderoJSSDKUtil.postJisInterface("generateTicket", jsonObject.toString(), true)
                .execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The response's "data" field is itself JSON text. It is parsed, usertype is
                    // added as a string (type 1 becomes "1") and the result is written back as
                    // text before the whole response is returned.
                    String data = jsonObject.getString("data");
                    JSONObject json = new JSONObject(data);
                    json.put("usertype", type + "");
                    jsonObject.put("data", json.toString());
                    Log.i("LoginPlugin", "getTicket success");
                    callbackContext.success(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackContext.error(e.getMessage());
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Network or server failures pass only the message to the JavaScript error
                // callback.
                callbackContext.error(msg);
            }
        });
    }

    /**
     * Converts fastjson text to an org.json object and hands it to the navigator module; it does
     * nothing when no module is configured, and any exception is logged.
     */
    private void openActivity(String json) {
        try {
            WXNavigatorModule wxNavigatorModule = getNavigatorModule();
            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
            if (wxNavigatorModule != null) {
                wxNavigatorModule.openActivity(cordova.getActivity(), new org.json.JSONObject(jsonObject.toJSONString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出授权对话框
     *
     * @param activity
     */
    private void popAuthorizeDialog(Activity activity) {
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        // Returns without answering when the user info is blank, for example after a logout
        // between scheduling and running.
        if (StringUtils.isTrimEmpty(userInfo)) {
            return;
        }
        // The callback and action are captured here so the agree click can restore them, since
        // another execute may overwrite the fields while the dialog is open.
        final CallbackContext callback = mCallbackContext;
        final String act = action;
        String uuid = SPUtils.init().getString("uuid", "");
        try {
            JSONObject jsonObject = new JSONObject(userInfo);
            // A uuid inside the user info takes precedence and is saved, so the consent key
            // written at the agree click uses the same uuid.
            if (!StringUtils.isTrimEmpty(jsonObject.optString("uuid", ""))) {
                uuid = jsonObject.optString("uuid", "");
                SPUtils.init().putString("uuid", uuid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webviewurl = SPUtils.init().getString("webviewurl", "");
        // The consent key is webviewurl followed by the uuid, for example "page" + "u1" gives
        // "pageu1"; a stored true skips the dialog.
        if (!SPUtils.init().getBoolean(webviewurl + uuid, false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_authorize, null);
            TextView tvTitle = (TextView) inflate.findViewById(R.id.tv_title);
            ToggleButton tbProtocol = (ToggleButton) inflate.findViewById(R.id.tb_protocol);

            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            TextView tvMessage = (TextView) inflate.findViewById(R.id.tv_message);
            // Without LinkMovementMethod the ClickableSpans below would not receive taps.
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableString ss = new SpannableString("我已阅读并同意《用户服务协议》及《用户隐私政策》");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    WebviewActivity.intentActivity(activity, "http://portal.example/jmportal/PrivacyYswj/yhfwxy.html", "", "", "");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(activity.getResources().getColor(R.color.app_main_color));
                    ds.setUnderlineText(false);
                }
            };
            // Offsets 7 to 15 (end exclusive) cover 《用户服务协议》 in the 24-character text; if the text
            // changes these offsets must change with it.
            ss.setSpan(clickableSpan, 7, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    WebviewActivity.intentActivity(activity, "http://portal.example/jmportal/PrivacyYswj/yhyszc.html", "", "", "");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(activity.getResources().getColor(R.color.app_main_color));
                    ds.setUnderlineText(false);
                }
            };
            // Offsets 16 to 24 cover 《用户隐私政策》, the last eight characters.
            ss.setSpan(clickableSpan1, 16, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvMessage.setText(ss);
            tbProtocol.setChecked(true);
            tbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isSelected = isChecked;
                }
            });
            builder.setView(inflate);
            AlertDialog alertDialog = builder.create();
            alertDialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_authorize));
            alertDialog.setCanceledOnTouchOutside(false);
            // The dialog can't be dismissed by back or an outside touch, so it closes only through
            // agree or cancel.
            alertDialog.setCancelable(false);
            alertDialog.show();
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int w_screen = dm.widthPixels;
            WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
            // Width is 75% of the screen width and height is 0.75 × 0.66 of it; a 1080 px screen
            // gives 810 by 534 px.
            params.width = (int) (w_screen * 0.75F);
            params.height = (int) (w_screen * 0.75F * 0.66F);
            alertDialog.getWindow().setAttributes(params);
            TextView tvAgree = (TextView) inflate.findViewById(R.id.tv_agree);
            TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
            tvAgree.setOnClickListener((v) -> {
                if (!isSelected) {
                    ToastUtils.showShort("勾选同意方可授权");
                } else {
                    alertDialog.dismiss();
                    // Saves consent under the same webviewurl + uuid key checked above, so later
                    // calls skip the dialog.
                    SPUtils.init().putBoolean(webviewurl + SPUtils.init().get("uuid", ""), true);
                    // Restores this dialog's callback and action before handleNext reads the
                    // fields.
                    mCallbackContext = callback;
                    action = act;
                    handleNext(userInfo);
                }
            });
            tvCancel.setOnClickListener(v -> {
                // Cancelling closes the host activity and leaves the callback unanswered.
                alertDialog.dismiss();
                activity.finish();
            });
        } else {
            // Consent is already saved, so the flow continues directly on the UI thread.
            handleNext(userInfo);
        }

    }

    private void handleNext(String userInfo) {
        // getUserInfo returns the stored JSON unchanged, loginApp and getTicket fetch a ticket,
        // and any other action does nothing.
        switch (action) {
            case "getUserInfo":
                mCallbackContext.success(userInfo);
                break;
            case "loginApp":
            case "getTicket":
                // The user type defaults to 1 when none is stored.
                int type = SPUtils.init("user_info").getInt("type", 1);
                try {
                    getTicket(mCallbackContext, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Reads a class name from the manifest meta-data key HANWEBJSSDK_NAVIGATOR and creates it
     * through its no-argument constructor; it returns null when the key is absent.
     */
    private WXNavigatorModule getNavigatorModule() throws Exception {
        ApplicationInfo ai = null;
        ai = UtilsInit.getApp().getPackageManager().getApplicationInfo(UtilsInit.getApp().getPackageName(), PackageManager.GET_META_DATA);
        String navigatorModuleName = ai.metaData.getString("HANWEBJSSDK_NAVIGATOR");
        if (navigatorModuleName != null) {
            Class classz = Class.forName(navigatorModuleName);
            return (WXNavigatorModule) classz.newInstance();
        }
        return null;
    }

}
