/*
 * Carries one transProvinceFlag boolean, which is false unless set.
 */
package com.pelnora.sdk.bean;

public class SeachAdd {
    /**
     * 是否省外
     */
    public boolean transProvinceFlag;
}
