/*
 * Checked IOException subtype carrying no message, with only a no-argument constructor.
 */
package com.eldero.android.product.sdzw.myutils;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
    public CEStreamExhausted() {
    }
}
