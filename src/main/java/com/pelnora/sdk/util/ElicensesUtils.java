/*
 * Static bridge for the host app: one click listener is kept in a public static field for SDK code
 * to read. closeLoding posts an empty ElicenseEventBean on the default EventBus for its
 * subscribers.
 */
package com.pelnora.sdk.util;

import com.pelnora.sdk.bean.ElicenseEventBean;
import com.pelnora.sdk.listener.ElicensesClickListner;

import org.greenrobot.eventbus.EventBus;

/**
 * 宿主与 SDK 的连接：宿主设置证照点击的处理，处理完后调用 closeLoding 收起列表上的加载框。
 */
public class ElicensesUtils {

    public static ElicensesClickListner mListener;

    public static void setOnElicenseClickListener(ElicensesClickListner listener) {
        mListener = listener;
    }

    public static void closeLoding() {
        EventBus.getDefault().post(new ElicenseEventBean());
    }
}
