/*
 * Empty FileProvider subclass; all behavior comes from the support-library FileProvider.
 */
package com.eldero.android.product.utils;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {
}
