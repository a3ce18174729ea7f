/*
 * Stores whether the user accepted the privacy policy, in a private preference file shared through
 * one lazily created instance. PushHelper reads this flag before it initializes push.
 */
package com.eldero.android.product.component.upush;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推送相关的本地设置：用户是否已同意隐私政策（同意后才初始化推送）
 */
public class MyPreferences {

    private static final String NAME = "upush";
    private static final String KEY_PRIVACY_AGREEMENT = "privacy_agreement";
    /**
     * Created on the first getInstance call and reused for every later call, whatever context
     * those calls pass.
     */
    private static MyPreferences instance;
    private final SharedPreferences preferences;

    private MyPreferences(Context context) {
        // Keeps only the application context, so the activity or service passed on the first call
        // is not retained.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized MyPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new MyPreferences(context);
        }
        return instance;
    }

    public void setPrivacyAgreement(boolean agreed) {
        // apply writes to disk asynchronously, but it updates the in-memory value at once, so an
        // immediate read sees the new value.
        preferences.edit().putBoolean(KEY_PRIVACY_AGREEMENT, agreed).apply();
    }

    public boolean hasAgreePrivacyAgreement() {
        // Defaults to false, so initPush does nothing until setPrivacyAgreement(true) has run.
        return preferences.getBoolean(KEY_PRIVACY_AGREEMENT, false);
    }
}
