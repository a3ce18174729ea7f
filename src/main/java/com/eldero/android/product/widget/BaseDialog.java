package com.eldero.android.product.widget;

import android.support.v7.app.d_2;

public class BaseDialog extends d_2 {

    /**
     * Only subclasses and this package can call this. The superclass receives null.
     */
    protected BaseDialog() {
        super(null);
    }

}
