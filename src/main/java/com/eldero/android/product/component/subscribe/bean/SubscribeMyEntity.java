/*
 * Exposes the my-subscriptions response through getters only; each returns null when the parsed
 * response lacked that field, so resource can be null even when result has a value.
 */
package com.eldero.android.product.component.subscribe.bean;

import java.util.List;

/**
 * 我的订阅接口(mybookcateslist)的返回：result 为 success 时 resource 为已订阅栏目，否则 message 为原因
 */
public class SubscribeMyEntity {
    private String result;
    private String message;
    private List<MySubscribeBean> resource;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<MySubscribeBean> getResource() {
        return resource;
    }
}
