/*
 * Callback that reports a list position and whether it is now checked.
 */
package com.pelnora.sdk.listener;

public interface CheckListener {
    void check(int position, boolean isChecked);
}
