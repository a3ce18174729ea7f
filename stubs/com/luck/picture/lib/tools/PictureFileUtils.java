// Stand-in for PictureSelector 2.2 (com.luck.picture.lib.tools.PictureFileUtils): clears the picker's cache
// directory (its temporary files); the picked files themselves stay.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), "PictureSelector").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
