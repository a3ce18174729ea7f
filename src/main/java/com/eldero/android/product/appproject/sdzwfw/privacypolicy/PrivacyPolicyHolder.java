/*
 * Holds a single PrivacyPolicy in a static field that any code in the process can read or replace.
 */
package com.eldero.android.product.appproject.sdzwfw.privacypolicy;

import com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean.PrivacyPolicy;

/**
 * 持有隐私条款信息
 */
public class PrivacyPolicyHolder {
    public static PrivacyPolicy policy;


}
