/*
 * Builds ready-to-start intents for dialing, calling, SMS, email and camera capture. The dial,
 * call, SMS and email intents carry NEW_TASK so they can start from a non-Activity context, and
 * the camera intent gets its output Uri from uriForFile.
 */
package com.eldero.android.complat.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 常用意图：拨号、短信、邮件、拍照。
 */
public final class IntentUtils {

    private IntentUtils() {
    }

    public static Intent getDialIntent(String phone) {
        // The phone string is appended to "tel:" as given, with no validation or encoding.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** 直接呼叫需要 CALL_PHONE 权限 */
    public static Intent getCallIntent(String phone) {
        return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent getSendSmsIntent(String phone) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent getSendEmailIntent(String address) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static Intent getSendMailIntent(String address) {
        return getSendEmailIntent(address);
    }

    /** 拍照，照片写到 file */
    public static Intent getCameraIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile(file));
        // The read and write grants let the camera app write to a content Uri issued by the
        // FileProvider.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public static Intent getCaptureIntent(File file) {
        return getCameraIntent(file);
    }

    /** 经应用的 FileProvider（包名 + ".fileProvider"）给出文件 Uri；未登记时用 file Uri */
    public static Uri uriForFile(File file) {
        try {
            // The authority must match a provider declared as the package name plus
            // ".fileProvider". getUriForFile throws IllegalArgumentException when no such provider
            // exists or the file lies outside its configured paths, and the code then falls back
            // to a file Uri.
            return FileProvider.getUriForFile(AppHolder.getApplication(),
                    AppHolder.getApplication().getPackageName() + ".fileProvider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }
}
