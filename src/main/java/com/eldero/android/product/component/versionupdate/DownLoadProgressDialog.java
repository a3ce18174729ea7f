/*
 * Horizontal progress dialog for downloading a new version, scaled from 0 to 100, that touches
 * outside it do not close.
 */
package com.eldero.android.product.component.versionupdate;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 新版本下载进度框：横向进度条，进度 0 到 100
 */
public class DownLoadProgressDialog extends ProgressDialog {

    public DownLoadProgressDialog(Context context) {
        super(context);
        setTitle("正在下载新版本");
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
        setCanceledOnTouchOutside(false);
    }

    public void updateProgress(int progress) {
        // Expects a percentage, matching the max of 100.
        setProgress(progress);
    }
}
