/*
 * Holds one subscription category as a plain mutable bean: its id, its display name and an integer
 * order value, with a no-argument constructor so it can be created empty and then filled through
 * the setters.
 */
package com.eldero.android.product.component.subscribe.bean;

/**
 * 订阅栏目的分类，greenDAO 实体，以 classid 为主键。
 */
public class SubscribeClassifyBean {

    private String classid;
    private String classname;
    private int orderid;

    public SubscribeClassifyBean() {
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

}
