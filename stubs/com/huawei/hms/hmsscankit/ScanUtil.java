// Stand-in for Huawei HMS Scan Kit's ScanUtil. There is no scanning camera here: startScan opens
// nothing and answers an error code, so the caller gets no scan result.
package com.huawei.hms.hmsscankit;

import android.app.Activity;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {

    public static final int SUCCESS = 0;
    public static final int ERROR_NO_CAMERA = -1;

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        return ERROR_NO_CAMERA;
    }
}
