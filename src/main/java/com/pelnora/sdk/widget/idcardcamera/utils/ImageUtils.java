/*
 * Encodes each listed image file as single-line Base64, in list order. A file that throws while
 * opening or reading is skipped, so the result can be shorter than the input and its indices may
 * no longer match the paths.
 */
package com.pelnora.sdk.widget.idcardcamera.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件转 Base64。
 */
public class ImageUtils {

    /**
     * 逐个读取文件并编码；读不了的文件跳过。
     */
    public static List<String> file2Base64(List<String> paths) {
        List<String> result = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // The whole file is held in memory, with the buffer sized from its length.
            byte[] bytes = new byte[(int) file.length()];
            try (FileInputStream in = new FileInputStream(file)) {
                int read = 0;
                // read may return fewer bytes than asked for, so it loops; if the file ends early,
                // only the bytes actually read are encoded.
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                result.add(Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
