/*
 * Creates an empty, uniquely named JPEG file for a camera capture to write into. It uses the app's
 * external Pictures directory, or a Pictures folder under the cache directory when external
 * storage is unavailable.
 */
package com.eldero.android.complat.widget.choose_image.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 为拍照创建空的图片文件
 */
public class ImageFileCreator {

    public static File createImageFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is not available, hence the
        // internal fallback.
        if (dir == null) {
            dir = new File(context.getCacheDir(), Environment.DIRECTORY_PICTURES);
        }
        // The directory is created only if missing. If creation fails, the method throws instead
        // of returning a path that cannot be written.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        // createNewFile returns false when the file already exists. Two calls in the same
        // millisecond produce the same name, and the second one throws.
        if (!file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }
}
