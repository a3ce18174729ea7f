// Stand-in for the MSD ID-card OCR library. There is no OCR engine here: decoding reads nothing
// (no result reaches the handler) and the scan screen does not open.
package com.msd.ocr.idcard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;

public class LibraryInitOCR {

    public static void initOCR(Context context) {
    }

    public static void initDecode(Context context, Handler resultHandler, boolean saveImage) {
    }

    public static void decode(Rect rect, int width, int height, byte[] frame) {
    }

    public static void closeDecode() {
    }

    public static void startScan(Activity activity, Bundle options) {
    }
}
