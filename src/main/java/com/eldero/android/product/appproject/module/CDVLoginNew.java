/*
 * Gives web pages the app's login state, the user's profile and a login ticket through three
 * Cordova actions. Login state is always judged by whether the userinfo string in the user_info
 * preferences is empty. loginApp opens the login page when that string is empty, and
 * onActivityResult fetches a ticket once the page closes with a login. getUserInfoNew asks for
 * privacy consent once per stored webviewurl and uuid pair before returning profile fields as JSON
 * text. getTicket sends the stored userinfo plus proxyapp to the generateTicket request and adds
 * usertype to the returned data.
 */
package com.eldero.android.product.appproject.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.product.appproject.analytics.event.EventTracker;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.PrivacyPolicyHolder;
import com.eldero.android.product.appproject.sdzwfw.privacypolicy.PrivacyPolicyTipDialog;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.jssdklib.intent.WXPageActivity;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此组件用来判断用户是否登录过，并且能够返回用户信息
 **/
public class CDVLoginNew extends CordovaPlugin {

    private UserInfoBean userInfo;
    private UserModel userModel;
    /**
     * Replaced on every execute call; onActivityResult replies to whichever context was stored
     * last.
     */
    private  CallbackContext callbackContext;
    /**
     * Set in checkAuthorization and read again in the agree handler, so both build the same
     * consent key prefix.
     */
    private String webViewUrl = "";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext context) throws JSONException {
        callbackContext = context;
        if ("loginApp".equals(action)) {
            loginApp(context);
            return true;
        }

        if ("getUserInfoNew".equals(action)) {
            getUserInfo(context);
            return true;
        }

        if ("getTicket".equals(action)) {
            getTicket(context);
            return true;
        }
        return false;
    }

    /**
     * 未登录跳转登录页面，已登录直接返回已登录
     */
    private void loginApp(CallbackContext context) {
        String userinfo = SPUtils.getInstance("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            String url = AppConfig.LOGIN_URL;
            try {
                org.json.JSONObject exrasJson = new JSONObject();
                exrasJson.put("WeexBundle", Uri.parse(url).toString());
                exrasJson.put("WeexTitle", "用户登录");
                exrasJson.put("WeexHideBar", false);
                Intent intent = new Intent(this.cordova.getActivity(), WXPageActivity.class);
                intent.setData(Uri.parse(exrasJson.toString()));
                cordova.startActivityForResult(this, intent, 1122);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // An existing login is answered only with this text; a ticket is fetched automatically
            // only after the login page flow.
            context.success("已登录");
        }

    }

    /**
     * 登录页面返回后，已登录则返回ticket
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a cancel result for request 1122 is handled; userinfo is read again to decide
        // between not logged in and fetching a ticket.
        if (requestCode == 1122 && resultCode == Activity.RESULT_CANCELED) {
            String userinfo = SPUtils.getInstance("user_info").getString("userinfo", "");
            if (TextUtils.isEmpty(userinfo)) {
                callbackContext.success("未登录");
            } else {
                //用户登录成功，获取ticket
                getTicket(callbackContext);
            }
        }
    }

    /**
     * 已登录时经用户授权后返回用户信息
     */
    private void getUserInfo(CallbackContext context) {
        String userinfo = SPUtils.getInstance("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            context.success("未登录");
        } else {
            // The listener runs at once when consent is already stored, or later when the user
            // presses agree in the dialog.
            checkAuthorization(context, (type, data) -> {
                new EventTracker().track("弹窗");
                userModel = new UserModel();
                userInfo = userModel.getUser();
                if (userInfo != null) {
                    JSONObject result = new JSONObject();
                    try {
                        result.put("result", "true");//返回结构
                        result.put("usertype", userInfo.getUsertype());
                        result.put("corusername", userInfo.getCorusername());
                        result.put("corusermobile", userInfo.getCorusermobile());
                        result.put("cardid", userInfo.getCardid());
                        result.put("mobile", userInfo.getMobile());
                        result.put("corusercardid", userInfo.getCorusercardid());
                        result.put("realname", userInfo.getRealname());
                        result.put("paperstype", userInfo.getPaperstype());
                        // papersnumber repeats the card id rather than using a separate getter.
                        result.put("papersnumber", userInfo.getCardid());
                        result.put("phone", userInfo.getPhone());
                        result.put("authlevel", userInfo.getAuthlevel());
                        result.put("loginname", userInfo.getLoginname());
                        result.put("cortype", userInfo.getCortype());
                        result.put("address", userInfo.getAddress());
                        result.put("sessionid", userInfo.getSessionid());
                        result.put("sundata", userInfo.getSundata());
                        result.put("uuid", userInfo.getUuid());
                        result.put("email", userInfo.getEmail());
                        result.put("code", userInfo.getCode());
                        result.put("nation", userInfo.getNation());
                        result.put("post", userInfo.getPost());
                        result.put("regtime", userInfo.getRegtime());
                        // Only the exact text 男 maps to "1"; any other value, including null,
                        // becomes "2".
                        result.put("sex", "男".equals(userInfo.getSex()) ? "1" : "2");
                        result.put("corname", userInfo.getCorname());
                        result.put("corrole", userInfo.getCorrole());
                        result.put("setEstdate", userInfo.getEstdate());
                        result.put("setOpscope", userInfo.getOpscope());
                        result.put("themes", userInfo.getThemes());

                    } catch (JSONException e) {
                        e.printStackTrace();
                        context.success(e.getMessage());
                    }
                    // The profile is sent as JSON text, not as a JSONObject, so the page must
                    // parse it.
                    context.success(result.toString());
                } else {
                    context.success("未登录");
                }

            });
        }
    }

    private void getTicket(CallbackContext context) {
        String userinfo = SPUtils.getInstance("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userinfo)) {
            context.success("未登录");
        } else {
            // type defaults to 1 when none is stored and ends up as the usertype string in the
            // ticket data.
            int type = SPUtils.getInstance("user_info").getInt("type", 1);
            try {
                generateTicket(context, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取Ticket
     *
     * @param type    用户类型
     */
    private void generateTicket(final CallbackContext context, final int type) throws Exception {
        // getTicket has already checked this string, so this return only matters for other callers
        // and sends no reply.
        String data = SPUtils.getInstance("user_info").getString("userinfo", "");
        if (data == null || "".equals(data)) {
            return;
        }
        // The stored userinfo must be a JSON object; a parse error is thrown to getTicket, which
        // prints it.
        JSONObject object = new JSONObject(data);
        object.put("proxyapp", AppConfig.PROXY_APP);
        DeviceUtils.buildRequest("generateTicket", object.toString(), true).execute(new Callback2<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject objectNew = new JSONObject(s);
                    // The response's data field must be a string holding JSON text, for example
                    // {"data":"{...}"}; it is parsed, given usertype such as "1", and written back
                    // as text.
                    String data = objectNew.getString("data");
                    JSONObject jsonObject = new JSONObject(data);
                    jsonObject.put("usertype", type + "");
                    objectNew.put("data", jsonObject.toString());
                    Log.i("dev", "getTicket success");
                    context.success(objectNew.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    context.error(e.getMessage());
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                context.error(errorMsg);

            }
        });
    }

    // 未授权时弹出隐私授权弹窗，已授权则直接回调
    private void checkAuthorization(CallbackContext context, PrivacyPolicyTipDialog.Builder.PositiveListener positiveListener) {
        // Without stored userinfo this returns without calling the listener.
        String userInfo = SPUtils.getInstance("user_info").getString("userinfo", "");
        if (StringUtils.isEmpty(userInfo)) return;
        // The uuid saved in the default preferences is replaced by, and saved from, the userinfo
        // uuid whenever that one is non-empty.
        String uuId = SPUtils.getDefault().getString("uuid", "");
        try {
            JSONObject object = new JSONObject(userInfo);
            if (!StringUtils.isEmpty(object.optString("uuid", ""))) {
                uuId = object.optString("uuid", "");
                SPUtils.getDefault().putString("uuid", uuId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The finally block runs even when userinfo fails to parse, so consent is still
            // checked with the uuid from the default preferences.
            webViewUrl = SPUtils.getDefault().getString("webviewurl", "");
            // Consent is keyed by webviewurl followed by uuid, so a webviewurl of page and a uuid
            // of u1 give the key pageu1.
            if (SPUtils.getDefault().getBoolean(webViewUrl + uuId, false)) {
                positiveListener.onClick(1, null);
                return;
            }
            PrivacyPolicyTipDialog.Builder builder = new PrivacyPolicyTipDialog.Builder(this.cordova.getActivity());
            builder.setPrivacyPolicy(PrivacyPolicyHolder.policy);
            // 拒绝授权按钮
            builder.setNegativeButton("拒绝授权", new PrivacyPolicyTipDialog.Builder.NegativeListener() {
                @Override
                public void onClick(int which, String msg) {
                    // Refusal sends an error to the page and finishes the whole host activity.
                    context.error("用户拒绝授权");
                    cordova.getActivity().finish();
                }
            });
            // 同意授权按钮
            builder.setPositiveButton("同意授权", (which, msg) -> {
                // The key is rebuilt from the saved uuid, which the code above keeps equal to
                // uuId, so it matches the key checked before.
                SPUtils.getDefault().putBoolean(webViewUrl + SPUtils.getDefault().get("uuid", ""), true);
                positiveListener.onClick(which, msg);
            });
            // The dialog is built here but shown on the UI thread.
            cordova.getActivity().runOnUiThread(() -> builder.create().show());
        }
    }
}
