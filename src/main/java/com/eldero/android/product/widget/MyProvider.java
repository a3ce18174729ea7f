package com.eldero.android.product.widget;

import android.support.v4.content.FileProvider;

/**
 * Declares nothing of its own, so all behaviour comes from FileProvider.
 */
public class MyProvider extends FileProvider {
}
