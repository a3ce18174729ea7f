/*
 * Handles a face-scan request by starting FaceVerifyHelper on the module's activity with the given
 * certify id and URL, then mapping the helper's outcome onto onSweepFaceResult or
 * onSweepFaceError.
 */
package com.eldero.android.product.appproject.module;

import com.eldero.android.product.app.FaceVerifyHelper;
import com.eldero.android.weexlib.certify.SweepFaceModule;

import java.util.Map;

public class MSweepFaceModule extends SweepFaceModule {



    @Override
    protected void onSweepFace(String certifyId, String certifyUrl)
    {

            new FaceVerifyHelper(activity).startVerify(certifyId, certifyUrl, map -> {
                    String resultCode = map.get("resultStatus");
                    // Only resultStatus "9000" counts as success and reports the certifyId from
                    // the result map; every other status, listed or not, ends in onSweepFaceError.
                    switch (resultCode) {
                        case "6001"://用户取消
                            onSweepFaceError("您已取消扫脸");
                            break;
                        case "6002":
                            onSweepFaceError("");
                            break;
                        case "4000":
                            onSweepFaceError("");
                            break;
                        case "9000"://扫脸成功
                            String result = map.get("certifyId");
                            onSweepFaceResult(result);
                            break;
                        default:
                            onSweepFaceError("");
                            break;
                    }
            }, (errcode, errmsg) -> {
                 // Failures raised by the helper itself pass their message straight through to
                 // onSweepFaceError.
                 onSweepFaceError(errmsg);
            });
    }




}
