/*
 * Lets a web page pick, photograph or record media and then either returns compressed JPEG images
 * as Base64 strings or uploads the files as multipart HTTP and reports a JSON result; it can also
 * download an image by URL into the device's Pictures folder. execute stores the callback and the
 * request settings in fields, then on the UI thread either opens an action sheet or goes straight
 * to a runtime permission request. Each granted permission launches a camera, video recorder or
 * gallery activity through cordova.startActivityForResult. onActivityResult reads the same fields
 * again (selectMode, maxSizeKb, robotMode, capturedImageFile) to pick the Base64 reply or the
 * compress-copy-upload path, which ends in uploadToServer or uploadToRobot. Results, failures and
 * cancellation are all sent with callbackContext.success and told apart by their result field.
 */
package com.eldero.android.product.appproject.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.http.ApiFactory;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.callback.SimpleCallback;
import com.eldero.android.complat.http.request.DownloadRequest;
import com.eldero.android.complat.http.request.UploadRequest;
import com.eldero.android.complat.util.AppHolder;
import com.eldero.android.complat.util.BitmapUtils;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.complat.util.DeviceUtils;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.util.IntentUtils;
import com.eldero.android.complat.util.LogUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.complat.widget.common.UniqueNameUtils;
import com.eldero.android.complat.widget.dialog.ActionSheetDialog;
import com.eldero.android.product.R;

import com.eldero.android.utils.LoadingUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择图片、视频并上传
 * selectMode 为 1 时返回 base64
 */
public class ChooseImagePlugin extends CordovaPlugin {

    /**
     * Replaced on every execute call, so all the asynchronous replies below (upload, save, cancel)
     * go to whichever call came last.
     */
    protected CallbackContext callbackContext;
    /**
     * Rebuilt in onActivityResult before each upload and then read by both upload methods;
     * uploadToServer also tolerates it being null.
     */
    private ArrayList<File> selectedFiles;
    /**
     * Set by capturePhoto before the camera starts, because the camera writes into this file and
     * onActivityResult reads it back; being static, it is shared by every instance of the plugin.
     */
    public static File capturedImageFile;// 拍摄的原图

    /**
     * Threshold in KB: when the first JPEG pass at quality 40 is larger, the image is encoded
     * again at quality 30; e.g. 620 KB > 500 gives a second pass. Only chooseImage and
     * takingPictures set it, so other actions reuse the last value.
     */
    private Double maxSizeKb = 500.0;// 再次压缩的大小阈值（KB）
    /**
     * "1" means reply with Base64 and let the gallery select a single image; any other value means
     * upload, with up to six gallery images. execute never resets it, so it carries over between
     * calls.
     */
    private String selectMode = "";
    /**
     * Reset to false at the start of every execute and set true only by chooseVideoAndPicToRobot;
     * it chooses the source switch in dispatchChooseByType and the upload target.
     */
    private boolean robotMode = false; // 是否为上传至机器人模式（区别于原始模式）
    /**
     * Values "1" to "4" select a single source flow; any other value, including the initial empty
     * one, shows the full three-option sheet. Like selectMode, it is not reset between calls.
     */
    private String robotId = ""; // 机器人模式下的选择类型

    /**
     * Kept so onDestroy can dispose permission requests that are still pending; a newer request of
     * the same kind overwrites the older reference.
     */
    private Disposable takePhotoSubscription;
    private Disposable storageSubscription;
    private Disposable cameraSubscription;

