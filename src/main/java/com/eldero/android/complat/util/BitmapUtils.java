/*
 * Saves bitmaps to files and decodes image files scaled down by a power-of-two sample size. save
 * relies on FileUtils.createOrExistsDir for the parent directory, and all decode overloads end in
 * the path-based decodeSampledBitmap.
 */
package com.eldero.android.complat.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 位图的保存与按尺寸采样解码。
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** 按格式写到 path（目录不存在时建出），成功返回 true */
    public static boolean save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        // A bare file name has a null parent, which createOrExistsDir rejects, so saving to such a
        // path returns false.
        if (!FileUtils.createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean saveBitmapToPath(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        return save(bitmap, path, format);
    }

    /** 解码时按 reqWidth × reqHeight 取采样率，省内存 */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the dimensions into outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while halving again still keeps both sides at or above the request. A
        // 4000x3000 image asked for 1000x700 goes to 2 (2000x1500), then 4 (1000x750), and stops
        // there because 4000/8 = 500 < 1000.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
        return file == null ? null : decodeSampledBitmap(file.getAbsolutePath(), reqWidth, reqHeight);
    }

    public static Bitmap getBitmap(String path, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(path, reqWidth, reqHeight);
    }
}
