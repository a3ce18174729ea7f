package com.eldero.android.product.widget;

import android.support.v7.app.AlertDialog;

public class BaseDialog extends AlertDialog {

    /**
     * Only subclasses and this package can call this. The superclass receives null.
     */
    protected BaseDialog() {
        super(null);
    }

}
