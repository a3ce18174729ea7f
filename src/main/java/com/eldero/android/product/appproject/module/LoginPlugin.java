/*
 * Serves the same login flows to Cordova web pages: execute maps action names to private handlers
 * that read the stored "user_info" record, launch a login activity, log out, or fetch a ticket.
 * Unlike the Weex module, most outcomes go through callbackContext.success with a message or JSON
 * string, including "not logged in" and ticket failures. The ticket reply's retcode decides
 * whether to log out, offer a re-login dialog, or add usertype. Consent is remembered in the
 * default preferences under the page URL joined with the user's uuid. The callbackContext field
 * holds the latest execute context, which onActivityResult and the re-login dialog reuse.
 */
package com.eldero.android.product.appproject.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.util.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.PrivacyPolicyHolder;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.PrivacyPolicyTipDialog;
import com.eldero.android.product.auth.LoginHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPlugin extends CordovaPlugin {
    /**
     * Overwritten at the start of every execute call, so onActivityResult and the re-login dialog
     * answer whichever call came last.
     */
    private CallbackContext callbackContext;

    /**
     * Page URL loaded from the default preferences; it prefixes the consent key built in
     * showPrivacyPolicy.
     */
    private String webViewUrl = "";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
        // With the user module disabled every action returns true after a toast, and the callback
        // is never answered.
        if (!AppConfig.userModuleEnabled) {
            ToastUtils.showToast("用户相关组件未被开启");
            return true;
        }
        if ("loginSinaWeibo".equals(action)) {
            return true;
        } else if ("loginQQ".equals(action)) {
            return true;
        } else if ("logoutSinaWeibo".equals(action)) {
            return true;
        } else if ("logoutQQ".equals(action)) {
            return true;
        } else if ("loginApp".equals(action)) {
            loginApp(callbackContext);
            return true;
        } else if ("logout".equals(action)) {
            logout(callbackContext);
            return true;
        } else if ("getUserInfo".equals(action)) {
            getUserInfo(callbackContext);
            return true;
        } else if ("getTicket".equals(action)) {
            getTicket(callbackContext);
            return true;
        } else if ("getGateway".equals(action)) {
            getGateway(callbackContext);
            return true;
        }
        // Returning false tells Cordova that this plugin did not handle the action.
        return false;
    }

    private void getGateway(CallbackContext callbackContext) {
        if (callbackContext != null) {
            callbackContext.success(AppConfig.jisGateway);
        }
    }

    private void getTicket(CallbackContext callbackContext) {
        String userinfo = SPUtils.getInstance("user_info").get("userinfo", "");
        int type = SPUtils.getInstance("user_info").get("type", 1);
        if (TextUtils.isEmpty(userinfo)) {
            // Not being logged in is reported through success with a plain text message, not
            // through error.
            callbackContext.success("未登录");
        } else {
            // 弹出提示框
            showPrivacyPolicy(callbackContext, (which, message) -> {
                // The tracking event fires on every ticket request that passes consent, including
                // when consent was stored earlier.
                new EventTracker().trackEvent("弹窗");
                requestTicket(callbackContext, cordova.getActivity());
            });
        }
    }

    private void getUserInfo(CallbackContext callbackContext) {
        String userinfo = SPUtils.getInstance("user_info").get("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            //未登录
            callbackContext.success("未登录");
        } else {
            // Answers with the raw stored user string only after the consent check passes.
            showPrivacyPolicy(callbackContext, (which, message) -> {
                //已登录
                callbackContext.success(userinfo);
            });
        }
    }

    private void loginApp(CallbackContext callbackContext) {
        String userInfo = SPUtils.getInstance("user_info").get("userinfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            //已登录
            callbackContext.success("已登录");
        } else {
            String className = "";
            Intent intent = new Intent();
            try {
                ApplicationInfo info = this.cordova.getActivity().getPackageManager().getApplicationInfo(
                        this.cordova.getActivity().getPackageName(), PackageManager.GET_META_DATA);
                className = info.metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (!"".equals(className) && className != null) {
                intent.setComponent(new ComponentName(this.cordova.getActivity().getPackageName(), className));
                if (className.endsWith(".WXPageActivity")) {
                    try {
                        JSONObject json = new JSONObject();
                        String loginJson = AppConfig.loginUrl;
                        // A loginUrl that neither starts with "http" nor contains the activity
                        // package string is replaced by a fixed remote login bundle address; for
                        // example, a relative "login/index.js" would be replaced.
                        if (!loginJson.startsWith("http") && !AppConfig.loginUrl.contains("com.eldero.android.sdzwfw.activity")) {
                            loginJson = "https://portal.example/app/dist/views/login/index.js?thirdlogin=true";
                        }
                        json.put("WeexBundle", Uri.parse(loginJson).toString());
                        json.put("WeexTitle", "用户登录");
                        intent.setData(Uri.parse(json.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                callbackContext.success("未登录");
                return;
            }
            // Passing this plugin to cordova.startActivityForResult routes the result back to this
            // plugin's onActivityResult with code 1122.
            cordova.startActivityForResult(this, intent, 1122);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1122 && resultCode == Activity.RESULT_OK) {
            // 登录页面返回
            String userInfo = SPUtils.getInstance("user_info").get("userinfo", "");
            if (TextUtils.isEmpty(userInfo)) {
                // 未登录
                callbackContext.success("未登录");
            } else {
                // After login the page receives the ticket JSON, again gated by consent.
                getTicket(callbackContext);
            }
        }
    }

    private void logout(CallbackContext callbackContext) {
        String userinfo = SPUtils.getInstance("user_info").get("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            callbackContext.success("暂无用户登录信息");
        } else {
            //清空用户登陆信息
            DeviceUtils.logout();
            callbackContext.success("注销成功");
        }
    }

    /**
     * Posts the stored user JSON plus "proxyapp" to "generateTicket" and always answers through
     * success with a JSON string, whether the request succeeds, fails, or returns an unreadable
     * reply. A stored record that is not JSON is only printed and leaves the callback unanswered.
     */
    private void requestTicket(CallbackContext callbackContext, Context context) {
        String userinfo = SPUtils.getInstance("user_info").get("userinfo", "");
        if (userinfo != null && !"".equals(userinfo)) {
            try {
                JSONObject json = new JSONObject(userinfo);
                json.put("proxyapp", AppConfig.proxyApp);
                DeviceUtils.post("generateTicket", json.toString(), true).enqueue(new Callback2<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String data = jsonObject.getString("data");
                            JSONObject jsonObjectMe = new JSONObject(data);
                            // A reply without retcode counts as "-1" and takes the failure branch.
                            String retcode = jsonObject.optString("retcode", "-1");
                            if (!"000000".equals(retcode)) {
                                // "000000" is success; "200002" logs the user out through
                                // LoginHelper; any other code shows the re-login dialog when
                                // TimeUtils.checkRetry(3) returns false and a context is
                                // available.
                                if ("200002".equals(retcode)) {
                                    LoginHelper.logout();
                                } else {
                                    // 弹出重发提示弹窗
                                    if (!TimeUtils.checkRetry(3) && context != null) {
                                        showNoUserDialog(context);
                                    }
                                }
                            } else {
                                // The retry counter is reset on success, before usertype is added;
                                // with "type" unset the data gains "usertype": "1".
                                TimeUtils.retryCount = 0;
                                jsonObjectMe.put("usertype", "" + SPUtils.getInstance("user_info").get("type", 1));
                            }
                            // The reply goes back to the page for every retcode, and only the
                            // success branch adds usertype.
                            jsonObject.put("data", jsonObjectMe.toString());
                            Log.i("LoginPlugin", "getTicket retcode==" + retcode);
                            if (callbackContext != null) {
                                callbackContext.success(jsonObject.toString());
                            }
                        } catch (JSONException e) {
                            try {
                                // A reply that cannot be parsed, or one with no "data" field, is
                                // answered with {"retcode":"-1","msg":"票据获取失败"} through success.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("retcode", "-1");
                                jsonObject.put("msg", "票据获取失败");
                                if (callbackContext != null) {
                                    callbackContext.success(jsonObject.toString());
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(int errorcode, String errorMsg) {
                        try {
                            // A network error produces the same failure JSON as an unreadable
                            // reply.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("retcode", "-1");
                            jsonObject.put("msg", "票据获取失败");
                            if (callbackContext != null) {
                                callbackContext.success(jsonObject.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("CheckResult")
    public void showNoUserDialog(Context context) {
        // Builds the re-login dialog from the no_user_dialog layout: confirm logs out and reruns
        // loginApp with the stored callbackContext, and cancel only dismisses.
        View view = LayoutInflater.from(context).inflate(R.layout.no_user_dialog, null);
        TextView title = view.findViewById(R.id.tv_title);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        TextView sure = view.findViewById(R.id.tv_sure);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        sure.setTypeface(Typeface.DEFAULT_BOLD);
        Dialog dialogUtil = new Dialog(context);
        dialogUtil.setContentView(view);
        dialogUtil.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        sure.setOnClickListener(v -> {
            if (callbackContext != null) {
                dialogUtil.dismiss();
                // loginApp launches the login screen only when the stored record is empty, so it
                // comes after the logout.
                LoginHelper.logout();
                loginApp(callbackContext);
            }
        });
        cancel.setOnClickListener(v -> dialogUtil.dismiss());
        dialogUtil.show();
        // 设置宽度
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams p = dialogUtil.getWindow().getAttributes();  //获取对话框当前的参数值
        // The width is set after show() at 80% of the screen, for example 1080 px gives 864;
        // touches outside do not close the dialog.
        p.width = (int) (width * 0.8);    //宽度设置为屏幕的0.8
        dialogUtil.setCanceledOnTouchOutside(false);
        dialogUtil.getWindow().setAttributes(p);  //设置生效
    }

    /**
     * With no stored user the method returns at once, so neither the listener nor the callback
     * runs.
     */
    private void showPrivacyPolicy(CallbackContext callbackContext, PrivacyPolicyTipDialog.Builder.PositiveListener positiveListener) {
        String userinfo = SPUtils.getInstance("user_info").get("userinfo", "");
        if (StringUtils.isEmpty(userinfo)) {
            return;
        }
        String uuid = SPUtils.getDefault().get("uuid", "");
        try {
            JSONObject jsonObject = new JSONObject(userinfo);
            // A non-empty uuid in the stored record replaces the saved one and is written back to
            // the default preferences.
            if (!StringUtils.isEmpty(jsonObject.optString("uuid", ""))) {
                uuid = jsonObject.optString("uuid", "");
                SPUtils.getDefault().put("uuid", uuid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the consent check also happens when the record is not JSON,
            // using the previously saved uuid; the key joins URL and uuid, for example "pageA" +
            // "u1" gives "pageAu1".
            webViewUrl = SPUtils.getDefault().get("webviewurl", "");
            if (!SPUtils.getDefault().get(webViewUrl + uuid, false)) {
                PrivacyPolicyTipDialog.Builder builder = new PrivacyPolicyTipDialog.Builder(cordova.getActivity());
                builder.setPrivacyPolicy(PrivacyPolicyHolder.policy);
                builder.setNegativeButton("拒绝授权", new PrivacyPolicyTipDialog.Builder.NegativeListener() {
                    @Override
                    public void onClick(int which, String message) {
                        callbackContext.error("用户拒绝授权");
                        // Refusal reports an error and also finishes the hosting activity.
                        cordova.getActivity().finish();
                    }
                });
                builder.setPositiveButton("同意授权", (which, message) -> {
                    // Re-reads uuid from preferences, which the try block has just updated when
                    // the record carried one, so the key matches the one checked above.
                    SPUtils.getDefault().put(webViewUrl + SPUtils.getDefault().get("uuid", ""), true);
                    positiveListener.onClick(which, message);
                });
                builder.create().show();
            } else {
                // Consent already recorded for this page and user, so the listener runs
                // immediately with which = 1.
                positiveListener.onClick(1, null);
            }
        }
    }
}
