/*
 * Initializes the Umeng SDK and registers the device for push, but only after the privacy
 * agreement stored in MyPreferences has been accepted.
 */
package com.eldero.android.product.component.upush;

import android.content.Context;

import com.eldero.android.complat.util.LogUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 友盟推送初始化：用户同意隐私政策后才注册推送
 */
public class PushHelper {

    public static void initPush(Context context) {
        // Returns before any SDK call while consent is missing, so calling this early is harmless
        // and it has to be called again after the user agrees.
        if (!MyPreferences.getInstance(context).hasAgreePrivacyAgreement()) {
            return;
        }
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
        // Registration runs asynchronously; the callback only logs the device token or the
        // failure, and the token is not stored here.
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.debug("push register: " + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                LogUtils.debug("push register failed: " + code + " " + message);
            }
        });
    }
}
