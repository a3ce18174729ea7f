/*
 * Checks the server for a newer version and, when one exists, shows an update dialog whose confirm
 * button downloads the package and hands it to ApkInstaller. checkVersion passes this app's
 * versionName to VersionUpdateModel. The result both drives the dialog and is forwarded to the
 * caller's callback, and download progress goes out as local broadcasts on ACTION. Call
 * setFrom("about") before checkVersion to get toasts in the up-to-date and failure cases.
 */
package com.eldero.android.product.component.versionupdate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.caldanor.yidengji.mylibrary.sdk.util.ApkInstaller;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.dialog.AlertDialogs;
import com.eldero.android.product.component.versionupdate.callback.DownloadCallBack;
import com.eldero.android.product.component.versionupdate.callback.RequestCallBack;

import java.io.File;

import org.json.JSONObject;

/**
 * 版本检测：有新版本时提示更新，确认后下载安装包并打开安装。下载进度以本地广播
 * android.intent.action.asd（TYPE 为 START 或 PRO，PRO 带进度）告知设置页的下载进度框。
 * 检测结果交给调用方的 Handler.Callback：what 0 有新版本，1 检测失败，2 已是最新版本。
 */
public class VersionUpdate {

    /**
     * Receivers must register for this action with LocalBroadcastManager, since progress is not
     * sent as a global broadcast.
     */
    public static final String ACTION = "android.intent.action.asd";

    private final Context context;
    private final VersionUpdateModel model = new VersionUpdateModel();
    /** "about"：用户在设置页主动检测，已是最新版本或检测失败时也提示 */
    private String from;

    public VersionUpdate(Context context) {
        this.context = context;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * The callback receives a Message whose what is 0, 1 or 2. On 0, the dialog has already been
     * shown by the time the callback runs.
     */
    public void checkVersion(Handler.Callback callback) {
        model.checkVersion(currentVersion(), new RequestCallBack<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                Message msg = Message.obtain();
                // optBoolean yields false when hasNew is missing or not a boolean, so such a reply
                // counts as up to date (what 2).
                if (data.optBoolean("hasNew")) {
                    msg.what = 0;
                    showUpdateDialog(data);
                } else {
                    msg.what = 2;
                    if ("about".equals(from)) {
                        ToastUtils.showShort("当前已是最新版本");
                    }
                }
                callback.handleMessage(msg);
            }

            @Override
            public void onFail(int errorNo, String strMsg) {
                if ("about".equals(from)) {
                    ToastUtils.showShort(strMsg);
                }
                Message msg = Message.obtain();
                msg.what = 1;
                callback.handleMessage(msg);
            }
        });
    }

    private String currentVersion() {
        try {
            // If the package cannot be found, "0" is reported as the current version.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    private void showUpdateDialog(JSONObject data) {
        // Only the string "1" forces the update; a missing forceUpdate gives "" and the dialog
        // stays optional. A forced dialog has no negative button and cannot be cancelled.
        boolean force = "1".equals(data.optString("forceUpdate"));
        AlertDialogs.Builder builder = new AlertDialogs.Builder(context);
        builder.setTitle("发现新版本 V" + data.optString("versionName"));
        builder.setMessage(data.optString("updateContent"));
        builder.setPositiveButton("立即更新", (which, text, value) -> download(data));
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.setCancelable(!force);
        builder.create().show();
    }

    private void download(JSONObject data) {
        // The file name comes from versionName: "2.3" yields asd_2.3.apk, and a missing
        // versionName yields asd_.apk.
        model.download(data.optString("downloadUrl"), "asd_" + data.optString("versionName") + ".apk",
                new DownloadCallBack<File>() {
                    @Override
                    public void onProgress(int progress, long totalSize) {
                        // Progress 0 is marked START and any other value PRO. The PRO extra
                        // carries the number in both cases, so 45 sends TYPE PRO with PRO 45.
                        Intent intent = new Intent(ACTION).putExtra("TYPE", progress == 0 ? "START" : "PRO");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent.putExtra("PRO", progress));
                    }

                    @Override
                    public void onSuccess(File file) {
                        // A null file goes through onFail, so the user sees the same
                        // download-failed toast.
                        if (file == null) {
                            onFail(-1, "安装包保存失败");
                            return;
                        }
                        ApkInstaller.installApk(context, file.getPath());
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // The code and message are ignored, so the toast text never changes.
                        ToastUtils.showShort("新版本下载失败");
                    }
                });
    }
}
