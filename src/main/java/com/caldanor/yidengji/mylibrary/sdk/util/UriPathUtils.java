/*
 * Resolves a Uri to a filesystem path, with no other state.
 */
package com.caldanor.yidengji.mylibrary.sdk.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Uri 对应的文件路径：file 型直接取路径，content 型查其 _data 列；查不到为 null
 */
public class UriPathUtils {

    public static String getPath(Context context, Uri uri) {
        // The scheme check ignores case.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Asks the content provider for its data column; try-with-resources closes the cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
