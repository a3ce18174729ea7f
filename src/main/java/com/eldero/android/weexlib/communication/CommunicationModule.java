/*
 * Lets Weex JavaScript start the phone dialer, an email client or an SMS app. Each method reads a
 * trimmed value from a JSON argument and launches the Intent built by IntentUtils from the
 * instance context, which it casts to Activity.
 */
package com.eldero.android.weexlib.communication;

import android.app.Activity;
import android.widget.Toast;

import com.eldero.android.complat.util.IntentUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationModule extends WXModule {
  @JSMethod
  public void call(String json) throws JSONException {
    JSONObject jsonObject = new JSONObject(json);
    // optString returns an empty string rather than null for a missing key, so a missing phone
    // still reaches the dialer intent.
    String phone = jsonObject.optString("phone");
    if (phone != null)
      phone = phone.trim();
    Activity activity = (Activity) mWXSDKInstance.getContext();
    // No exception handling here, so a missing dialer or a non-Activity context throws out to the
    // bridge.
    activity.startActivity(IntentUtils.getCallIntent(phone));
  }

  @JSMethod
  public void sendEmail(String json) throws JSONException {
    JSONObject jsonObject = new JSONObject(json);
    String email = jsonObject.optString("");
    if (email != null)
      email = email.trim();
    try {
      Activity activity = (Activity) mWXSDKInstance.getContext();
      activity.startActivity(IntentUtils.getSendEmailIntent(email));
    } catch (Exception e) {
      Toast.makeText(mWXSDKInstance.getContext(), "尚未找到邮件应用！", Toast.LENGTH_SHORT).show();
      e.printStackTrace();
    }
  }

  @JSMethod
  public void sendSMS(String json) throws JSONException {
    JSONObject jsonObject = new JSONObject(json);
    String phone = jsonObject.optString("phone");
    if (phone != null)
      phone = phone.trim();
    Activity activity = (Activity) mWXSDKInstance.getContext();
    // Unlike sendEmail, a failed SMS launch is not caught and propagates to the caller.
    activity.startActivity(IntentUtils.getSendSmsIntent(phone));
  }
}
