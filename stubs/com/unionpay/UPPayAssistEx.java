// Stand-in for UnionPay's payment control (UPPayAssistEx). The UnionPay payment page is the stand-in
// uppay.PayActivity: startPay opens it for the caller's result (request code 10) and it answers as
// a page the user cancelled (pay_result "cancel"), so nothing is paid.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;
    private static final int REQUEST_PAY = 10;

    public static int startPay(Context context, String spId, String sysProvide, String orderInfo, String mode) {
        if (!(context instanceof Activity)) {
            return PLUGIN_NOT_FOUND;
        }
        Intent pay = new Intent(context, PayActivity.class).putExtra("tn", orderInfo).putExtra("mode", mode);
        ((Activity) context).startActivityForResult(pay, REQUEST_PAY);
        return PLUGIN_VALID;
    }
}
