/*
 * Connects JavaScript calls to the device's phone, SMS and email apps. execute first checks the
 * device switch, then dispatches on the action name to a private helper. The helper builds an
 * intent through IntentUtils and starts it from the Cordova activity.
 */
package com.eldero.android.jssdklib.communication;

import android.widget.Toast;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.util.IntentUtils;
import com.eldero.android.complat.utils.ToastUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 设备通信功能，有拨打电话，调用短信、邮件功能
 */
public class CommunicationPlugin extends CordovaPlugin {

    /**
     * Unlike sendEmail, nothing is caught here, and no result is sent to the callback on success.
     */
    private void callPhone(String telNumber) {
        cordova.getActivity().startActivity(IntentUtils.getCallIntent(telNumber));
    }

    private void sendEmail(String boxName) {
        // An exception from building or starting the email intent is caught and shown as a short
        // toast, so it never reaches Cordova.
        try {
            cordova.getActivity().startActivity(IntentUtils.getSendEmailIntent(boxName));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(cordova.getActivity(), "尚未找到邮件应用！", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendMessage(String telNumber) {
        cordova.getActivity().startActivity(IntentUtils.getSendSmsIntent(telNumber));
    }

    /**
     * When the device component is disabled the call is answered with an error. Each action reads
     * its target from args[0]; a missing element throws JSONException.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (!AppConfig.deviceEnabled) {
            ToastUtils.show("设备能力组件未被开启");
            callbackContext.error("设备能力组件未被开启");
            return true;
        }
        // An unmatched action falls through to false, which Cordova treats as an unknown action.
        if ("callPhone".equals(action)) {
            callPhone(args.getString(0));
            return true;
        } else if ("sendMessage".equals(action)) {
            sendMessage(args.getString(0));
            return true;
        } else if ("sendEmail".equals(action)) {
            sendEmail(args.getString(0));
            return true;
        }
        return false;
    }
}
