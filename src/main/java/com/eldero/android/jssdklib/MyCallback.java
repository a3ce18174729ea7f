/*
 * Callback through which refreshToken reports whether a new token was obtained.
 */
package com.eldero.android.jssdklib;

public interface MyCallback {
    void canGetFreshToken(boolean isSuccess);
}
