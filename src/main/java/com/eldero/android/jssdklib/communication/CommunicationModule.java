/*
 * Lets Weex scripts open the device's dialer, SMS or mail app for an address read from a JSON
 * argument. Each intent is started from the Weex instance's context cast to Activity, and none of
 * the methods reply to the script.
 */
package com.eldero.android.jssdklib.communication;

import android.app.Activity;
import android.widget.Toast;

import com.eldero.android.complat.util.IntentUtils;
import com.eldero.android.complat.util.StringUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weex 电话 短信 邮件
 *
 */
public class CommunicationModule extends WXModule {

    /**
     * 拨打电话
     */
    @JSMethod
    public void call(String args) {
        try {
            JSONObject jsonObject = new JSONObject(args);
            // getString throws JSONException when phone is absent, so no intent is started.
            String phone = jsonObject.getString("phone").trim();
            ((Activity) (mWXSDKInstance.getContext())).startActivity(IntentUtils.getDialIntent(phone));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送短信
     */
    @JSMethod
    public void sendSMS(String args) {
        try {
            JSONObject jsonObject = new JSONObject(args);
            String phone = jsonObject.getString("phone").trim();
            ((Activity) (mWXSDKInstance.getContext())).startActivity(IntentUtils.getSendSmsIntent(phone));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送邮件
     */
    @JSMethod
    public void sendEmail(String args) {
        // The empty default makes both a parse failure and a missing "to" key end at the emptiness
        // check below.
        String to = "";
        try {
            JSONObject jsonObject = new JSONObject(args);
            to = jsonObject.getString("to").trim();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(to)) {
            return;
        }
        Activity activity = ((Activity) (mWXSDKInstance.getContext()));
        // Starting the mail intent can fail, for example when no app handles it. The catch turns
        // that failure into a short toast instead of a crash.
        try {
            activity.startActivity(IntentUtils.getSendMailIntent(to));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "尚未找到邮件应用！", Toast.LENGTH_SHORT).show();
        }
    }
}
