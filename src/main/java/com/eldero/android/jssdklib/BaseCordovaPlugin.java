package com.eldero.android.jssdklib;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base of the Cordova plugins: keeps the page's callback and hands the action to the
 * two-argument hook the plugin's version implements (execute, executeAction or handleAction).
 */
public class BaseCordovaPlugin extends CordovaPlugin {

    protected CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        return execute(action, args) || executeAction(action, args) || handleAction(action, args);
    }

    protected boolean execute(String action, JSONArray args) throws JSONException {
        return false;
    }

    protected boolean executeAction(String action, JSONArray args) throws JSONException {
        return false;
    }

    protected boolean handleAction(String action, JSONArray args) throws JSONException {
        return false;
    }
}
