/*
 * Shows native dialogs, pickers, a loading indicator and toasts for Weex JavaScript. Each dialog
 * method parses its JSON string options, builds a dialog from the shared dialog widgets and shows
 * it. A button or item choice is reported later through the success helpers as a buttonIndex, plus
 * the typed value where text is returned. Dialog and preloader calls return without a callback
 * when the instance has no context, and malformed JSON is only printed, with no callback.
 */
package com.eldero.android.jssdklib.notification;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.complat.widget.dialog.JmWheelDialog;
import com.eldero.android.utils.ElderoCallback;
import com.eldero.android.utils.LoadingUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationModule extends WXModule {

    /**
     * Reads message, title and buttonName; optString turns a missing key into an empty string.
     */
    @JSMethod
    public void alert(String param, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null)
            return;
        try {
            JSONObject jsonObject = new JSONObject(param);
            String message = jsonObject.optString("message");
            String title = jsonObject.optString("title");
            String buttonName = jsonObject.optString("buttonName");
            new JmDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(buttonName, (which, label, content) -> {
                        // The single button reports its index with no text value.
                        success(which, callback);
                    }).create().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void confirm(String param, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null)
            return;
        try {
            JSONObject jsonObject = new JSONObject(param);
            String message = jsonObject.optString("message");
            String title = jsonObject.optString("title");
            // A missing or empty array leaves buttonNames null, which leads to the error callback
            // below.
            JSONArray buttonLabels = jsonObject.optJSONArray("buttonLabels");
            String[] buttonNames = null;
            if (buttonLabels != null && buttonLabels.length() > 0) {
                buttonNames = new String[buttonLabels.length()];
                for (int i = 0, size = buttonLabels.length(); i < size; i++) {
                    buttonNames[i] = buttonLabels.optString(i);
                }
            }

            // The first label becomes the negative button and the second the positive one. Labels
            // past the second are ignored, and with no labels nothing is shown and the callback
            // gets an error.
            if (buttonNames != null && buttonNames.length >= 2) {
                new JmDialog.Builder(mWXSDKInstance.getContext())
                        .setTitle(title)
                        .setMessage(message)
                        .setNegativeButton(buttonNames[0], (which, label, content) -> {
                            success(which, content, callback);
                        })
                        .setPositiveButton(buttonNames[1], (which, label, content) -> {
                            success(which, content, callback);
                        })
                        .create().show();
            } else if (buttonNames != null && buttonNames.length == 1) {
                // With one label there is a single positive button, and its choice carries no
                // value.
                new JmDialog.Builder(mWXSDKInstance.getContext())
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(buttonNames[0], (which, label, content) -> {
                            success(which, callback);
                        })
                        .create().show();
            } else if (callback != null) {
                callback.invoke(ElderoCallback.error("buttonLabels is empty"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows confirm's button rules, but the dialog adds a text field and the entered text comes
     * back as value with the button index.
     */
    @JSMethod
    public void prompt(String param, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null)
            return;
        try {
            JSONObject jsonObject = new JSONObject(param);
            String message = jsonObject.optString("message");
            String title = jsonObject.optString("title");
            JSONArray buttonLabels = jsonObject.optJSONArray("buttonLabels");
            String[] buttonNames = null;
            if (buttonLabels != null && buttonLabels.length() > 0) {
                buttonNames = new String[buttonLabels.length()];
                for (int i = 0, size = buttonLabels.length(); i < size; i++) {
                    buttonNames[i] = buttonLabels.optString(i);
                }
            }

            if (buttonNames != null && buttonNames.length >= 2) {
                new JmDialog.Builder(mWXSDKInstance.getContext())
                        .setTitle(title)
                        .setMessage(message)
                        .setEditText()
                        .setNegativeButton(buttonNames[0], (which, label, content) -> {
                            success(which, content, callback);
                        })
                        .setPositiveButton(buttonNames[1], (which, label, content) -> {
                            success(which, content, callback);
                        })
                        .create().show();
            } else if (buttonNames != null && buttonNames.length == 1) {
                new JmDialog.Builder(mWXSDKInstance.getContext())
                        .setTitle(title)
                        .setMessage(message)
                        .setEditText()
                        .setPositiveButton(buttonNames[0], (which, label, content) -> {
                            // Unlike confirm's one-button case, this still returns the entered
                            // text.
                            success(which, content, callback);
                        })
                        .create().show();
            } else if (callback != null) {
                callback.invoke(ElderoCallback.error("buttonLabels is empty"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * otherButtons become bottom-sheet items and the tapped item's position comes back as
     * buttonIndex. A missing or empty array leaves items null, and null is passed to the sheet as
     * it is.
     */
    @JSMethod
    public void actionSheet(String param, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null)
            return;
        try {
            JSONObject jsonObject = new JSONObject(param);
            String title = jsonObject.optString("title");
            jsonObject.optString("cancelButton");
            JSONArray itemArray = jsonObject.optJSONArray("otherButtons");
            String[] items = null;
            if (itemArray != null && itemArray.length() > 0) {
                items = new String[itemArray.length()];
                for (int i = 0; i < itemArray.length(); i++) {
                    items[i] = itemArray.optString(i);
                }
            }
            new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .addItems(items)
                    .setItemClickListener((dialog, which1) -> {
                        success(which1, callback);
                    })
                    .create().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * data fills a wheel and index selects the starting row (0 when absent, from optInt). The
     * chosen row's position comes back as buttonIndex.
     */
    @JSMethod
    public void showPicker(String param, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null)
            return;
        try {
            JSONObject jsonObject = new JSONObject(param);
            String title = jsonObject.optString("title");
            int index = jsonObject.optInt("index");
            JSONArray itemArray = jsonObject.optJSONArray("data");
            String[] items = null;
            if (itemArray != null && itemArray.length() > 0) {
                items = new String[itemArray.length()];
                for (int i = 0; i < itemArray.length(); i++) {
                    items[i] = itemArray.optString(i);
                }
            }
            new JmWheelDialog.Builder(mWXSDKInstance.getContext())
                    .setTitle(title)
                    .setCurrentItem(index)
                    .addItems(items)
                    .setItemClickListener((dialog, which) -> {
                        success(which, callback);
                    })
                    .create().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes param straight to the loading indicator and reports success at once, without waiting
     * for the indicator.
     */
    @JSMethod(uiThread = true)
    public void showPreloader(String param, JSCallback callback) {
        if (mWXSDKInstance.getContext() == null)
            return;
        LoadingUtils.show(mWXSDKInstance.getContext(), param);
        if (callback != null) {
            callback.invoke(ElderoCallback.success(""));
        }
    }

    /**
     * Cancels through LoadingUtils without needing a context, so it runs even when the instance
     * has none.
     */
    @JSMethod(uiThread = true)
    public void hidePreloader(JSCallback callback) {
        LoadingUtils.cancel();
        if (callback != null) {
            callback.invoke(ElderoCallback.success(""));
        }
    }

    /**
     * Shows param as a short toast and reports success straight away, with no context check.
     */
    @JSMethod
    public void toast(String param, JSCallback callback) {
        ToastUtils.showShort(param);
        if (callback != null) {
            callback.invoke(ElderoCallback.success(""));
        }
    }

    /**
     * The payload holds only buttonIndex, e.g. index 1 gives {buttonIndex: 1} wrapped by
     * ElderoCallback.success.
     */
    private void success(int which, JSCallback callback) {
        Map<String, Object> metaData = new HashMap<>();
        metaData.put("buttonIndex", which);
        if (callback != null) {
            callback.invoke(ElderoCallback.success(metaData, ""));
        }
    }

    /**
     * Adds the text as value; for example, index 1 with text "abc" gives {buttonIndex: 1, value:
     * "abc"}.
     */
    private void success(int which, String content, JSCallback callback) {
        Map<String, Object> metaData = new HashMap<>();
        metaData.put("buttonIndex", which);
        metaData.put("value", content);
        if (callback != null) {
            callback.invoke(ElderoCallback.success(metaData, ""));
        }
    }
}
