/*
 * Declares a package-private abstract Callback2 fixed to String results.
 */
package com.eldero.android.jssdklib.intent;

import com.eldero.android.complat.callback.Callback2;

abstract class StringCallback extends Callback2<String> {
}
