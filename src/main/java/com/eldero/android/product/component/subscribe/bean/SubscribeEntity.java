/*
 * Exposes the column list response through getters only, so only reflection-based parsing can fill
 * it; each getter returns null when that field was absent.
 */
package com.eldero.android.product.component.subscribe.bean;

import java.util.List;

/**
 * 订阅栏目列表接口(bookcateslist)的返回：flag 为数据版本标记，resource 为可订阅栏目
 */
public class SubscribeEntity {
    private String flag;
    private List<SubscribeInfoBean> resource;

    public String getFlag() {
        return flag;
    }

    public List<SubscribeInfoBean> getResource() {
        return resource;
    }
}
