/*
 * Exposes native dialogs to Cordova pages: alert, confirm, prompt, action sheet, a loading
 * indicator and toasts. execute is the single entry point; it checks the global page-component
 * switch and then dispatches each known action to the UI thread, where the matching show method
 * reads positional arguments from the JSON array. Button presses are reported back through the
 * CallbackContext as a JSON string holding buttonIndex, plus value for prompts. The loading dialog
 * is the only state kept between calls, shared by showPreloader and hidePreloader.
 */
package com.eldero.android.product.appproject.module;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.ActionSheetDialog;
import com.eldero.android.complat.widget.dialog.AlertDialogs;
import com.eldero.android.complat.widget.dialog.LoadingDialog;
import com.eldero.android.product.appproject.analytics.event.EventTracker;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPlugin extends CordovaPlugin {
    /**
     * Holds the most recently shown loading dialog; showPreloader replaces it and hidePreloader
     * dismisses it.
     */
    private LoadingDialog loadingDialog;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        // With the switch off, the action is reported as handled by returning true, but only a
        // toast is shown and no callback is invoked.
        if (!AppConfig.pageComponentEnabled) {
            ToastUtils.show("页面控件组件未被开启");
            return true;
        }

        if ("alert".equals(action)) {
            // Dialogs must be built on the UI thread, while execute is called from Cordova's
            // bridge, so every action is posted with runOnUiThread.
            cordova.getActivity().runOnUiThread(() -> showAlert(args, callbackContext));
            return true;
        }
        if ("confirm".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> showConfirm(args, callbackContext));
            return true;
        }
        if ("prompt".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> showPrompt(args, callbackContext));
            return true;
        }
        if ("actionSheet".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> showActionSheet(args, callbackContext));
            return true;
        }


        if ("showPreloader".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> showPreloader(args, callbackContext));
            return true;
        }
        if ("hidePreloader".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> {
                // When no loader has ever been shown, nothing is dismissed and no callback is
                // sent; the field is kept after dismiss, so a later call dismisses the same dialog
                // again and still reports success.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    callbackContext.success("success");
                }
            });
            return true;
        }

        if ("toast".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> {
                // Index 0 holds the toast text; optString yields an empty string when it is
                // missing.
                ToastUtils.show(args.optString(0));
                callbackContext.success("success");
            });

            return true;
        }


        // Returning false tells Cordova the action name is unknown, so the page's error callback
        // fires.
        return false;
    }

    /**
     * 提示框
     * title: String //标题
     * message: String //内容
     * buttonName: //按钮名称
     */
    private void showAlert(JSONArray args, CallbackContext callbackContext) {
        // Arguments are positional: title, message, button name. Missing entries become empty
        // strings rather than failing.
        String title = args.optString(0);
        String message = args.optString(1);
        String buttonName = args.optString(2);

        AlertDialogs.Builder builder = new AlertDialogs.Builder(cordova.getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        // The single button reports whatever index the dialog supplies for it, wrapped as
        // {"buttonIndex": index}.
        builder.setPositiveButton(buttonName, (index, text, value) -> {
            try {
                JSONObject result = new JSONObject();
                result.put("buttonIndex", index);
                callbackContext.success(result.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        builder.create().show();
    }

    /**
     * 提示框【确定或取消】
     * title: String //标题
     * message: String //内容
     * buttonLabels: Array //按钮名称列表
     */
    private void showConfirm(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);
        // The labels array sits at position 2; a missing or empty array leaves buttonLabels null.
        JSONArray buttonLabelsJSONArray = args.optJSONArray(2);
        String[] buttonLabels = null;
        if (buttonLabelsJSONArray != null && buttonLabelsJSONArray.length() > 0) {
            buttonLabels = new String[buttonLabelsJSONArray.length()];
            for (int i = 0; i < buttonLabelsJSONArray.length(); i++) {
                buttonLabels[i] = buttonLabelsJSONArray.optString(i);
            }
        }

        // With two or more labels, the first becomes the positive button and the second the
        // negative one, and any extra labels are not shown; for example ["OK","Cancel","More"]
        // shows only OK and Cancel.
        if (buttonLabels != null && buttonLabels.length >= 2) {
            AlertDialogs.Builder builder = new AlertDialogs.Builder(cordova.getActivity());
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(buttonLabels[0], (index, text, value) -> {
                try {
                    JSONObject result = new JSONObject();
                    result.put("buttonIndex", index);
                    callbackContext.success(result.toString());

                    // Only the positive button records an analytics event, after the result has
                    // been sent back.
                    EventTracker eventTracker = new EventTracker();
                    eventTracker.track("");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            builder.setNegativeButton(buttonLabels[1], (index, text, value) -> {
                try {
                    JSONObject result = new JSONObject();
                    result.put("buttonIndex", index);
                    callbackContext.success(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            builder.create().show();
        } else if (buttonLabels != null && buttonLabels.length == 1) {
            AlertDialogs.Builder builder = new AlertDialogs.Builder(cordova.getActivity());
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(buttonLabels[0], (index, text, value) -> {
                try {
                    JSONObject result = new JSONObject();
                    result.put("buttonIndex", index);
                    callbackContext.success(result.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            builder.create().show();
        } else {
            // No labels means no dialog at all, and the page receives this error message instead.
            callbackContext.error("buttonLabels is empty");
        }
    }

    /**
     * 提示框（有输入值）
     * title: String //标题
     * message: String //内容
     * buttonLabels: Array //按钮名称列表
     */
    private void showPrompt(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String message = args.optString(1);

        JSONArray buttonLabelsJSONArray = args.optJSONArray(2);
        String[] buttonLabels = null;
        // Labels are copied the same way as in showConfirm, so the same two-button, one-button and
        // error cases follow.
        if (buttonLabelsJSONArray != null && buttonLabelsJSONArray.length() > 0) {
            buttonLabels = new String[buttonLabelsJSONArray.length()];
            for (int i = 0; i < buttonLabelsJSONArray.length(); i++) {
                buttonLabels[i] = buttonLabelsJSONArray.optString(i);
            }
        }

        if (buttonLabels != null && buttonLabels.length >= 2) {
            AlertDialogs.Builder builder = new AlertDialogs.Builder(cordova.getActivity());
            builder.setTitle(title);
            builder.setMessage(message);
            // Turns on the text field; its content comes back to each button handler as value.
            builder.enableInput();
            builder.setPositiveButton(buttonLabels[0], (index, text, value) -> {
                try {
                    JSONObject result = new JSONObject();
                    result.put("buttonIndex", index);
                    // The typed text is returned together with the button index, e.g.
                    // {"buttonIndex":0,"value":"abc"}.
                    result.put("value", value);
                    callbackContext.success(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            builder.setNegativeButton(buttonLabels[1], (index, text, value) -> {
                try {
                    JSONObject result = new JSONObject();
                    result.put("buttonIndex", index);
                    result.put("value", value);
                    callbackContext.success(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            builder.create().show();
        } else if (buttonLabels != null && buttonLabels.length == 1) {
            AlertDialogs.Builder builder = new AlertDialogs.Builder(cordova.getActivity());
            builder.setTitle(title);
            builder.setMessage(message);
            builder.enableInput();
            builder.setPositiveButton(buttonLabels[0], (index, text, value) -> {
                try {
                    JSONObject result = new JSONObject();
                    result.put("buttonIndex", index);
                    result.put("value", value);
                    callbackContext.success(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
            builder.create().show();
        } else {
            callbackContext.error("buttonLabels is empty");
        }
    }

    /**
     * 显示加载
     * text: String //文本
     */
    private void showPreloader(JSONArray args, CallbackContext callbackContext) {
        // The single argument is the loading text, stored in a variable named title.
        String title = args.optString(0);

        // Any loader already on screen is dismissed first, so at most one is visible and the field
        // never loses track of a shown dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        LoadingDialog.Builder builder = new LoadingDialog.Builder(cordova.getActivity());
        // Style 1 is passed to LoadingDialog.Builder as a fixed value.
        builder.setStyle(1);
        builder.setMessage(title);
        loadingDialog = builder.build();
        loadingDialog.show();

        // Success is reported as soon as the loader is shown, not when it is hidden.
        callbackContext.success("success");
    }


    /**
     * 显示操作列表
     * title: String //标题
     * subtitle: String //次级标题[可选]
     * buttonLabels: Array //按钮名称列表
     */
    private void showActionSheet(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String subtitle = args.optString(1);

        JSONArray buttonLabelsJSONArray = args.optJSONArray(2);
        String[] buttonLabels = null;
        // Unlike confirm and prompt, an empty or missing labels array does not raise an error;
        // buttonLabels stays null and is handed to setItems as is.
        if (buttonLabelsJSONArray != null && buttonLabelsJSONArray.length() > 0) {
            buttonLabels = new String[buttonLabelsJSONArray.length()];
            for (int i = 0; i < buttonLabelsJSONArray.length(); i++) {
                buttonLabels[i] = buttonLabelsJSONArray.optString(i);
            }
        }

        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(cordova.getActivity());
        builder.setTitle(title);
        builder.setItems(buttonLabels);
        // The chosen item's position is returned as buttonIndex, so the page maps it back onto the
        // labels it sent.
        builder.setOnItemClickListener((item, index) -> {
            try {
                JSONObject result = new JSONObject();
                result.put("buttonIndex", index);
                callbackContext.success(result.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        builder.create().show();
    }

}
