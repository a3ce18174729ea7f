// Stand-in for Cordova's PluginResult: a status and a message (text or JSON) for the page.
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginResult {

    public enum Status {
        NO_RESULT, OK, INVALID_ACTION, JSON_EXCEPTION, ERROR
    }

    private final Status status;
    private final String message;
    private boolean keepCallback;

    public PluginResult(Status status) {
        this(status, (String) null);
    }

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public PluginResult(Status status, JSONObject message) {
        this(status, message == null ? null : message.toString());
    }

    public PluginResult(Status status, JSONArray message) {
        this(status, message == null ? null : message.toString());
    }

    public void setKeepCallback(boolean keepCallback) {
        this.keepCallback = keepCallback;
    }

    public boolean getKeepCallback() {
        return keepCallback;
    }

    public Status getStatus() {
        return status;
    }

    /** The message as sent to the page: JSON as it is, text as it is, or null. */
    public String getMessage() {
        return message;
    }
}
