package com.pelnora.sdk.bean;

/**
 * 刷新二维码
 */
public class RefreshQrBean {


    /**
     * 是否是省外
     */
    public boolean isShengWai;

}