    /**
     * Asks for storage permission through RxPermissions and opens the gallery picker only when it
     * is granted; on denial it shows a toast and sends no reply to callbackContext.
     */
    private void requestGalleryPermission() {
        storageSubscription = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {  // 在android 6.0之前会默认返回true
                        // 用户已授予权限
                        openMultiImageSelector();
                    } else {
                        // 用户拒绝权限
                        ToastUtils.showShort("您已拒绝权限，无法使用选择相册组件");
                    }
                });
    }

    /**
     * The click handler maps the position to a flow, so reordering the items array means updating
     * the switch: position 0 starts the camera flow and position 1 the gallery flow.
     */
    private void showChooseImageDialog() {
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(cordova.getActivity());
        String[] list = new String[]{"", "从相册中获取"};
        builder.setItems(list);
        builder.setOnItemClickListener((dialog, position) -> {
            switch (position) {
                case 0:// 拍照
                    requestTakePhotoPermission();
                    break;
                case 1:// 从相册中获取
                    requestGalleryPermission();
                    break;
            }
        });
        ActionSheetDialog actionSheetDialog = builder.create();
        actionSheetDialog.show();
    }

    /**
     * Only robot mode looks at robotId: for example, robotId "3" goes straight to the camera
     * permission with no sheet, while normal mode always shows the three-option sheet.
     */
    private void dispatchChooseByType() {
        if (robotMode) {
            switch (robotId) {
                case "1": {
                    requestGalleryPermission(); // 仅相册
                    break;
                }
                case "2": {
                    showVideoSourceDialog(); // 录制、拍照
                    break;
                }
                case "3": {
                    requestTakePhotoPermission(); // 仅拍照
                    break;
                }
                case "4": {
                    requestVideoPermission(); // 仅录制
                    break;
                }
                default: {
                    showMediaSourceDialog(); // 录制视频、拍照、相册
                    break;
                }
            }
        } else {
            showMediaSourceDialog(); // 录制视频、拍照、相册
        }
    }

    /*
     *清空缓存目录
     */
    private void clearCacheFiles() {
        // Runs only after a successful upload and removes the top-level entries of the cache
        // directory; a missing directory gives a null listing and does nothing.
        File dirCache = new File(AppConfig.CACHE_DIR);
        File[] listFiles = dirCache.listFiles();
        if (null != listFiles && listFiles.length != 0) {
            for (File file : listFiles) {
                // Each entry is first renamed to its path with the millisecond clock appended and
                // is deleted only if that rename succeeds, so an entry that cannot be renamed
                // stays in place.
                String newPath = file.getAbsolutePath() + System.currentTimeMillis();
                File toFile = new File(newPath);
                if (file.renameTo(toFile)) {
                    toFile.delete();
                }
            }
        }
    }

    /*
     *图片视频选择录制弹窗
     */
    private void showVideoSourceDialog() {
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(cordova.getActivity());
        String[] list = new String[]{"", ""};
        builder.setItems(list);
        // Position 0 records a video and position 1 takes a photo; these are the same flows as
        // positions 0 and 1 of the three-option sheet.
        builder.setOnItemClickListener((dialog, position) -> {
            switch (position) {
                case 0:// 录制
                    requestVideoPermission();
                    break;
                case 1:// 拍摄
                    requestTakePhotoPermission();
                    break;
            }
        });
        ActionSheetDialog actionSheetDialog = builder.create();
        actionSheetDialog.show();
    }

    /*
     *录制视频、拍摄图片、从相册选择图片的选择框
     */
    private void showMediaSourceDialog() {
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(cordova.getActivity());
        String[] list = new String[]{"", "", ""};
        builder.setItems(list);
        // Positions 0, 1 and 2 lead to video, photo and gallery, in that order.
        builder.setOnItemClickListener((dialog, position) -> {
            switch (position) {
                case 0:// 录制
                    requestVideoPermission();
                    break;
                case 1:// 拍摄
                    requestTakePhotoPermission();
                    break;
                case 2:// 从相册中获取
                    requestGalleryPermission();
                    break;
            }
        });
        ActionSheetDialog actionSheetDialog = builder.create();
        actionSheetDialog.show();
    }

    /*
     *检查录制权限
     */
    private void requestVideoPermission() {
        // On denial it shows a toast and leaves callbackContext without a reply, the same as the
        // other permission requests.
        cameraSubscription = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA)   // 只需要相机权限
                .subscribe(granted -> {
                    if (granted) {  // 在android 6.0之前会默认返回true
                        // 用户已授予权限
                        captureVideo();
                    } else {
                        // 用户拒绝权限
                        ToastUtils.showShort("您已拒绝权限，无法使用拍摄组件");
                    }
                });
    }


    /*
     *检查拍摄权限
     */
    private void requestTakePhotoPermission() {
        // When several permissions are requested together, RxPermissions emits one combined value
        // that is true only if all of them are granted.
        takePhotoSubscription = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {  // 在android 6.0之前会默认返回true
                        // 用户已授予权限
                        capturePhoto();
                    } else {
                        // 用户拒绝权限
                        ToastUtils.showShort("您已拒绝权限，无法使用拍照组件");
                    }
                });
    }

    /*
     *上传选中文件
     */
    private void uploadSelectedFiles() {
        // Connectivity is checked first: when NetworkUtils reports "none", the page gets the
        // failure reply and no request is sent. Otherwise robotMode decides where the files go.
        String netType = NetworkUtils.getNetworkType();
        if ("none".equals(netType)) {
            ToastUtils.showShort("");
            uploadFailed();
            return;
        }

        if (!robotMode) {
            uploadToServer();
        } else {
            uploadToRobot();
        }
    }

    /*
     *上传至服务器（原始模式）
     */
    private void uploadToServer() {
        // 生成唯一码
        long uniquecode = System.currentTimeMillis();
        // uniquecode and tokenuuid come from the same timestamp, so changing how one is made
        // changes the pair that is sent.
        String tokenuuid = CryptoUtil.encrypt(uniquecode + "" + AppConfig.UDID);
        // 请求参数
        Map<String, File> files = new HashMap<>();
        // The null check lets the map stay empty when nothing was selected; the request is still
        // posted.
        for (int i = 0; selectedFiles != null && i < selectedFiles.size(); i++) {
            String videoFileName = selectedFiles.get(i).getName();
            String suffix = videoFileName.toLowerCase();
            if (suffix.endsWith("") || suffix.endsWith("")) {
                // All matching files share this one key, so a later match replaces an earlier one
                // in the map.
                files.put("videofile", selectedFiles.get(i));
            } else {
                // Image keys are built from the list index, so images at indexes 0, 1 and 2 become
                // picfile, picfile1 and picfile2.
                if (i == 0) {
                    files.put("picfile", selectedFiles.get(i));
                } else {
                    files.put("picfile" + i, selectedFiles.get(i));
                }
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("udid", AppConfig.UDID);
        params.put("uniquecode", String.valueOf(uniquecode));
        params.put("tokenuuid", tokenuuid);
        String url = "";

        // 发起http请求
        ApiClient.postMultipart(url, "", params, null, null, files, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body counts as a failure. Success needs code "200", a non-blank data
                // value and a nested result of "true". For example,
                // {"code":"200","data":{"result":"true",...}} reaches the success reply, because
                // optString also turns a nested object into its JSON text before it is parsed
                // again.
                if (StringUtils.isEmpty(result)) {
                    ToastUtils.showShort("");
                    uploadFailed();
                    return;
                }
                try {
                    JSONObject objectResult = new JSONObject(result);
                    String code = objectResult.optString("code", "0");
                    if (code.equals("200")) { // 请求数据成功
                        String dataStr = objectResult.optString("data", "");
                        if (!StringUtils.isBlank(dataStr)) {
                            JSONObject res = new JSONObject(dataStr);
                            // 判断是否上传成功
                            String isSuccess = res.optString("result", "false");
                            // 上传返回的base64串
                            String base64ImgJsonArray = res.optString("picjsonArray", "");
                            String videojson = res.optString("videojson", "");

                            if ("true".equals(isSuccess)) {// 上传成功
                                JSONArray base64ImgArray = DeviceUtils.parseJsonArray(base64ImgJsonArray);
                                // The cache is cleared only here, so after a failed upload the
                                // compressed copies stay on disk.
                                clearCacheFiles();// 清空缓存
                                JSONObject params = new JSONObject();
                                params.put("result", "true");// 是否成功标识
                                params.put("", base64ImgArray);// base64数组
                                params.put("videoPath", videojson);
                                params.put("audioPath", "");
                                callbackContext.success(params);
                                return;
                            } else if ("false".equals(isSuccess)) {
                                // A result of "false" shows a toast and then still reaches
                                // uploadFailed below; any other value goes there without the
                                // toast.
                                ToastUtils.showShort("");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                // Every branch other than the success return ends here, including JSON parse
                // errors.
                uploadFailed();
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                ToastUtils.showShort("" + strMsg);
                uploadFailed();
            }
        });
    }

    /*
     *上传至机器人（机器人模式）
     */
    private void uploadToRobot() {
        // The loading indicator is cancelled first in both callbacks, so it is closed whichever
        // way the request ends.
        LoadingUtils.show(cordova.getActivity(), "");
        String url = "https://robot.example/api-gateway/jpaas-robot-web-server/import.do";
        UploadRequest uploadRequest = ApiFactory.upload(url);
        uploadRequest.addField("webId", "");
        uploadRequest.addField("uid", SPUtils.getInstance().getString("", ""));
        uploadRequest.addFiles("fileList", selectedFiles);
        uploadRequest.execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                LoadingUtils.cancel();
                LogUtils.log("ChooseImagePlugin", " onSuccess.." + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String msg = object.optString("msg");
                    // An empty or missing server msg is replaced by the default failure text
                    // before it is sent back.
                    msg = StringUtils.isEmpty(msg) ? "文件保存到云端失败" : object.optString("msg");
                    JSONObject obj = new JSONObject();
                    // The server's success flag decides the reply, but both outcomes go through
                    // callbackContext.success; only a body that fails to parse as JSON goes
                    // through uploadFailed.
                    if (object.optBoolean("success", false)) {
                        clearCacheFiles();// 清空缓存
                        obj.put("result", "true");
                        obj.put("data", object.opt("data"));
                    } else {
                        obj.put("result", "false");
                        obj.put("msg", msg);
                    }
                    callbackContext.success(obj);
                } catch (JSONException e) {
                    ToastUtils.showShort("文件保存到云端失败！");
                    e.printStackTrace();
                    uploadFailed();
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                LoadingUtils.cancel();
                ToastUtils.showShort("文件保存到云端失败！");
                uploadFailed();
            }
        });
    }

    /*
     *上传失败，回复页面 result 为 false
     */
    private void uploadFailed() {
        // The shared failure reply: result "false" with a fixed message, sent as success rather
        // than error, so pages must check result.
        Map<String, Object> map = new HashMap<>();
        map.put("result", "false");
        map.put("msg", "文件保存到云端失败");
        callbackContext.success(new JSONObject(map));
    }

    /*
     *保存照片到本地
     */
    public void savePhotoPermission(String url) {
        // Same permission pattern as the gallery request, but it reuses storageSubscription; on a
        // grant it downloads the image at url.
        storageSubscription = new RxPermissions(cordova.getActivity())
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {  // 在android 6.0之前会默认返回true
                        // 用户已授予权限
                        saveImageToGallery(url);
                    } else {
                        // 用户拒绝权限
                        ToastUtils.showShort("您已拒绝权限，无法使用保存图片功能");
                    }
                });
    }

    /**
     * Sets callbackContext and clears robotMode on every call. When the global switch is off, it
     * returns true, so Cordova treats the action as handled, yet no reply is ever sent. An unknown
     * action returns false, which Cordova reports as an invalid action.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        LogUtils.logTag("", action);
        this.callbackContext = callbackContext;
        robotMode = false;
        // 全局开关
        if (!AppConfig.PLUGIN_ENABLED) {
            ToastUtils.showShort("");
            return true;
        }
        if ("chooseImage".equals(action)) {
            // getDouble throws JSONException when the first argument is missing or not a number,
            // and the exception leaves execute before any UI opens. For example, [800, "1"] sets
            // an 800 KB threshold and Base64 mode.
            maxSizeKb = args.getDouble(0);
            if (args.length() > 1) {
                selectMode = args.getString(1);
            }
            // Cordova calls execute off the UI thread, so dialogs and activity launches are posted
            // to it.
            cordova.getActivity().runOnUiThread(this::showChooseImageDialog);
            return true;
        } else if ("chooseVideoAndPic".equals(action)) {
            if (args.length() > 0) {
                // This action leaves maxSizeKb at its previous value.
                selectMode = args.getString(0);
            }
            cordova.getActivity().runOnUiThread(this::dispatchChooseByType);
            return true;
        } else if ("takingPictures".equals(action)) {
            maxSizeKb = args.getDouble(0);
            if (args.length() > 1) {
                selectMode = args.getString(1);
            }
            cordova.getActivity().runOnUiThread(this::requestTakePhotoPermission);
            return true;
        } else if ("savePhoto".equals(action)) {
            String url = args.getString(0);
            cordova.getActivity().runOnUiThread(() -> savePhotoPermission(url));
            return true;

        } else if ("chooseVideoAndPicToRobot".equals(action)) {
            // robotId changes only when an argument is given; otherwise the previous value stays.
            robotMode = true;
            if (args.length() > 0) {
                robotId = args.getString(0);
            }
            cordova.getActivity().runOnUiThread(this::dispatchChooseByType);
            return true;
        }
        return false;
    }


    /**
     * Any result other than OK, for any request code, sends the cancel reply; an OK result with an
     * unlisted request code sends nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 选择图片
            if (requestCode == AppConfig.REQUEST_SELECT_IMAGE) {
                ArrayList<String> photos = data.getStringArrayListExtra("select_result");
                // In Base64 mode each path is only compressed in memory: no cache copy is made and
                // nothing is uploaded.
                if (selectMode.equals("1")) {
                    ArrayList<String> base64Arr = new ArrayList<>();
                    for (String path : photos) {
                        base64Arr.add(compressToBase64(path));
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("result", "true");
                    map.put("", base64Arr);
                    JSONObject json = new JSONObject(map);
                    callbackContext.success(json);
                } else {
                    // 重新初始化表
                    selectedFiles = new ArrayList<>();
                    for (String file : photos) {
                        try {
                            File srcFile = new File(file);
                            // 压缩
                            Bitmap mBitmap = BitmapUtils.decodeSampledBitmap(file, 480, 800);
                            // 生成文件名
                            String newName = UniqueNameUtils.createName();
                            // The extension is the text after the last dot of the source name,
                            // e.g. IMG_1.png gives <name>.png; a name without a dot gives
                            // lastIndexOf -1, so the whole name becomes the extension ("photo"
                            // gives <name>.photo).
                            String newFileName = AppConfig.CACHE_DIR + newName + "." + srcFile.getName().substring(srcFile.getName().lastIndexOf(".") + 1);
                            File outputImage = new File(newFileName);// 图片存放路径
                            // 复制到缓存目录
                            boolean isOk = FileUtils.copyFile(srcFile.getAbsolutePath(), newFileName);
                            if (isOk) {
                                try (FileOutputStream os = new FileOutputStream(outputImage)) {
                                mBitmap.compress(Bitmap.CompressFormat.JPEG, 40, os);
                                // The byte length is divided by 1024 as an integer, so 512000
                                // bytes gives 500, which is not above 500, while 513024 bytes
                                // gives 501 and triggers the second pass.
                                if (FileUtils.getFileLength(outputImage) / 1024 > maxSizeKb) {
                                    // 再次压缩
                                    os.getChannel().truncate(0);
                                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 30, os);
                                }
                                }
                                selectedFiles.add(outputImage);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // 上传文件集
                    uploadSelectedFiles();
                }


            } else if (requestCode == AppConfig.REQUEST_TAKE_PHOTO) {// 拍照
                // If the file is null, this result sends no reply at all.
                if (capturedImageFile != null) {
                    if (selectMode.equals("1")) {
                        ArrayList<String> base64Arr = new ArrayList<>();
                        base64Arr.add(compressToBase64(capturedImageFile.getAbsolutePath()));
                        Map<String, Object> map = new HashMap<>();
                        map.put("result", "true");
                        map.put("", base64Arr);
                        JSONObject json = new JSONObject(map);
                        callbackContext.success(json);
                    } else {
                        // 重新初始化表
                        selectedFiles = new ArrayList<>();
                        try {
                            Bitmap mBitmap = BitmapUtils.decodeSampledBitmap(capturedImageFile.getAbsolutePath(), 480, 800);
                            // The captured original is overwritten in place with the compressed
                            // JPEG; even if compression throws, the file is still added and
                            // uploaded.
                            try (FileOutputStream os = new FileOutputStream(capturedImageFile)) {
                            mBitmap.compress(Bitmap.CompressFormat.JPEG, 40, os);
                            if (FileUtils.getFileLength(capturedImageFile) / 1024 > maxSizeKb) {
                                // 再次压缩
                                os.getChannel().truncate(0);
                                mBitmap.compress(Bitmap.CompressFormat.JPEG, 30, os);
                            }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        selectedFiles.add(capturedImageFile);
                        // 上传文件集
                        uploadSelectedFiles();
                    }
                }
                // 录制视频
            } else if (requestCode == AppConfig.REQUEST_RECORD_VIDEO) {
                // 重新初始化表
                selectedFiles = new ArrayList<>();
                File file = null;
                Uri uri = data.getData();
                if (uri != null) {
                    file = FileUtils.uriToFile(cordova.getActivity(), uri);
                    selectedFiles.add(file);
                    // 上传文件
                    uploadSelectedFiles();
                }
            }
        } else {
            // The cancel reply also goes through success, with result "cancel".
            JSONObject resultJson = new JSONObject();
            try {
                resultJson.put("result", "cancel");
                resultJson.put("message", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callbackContext.success(resultJson);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing stops pending permission subscriptions from calling back into a plugin that
        // has been destroyed.
        super.onDestroy();
        if (takePhotoSubscription != null) takePhotoSubscription.dispose();
        if (storageSubscription != null) storageSubscription.dispose();
        if (cameraSubscription != null) cameraSubscription.dispose();
    }

    /**
     * 压缩Bitmap为bate64
     */
    private String compressToBase64(String file) {
        // Uses the same two-pass compression as the upload path, but in memory. reset clears the
        // buffer, so the output holds only the second JPEG. Base64.DEFAULT wraps lines, so the
        // string contains line breaks.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(file, 480, 800);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
        if (baos.size() / 1024 > maxSizeKb) {
            // 再次压缩
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        }
        byte[] bt = baos.toByteArray();
        String base64 = Base64.encodeToString(bt, Base64.DEFAULT);

        return base64;
    }

    /*
     *保存图片
     */
    public void saveImageToGallery(String url) {
        // 下载图片
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        String stamp = df.format(new Date());
        // BitmapPath must equal setDestDir plus setFileName below, because the media scan uses it
        // to locate the downloaded file.
        String BitmapPath = android.os.Environment.getExternalStorageDirectory().getPath()
                + "/Pictures/"
                + AppHolder.getApplication().getPackageName()
                + "/"
                + stamp + ".jpg";
        DownloadRequest downloadRequest = ApiFactory.download(url);
        downloadRequest.setDestDir(android.os.Environment.getExternalStorageDirectory().getPath()
                + "/Pictures/"
                + AppHolder.getApplication().getPackageName()
                + "/");
        downloadRequest.setFileName(stamp + ".jpg");
        downloadRequest.download(new SimpleCallback<File>() {
            @Override
            public void onSuccess(File response) {
                // 其次把文件插入到系统图库
                try {
                    // From API 19 on only the single file is scanned; older versions broadcast
                    // ACTION_MEDIA_MOUNTED for the whole external storage root.
                    if (Build.VERSION.SDK_INT >= 19) {
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(new File(BitmapPath));
                        intent.setData(uri);
                        AppHolder.getApplication().sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                        intent.setData(Uri.parse("file://" + android.os.Environment.getExternalStorageDirectory()));
                        AppHolder.getApplication().sendBroadcast(intent);
                    }
                    // The reply here is a JSON string, not a JSONObject like the replies from the
                    // upload methods.
                    callbackContext.success("{\"result\": \"true\",\"msg\": \"保存成功\"}");
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackContext.success("{\"result\": \"false\",\"msg\": \"保存失败\"}");
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                callbackContext.success("{\"result\": \"false\",\"msg\": \"保存失败\"}");
            }
        });
    }

    /**
     * 指定录制视频参数
     */
    public void captureVideo() {
        // Quality 1 asks the recorder for high quality, the size limit is in bytes and the
        // duration limit is 15 seconds.
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE); // 启动摄像机
        // 指定视频质量
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // 指定视频大小上限
        takeVideoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011L);
        // 指定录制视频时长
        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        cordova.startActivityForResult(this, takeVideoIntent, AppConfig.REQUEST_RECORD_VIDEO);
    }

    /**
     * 选择多张图片
     */
    public void openMultiImageSelector() {
        // 调出相册选择器
        Intent intent = new Intent(cordova.getActivity(), MultiImageSelectorActivity.class);
        // 选择模式
        if (selectMode.equals("1")) {
            // One image in Base64 mode and six otherwise, matching the two branches in
            // onActivityResult.
            intent.putExtra("max_select_count", 1);
        } else {
            intent.putExtra("max_select_count", 6);
        }
        cordova.startActivityForResult(this, intent, AppConfig.REQUEST_SELECT_IMAGE);
    }

    /**
     * 拍摄照片
     */
    public void capturePhoto() {
        try {
            // The file must exist before the camera starts, because onActivityResult reads the
            // result back from this static field.
            capturedImageFile = com.eldero.android.complat.widget.choose_image.util.ImageFileCreator.createImageFile(cordova.getActivity());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (capturedImageFile != null && capturedImageFile.exists()) {
            Intent i = IntentUtils.getCaptureIntent(capturedImageFile);
            cordova.startActivityForResult(this, i, AppConfig.REQUEST_TAKE_PHOTO);
        } else {
            // When the file could not be created, the message is shown through both toast helpers
            // and callbackContext gets no reply.
            ToastUtils.showShort(R.string.mis_error_image_not_exist);
            Toast.makeText(cordova.getActivity(), R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }

    }


}
