/*
 * Runs a face verification in three chained asynchronous steps. requestInitialize posts the name
 * and gets a certifyId; requestCertify posts that id and gets a certifyUrl. startFaceService then
 * hands both to the verification SDK from the stored Activity. InitializeCallback and its inner
 * CertifyCallback carry the id and both caller callbacks between the steps. Request failures go to
 * VerifyCallback.onError, while the SDK reports the face result itself to the ICallback.
 */
package com.eldero.android.product.app;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.eldero.android.complat.http.ApiFactory;
import com.eldero.android.complat.callback.Callback2;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.util.StringUtils;

public class FaceVerifyHelper {
    /**
     * Needed by startFaceService to launch the SDK service.
     */
    private final Activity activity;

    public FaceVerifyHelper(Activity activity) {
        this.activity = activity;
    }

    public void startVerify(String aab002, String aac003, ICallback verifyCallback, VerifyCallback vc) {
        // Only VerifyCallback hears about errors in the two requests; verifyCallback is held until
        // the SDK step.
        requestInitialize(aab002, aac003, new InitializeCallback(this, verifyCallback, vc));
    }

    private void startFaceService(final String certifyId, String certifyUrl, ICallback verifyCallback) {
        JSONObject data = new JSONObject();
        data.put("url", certifyUrl);
        data.put("certifyId", certifyId);
        data.put("bizcode", "FACE_SDK");
        // The face result arrives later on verifyCallback, not through this method.
        ServiceFactory.build().startService(activity, data, verifyCallback);
    }

    final void requestCertify(String certifyId, final Callback2<String> vc) {
        PostRequest request = ApiFactory.post("http://203.0.113.1:9020/jimkf/interfaces/login/certify.do");
        request.addParam("certifyId", certifyId);
        request.addParam("type", "2");
        request.execute(new Callback2<String>() {
            @Override
            public void onSuccess(String s) {
                // An empty body is reported as code -1 with an empty message, the same as a parse
                // failure.
                if (StringUtils.isEmpty(s)) {
                    vc.onError(-1, "");
                } else {
                    try {
                        // If the response lacks this object, getJSONObject returns null and
                        // getString throws; the catch reports that as -1.
                        JSONObject jsonRsp = JSON.parseObject(s).getJSONObject("ALIPAY_FACE_RECOGNITION_CERTIFY_RSP");
                        String result = jsonRsp.getString("certifyUrl");
                        vc.onSuccess(result);
                    } catch (Exception e) {
                        vc.onError(-1, "");
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                vc.onError(code, message);
            }
        });
    }

    private void requestInitialize(String aab002, String aac003, Callback2<String> callback) {
        PostRequest request = ApiFactory.post("http://203.0.113.1:9020/jimkf/interfaces/login/initialize.do");
        request.addParam("name", aab002);
        request.addParam("", aac003);
        request.addParam("type", "2");
        request.addParam("url", "");
        request.execute(new Callback2<String>() {
            @Override
            public void onSuccess(String s) {
                if (StringUtils.isEmpty(s)) {
                    callback.onError(-1, "");
                } else {
                    try {
                        JSONObject jsonRsp = JSON.parseObject(s).getJSONObject("ALIPAY_FACE_RECOGNITION_INITIALIZE_RSP");
                        String certifyId = jsonRsp.getString("certifyId");
                        callback.onSuccess(certifyId);
                    } catch (Exception e) {
                        callback.onError(-1, "");
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                callback.onError(code ,message);
            }
        });
    }

    /**
     * An inner class, so it also sees FaceVerifyHelper's members; helper is still stored
     * explicitly and reused by CertifyCallback.
     */
    class InitializeCallback extends Callback2<String> {
        private final FaceVerifyHelper helper;
        private final ICallback callback;
        private final VerifyCallback verifyCallback;

        InitializeCallback(FaceVerifyHelper helper, ICallback callback, VerifyCallback verifyCallback) {
            this.helper = helper;
            this.callback = callback;
            this.verifyCallback = verifyCallback;
        }

        @Override
        public void onSuccess(final String certifyId) {
            // Passing this lets CertifyCallback reach helper and verifyCallback. certifyId is kept
            // here because the certify response carries only the URL.
            helper.requestCertify(certifyId, new CertifyCallback(this, certifyId));
        }

        @Override
        public void onError(int code, String message) {
            verifyCallback.onError(code, message);
        }

        class CertifyCallback extends Callback2<String> {
            final InitializeCallback initializeCallback;
            final String certifyId;

            CertifyCallback(InitializeCallback initializeCallback, String certifyId) {
                this.initializeCallback = initializeCallback;
                this.certifyId = certifyId;
            }

            @Override
            public void onSuccess(String certifyUrl) {
                // callback here is the enclosing InitializeCallback's ICallback field, reached
                // through inner-class scope.
                initializeCallback.helper.startFaceService(certifyId, certifyUrl, callback);
            }

            @Override
            public void onError(int code, String message) {
                initializeCallback.verifyCallback.onError(code, message);
            }
        }
    }

    /**
     * Only errors are reported here; success ends in the SDK's ICallback.
     */
    public interface VerifyCallback {
        void onError(int code, String msg);
    }
}
