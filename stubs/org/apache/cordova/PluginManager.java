// Stand-in for Cordova's PluginManager: makes the plugin named in config.xml when the page first
// calls it, and runs the page's exec(service, action, callbackId, args) on it. Calls are refused
// while the app's JSSDK licence check (CordovaWebViewImpl.isvalid) has not passed.
package org.apache.cordova;

import android.util.Log;

import org.json.JSONArray;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PluginManager {

    private static final String TAG = "PluginManager";

    private final CordovaWebView app;
    private final CordovaInterface ctx;
    private final Map<String, PluginEntry> entries = new LinkedHashMap<>();
    private final Map<String, CordovaPlugin> plugins = new HashMap<>();

    public PluginManager(CordovaWebView app, CordovaInterface ctx, Collection<PluginEntry> pluginEntries) {
        this.app = app;
        this.ctx = ctx;
        if (pluginEntries != null) {
            for (PluginEntry entry : pluginEntries) {
                entries.put(entry.service, entry);
            }
        }
        for (PluginEntry entry : entries.values()) {
            if (entry.onload) {
                getPlugin(entry.service);
            }
        }
    }

    /** The plugin of that service name, made and initialized on first use; null if none is declared. */
    public synchronized CordovaPlugin getPlugin(String service) {
        CordovaPlugin plugin = plugins.get(service);
        if (plugin != null) {
            return plugin;
        }
        PluginEntry entry = entries.get(service);
        if (entry == null) {
            return null;
        }
        try {
            plugin = (CordovaPlugin) Class.forName(entry.pluginClass).newInstance();
        } catch (Exception e) {
            Log.e(TAG, "Cannot make plugin " + entry.pluginClass, e);
            return null;
        }
        plugin.privateInitialize(service, ctx, app, app.getPreferences());
        plugins.put(service, plugin);
        return plugin;
    }

    /** What the page's exec does: runs the action of the service's plugin with the JSON args. */
    public void exec(String service, String action, String callbackId, String rawArgs) {
        CallbackContext callbackContext = new CallbackContext(callbackId, app);
        if (!CordovaWebViewImpl.isvalid) {
            callbackContext.error("JSSDK验证未通过");
            return;
        }
        CordovaPlugin plugin = getPlugin(service);
        if (plugin == null) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "No such plugin: " + service));
            return;
        }
        try {
            JSONArray args = new JSONArray(rawArgs == null || rawArgs.isEmpty() ? "[]" : rawArgs);
            if (!plugin.execute(action, args, callbackContext)) {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
            }
        } catch (org.json.JSONException e) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
        }
    }

    public synchronized void onDestroy() {
        for (CordovaPlugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
    }
}
