/*
 * Downloads an APK through the system DownloadManager when a client binds, reports progress to a
 * listener and saves the finished file's path in preferences. onBind calls startDownload, which
 * registers a ContentObserver on the downloads table, enqueues the request and registers a
 * completion receiver. Each observer change starts a single-thread scheduler task that queries
 * bytes so far and total size every 2 seconds. The results are posted as what 1 messages to the
 * handler, which turns them into a fraction for the ProgressListener. The completion broadcast for
 * the stored downloadId stops polling, resolves and stores the file path and signals 2f; onDestroy
 * unregisters everything and stops polling.
 */
package com.caldanor.yidengji.mylibrary.sdk.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.caldanor.yidengji.mylibrary.sdk.util.PrefsUtil;
import com.caldanor.yidengji.mylibrary.sdk.util.UriPathUtils;
import com.caldanor.yidengji.mylibrary.sdk.config.ApkConfig;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownloadService extends Service{
    private static final String TAG = "DownloadService";

    private LocalBinder binder;
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue; the poller queries by it and the completion receiver ignores
     * broadcasts for any other id.
     */
    private long downloadId;
    private DownloadObserver downloadObserver;
    /**
     * Created in DownloadObserver's constructor, so it is null until startDownload runs;
     * stopProgressUpdates shuts it down.
     */
    private ScheduledExecutorService scheduler;
    private BroadcastReceiver completeReceiver;
    private Activity targetActivity;
    private ProgressListener progressListener;

    /**
     * Created while the service is constructed, so messages run on that thread's looper. A what 1
     * message carries bytes so far in arg1 and total bytes in arg2.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (progressListener != null && 1 == msg.what) {
                // Skips the -1 placeholders from queryDownloadStatus and a zero total, so
                // onProgress gets a fraction; 512 of 2048 bytes gives 0.25.
                if (msg.arg1 < 0 || msg.arg2 <= 0) {
                    return;
                }
                progressListener.onProgress((float) msg.arg1 / msg.arg2);
            }
        }
    };

    public DownloadService() {
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // One binder per service instance, returned from every onBind.
        binder = new LocalBinder();
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is what starts the download, with the URL ApkConfig holds at that moment.
        final String apkUrl = ApkConfig.get().getDownloadApkURL();
        Log.i(TAG, "Apk下载路径传递成功：" + apkUrl);
        startDownload(apkUrl);
        return binder;
    }
    //异步触发下载任务
    private void startDownload(String downloadUrl) {
        //初始化DownloadManager管理器实例
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // Must be built before registerDownloadObserver, which registers nothing while the field
        // is null; its constructor also creates the scheduler.
        downloadObserver = new DownloadObserver();
        //注册内容观察者监听下载事件
        registerDownloadObserver();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        //设置网络类型，移动网络和Wifi网络均可下载
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        //下载过程中及完成后通知栏均不显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        //漫游网络状态下不允许下载
        request.setAllowedOverRoaming(false);
        //在系统下载列表中显示
        request.setVisibleInDownloadsUi(true);
        //设置下载Apk存储路径（应用外部私有目录）
        request.setDestinationInExternalFilesDir(getApplicationContext(), "vendorapp", "yitongji.apk");
        //开始异步进行下载任务（将请求加载到下载队列中）
        downloadId = downloadManager.enqueue(request);
        // Registered after enqueue, so the receiver can compare broadcasts against an id that is
        // already set.
        registerDownloadReceiver();
    }

    //注册下载结束广播
    private void registerDownloadReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        completeReceiver = new DownloadCompleteReceiver();
        registerReceiver(completeReceiver, filter);
    }

    //取消注册
    private void unregisterDownloadReceiver() {
        if (completeReceiver != null) {
            unregisterReceiver(completeReceiver);
            completeReceiver = null;
        }
    }

    //注册内容观察者ContentObserver
    private void registerDownloadObserver() {
        if (downloadObserver != null) {
            // Passing false means only changes reported for this exact URI, not its descendants,
            // call onChange.
            getContentResolver().registerContentObserver(
                    Uri.parse("content://downloads/my_downloads"), false,
                    downloadObserver);
        }
    }

    //取消注册
    private void unregisterDownloadObserver() {
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }
    /**
     * Used on completion and in onDestroy; shutdown stops further periodic runs, and clearing the
     * handler drops progress messages still queued.
     */
    private void stopProgressUpdates() {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    //查询下载进度并发送到主线程
    private void reportProgress() {
        // Runs on the scheduler thread and hands the result to the handler instead of calling the
        // listener directly.
        int[] bytesAndStatus = queryDownloadStatus(downloadId);
        handler.sendMessage(handler.obtainMessage(1, bytesAndStatus[0],
                bytesAndStatus[1], bytesAndStatus[2]));
    }

    private class DownloadObserver extends ContentObserver {

        public DownloadObserver() {
            // Passing the handler makes onChange run on the handler's looper thread.
            super(handler);
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }

        /**
         * 如果数据库发生变化，会调用该方法
         */
        @Override
        public void onChange(boolean selfChange) {
            // First run is immediate, then one every 2 seconds until stopProgressUpdates shuts the
            // scheduler down.
            scheduler.scheduleAtFixedRate(progressRunnable, 0, 2,
                    TimeUnit.SECONDS);
        }

    }

    private Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            reportProgress();
        }

    };

    private class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to -1 when the extra is missing; that value is rejected by the id check
            // below.
            long completedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            //判断广播是否为下载完成的广播
            switch (action) {
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                    // Acts only on this service's own download and only after startDownload has
                    // set the manager.
                    if (downloadId == completedDownloadId && completedDownloadId != -1 &&
                            downloadManager != null) {
                        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                        stopProgressUpdates();
                        if (uri != null) {
                            String path = UriPathUtils.getPath(DownloadService.this, uri);
                            Log.i(TAG, "广播监听下载完成，APK存储路径为 ：" + uri.toString() + "::::" + path);
                            // The resolved file path is stored under the "/ytj/temp/" key.
                            PrefsUtil.put("/ytj/temp/", path);
                        }
                        // 2f lies outside the 0 to 1 range the handler sends, so listeners can
                        // tell completion from progress.
                        if (progressListener != null) {progressListener.onProgress(2f);}
                    }
                    break;
                case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 通过query查询下载状态，包括已下载数据大小，总大小，下载状态
     */
    private int[] queryDownloadStatus(long downloadId) {
        // Defaults are returned when no row matches; the handler drops them because of the -1
        // entries.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                bytesAndStatus[0] = cursor.getInt(cursor.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = cursor.getInt(cursor.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = cursor.getInt(cursor.getColumnIndex(
                        DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return bytesAndStatus;
    }

    /**
     * Only stores the activity reference.
     */
    public void setTargetActivity(Activity activity) {
        targetActivity = activity;
    }

    public void setOnProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Receives fractions from 0 to 1 while downloading and 2f once the download is complete.
     */
    public interface ProgressListener {
        void onProgress(float progress);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        //服务销毁时取消注册的广播和内容观察者
        unregisterDownloadReceiver();
        unregisterDownloadObserver();
        stopProgressUpdates();
        Log.i(TAG, "下载任务服务销毁");
    }

    /**
     * Lets a client in the same process get this instance to call setOnProgressListener.
     */
    public class LocalBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }
}
