/*
 * Holds one subscribed column as a plain mutable bean: its resource id, an integer pin order value
 * and the operation time as text, with a no-argument constructor so it can be created empty and
 * then filled through the setters.
 */
package com.eldero.android.product.component.subscribe.bean;

/**
 * 我的订阅：栏目 id、置顶序号与订阅时间，greenDAO 实体，以 resourceid 为主键。
 */
public class MySubscribeBean {

    private String resourceid;
    private int topid;
    private String oprtime;

    public MySubscribeBean() {
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public int getTopid() {
        return topid;
    }

    public void setTopid(int topid) {
        this.topid = topid;
    }

    public String getOprtime() {
        return oprtime;
    }

    public void setOprtime(String oprtime) {
        this.oprtime = oprtime;
    }

}
