package com.eldero.android.product.app;

import android.view.View;

public class ViewFinder {

    /** 在 view 中按 id 查找子控件 */
    public static View find(View view, int id) {
        return view.findViewById(id);
    }
}
