/*
 * Callback that passes a CredentialBean and the current Activity to its receiver.
 */
package com.pelnora.sdk.listener;

import android.app.Activity;

import com.pelnora.sdk.bean.CredentialBean;

public interface ElicensesClickListner {
    void checkFace(CredentialBean data, Activity activity);
}
