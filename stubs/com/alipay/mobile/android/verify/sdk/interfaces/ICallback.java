// Stand-in for the Alipay face-verify SDK's result callback: a map whose "resultStatus" is
// "9000" (verified), "6001" (cancelled), "6002"/"4000" (failed).
package com.alipay.mobile.android.verify.sdk.interfaces;

import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> result);
}
