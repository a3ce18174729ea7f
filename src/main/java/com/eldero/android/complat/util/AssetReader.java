/*
 * Reads a whole asset file into memory and decodes it as UTF-8, returning an empty string when the
 * file cannot be opened or read.
 */
package com.eldero.android.complat.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读 assets 下的文本文件（UTF-8），读不到返回空串。
 */
public final class AssetReader {

    private AssetReader() {
    }

    public static String readAssetText(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            // Copies in 4096-byte chunks until read returns -1, and try-with-resources closes the
            // stream on every path.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
