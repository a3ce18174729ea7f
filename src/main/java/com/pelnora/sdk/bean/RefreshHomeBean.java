/*
 * Carries an issuingOrgId alongside the transProvinceFlag boolean.
 */
package com.pelnora.sdk.bean;

/**
 * 刷新首页  点击选中哪一个页面
 */
public class RefreshHomeBean {
    /**
     * 是否省外
     */
    public boolean transProvinceFlag;
    public int issuingOrgId;

}
