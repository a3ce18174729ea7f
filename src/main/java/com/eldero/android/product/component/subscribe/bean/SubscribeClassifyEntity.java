/*
 * Exposes the category response through getters only, so only reflection-based parsing can fill
 * it; each getter returns null when that field was absent.
 */
package com.eldero.android.product.component.subscribe.bean;

import java.util.List;

/**
 * 订阅分类接口(bookcatesdimension)的返回：flag 为数据版本标记，classes 为分类
 */
public class SubscribeClassifyEntity {
    private String flag;
    private List<SubscribeClassifyBean> classes;

    public String getFlag() {
        return flag;
    }

    public List<SubscribeClassifyBean> getClasses() {
        return classes;
    }
}
