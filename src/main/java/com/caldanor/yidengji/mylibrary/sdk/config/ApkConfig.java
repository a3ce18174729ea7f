/*
 * Singleton that reads the new install package's download address from the YdjLibrary instance on
 * every call and keeps no copy.
 */
package com.caldanor.yidengji.mylibrary.sdk.config;

import com.caldanor.yidengji.mylibrary.sdk.YdjLibrary;

/**
 * 新版安装包的下载地址（YdjLibrary 中保存的）
 */
public class ApkConfig {

    private static final ApkConfig INSTANCE = new ApkConfig();

    public static ApkConfig get() {
        return INSTANCE;
    }

    public String getDownloadApkURL() {
        return YdjLibrary.getInstance().getDownloadApkURL();
    }
}
