/*
 * Turns JavaScript calls from a Cordova web page into native dialogs, toasts and a loading
 * indicator. execute checks a global switch, then routes each action name to a private builder,
 * posting dialog work to the activity's UI thread. Arguments arrive as a positional JSON array, so
 * an argument's index gives its meaning (title, message, labels). Each builder answers the page
 * with a JSON string holding the chosen button index, and a typed value for prompt. The mTipDialog
 * field is shared between the showPreloader and hidePreloader actions.
 */
package com.eldero.android.jssdklib.notification;

import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.complat.widget.dialog.JmDialog;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.utils.Constant;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPlugin extends CordovaPlugin {

    /**
     * The loading dialog currently on screen; hidePreloader can only dismiss one that
     * showPreloader stored here.
     */
    private JmTipDialog mTipDialog;
    /**
     * Dispatches by action name; a return of true only tells Cordova the action was recognised,
     * while the answer to the page comes later through callbackContext, often after the user taps
     * a button.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // When the switch is off, a toast is shown and true is returned, but callbackContext is
        // never completed, so the page's promise or callback stays pending.
        if (!Constant.GOT_NOTIFICATION_PLUGIN){
            ToastUtils.showShort("页面控件组件未被开启");
            return true;
        }
        if ("alert".equals(action)) {
            // Dialogs must be built on the UI thread, so the work is posted to it and execute
            // returns at once without waiting for the user.
            cordova.getActivity().runOnUiThread(()-> alert(args,callbackContext));

            return true;
        }  else if ("confirm".equals(action)) {
            cordova.getActivity().runOnUiThread(()-> cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    confirm(args,callbackContext);
                }
            }));
            return true;
        }  else if ("prompt".equals(action)) {
            cordova.getActivity().runOnUiThread(()-> prompt(args,callbackContext));
            return true;
        }  else if ("actionSheet".equals(action)) {
            cordova.getActivity().runOnUiThread(()-> actionSheet(args,callbackContext));
            return true;
        }  else if ("showPreloader".equals(action)) {
            cordova.getActivity().runOnUiThread(()-> showPreloader(args,callbackContext));
            return true;
        }  else if ("hidePreloader".equals(action)) {
            cordova.getActivity().runOnUiThread(()-> {
                // If no preloader was ever shown, nothing is dismissed and no success is sent back
                // for this action.
                if (mTipDialog!=null){
                    mTipDialog.dismiss();
                    callbackContext.success("success");
                }
            });
            return true;
        }  else if ("toast".equals(action)) {
            // Unlike the dialog actions, this is not posted to the UI thread, and success is
            // reported as soon as the toast is requested.
            ToastUtils.showShort(args.optString(0));
            callbackContext.success("success");
            return true;
        }
        // Any other action name returns false, which Cordova treats as an unknown action.
        return false;
    }

    /**
     * Reads title, message and the single button label from indexes 0, 1 and 2; optString yields
     * an empty string for a missing index, so the dialog still opens.
     */
    private void alert(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String msg = args.optString(1);
        String name = args.optString(2);
        new JmDialog.Builder(cordova.getActivity())
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(name,(index,jmDialog,value)->{
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // The index comes from JmDialog's click listener, and the page gets it as
                        // JSON text such as {"buttonIndex":0} rather than a JSONObject.
                        jsonObject.put("buttonIndex",index);
                        callbackContext.success(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }).create()
                .show();
    }

    /**
     * Needs at least one label in the array at index 2: the first label becomes the positive
     * button and the second the negative one.
     */
    final void confirm(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String msg = args.optString(1);
        JSONArray buttonLabels = args.optJSONArray(2);
        String[] labels = null;
        // Copies the JSON labels into a String array, leaving labels null when index 2 is absent,
        // not an array, or empty, which sends control to the error branch below.
        if (buttonLabels != null&&buttonLabels.length() > 0) {
            labels = new String[buttonLabels.length()];
            for (int i = 0;i < buttonLabels.length();i++){
                labels[i] = buttonLabels.optString(i);
            }
        }
        // Only the first two labels are used; for ["OK","Cancel","Later"] the dialog shows OK and
        // Cancel, and "Later" is ignored.
        if (labels != null&&labels.length>=2){
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(labels[0],(index,jmDialog,value)->{
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("buttonIndex",index);
                            callbackContext.success(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }).setNegativeButton(labels[1],(index,jmDialog,value)->{
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("buttonIndex",index);
                            callbackContext.success(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }).create()
                    .show();
        }else if (labels != null&&labels.length==1){
            // With one label only a positive button is shown.
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(labels[0],(index,jmDialog,value)->{
                        try {
                            JSONObject jsonObject = new JSONObject();
                            // This branch always reports buttonIndex 1 instead of the listener's
                            // index, so a page sees the same value whatever the dialog passes.
                            jsonObject.put("buttonIndex",1);
                            callbackContext.success(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .create()
                    .show();
        }else {
            // Reached for a missing or empty label array; the page gets an error and no dialog is
            // shown.
            callbackContext.error("buttonLabels is empty");
        }


    }

    /**
     * Works like confirm, with an added text field, and returns what the user typed along with the
     * button index.
     */
    private void prompt(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String msg = args.optString(1);
        JSONArray buttonLabels = args.optJSONArray(2);
        String[] labels = null;
        if (buttonLabels != null&&buttonLabels.length() > 0) {
            labels = new String[buttonLabels.length()];
            for (int i = 0;i < buttonLabels.length();i++){
                labels[i] = buttonLabels.optString(i);
            }
        }
        if (labels != null&&labels.length>=2){
            // setEditText adds the input field, and each listener's value argument carries its
            // text into the "value" key of the result.
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(msg)
                    .setEditText()
                    .setPositiveButton(labels[0],(index,jmDialog,value)->{
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("buttonIndex",index);
                            jsonObject.put("value",value);
                            callbackContext.success(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }).setNegativeButton(labels[1],(index,jmDialog,value)->{
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("buttonIndex",index);
                            jsonObject.put("value",value);
                            callbackContext.success(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }).create()
                    .show();
        }else if (labels != null&&labels.length==1){
            // For a single label the listener's own index is reported, unlike the fixed 1 that
            // confirm uses in this case.
            new JmDialog.Builder(cordova.getActivity())
                    .setTitle(title)
                    .setMessage(msg)
                    .setEditText()
                    .setPositiveButton(labels[0],(index,jmDialog,value)->{
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("buttonIndex",index);
                            jsonObject.put("value",value);
                            callbackContext.success(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    })
                    .create()
                    .show();
        }else {
            callbackContext.error("buttonLabels is empty");
        }

    }

    /**
     * Shows a bottom sheet with one item per label from index 2, titled from index 0.
     */
    private void actionSheet(JSONArray args, CallbackContext callbackContext) {
        String title = args.optString(0);
        String btn = args.optString(1);
        JSONArray buttonLabels = args.optJSONArray(2);
        String[] labels = null;
        if (buttonLabels != null&&buttonLabels.length() > 0) {
            labels = new String[buttonLabels.length()];
            for (int i = 0;i < buttonLabels.length();i++){
                labels[i] = buttonLabels.optString(i);
            }
        }
        new JmBottomSheetDialog.Builder(cordova.getActivity())
                .setTitle(title)
                .addItems(labels)
                .setItemClickListener((jmBottomSheetDialog, position)->{
                    try {
                        JSONObject jsonObject = new JSONObject();
                        // Reports the position of the tapped item as buttonIndex; for labels
                        // ["A","B","C"], tapping "B" sends {"buttonIndex":1}.
                        jsonObject.put("buttonIndex",position);
                        callbackContext.success(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }).create()
                .show();

    }


    /**
     * Shows a loading tip with the text from index 0 and keeps it in mTipDialog so a later
     * hidePreloader can close it.
     */
    private void showPreloader(JSONArray args, CallbackContext callbackContext) {
        String text = args.optString(0);
        // Without an activity no dialog can be built, and the callback is left uncompleted.
        if (cordova.getActivity()==null){
            return;
        }

        // Dismisses the earlier preloader first, so two calls in a row leave only one on screen
        // and the field never loses track of a visible dialog.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        mTipDialog = new JmTipDialog.Builder(cordova.getActivity())
                .setIconType(1)
                .setTipWord(text)
                .create();
        if (mTipDialog != null) {
            mTipDialog.show();
        }
        // Success is reported once the dialog is requested, not when it is closed.
        callbackContext.success("success");
    }

}
