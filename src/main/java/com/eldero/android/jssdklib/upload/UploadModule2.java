/*
 * Runs the same pick-and-upload flow as UploadModule, but script supplies the target url, extra
 * form fields and the file field name. chooseFile parses these from a JSON options string into
 * fields before asking for storage permission; after the picker returns, uploadFile reads them to
 * build the multipart request. The options, callback and picked file are instance state, so a
 * later chooseFile overwrites them before an earlier pick completes. Responses are parsed with
 * fastjson and the reply goes to the stored callback.
 */
package com.eldero.android.jssdklib.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.UploadRequest;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

public class UploadModule2 extends WXModule {
    private Disposable mDisposable;
    private JSCallback mCallback;
    private File file;

    private JSONObject param;
    private String url;
    private String fileKey;

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @JSMethod
    public void chooseFile(String params,JSCallback jsCallback){
        mCallback = jsCallback;
        JSONObject jsonObject = JSON.parseObject(params);
        // fastjson getString returns null for an absent key; param may be null and is checked in
        // uploadFile.
        url = jsonObject.getString("url");
        param = jsonObject.getJSONObject("param");
        fileKey = jsonObject.getString("fileKey");

        Activity activity = (Activity) mWXSDKInstance.getContext();
        mDisposable = new RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        intentSelectFile();
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用上传组件");
                    }
                });
    }

    private void intentSelectFile() {
        Activity activity = (Activity) mWXSDKInstance.getContext();
        Intent photoPicker = new Intent(Intent.ACTION_GET_CONTENT);
        photoPicker.setType("*/*");
        photoPicker.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1 is the only one onActivityResult acts on.
        activity.startActivityForResult(photoPicker, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Uri uri = data.getData();
                    // Reset so a result without a Uri does not resend the previously picked file.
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
            // A non-OK result for this module's request code is reported to script as a cancel.
            if (mCallback != null) {
                mCallback.invoke(ElderoCallback.error("用户已取消"));
            }
        }
    }

    private void uploadFile(){
        if(file!= null && file.exists()){
            // Lowercased so the extension list below also matches names like "photo.JPG".
            String name = file.getName().toLowerCase();
            if (name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".gif") || name.endsWith(".mp3")
                    || name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".doc") || name.endsWith(".docx")
                    || name.endsWith(".xls") || name.endsWith(".xlsx") || name.endsWith(".ppt") || name.endsWith(".pptx")
                    || name.endsWith(".pdf")) {
                UploadRequest uploadRequest = HttpUtils.upload(url);
                if(param != null){
                    // Each extra field is stringified, e.g. {"id":7,"ok":true} adds id="7" and
                    // ok="true".
                    for (Map.Entry<String, Object> entry : param.entrySet()){
                        uploadRequest.addParam(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
                // fileKey names the multipart part that carries the file.
                uploadRequest.addFile(fileKey, file).execute(new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(String response) {
                                if (StringUtils.isEmpty(response)) {
                                    ToastUtils.showShort("文件保存到云端失败");
                                } else {
                                    JSONObject jsonObject = JSON.parseObject(response);
                                    // A missing code gives null, which "200".equals rejects
                                    // without throwing.
                                    String code =jsonObject.getString("code");
                                    if ("200".equals(code)) {
                                        String data = jsonObject.getString("data");
                                        // Only a non-blank data string is parsed and sent;
                                        // otherwise a 200 response produces no reply to script.
                                        if (!StringUtils.isSpace(data)) {
                                            JSONObject dataJson = JSON.parseObject(data);
                                            mCallback.invoke(ElderoCallback.success(dataJson, "文件保存到云端成功"));
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFail(int status, String message) {
                                // Failures only toast; the stored callback is not invoked.
                                ToastUtils.showShort("文件保存到云端失败！");
                            }
                        });

            } else {
                // Unsupported extensions get a toast; a null or missing file does nothing.
                ToastUtils.showShort("不支持该类型文件上传");
            }
        }
    }
}
