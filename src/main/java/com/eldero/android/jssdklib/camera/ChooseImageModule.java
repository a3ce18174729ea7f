/*
 * Lets a Weex page capture or pick photos and videos, and answers the page through a JS callback.
 * Each entry method either shows a bottom sheet or asks for runtime permissions with
 * RxPermissions, then launches the camera, the in-app image selector, the video recorder or a
 * content picker with startActivityForResult. onActivityResult routes on the request code: photos
 * come back as base64 strings when resType is "0", and otherwise are compressed into copies and
 * uploaded. Videos are uploaded after a size check. mCallback, resType, mTmpFile and filelist are
 * shared between the entry call and the later result, so only the latest request is answered.
 */
package com.eldero.android.jssdklib.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.util.BitmapUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.util.IntentUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.JmBottomSheetDialog;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoCallback;
import com.eldero.android.widget.audioRecoder.AudioTimeUtils;
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity;
import com.eldero.android.complat.util.FileUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseImageModule extends WXModule {
    /**
     * Permission subscriptions, kept so onActivityDestroy can dispose them; takeVideos and
     * chooseLocalVideo both store into tvDisposable, so it holds whichever ran last.
     */
    private Disposable tpDisposable, caDisposable, tvDisposable;
    /**
     * Overwritten by every entry method; cancels, base64 results and upload outcomes are all
     * reported to whatever callback was stored last.
     */
    private JSCallback mCallback;
    /**
     * Output file for the camera, later reassigned to the file resolved from a returned video Uri.
     */
    private File mTmpFile;
    /**
     * Set only by the photo entry methods: "0" returns base64 strings, and any other value, null
     * included, takes the compress-and-upload path.
     */
    private String resType;
    /**
     * Recreated before each photo batch, filled by compressImage and read by uploadImg.
     */
    private ArrayList<File> filelist;
    /**
     * Threshold in KB shared by both compression methods; an image whose first JPEG pass is larger
     * gets re-encoded at lower quality.
     */
    private Double filesize = 500d;

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (tpDisposable != null) {
            tpDisposable.dispose();
        }
        if (caDisposable != null) {
            caDisposable.dispose();
        }
        if (tvDisposable != null) {
            tvDisposable.dispose();
        }
    }

    @JSMethod
    public void choosePhotos(String str, JSCallback callBack) {
        // Position 0 takes a photo and 1 opens the library, both passing str on as resType; other
        // positions do nothing.
        JmBottomSheetDialog bottomSheetDialog = new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext())
                .addItems(new String[]{"拍照", "从相册中获取"})
                .setItemClickListener((view, position) -> {
                    switch (position) {
                        case 0:
                            takePhotos(str, callBack);
                            break;
                        case 1:
                            choosePhotosFromLibrary(str,callBack);
                            break;
                    }
                }).create();
        bottomSheetDialog.show();
    }

    @JSMethod
    public void chooseAll(String str,JSCallback callBack){
        // The video item ignores str, so a later video result leaves resType as it was.
        JmBottomSheetDialog bottomSheetDialog = new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext())
                .addItems(new String[]{"拍摄","拍照", "从相册中获取"})
                .setItemClickListener((view, position) -> {
                    switch (position) {
                        case 0:
                            takeVideos( callBack);
                            break;
                        case 1:
                            takePhotos(str, callBack);
                            break;
                        case 2:
                            choosePhotosFromLibrary(str,callBack);
                            break;
                    }
                }).create();
        bottomSheetDialog.show();
    }

    @JSMethod
    public void chooseVideos(JSCallback callBack){
        // Position 0 records a video and 1 picks an existing one; neither uses resType.
        JmBottomSheetDialog bottomSheetDialog = new JmBottomSheetDialog.Builder(mWXSDKInstance.getContext())
                .addItems(new String[]{"拍视频", "选取视频"})
                .setItemClickListener((view, position) -> {
                    switch (position) {
                        case 0:
                            takeVideos(callBack);
                            break;
                        case 1:
                            chooseLocalVideo(callBack);
                            break;
                    }
                }).create();
        bottomSheetDialog.show();
    }

    //拍照
    @JSMethod
    public void takePhotos(String str, JSCallback callBack) {
        // resType and the callback are stored before the permission prompt because
        // onActivityResult reads them after the camera returns.
        this.resType = str;
        this.mCallback = callBack;
        // The cast requires the Weex instance context to be an Activity, otherwise a
        // ClassCastException is thrown.
        Activity context = (Activity) mWXSDKInstance.getContext();
        RxPermissions permissions = new RxPermissions(context);
        tpDisposable = permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // RxPermissions emits true only when every requested permission is granted, so
                    // denying either one shows the toast.
                    if (granted) {
                        intentCamera(context);
                    } else {
                        // On denial only a toast is shown; the JS callback is not answered.
                        ToastUtils.showShort("您已拒绝权限，无法使用拍照组件");
                    }
                });
    }

    //选择相册
    @JSMethod
    public void choosePhotosFromLibrary(String str, JSCallback callBack) {
        this.resType = str;
        this.mCallback = callBack;
        Activity context = (Activity) mWXSDKInstance.getContext();
        RxPermissions permissions = new RxPermissions(context);
        // Only storage is requested here, since picking happens in the in-app selector activity.
        caDisposable = permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        intentSelectImg(context);
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用选择相册组件");
                    }
                });
    }

    //拍摄视频
    @JSMethod
    public void takeVideos(JSCallback callBack) {
        this.mCallback = callBack;
        Activity context = (Activity) mWXSDKInstance.getContext();
        RxPermissions permissions = new RxPermissions(context);
        // Camera and storage are both needed, as for photos.
        tvDisposable = permissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        intentVideo(context);
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用拍摄组件");
                    }
                });
    }

    //选取本地视频
    @JSMethod
    public void chooseLocalVideo(JSCallback callBack){
        this.mCallback = callBack;
        Activity context = (Activity) mWXSDKInstance.getContext();
        RxPermissions permissions = new RxPermissions(context);
        // Storage only, since an existing video is picked and nothing is recorded.
        tvDisposable = permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        intentLocalVideo(context);
                    } else {
                        ToastUtils.showShort("您已拒绝权限，无法使用拍摄组件");
                    }
                });
    }

    //拍照
    private void intentCamera(Activity activity) {
        //跳转到系统相机
        try {
            // A failed create is only logged, so mTmpFile keeps its previous value, possibly null.
            mTmpFile = FileUtils.createTmpFile(activity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (mTmpFile != null && mTmpFile.exists()) {
            // The intent is built around mTmpFile, and the CAPTURE_CODE branch later reads that
            // file, not the returned intent data.
            Intent cameraIntent = IntentUtils.getCameraIntent(mTmpFile);
            activity.startActivityForResult(cameraIntent, Constant.CAPTURE_CODE);
        } else {
            // The JS callback is not answered when no file could be prepared.
            ToastUtils.showShort(R.string.mis_error_image_not_exist);
            Toast.makeText(activity, R.string.mis_error_image_not_exist, Toast.LENGTH_SHORT).show();
        }
    }

    //从相册选取图片
    private void intentSelectImg(Activity activity) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // The selector allows at most six images and returns its paths under "select_result".
        intent.putExtra("max_select_count", 6);
        activity.startActivityForResult(intent, Constant.IMAGE_CODE);
    }

    //拍摄视频
    private void intentVideo(Activity activity){
        Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Quality 1 asks the recorder for high quality, and the duration limit is given in
        // seconds, so recordings stop at 15 seconds.
        videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        videoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011L);
        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        activity.startActivityForResult(videoIntent, Constant.TAKE_VIDEO_CODE);
    }

    //选取本地视频
    private void intentLocalVideo(Activity activity){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any video MIME type is accepted; the chooser has no title.
        intent.setType("video/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), Constant.LOCAL_VIDEO_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, reports "已取消" to the callback.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == Constant.IMAGE_CODE) { //选择照片
                // Paths selected in MultiImageSelectorActivity, read under the key it returns them
                // with.
                ArrayList<String> selectedPhoto = data.getStringArrayListExtra("select_result");
                try {
                    // Each path is encoded separately, and the page gets picPath as a list of
                    // base64 strings with an empty videoPath and the message "base64".
                    if ("0".equals(resType)) {
                        ArrayList<String> picPath = new ArrayList<>();
                        for (String str : selectedPhoto) {
                            picPath.add(encodeImage(str));
                        }
                        Map<String,Object> map = new HashMap<>();
                        map.put("picPath",picPath);
                        map.put("videoPath","");
                        success(map,"base64", mCallback);
                    } else {
                        filelist = new ArrayList<>();
                        for (String str : selectedPhoto) {
                            File file = new File(str);
                            // Copies get a timestamp name with the original extension: for
                            // "a.b.png", lastIndexOf finds the last dot and gives "png"; for a
                            // name with no dot, lastIndexOf is -1 and the whole name becomes the
                            // extension.
                            String path = Constant.JSSDK_UPLOADFOLDER + AudioTimeUtils.getTimestamp() +
                                    "." + file.getName().substring(file.getName().lastIndexOf(".") + 1);
                            // The copy is compressed in place, so the user's original stays
                            // untouched; if the copy fails, that image is skipped silently.
                            if (com.eldero.android.complat.util.FileUtils.copyFile(file.getAbsolutePath(), path)) {
                                compressImage(new File(path), str);
                            }
                        }
                        // Runs even when every copy failed, in which case an empty file map is
                        // uploaded.
                        uploadImg();
                    }
                } catch (Exception e) {
                    // A decode or I/O failure is only logged and the callback is never answered.
                    e.printStackTrace();
                }
            } else if (requestCode == Constant.CAPTURE_CODE) { //拍照
                if (mTmpFile != null) {
                    try {
                        if ("0".equals(resType)) {
                            ArrayList<String> picPath = new ArrayList<>();
                            picPath.add(encodeImage(mTmpFile.getAbsolutePath()));
                            Map<String,Object> map = new HashMap<>();
                            map.put("picPath",picPath);
                            map.put("videoPath","");
                            success(map, "base64",mCallback);
                        } else {
                            filelist = new ArrayList<>();
                            // Source and target are the same file here; this works because
                            // compressImage decodes the bitmap before opening the file for
                            // writing.
                            compressImage(mTmpFile, mTmpFile.getAbsolutePath());
                            uploadImg();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == Constant.TAKE_VIDEO_CODE){ //拍摄视频
                Uri videoUri = data.getData();
                if(videoUri != null){
                    // The returned Uri is resolved to a local file before upload; a null Uri
                    // leaves the callback unanswered.
                    mTmpFile = com.eldero.android.complat.util.FileUtils.getFileFromUri((Activity) mWXSDKInstance.getContext(),videoUri);
                    uploadVideo();
                }
            }else if (requestCode == Constant.LOCAL_VIDEO_CODE){ //选取本地视频
                Uri localVideoUri = data.getData();
                if(localVideoUri != null){
                    mTmpFile = com.eldero.android.complat.util.FileUtils.getFileFromUri((Activity) mWXSDKInstance.getContext(),localVideoUri);
                    uploadVideo();
                }
            }
        } else {
            if (mCallback != null) {
                mCallback.invoke(ElderoCallback.error("已取消"));
            }
        }
    }

    //base64编码
    private String encodeImage(String imgPath) {
        // The image is decoded with a 480 by 800 bound before encoding, keeping the JPEG small.
        Bitmap bm = BitmapUtils.getBitmap(imgPath, 480, 800);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);// 质量压缩方法，这里40表示压缩质量
        // Integer division gives whole KB before widening: 614,400 bytes gives 600, which exceeds
        // 500 and triggers the second pass, while 512,500 bytes gives 500 and is kept.
        double imagesize = baos.size() / 1024;
        if (imagesize > filesize) { // 压缩后仍大于限定大小时，清空后以更低质量重新压缩
            baos.reset();
            // The second pass at quality 30 is not size-checked again.
            bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        }
        //使用Base64进行了编码
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    //压缩图片并保存
    private void compressImage(File file, String picPath) throws IOException {
        // Decoding must happen before the FileOutputStream opens, because opening it truncates the
        // file, and picPath can point at that same file.
        Bitmap bm = BitmapUtils.getBitmap(picPath, 480, 800);

        FileOutputStream fos = new FileOutputStream(file);
        try {

        bm.compress(Bitmap.CompressFormat.JPEG, 40, fos);// 质量压缩方法，这里40表示压缩质量
        // This local shadows the field, so the comparison must use this.filesize to reach the 500
        // KB threshold.
        double filesize = com.eldero.android.complat.util.FileUtils.getFileLength(file) / 1024;
        if (filesize > this.filesize) { // 压缩后仍大于this.filesize时，清空文件后以更低质量重新压缩
            // Truncating to zero also moves the channel position to zero, so the quality-30 bytes
            // replace the first encoding.
            fos.getChannel().truncate(0);
            bm.compress(Bitmap.CompressFormat.JPEG, 30, fos);
        }
        } finally {
            fos.close();
        }

        // Reached only when no exception was thrown, so a failed image never enters the upload
        // list.
        filelist.add(file);
    }

    //上传图片
    private void uploadImg() {
        String networkState = NetworkUtils.getNetworkType();
        // When offline a toast is shown and the page is answered with an error.
        if ("none".equals(networkState)) {
            ToastUtils.showShort("网络连接异常！");
            error("图片保存到云端失败！", mCallback);
            return;
        }
        // The token is an MD5 of the millisecond timestamp, the key and the device UUID
        // concatenated, and the same timestamp and UUID are sent as plain parameters alongside it.
        long uniquecode = System.currentTimeMillis();
        String keycode = "YOUR_KEYCODE";
        String tokenuuid = EncryptUtils.encryptMD5ToString(uniquecode + keycode + Constant.UUID);
        Map<String, File> map = new HashMap<>();
        // Part names are "picfile", then "picfile1", "picfile2" and so on: three files give
        // picfile, picfile1 and picfile2; a null list gives an empty map.
        for (int i = 0; filelist != null && i < filelist.size(); i++) {
            if (i == 0) {
                map.put("picfile", filelist.get(i));
            } else {
                map.put("picfile" + i, filelist.get(i));
            }
        }
        HttpUtils.upload(Constant.JSSDK_FILEUP)
                .addParam("udid", Constant.UUID)
                .addParam("uniquecode", String.valueOf(uniquecode))
                .addParam("tokenuuid", tokenuuid)
                .addFiles(map)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // An empty body counts as a failure with a toast.
                        if (StringUtils.isEmpty(result)) {
                            ToastUtils.showShort("图片保存到云端失败！");
                            error("图片保存到云端失败！", mCallback);
                            return;
                        }
                        try {
                            JSONObject resultobj = new JSONObject(result);
                            // A missing code defaults to "0". Any code other than "200" is
                            // answered as a failure, without a toast.
                            String code = resultobj.optString("code", "0");
                            if (code.equals("200")) {
                                // "data" holds its own JSON, which is parsed a second time.
                                String data = resultobj.optString("data", "");
                                if (!StringUtils.isSpace(data)) {
                                    JSONObject dataobj = new JSONObject(data);
                                    String picresult = dataobj.optString("result", "false");
                                    String picjson = dataobj.optString("picjsonArray", "");
                                    if ("true".equals(picresult)) {
                                        // The server returns paths as one comma-separated string,
                                        // so "a.jpg,b.jpg" reaches the page as a two-element
                                        // array.
                                        String[] picpathlist = picjson.split(",");

                                        // Clears the whole upload folder before answering success,
                                        // including copies left there by earlier batches.
                                        deleteFile();
                                        Map<String,Object> map1 = new HashMap<>();
                                        map1.put("picPath",picpathlist);
                                        success(map1, "图片保存到云端成功！", mCallback);
                                        return;
                                    } else if ("false".equals(picresult)) {
                                        // "false" adds a toast, then, like any other value, falls
                                        // through to the single error call below.
                                        ToastUtils.showShort("图片保存到云端失败！");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged and also ends in the error call.
                            e.printStackTrace();
                        }
                        error("图片保存到云端失败！", mCallback);
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        // The toast shows the HTTP layer's message, while the page gets the fixed
                        // text.
                        ToastUtils.showShort("图片保存到云端失败！" + strMsg);
                        error("图片保存到云端失败！", mCallback);
                    }
                });
    }

    //上传视频
    private void uploadVideo() {
        // This check uses isConnected, whereas uploadImg compares the network type with "none".
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("网络连接异常！");
            error("视频保存到云端失败！", mCallback);
            return;
        }
        long uniquecode = System.currentTimeMillis();
        String keycode = "YOUR_KEYCODE";
        String tokenuuid = EncryptUtils.encryptMD5ToString(uniquecode + keycode + Constant.UUID);
        // A missing file returns before the dialog is shown and without answering the callback.
        if (mTmpFile == null || !mTmpFile.exists()) {
            return;
        }
        // Floating division gives MB: 62,914,560 bytes is exactly 60.0 and passes, while anything
        // larger is refused with a toast only.
        double fileSize = com.eldero.android.complat.util.FileUtils.getFileLength(mTmpFile) / 1024d / 1024d;
        if (fileSize > 60) {
            ToastUtils.showShort("文件大于60M,不能进行上传");
            return;
        }

        JmTipDialog mTipDialog = new JmTipDialog.Builder(mWXSDKInstance.getContext())
                .setIconType(1)
                .setTipWord("正在上传视频...")
                .create();
        // The dialog is dismissed in both onSuccess and onFail, so every response closes it.
        mTipDialog.show();

        HttpUtils.upload(Constant.JSSDK_FILEUP)
                .addParam("udid", Constant.UUID)
                .addParam("uniquecode", String.valueOf(uniquecode))
                .addParam("tokenuuid", tokenuuid)
                .addFile("videofile",mTmpFile)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        mTipDialog.dismiss();
                        if (StringUtils.isEmpty(result)) {
                            ToastUtils.showShort("视频保存到云端失败！");
                            error("视频保存到云端失败！", mCallback);
                            return;
                        }
                        try {
                            JSONObject resultobj = new JSONObject(result);
                            String code = resultobj.optString("code", "0");
                            if (code.equals("200")) {
                                String data = resultobj.optString("data", "");
                                if (!StringUtils.isSpace(data)) {
                                    JSONObject dataobj = new JSONObject(data);
                                    String picresult = dataobj.optString("result", "false");
                                    // The "videojson" value is passed to the page unchanged as one
                                    // videoPath string, not split.
                                    String picjson = dataobj.optString("videojson", "");
                                    if ("true".equals(picresult)) {
                                        Map<String,Object> map = new HashMap<>();
                                        map.put("videoPath",picjson);
                                        success(map, "视频保存到云端成功！", mCallback);
                                        return;
                                    } else if ("false".equals(picresult)) {
                                        ToastUtils.showShort("视频保存到云端失败！");
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Every non-success path, including "false" and bad JSON, ends here.
                        error("视频保存到云端失败！", mCallback);
                    }

                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        mTipDialog.dismiss();
                        ToastUtils.showShort("视频保存到云端失败！");
                        error("视频保存到云端失败！", mCallback);
                    }
                });
    }

    private void deleteFile(){
        File file = new File(Constant.JSSDK_UPLOADFOLDER);
        // listFiles returns null when the folder does not exist, which is treated like an empty
        // folder.
        File[] files = file.listFiles();
        if(files == null || files.length == 0){
            return;
        }else{
            for(File file1 : files){
                // Each entry is renamed by appending the current milliseconds and is deleted only
                // if the rename succeeds; a failed rename leaves the file in place.
                File mFile = new File(file1.getAbsolutePath()+System.currentTimeMillis());
                if(file1.renameTo(mFile)) {
                    mFile.delete();
                }
            }
        }
    }

    /**
     * Results are wrapped by ElderoCallback.success with the message; a null callback is ignored.
     */
    private void success(Object res,String msg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(res,msg));
        }
    }

    /**
     * Answers a failure as ElderoCallback.error(msg); a null callback is ignored, as in success.
     */
    private void error(String msg, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.error(msg));
        }
    }

}
