// Stand-in for the Cordova (pre-AndroidX) plugin base class (org.apache.cordova.CordovaPlugin). The
// PluginManager makes each plugin, hands it its host, web view and preferences, and calls execute
// for the page.
package org.apache.cordova;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

public class CordovaPlugin {

    public CordovaInterface cordova;
    public CordovaWebView webView;
    protected CordovaPreferences preferences;

    public final void privateInitialize(String serviceName, CordovaInterface cordova, CordovaWebView webView,
                                        CordovaPreferences preferences) {
        this.cordova = cordova;
        this.webView = webView;
        this.preferences = preferences;
        initialize(cordova, webView);
    }

    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
    }

    /** Runs an action the page asked for; false when the plugin knows no such action. */
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public void onDestroy() {
    }
}
