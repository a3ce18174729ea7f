package com.eldero.android.product.widget;

import android.support.v4.content.e_2;

/**
 * Declares nothing of its own, so all behaviour comes from e_2.
 */
public class MyProvider extends e_2 {
}
