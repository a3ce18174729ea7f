/*
 * Fixed media folder named "yidengji" under external storage, created with mkdirs when the class
 * first loads.
 */
package com.caldanor.yidengji.mylibrary.sdk;

import android.os.Environment;

import java.io.File;

/**
 * 拍照、录像文件的存放目录
 */
public class MediaStorage {

    public static final File directory = new File(Environment.getExternalStorageDirectory(), "yidengji");

    static {
        directory.mkdirs();
    }
}
