/*
 * Abstract Callback2 specialised to String results, adding no members of its own.
 */
package com.eldero.android.product.appproject.sdzwfw.webview;

import com.eldero.android.complat.callback.Callback2;

abstract class StringCallback extends Callback2<String> {
}
