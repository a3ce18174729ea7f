/*
 * A single static check for resident ID numbers that forwards to IdCardUtils.
 */
package com.eldero.android.product.utils;

import com.eldero.android.product.app.IdCardUtils;

public class CheckIDCard {

    /** 是否为有效的居民身份证号（规则见 IdCardUtils.isValidIdCard） */
    public static boolean checkIsIdCard(String idCard) {
        return IdCardUtils.isValidIdCard(idCard);
    }
}
