/*
 * Saves media to the device's public Pictures folder and uploads pictures and videos to a server,
 * reporting every outcome through the nested UploadCallback. Both save paths, downloadImage for a
 * remote URL and saveBase64Image for inline data, write a timestamp-named JPEG under
 * Pictures/<package name>/ and then call notifyMediaScanner so the gallery picks the file up. The
 * two upload methods check connectivity, sign the request with a time-based token, show a loading
 * dialog, and parse the JSON reply themselves. A picture upload whose reply reports success also
 * empties the picture cache directory through clearCache.
 */
package com.eldero.android.weexlib.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.http.ApiFactory;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.request.DownloadRequest;
import com.eldero.android.complat.util.AppHolder;
import com.eldero.android.complat.util.BitmapUtils;
import com.eldero.android.complat.util.CryptoUtil;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保存媒体文件工具类
 */
public class MediaUploader {

    /**
     * 保存远程图片到本地，并通知媒体库刷新
     */
    public void downloadImage(String url, final UploadCallback callback) {
        // The stamp has one-second resolution and gives both the file name and the path reported
        // to the callback.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        String stamp = format.format(new Date());
        final String path = Environment.getExternalStorageDirectory().getPath() +
                "/Pictures/" + AppHolder.getApp().getPackageName() + "/" + stamp + ".jpg";
        // The save directory and file name set here build the same string as path, so path names
        // the downloaded file.
        DownloadRequest downloadRequest = ApiFactory.download(url);
        downloadRequest.setSaveDir(Environment.getExternalStorageDirectory().getPath() + "/Pictures/" + AppHolder.getApp().getPackageName() + "/");
        downloadRequest.setFileName(stamp + ".jpg");
        downloadRequest.execute(new Callback2<File>() {
            @Override
            public void onSuccess(File file) {
                // The File handed to onSuccess is not used; the scan and the callback both use the
                // precomputed path string.
                notifyMediaScanner(path);
                if (callback != null) {
                    callback.onSuccess(path, "");
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                // Failures pass neither the status code nor the message on to the callback.
                if (callback != null) {
                    callback.onFailure("");
                }
            }
        });
    }

    /**
     * 上传图片接口
     */
    public void uploadPictures(final Context context, final ArrayList<File> files, final UploadCallback callback) {
        // With no network the method returns before any dialog is shown, and the callback is never
        // invoked.
        if ("none".equals(NetworkUtils.getNetworkType())) {
            ToastUtils.showShort("");
            return;
        }
        long timeMillis = System.currentTimeMillis();
        // The token is CryptoUtil.encrypt applied to the millisecond time followed by the device
        // UDID, and the same time is also sent as uniquecode.
        String tokenuuid = CryptoUtil.encrypt(timeMillis + "" + AppConfig.UDID);
        final Map<String, File> fileUrls = new HashMap<>();
        // Part names follow the list position: three files become picfile, picfile1 and picfile2.
        // A null list uploads no file parts.
        for (int i = 0; files != null && i < files.size(); i++) {
            if (i == 0) {
                fileUrls.put("picfile", files.get(i));
            } else {
                fileUrls.put("picfile" + i, files.get(i));
            }
        }
        final LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setType(1);
        builder.setMessage("正在上传图片...");
        // The dialog is dismissed in both onSuccess and onError, so it closes whatever the
        // outcome.
        final LoadingDialog dialog = builder.create();
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("udid", AppConfig.UDID);
        map.put("uniquecode", String.valueOf(timeMillis));
        map.put("tokenuuid", tokenuuid);
        ApiClient.upload(
                "",
                "",
                map,
                null,
                null,
                fileUrls,
                new Callback2<String>() {
                    @Override
                    public void onSuccess(String data) {
                        dialog.dismiss();
                        String[] urls = null;
                        // Success needs every step here to pass: top-level code "200", a non-empty
                        // data string that parses as JSON, and result "true". Any other outcome
                        // leaves urls null and ends in onFailure.
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            String code = jsonObject.optString("code", "0");
                            if (code.equals("200")) {
                                String dataStr = jsonObject.optString("data", "");
                                if (!StringUtils.isEmpty(dataStr)) {
                                    JSONObject dataObject = new JSONObject(dataStr);
                                    String result = dataObject.optString("result", "false");
                                    String picjsonArray = dataObject.optString("picjsonArray", "");

                                    if ("true".equals(result)) {
                                        // The URLs arrive as one comma-separated string, so
                                        // "a.jpg,b.jpg" becomes a two-element array.
                                        urls = picjsonArray.split(",");
                                        // The local picture cache is cleared only after the server
                                        // confirms the upload.
                                        clearCache();
                                    }

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (urls != null && callback != null) {
                            // On success the callback receives a Map from String to String[]
                            // holding the URL array under a single key.
                            Map<String, String[]> filetemp = new HashMap<>();
                            filetemp.put("", urls);
                            callback.onSuccess(filetemp, "图片保存到云端成功！");
                        } else {
                            if (callback != null) {
                                callback.onFailure("");
                            }
                        }
                    }

                    @Override
                    public void onError(int statusCode, String error) {
                        dialog.dismiss();
                        if (callback != null) {
                            // The server's error text is forwarded, and the status code is
                            // dropped.
                            callback.onFailure("" + error);
                        }
                    }
                });
    }

    /**
     * 上传视频接口
     */
    public void uploadVideo(final Context context, File file, final UploadCallback callback) {
        // With no connection the method returns at once and the callback is never invoked.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("");
            return;
        }
        long timeMillis = System.currentTimeMillis();
        String tokenuuid = CryptoUtil.encrypt(timeMillis + "" + AppConfig.UDID);
        // A null or missing file skips the whole upload, and the callback is never invoked.
        if (file != null && file.exists()) {
            long l = FileUtils.getFileLength(file);
            double kb = l / 1024.0;
            double mb = kb / 1024.0;
            // The limit is in binary megabytes: 62,914,560 bytes (exactly 60 MB) passes, and one
            // byte more is refused with a toast.
            if (mb > 60) {
                ToastUtils.showShort("文件大于60M,不能进行上传");
                return;
            }
            final LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
            builder.setType(1);
            builder.setMessage("正在上传视频...");
            final LoadingDialog dialog = builder.create();
            dialog.show();
            Map<String, String> map = new HashMap<>();
            map.put("udid", AppConfig.UDID);
            map.put("uniquecode", String.valueOf(timeMillis));
            map.put("tokenuuid", tokenuuid);
            // The single video goes in the file argument while the map of files is null, the
            // reverse of uploadPictures.
            ApiClient.upload("",
                    "",
                    map,
                    "",
                    file,
                    null,
                    new Callback2<String>() {
                        @Override
                        public void onSuccess(String data) {
                            dialog.dismiss();
                            String videoPaths = null;
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String code = jsonObject.optString("code", "0");
                                // The reply is checked in the same way as in uploadPictures, but
                                // the result is read as one string from videojson.
                                if (code.equals("200")) {
                                    String dataStr = jsonObject.optString("data", "");
                                    if (!StringUtils.isEmpty(dataStr)) {
                                        JSONObject dataObject = new JSONObject(dataStr);
                                        String result = dataObject.optString("result", "false");
                                        if ("true".equals(result)) {
                                            videoPaths = dataObject.optString("videojson", "");
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (videoPaths != null && callback != null) {
                                // On success the callback receives a Map from String to String
                                // under the key videoPath.
                                Map<String, String> filetemp = new HashMap<>();
                                filetemp.put("videoPath", videoPaths);
                                callback.onSuccess(filetemp, "视频保存到云端成功！");
                            } else {
                                if (callback != null) {
                                    callback.onFailure("");
                                }
                            }
                        }

                        @Override
                        public void onError(int statusCode, String error) {
                            dialog.dismiss();
                            if (callback != null) {
                                callback.onFailure("" + error);
                            }
                        }
                    });
        }
    }

    /**
     * 保存Base64图片内容到本地，并通知媒体库刷新
     */
    public void saveBase64Image(String base64, UploadCallback callback) {
        // Base64.decode throws IllegalArgumentException on invalid input, which leaves this method
        // before any file is written or the callback runs.
        byte[] decodeBytes = Base64.decode(base64, Base64.DEFAULT);
        Bitmap photo = BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA);
        String path = Environment.getExternalStorageDirectory().getPath() +
                "/Pictures/" + AppHolder.getApp().getPackageName() + "/" + format.format(new Date()) + ".jpg";
        // The bitmap is written straight to the timestamp path, and the same path is then scanned
        // and reported.
        BitmapUtils.save(photo, path, Bitmap.CompressFormat.JPEG);
        notifyMediaScanner(path);
        if (callback != null) {
            callback.onSuccess(path, "");
        }

    }

    /**
     * 通知媒体库刷新
     */
    @SuppressLint("ObsoleteSdkInt")
    public void notifyMediaScanner(String fileName) {
        try {
            // API 19 and later scan only the one file. Older versions broadcast MEDIA_MOUNTED for
            // the whole external storage root.
            if (Build.VERSION.SDK_INT >= 19) {
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(new File(fileName)));
                AppHolder.getApp().sendBroadcast(scanIntent);
            } else {
                AppHolder.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type of obj depends on the caller: a String path from the save methods, a Map of String
     * arrays from uploadPictures, and a Map of Strings from uploadVideo.
     */
    public interface UploadCallback {
        void onSuccess(Object obj, String message);

        void onFailure(String message);
    }

    /**
     * 清理缓存图片
     */
    private void clearCache() {
        // listFiles returns null when the directory is missing or unreadable. The check makes that
        // case and an empty directory a no-op.
        File[] files = new File(AppConfig.PICTURE_CACHE_DIR).listFiles();
        if (files != null && files.length != 0) {
            for (File f : files) {
                // 先重命名再删除
                File to = new File(f.getAbsolutePath() + System.currentTimeMillis());
                // An entry whose rename fails stays in place. Only direct children are handled,
                // and File.delete does not remove a non-empty subdirectory.
                if (f.renameTo(to)) {
                    to.delete();
                }
            }
        }
    }
}
