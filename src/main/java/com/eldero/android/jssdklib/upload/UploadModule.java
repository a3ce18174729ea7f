/*
 * Lets Weex script pick a local file and upload it to a fixed endpoint. chooseFile stores the
 * callback and asks for storage permission; when granted, intentSelectFile opens the system picker
 * with request code 1, onActivityResult turns the returned Uri into a File, and uploadFile sends
 * it as multipart with a time-based MD5 token. mCallback and file are state shared across these
 * steps, so a second chooseFile before the result arrives replaces the callback that gets the
 * reply. The permission subscription is held in mDisposable and disposed when the activity is
 * destroyed.
 */
package com.eldero.android.jssdklib.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadModule extends WXModule {
    private Disposable mDisposable;
    private JSCallback mCallback;
    private File file;

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @JSMethod
    public void chooseFile(JSCallback jsCallback){
        // Kept for onActivityResult and the upload reply, which arrive long after this call
        // returns.
        mCallback = jsCallback;
        Activity activity = (Activity) mWXSDKInstance.getContext();
        mDisposable = new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        intentSelectFile();
                    } else {
                        // On denial the user sees a toast and script gets no reply.
                        ToastUtils.showShort("您已拒绝权限，无法使用上传组件");
                    }
                });
    }

    private void intentSelectFile() {
        Activity activity = (Activity) mWXSDKInstance.getContext();
        Intent photoPicker = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is offered; file types are filtered afterwards by extension in uploadFile.
        photoPicker.setType("*/*");
        photoPicker.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 must match the case handled in onActivityResult.
        activity.startActivityForResult(photoPicker, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Uri uri = data.getData();
                    // Cleared first so a pick that yields no Uri does not re-upload the previous
                    // file; uploadFile then does nothing.
                    file = null;
                    if (uri!= null) {
                        file = FileUtils.getFileFromUri((Activity) mWXSDKInstance.getContext(), uri);
                    }
                    uploadFile();
                    break;
                default:
                    break;
            }
        }else if (requestCode == 1) {
            // A result other than RESULT_OK for this module's request code is reported to script
            // as a cancel.
            if (mCallback != null) {
                mCallback.invoke(ElderoCallback.error("用户已取消"));
            }
        }
    }

    private void uploadFile(){
        long time = System.currentTimeMillis();
        // time is read once so the hashed token and the uniquecode field carry the same
        // millisecond value.
        final String tokenUuid = EncryptUtils.encryptMD5ToString(time + "318qwe" + Constant.UUID);
        Map<String,String> map = new HashMap<>();
        if(file!= null && file.exists()){
            // Lowercased so that, for example, "SCAN.PDF" passes the extension check.
            String name = file.getName().toLowerCase();
            if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif") || name.endsWith(".mp3")
                    || name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".doc") || name.endsWith(".docx")
                    || name.endsWith(".xls") || name.endsWith(".xlsx") || name.endsWith(".ppt") || name.endsWith(".pptx")
                    || name.endsWith(".pdf")) {
                // Form fields udid, uniquecode and tokenuuid go with the file part named "file".
                HttpUtils.upload(Constant.JSSDK_UPLOAD)
                        .addParam("udid", Constant.UUID)
                        .addParam("uniquecode", time + "")
                        .addParam("tokenuuid", tokenUuid)
                        .addFile("file", file)
                        .execute(new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (StringUtils.isEmpty(result)) {
                                    ToastUtils.showShort("文件保存到云端失败");
                                } else {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        // A missing code defaults to "0", which fails the "200"
                                        // check.
                                        String code = jsonObject.optString("code", "0");
                                        if (code.equals("200")) {
                                            String data = jsonObject.optString("data", "");
                                            // Script gets a reply when code is "200" and data is
                                            // non-blank JSON text, or an error when that text does
                                            // not parse. Other outcomes at most show a toast.
                                            if (!StringUtils.isSpace(data)) {
                                                JSONObject dataJson = new JSONObject(data);
                                                mCallback.invoke(ElderoCallback.success(dataJson, "文件保存到云端成功"));
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        mCallback.invoke(ElderoCallback.error("文件保存到云端失败"));
                                    }
                                }
                            }

                            @Override
                            public void onFail(int status, String message) {
                                // Failures only show a toast; script gets no reply.
                                ToastUtils.showShort("文件保存到云端失败！");
                            }
                        });
            } else {
                // A disallowed extension is toasted; a null or missing file skips the upload
                // without any message.
                ToastUtils.showShort("不支持该类型文件上传");
            }
        }
    }
}
