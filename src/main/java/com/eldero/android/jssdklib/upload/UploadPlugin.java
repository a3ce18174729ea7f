/*
 * Lets JavaScript pick one local file and upload it to AppConfig.baseUrl plus uploadPath.
 * "onSubmit" stores the CallbackContext, then on the UI thread requests storage permission and,
 * once granted, opens a system chooser with request code 1. onActivityResult resolves the chosen
 * Uri to a File and calls uploadFile, which checks the extension and sends a multipart request
 * whose JSON "data" field is returned to JavaScript. The callbackContext and selectedFile fields
 * carry state across these asynchronous steps.
 */
package com.eldero.android.jssdklib.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.http.ApiFactory;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.request.UploadRequest;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadPlugin extends CordovaPlugin {
    /**
     * Each execute call overwrites this field, so a second request made before the first finishes
     * sends the first's result to the newer context.
     */
    protected CallbackContext callbackContext;
    /**
     * Held so that onDestroy can dispose the permission subscription.
     */
    private Disposable permissionDisposable;
    private File selectedFile;

    /**
     * 请求写外部存储权限，获得后打开文件选择器
     */
    private void requestPermissionAndPick() {
        permissionDisposable = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // A denial only shows a toast; JavaScript gets no callback result.
                    if (granted) {
                        openFilePicker();
                    } else {
                        ToastUtils.show("您已拒绝权限，无法使用上传组件");
                    }
                });
    }

    /**
     * 打开文件选择器
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 must match the check in onActivityResult.
        cordova.startActivityForResult(UploadPlugin.this, intent, 1);
    }

    /**
     * 上传文件，限定 jpg png gif mp3 mp4 3gp doc docx xls xlsx ppt pptx pdf 格式的文件
     */
    private void uploadFile() {
        // The timestamp is sent as uniquecode and is also hashed with a fixed string and the udid
        // into tokenuuid, so both fields come from the same instant.
        long uniquecode = System.currentTimeMillis();
        String tokenuuid = CryptoUtil.hash(uniquecode + "SALT_PLACEHOLDER" + AppConfig.udid);
        Map<String, Object> param = new HashMap<>();
        File uploadFile = selectedFile;
        // A null or nonexistent file ends the method here without any callback result.
        if (uploadFile != null && uploadFile.exists()) {
            String fileName = uploadFile.getName();
            // Lowercasing makes the extension check case-insensitive: "Scan.PDF" becomes
            // "scan.pdf" and is accepted.
            fileName = fileName.toLowerCase();
            if (fileName.endsWith(".jpg") ||
                    fileName.endsWith(".png") ||
                    fileName.endsWith(".gif") ||
                    fileName.endsWith(".mp3")
                    || fileName.endsWith(".mp4") ||
                    fileName.endsWith(".3gp") ||
                    fileName.endsWith(".doc") ||
                    fileName.endsWith(".docx") ||
                    fileName.endsWith(".xls") ||
                    fileName.endsWith(".xlsx") ||
                    fileName.endsWith(".ppt") ||
                    fileName.endsWith(".pptx") ||
                    fileName.endsWith(".pdf")) {
                UploadRequest request = ApiFactory.upload(AppConfig.baseUrl + AppConfig.uploadPath);
                request.addField("udid", AppConfig.udid);
                request.addField("uniquecode", String.valueOf(uniquecode));
                request.addField("tokenuuid", tokenuuid);
                request.addFile("file", selectedFile);
                request.execute(new Callback2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (StringUtils.isEmpty(data)) {
                            ToastUtils.show("文件保存到云端失败");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A missing code defaults to "0". Only "200" with a non-blank data
                            // string resolves the callback; any other code returns without a
                            // result.
                            String code = jsonObject.optString("code", "0");
                            if (code.equals("200")) {
                                String dataObj = jsonObject.optString("data", "");
                                if (StringUtils.isBlank(dataObj)) {
                                    return;
                                }
                                // The data field is parsed as JSON text; if it is not valid JSON,
                                // the catch branch reports the parse message as an error.
                                JSONObject result = new JSONObject(dataObj);
                                callbackContext.success(result);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callbackContext.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // A network failure only shows a toast, and the callback receives nothing.
                        ToastUtils.show("文件保存到云端失败！");
                    }
                });
            } else {
                ToastUtils.show("不支持该类型文件上传");
            }
        }
    }

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // Returning false makes Cordova report the action as invalid, in addition to the toast.
        if (!AppConfig.mediaEnabled) {
            ToastUtils.show("媒体资源组件未被开启");
            return false;
        }
        this.callbackContext = callbackContext;
        if ("onSubmit".equals(action)) {
            cordova.getActivity().runOnUiThread(() -> requestPermissionAndPick());
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Uri uri = intent.getData();
                // Cleared first so that a Uri which cannot be resolved leaves no file from an
                // earlier pick.
                selectedFile = null;
                if (uri != null) {
                    selectedFile = FileUtils.getFileFromUri(cordova.getActivity(), uri);
                }
                uploadFile();
            }
        } else {// 其他情况都当作异常情况处理
            // Any non-OK result, including a user cancel, resolves through success rather than
            // error, with result "cancel" and a message.
            JSONObject result = new JSONObject();
            try {
                result.put("result", "cancel");
                result.put("message", "用户已取消");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callbackContext.success(result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
    }
}
