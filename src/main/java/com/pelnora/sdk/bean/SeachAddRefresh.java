package com.pelnora.sdk.bean;

/**
 * 刷新
 */
public class SeachAddRefresh {
    /**
     * 是否省外
     */
    public boolean transProvinceFlag;
}
