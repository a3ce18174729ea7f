/*
 * Writes a bitmap as a full-quality JPEG into the shared Pictures directory under a time-stamped
 * name, then broadcasts a media-scan request so galleries list the new file. A null bitmap does
 * nothing.
 */
package com.pelnora.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 把图片存到相册目录，并通知媒体库。
 */
public class DonwloadSaveImg {

    public static void saveFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // If the folder still does not exist afterwards, opening the stream throws and the method
        // returns before the broadcast.
        dir.mkdirs();
        File file = new File(dir, "elicense_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Reached only after a successful write, so the scanner is never pointed at a file that
        // failed.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
