/*
 * Cordova plugin that gives JavaScript two actions: "checkInstalledApps" filters a list of package
 * names down to those IntentLauncher can open, and "launchApp" opens one package. Both answer
 * through the success callback; any other action returns false so Cordova treats it as unknown.
 */
package com.eldero.android.jssdklib.launcher;

import com.eldero.android.complat.util.IntentLauncher;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LauncherPlugin extends CordovaPlugin {
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if ("checkInstalledApps".equals(action)){
            try {
                // optJSONArray returns null when the first argument is missing or not an array;
                // the reply is then {"installed":[]}.
                JSONArray apps = args.optJSONArray(0);
                JSONObject resultJson =  new JSONObject();
                JSONArray installedJson = new JSONArray();
                if (apps != null) {
                    for (int i =  0; i < apps.length(); i++){
                        if(IntentLauncher.canOpen(apps.optString(i))){
                            installedJson.put(apps.optString(i));
                        }
                    }
                }
                resultJson.put("installed",installedJson);
                callbackContext.success(resultJson);
            }catch (JSONException e){
                e.printStackTrace();
            }
            return true;
        } else if ("launchApp".equals(action)){
            try {
                String packageName = args.optString(0);
                JSONObject resultObj = new JSONObject();
                // "result" is true only when canOpen accepts the name and open has been called; a
                // missing argument gives an empty name.
                if(IntentLauncher.canOpen(packageName)) {
                    IntentLauncher.open(packageName);
                    resultObj.put("result",true);
                }else {
                    resultObj.put("result",false);
                }
                callbackContext.success(resultObj);
            }catch (JSONException e){
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

}
