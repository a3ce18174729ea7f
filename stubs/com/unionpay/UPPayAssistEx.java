// Stand-in for UnionPay's payment control (UPPayAssistEx). The UnionPay app is not here: startPay
// opens nothing and answers PLUGIN_NOT_FOUND, so nothing is paid.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvide, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
