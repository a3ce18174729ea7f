package com.eldero.android.product.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class BaseDialog extends AlertDialog {

    /**
     * Only subclasses and this package can call this. The superclass receives the given context.
     */
    protected BaseDialog(Context context) {
        super(context);
    }

}
