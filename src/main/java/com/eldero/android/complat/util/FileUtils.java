/*
 * Path, directory and file-copy helpers over java.io and Android storage that mostly return false,
 * null, -1 or "" instead of throwing. Directory creation goes through createOrExistsDir, which the
 * file, copy and public-directory methods call first, and every byte copy ends in writeStream. The
 * many one-line aliases forward to the public-directory and existence checks.
 */
package com.eldero.android.complat.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件与目录工具。
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static File getFileByPath(String path) {
        // A blank or whitespace-only path gives null, which every isFileExists caller then treats
        // as absent.
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExists(String path) {
        return isFileExists(getFileByPath(path));
    }

    public static boolean exists(String path) {
        return isFileExists(path);
    }

    /** 文件字节数，不存在时为 -1 */
    public static long getFileLength(File file) {
        // -1 tells a missing file apart from an existing empty one, which returns 0.
        return isFileExists(file) ? file.length() : -1;
    }

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 外部存储上的公共目录（不存在时建出） */
    public static File getPublicDirectory(String type) {
        File dir = Environment.getExternalStoragePublicDirectory(type);
        // Null means the directory could not be created or a non-directory file already sits at
        // that path.
        return createOrExistsDir(dir) ? dir : null;
    }

    public static File getPublicDir(String type) {
        return getPublicDirectory(type);
    }

    public static String getPublicDirectoryPath(String type) {
        File dir = getPublicDirectory(type);
        return dir == null ? "" : dir.getAbsolutePath();
    }

    public static String getDirPath(String type) {
        return getPublicDirectoryPath(type);
    }

    public static String getExternalDir(String type) {
        return getPublicDirectoryPath(type);
    }

    public static String getExternalStorageDir(String type) {
        return getPublicDirectoryPath(type);
    }

    public static String getExternalStoragePath(String type) {
        return getPublicDirectoryPath(type);
    }

    public static String getExternalPath(String type) {
        return getPublicDirectoryPath(type);
    }

    public static boolean createOrExistsDir(File dir) {
        // An existing path counts only if it is a directory. Otherwise mkdirs creates it together
        // with any missing parents.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        // The parent must exist or be created first, because createNewFile does not create
        // directories.
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** 拍照用的临时图片文件，放在公共图片目录 */
    public static File createTmpFile(Context context) throws IOException {
        File dir = getPublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // Falls back to the app cache directory when the public pictures directory cannot be
            // used.
            dir = context.getCacheDir();
        }
        // The name carries the time to the second, so two calls in the same second share a name.
        // The return value of createNewFile is ignored, so an existing file is returned as is.
        String name = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        file.createNewFile();
        return file;
    }

    public static boolean copyFile(File src, File dest) {
        // The destination's parent directory is created up front, and writeStream overwrites an
        // existing dest.
        if (!isFileExists(src) || dest == null || !createOrExistsDir(dest.getParentFile())) {
            return false;
        }
        try (InputStream in = new FileInputStream(src)) {
            return writeStream(in, dest);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(String src, String dest) {
        return copyFile(getFileByPath(src), getFileByPath(dest));
    }

    /** Uri 对应的文件：file 直接取路径，content 先查 _data，查不到则复制到缓存目录 */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is also treated as a plain path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return getFileByPath(uri.getPath());
        }
        ContentResolver resolver = context.getContentResolver();
        // Asks the provider for the _data column. Any failure, including a provider without that
        // column, falls through to copying.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return new File(path);
                }
            }
        } catch (Exception ignored) {
        }
        // The copy is named by the current millisecond count plus the Uri's last segment reduced
        // to its file name, so segment "a/b.jpg" becomes "<millis>_b.jpg".
        String name = uri.getLastPathSegment() == null ? "file" : new File(uri.getLastPathSegment()).getName();
        File dest = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
        try (InputStream in = resolver.openInputStream(uri)) {
            // A null stream from the resolver returns null without creating dest.
            return in != null && writeStream(in, dest) ? dest : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static File uriToFile(Context context, Uri uri) {
        return getFileFromUri(context, uri);
    }

    private static boolean writeStream(InputStream in, File dest) throws IOException {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            int len;
            // Copies in 8 KB chunks. The caller closes the input stream, and this method closes
            // only the output.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return true;
        }
    }
}
