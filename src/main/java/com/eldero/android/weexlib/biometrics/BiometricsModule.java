/*
 * Weex module that lets a page ask whether fingerprint checks are possible and run one. Both calls
 * first need hardware and at least one enrolled fingerprint; authenticate then starts a scan whose
 * CancellationSignal is kept in a field so that onActivityDestroy can stop it. Every answer goes
 * through answer as a map with "result" ("success" or "error") and "message".
 */
package com.eldero.android.weexlib.biometrics;

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * "biometrics": whether the device can check the user's fingerprint, and the check itself.
 */
public class BiometricsModule extends WXModule {

    /**
     * Signal of the most recent scan, replaced on each authenticate call and cleared when the
     * activity is destroyed.
     */
    private CancellationSignal mCancellationSignal;

    @JSMethod
    public void isSupport(JSCallback callback) {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(mWXSDKInstance.getContext());
        // Both checks are needed: hardware with no enrolled finger counts as unsupported.
        boolean support = manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
        answer(callback, support ? "success" : "error", support ? "" : "设备不支持指纹识别");
    }

    @JSMethod
    public void authenticate(JSCallback callback) {
        FingerprintManagerCompat manager = FingerprintManagerCompat.from(mWXSDKInstance.getContext());
        if (!manager.isHardwareDetected() || !manager.hasEnrolledFingerprints()) {
            answer(callback, "error", "设备不支持指纹识别");
            return;
        }
        final CancellationSignal signal = new CancellationSignal();
        mCancellationSignal = signal;
        // No crypto object and flags 0: this is a plain identity check. A finger that doesn't
        // match reaches neither override below, so the page gets no answer until success or an
        // error ends the scan.
        manager.authenticate(null, 0, signal, new FingerprintManagerCompat.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                answer(callback, "success", "验证成功");
            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // An error that follows our own cancel (activity destroyed) is not reported to the
                // page.
                if (signal.isCanceled()) {
                    return;
                }
                answer(callback, "error", String.valueOf(errString));
            }
        }, null);
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    /**
     * Skips silently when the page passed no callback.
     */
    private void answer(JSCallback callback, String result, String message) {
        if (callback != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("result", result);
            map.put("message", message);
            callback.invoke(map);
        }
    }
}
