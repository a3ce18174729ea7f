/*
 * Cordova plugin that answers three JavaScript actions about the signed-in user: opening a login
 * page, returning the stored user's profile, and fetching a ticket from a remote "generateTicket"
 * call. Login state is the "userinfo" string in the "user_info" preferences; when it is empty each
 * action replies "未登录" or opens the login page. The profile and ticket paths first show a one-time
 * consent dialog per webviewurl plus uuid, then handleNext answers. handleNext picks its branch
 * from the shared action field, and it replies through the shared mCallbackContext field, so both
 * are captured and restored around UI-thread hops.
 */
package com.eldero.android.product.utils;

import android.app.Activity;
import android.content.Intent;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WXPageActivity;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.utils.ElderoJSSDKUtil;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVLoginNew extends CordovaPlugin {


    /**
     * Reply target for the most recent call; each execute overwrites it, and onActivityResult and
     * handleNext answer through it.
     */
    private CallbackContext mCallbackContext;
    /**
     * Consent checkbox state shared with the dialog's agree button; it starts true to match the
     * box being pre-checked.
     */
    private boolean isSelected = true;
    private UserInfoBean userInfoBean;
    private UserModel userModel;
    /**
     * Read from default preferences each time the dialog logic runs; it prefixes the per-user
     * consent key.
     */
    private String webviewurl = "";
    /**
     * Name of the most recent action; handleNext switches on it, so it must hold the caller's
     * action when handleNext runs.
     */
    private String action = "";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        mCallbackContext = callbackContext;
        this.action = action;
        if ("loginApp".equals(action)) {
            loginMyApp(callbackContext);
            return true;
        } else if ("getUserInfoNew".equals(action)) {
            JLog.i("getUserInfoNew", "action==" + System.currentTimeMillis());
            getUserInfoNew(callbackContext);
            return true;
        } else if ("getTicket".equals(action)) {
            getUserTicket(callbackContext);
            return true;
        }
        // Returning false makes Cordova report the action as invalid to JavaScript.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1122 is the request code loginMyApp uses; only a result code of 0 is handled, and any
        // other code gets no reply.
        if (requestCode == 1122) {
            if (resultCode == 0) {
                String userInfo = SPUtils.init("user_info").getString("userinfo", "");
                if (TextUtils.isEmpty(userInfo)) {
                    mCallbackContext.success("未登录");
                } else {
                    // action still holds "loginApp" unless another call changed it, so handleNext
                    // takes the ticket branch after consent.
                    getUserTicket(mCallbackContext);
                }
            }
        }
    }

    //跳转登陆页
    private void loginMyApp(CallbackContext callbackContext) {
        // An empty or missing stored user means not logged in, so the login page is opened instead
        // of replying at once.
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            try {
                JSONObject jsonObject = new JSONObject();
                Uri nativeUri = Uri.parse("https://app.example/dist/views/login/index.js?thirdlogin=true");
                jsonObject.put("WeexBundle", nativeUri.toString());
                jsonObject.put("WeexTitle", "用户登录");
                jsonObject.put("WeexHideBar", false);
                Intent intent = new Intent(this.cordova.getActivity(), WXPageActivity.class);
                // The page parameters travel as JSON text placed in the intent's data Uri.
                intent.setData(Uri.parse(jsonObject.toString()));
                cordova.startActivityForResult(this, intent, 1122);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            callbackContext.success("已登录");
        }
    }

    /**
     * Same path as getUserTicket; which reply is produced is decided later by the action field in
     * handleNext.
     */
    private void getUserInfoNew(final CallbackContext callbackContext) {
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            callbackContext.success("未登录");
        } else {
            popAuthorizeDialogFor(callbackContext);
        }
    }

    private void getUserTicket(final CallbackContext callbackContext) {
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            callbackContext.success("未登录");
        } else {
            popAuthorizeDialogFor(callbackContext);
        }
    }

    /** Shows the dialog on the UI thread for this call, with the call's callback and action. */
    private void popAuthorizeDialogFor(final CallbackContext callbackContext) {
        // Capture the action now, because another execute may overwrite the field before the
        // UI-thread task runs.
        final String act = action;
        cordova.getActivity().runOnUiThread(() -> {
            // Restore this call's callback and action so popAuthorizeDialog snapshots the right
            // pair.
            mCallbackContext = callbackContext;
            action = act;
            popAuthorizeDialog(cordova.getActivity());
        });
    }

    /**
     * Posts the stored user JSON plus a proxyapp field to "generateTicket" and replies with the
     * response, with usertype added inside its data.
     */
    private void getTicket(final CallbackContext callbackContext, final int type) throws Exception {
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        // With no stored user this returns without any reply to the callback.
        if (userInfo == null || "".equals(userInfo)) {
            return;
        }
        // Malformed stored JSON throws here; handleNext only logs it, so the JavaScript call
        // receives no result.
        JSONObject jsonObject = new JSONObject(userInfo);
        jsonObject.put("proxyapp", "YOUR_PROXY_APP_ID");
        ElderoJSSDKUtil.postJisInterface("generateTicket", jsonObject.toString(), true).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject responseJson = new JSONObject(data);
                    // The response's "data" field is itself JSON text, so it is parsed, extended
                    // and serialized back in place.
                    String ticketText = responseJson.getString("data");
                    JSONObject ticketJson = new JSONObject(ticketText);
                    // For example, type 1 adds "usertype":"1" as a string inside data.
                    ticketJson.put("usertype", "" + type);
                    responseJson.put("data", ticketJson.toString());
                    Log.i("CDVLoginNew", "getTicket success");
                    callbackContext.success(responseJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    callbackContext.error(e.getMessage());
                }

            }

            @Override
            public void onFail(int code, String msg) {
                callbackContext.error(msg);
            }
        });
    }

    /**
     * 弹出授权对话框
     */
    private void popAuthorizeDialog(Activity activity) {
        // Captures the current callback and action before any dialog, since a later execute may
        // change the fields while the dialog is open.
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        final CallbackContext callback = mCallbackContext;
        final String act = action;
        if (StringUtils.isTrimEmpty(userInfo)) return;
        // Start from the saved uuid, then prefer a non-blank uuid from the stored user JSON and
        // save it; a parse failure keeps the saved one.
        String uuid = SPUtils.init().getString("uuid", "");
        try {
            JSONObject userJson = new JSONObject(userInfo);
            if (!StringUtils.isTrimEmpty(userJson.optString("uuid", ""))) {
                uuid = userJson.optString("uuid", "");
                SPUtils.init().putString("uuid", uuid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webviewurl = SPUtils.init().getString("webviewurl", "");
        // Consent is keyed by webviewurl followed by uuid; a missing key reads false and shows the
        // dialog.
        boolean agreeState = SPUtils.init().getBoolean(webviewurl + uuid, false);
        if (!agreeState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_authorize, null);
            TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
            ToggleButton tb_protocol = (ToggleButton) inflate.findViewById(R.id.tb_protocol);
            tv_title.setTypeface(Typeface.DEFAULT_BOLD);
            TextView tv_message = (TextView) inflate.findViewById(R.id.tv_message);
            tv_message.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableString spannableString = new SpannableString("我已阅读并同意《用户服务协议》及《用户隐私政策》");
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebviewActivity.intentActivity(activity, "http://app.example/privacy/yhfwxy.html", "", "", "");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(activity.getResources().getColor(R.color.app_main_color));    //设置文字颜色
                    ds.setUnderlineText(false);      // 去除超链接的下划线
                }
            }, 7, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebviewActivity.intentActivity(activity, "http://app.example/privacy/yhyszc.html", "", "", "");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(activity.getResources().getColor(R.color.app_main_color));    //设置文字颜色
                    ds.setUnderlineText(false);      // 去除超链接的下划线
                }
            }, 16, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tv_message.setText(spannableString);
            // Checked before the listener is attached, so this line does not change isSelected.
            tb_protocol.setChecked(true);
            tb_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    isSelected = isChecked;
                }
            });
            builder.setView(inflate);
            AlertDialog dialog_authorize = builder.create();
            Window dialogWindow = dialog_authorize.getWindow();
            dialogWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_authorize));
            dialog_authorize.setCanceledOnTouchOutside(false);
            // Neither back nor an outside touch closes it; only agree or cancel do.
            dialog_authorize.setCancelable(false);
            dialog_authorize.show();
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            WindowManager.LayoutParams lp = dialog_authorize.getWindow().getAttributes();
            // Size is set after show() from screen width; a 1080 px screen gives 810 px wide and
            // 534 px high.
            float dialogWidth = width * 0.75F;
            lp.width = (int) dialogWidth;
            lp.height = (int) (dialogWidth * 0.66F);
            dialogWindow.setAttributes(lp);
            TextView tv_agree = (TextView) inflate.findViewById(R.id.tv_agree);
            TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
            tv_agree.setOnClickListener(v -> {
                // With the box unchecked, agree only shows a toast and the dialog stays open.
                if (!isSelected) {
                    ToastUtils.showShort("勾选同意方可授权");
                } else {
                    dialog_authorize.dismiss();
                    // Records consent under webviewurl plus the saved uuid so later calls skip the
                    // dialog.
                    SPUtils.init().putBoolean(webviewurl + SPUtils.init().get("uuid", ""), true);//授权免登陆
                    // Put back the captured callback and action, since other calls may have
                    // replaced them while the dialog was shown.
                    mCallbackContext = callback;
                    action = act;
                    handleNext(userInfo);
                }
            });
            tv_cancel.setOnClickListener(v -> {
                dialog_authorize.dismiss();
                // Cancel closes the hosting activity and sends no reply to the callback.
                activity.finish();
            });
        } else {
            // Consent already given, so the reply proceeds without a dialog.
            handleNext(userInfo);
        }
    }

    /**
     * Answers the pending call according to the action field: profile JSON for "getUserInfoNew", a
     * ticket request for "loginApp" and "getTicket"; any other action gets no reply.
     */
    private void handleNext(String userInfo) {
        switch (action) {
            case "getUserInfoNew":
                JLog.i("getUserInfoNew", "startTime==" + System.currentTimeMillis());
                userModel = new UserModel();
                userInfoBean = userModel.getUserInfo();
                if (userInfoBean != null) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("result", "true");
                        obj.put("usertype", userInfoBean.getUsertype());
                        obj.put("corusername", userInfoBean.getCorusername());
                        obj.put("corusermobile", userInfoBean.getCorusermobile());
                        obj.put("cardid", userInfoBean.getCardid());
                        obj.put("mobile", userInfoBean.getMobile());
                        obj.put("corusercardid", userInfoBean.getCorusercardid());
                        obj.put("realname", userInfoBean.getRealname());
                        obj.put("paperstype", userInfoBean.getPaperstype());
                        obj.put("papersnumber", userInfoBean.getCardid());
                        obj.put("phone", userInfoBean.getPhone());
                        obj.put("authlevel", userInfoBean.getAuthlevel());
                        obj.put("loginname", userInfoBean.getLoginname());
                        obj.put("cortype", userInfoBean.getCortype());
                        obj.put("address", userInfoBean.getAddress());
                        obj.put("sessionid", userInfoBean.getSessionid());
                        obj.put("sundata", userInfoBean.getSundata());
                        obj.put("uuid", userInfoBean.getUuid());
                        obj.put("email", userInfoBean.getEmail());
                        obj.put("code", userInfoBean.getCode());
                        obj.put("nation", userInfoBean.getNation());
                        obj.put("post", userInfoBean.getPost());
                        obj.put("regtime", userInfoBean.getRegtime());
                        // Only "男" maps to "1"; any other value, null included, maps to "2".
                        obj.put("sex", "男".equals(userInfoBean.getSex()) ? "1" : "2");
                        obj.put("corname", userInfoBean.getCorname());
                        obj.put("corrole", userInfoBean.getCorrole());
                        obj.put("setEstdate", userInfoBean.getEstdate());
                        obj.put("setOpscope", userInfoBean.getOpscope());
                        obj.put("themes", userInfoBean.getThemes());
                    } catch (Exception e) {
                        // A failure while building the object ends the call with an error and no
                        // success reply.
                        mCallbackContext.error(e.getMessage());
                        e.printStackTrace();
                        return;
                    }
                    JLog.i("CDVLoginNew", "getUserInfoNew success");
                    mCallbackContext.success(obj.toString());
                    JLog.i("getUserInfoNew", "endTime==" + System.currentTimeMillis());
                } else {
                    // A null profile from UserModel is reported as not logged in.
                    mCallbackContext.success("未登录");
                }
                break;
            case "loginApp":
            case "getTicket":
                // User type defaults to 1 when the preference is absent.
                int type = SPUtils.init("user_info").getInt("type", 1);
                try {
                    getTicket(mCallbackContext, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}
