/*
 * Wraps the two network calls behind version updating. checkVersion posts the current version with
 * type android to the gateway's checkVersion method and hands back the data object of the reply.
 * download fetches a file and turns listener events into DownloadCallBack progress calls. Both
 * report through callbacks rather than return values.
 */
package com.eldero.android.product.component.versionupdate;

import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.ApiClient;
import com.eldero.android.complat.http.ApiFactory;
import com.eldero.android.complat.http.request.ProgressListener;
import com.eldero.android.product.component.versionupdate.callback.DownloadCallBack;
import com.eldero.android.product.component.versionupdate.callback.RequestCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新数据：网关 checkVersion 查询最新版本，下载安装包并报告进度
 */
public class VersionUpdateModel {

    /**
     * 查询最新版本，回调收到版本信息（versionName、downloadUrl、updateContent、forceUpdate、hasNew）
     */
    public void checkVersion(String version, RequestCallBack<JSONObject> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("version", version);
        params.put("type", "android");
        ApiClient.request("jmportalnzjk", "checkVersion", params, new Callback2<String>() {
            @Override
            public void onSuccess(String data) {
                JSONObject version = null;
                try {
                    // A body that is not JSON, or that has no data object, leaves version null and
                    // is reported as failure -1 instead of being passed on.
                    version = new JSONObject(data).optJSONObject("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (version == null) {
                    callback.onFail(-1, "版本信息有误");
                    return;
                }
                callback.onSuccess(version);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onFail(errorCode, errorMsg);
            }
        });
    }

    /**
     * 下载安装包到下载目录，进度为百分比
     */
    public void download(String url, String fileName, DownloadCallBack<File> callback) {
        // A one-element array lets the anonymous listener store the length from onStart and report
        // it with each later progress call; before onStart it is 0.
        final long[] total = {0};
        ApiFactory.download(url, new ProgressListener() {
            @Override
            public void onStart(long contentLength) {
                total[0] = contentLength;
                // The start is reported as progress 0, which VersionUpdate broadcasts as START.
                callback.onProgress(0, contentLength);
            }

            @Override
            public void onProgress(int progress) {
                callback.onProgress(progress, total[0]);
            }

            @Override
            public void onError(String messgae) {
            }
        }).setFileName(fileName).execute(callback);
    }
}
