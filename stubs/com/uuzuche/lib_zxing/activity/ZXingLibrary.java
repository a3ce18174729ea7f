// Stand-in for uuzuche zxing-library 2.2 (com.uuzuche.lib_zxing.activity.ZXingLibrary): the library's start-up
// call. It sizes the camera scan frame to the screen; the stand-in scanner reads pictures, so there is
// nothing to size.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public final class ZXingLibrary {

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
    }
}
