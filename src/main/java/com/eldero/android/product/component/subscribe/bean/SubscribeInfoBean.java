/*
 * Describes one column a user can subscribe to: its ids, display name and image URL, several type
 * and flag values kept as raw strings, two integer ordering values, and a subscribed flag that is
 * kept only in memory. The setters store values without any checks, so a flag such as islogin or
 * issearch holds whatever string it was given. The persisted fields and the subscribed flag are
 * independent: loading the persisted fields never sets the flag.
 */
package com.eldero.android.product.component.subscribe.bean;

/**
 * 可订阅的栏目，greenDAO 实体，以 resourceid 为主键；subscribed 只在内存中标记是否已订阅。
 */
public class SubscribeInfoBean {

    private String resourceid;
    private String classid;
    private String resourcename;
    private String cateimgurl;
    private String resourcetype;
    private String commontype;
    private String hudongtype;
    private String hudongurl;
    private String islogin;
    private String bannerid;
    private String weibotype;
    private String issearch;
    /**
     * orderid and topid are primitive ints, so they read 0 when never set, whereas the string
     * fields read null.
     */
    private int orderid;
    private int topid;

    public SubscribeInfoBean() {
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getClassid() {
        return classid;
    }

    public void setClassid(String classid) {
        this.classid = classid;
    }

    public String getResourcename() {
        return resourcename;
    }

    public void setResourcename(String resourcename) {
        this.resourcename = resourcename;
    }

    public String getCateimgurl() {
        return cateimgurl;
    }

    public void setCateimgurl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
    }

    public String getResourcetype() {
        return resourcetype;
    }

    public void setResourcetype(String resourcetype) {
        this.resourcetype = resourcetype;
    }

    public String getCommontype() {
        return commontype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getHudongurl() {
        return hudongurl;
    }

    public void setHudongurl(String hudongurl) {
        this.hudongurl = hudongurl;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public String getIssearch() {
        return issearch;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public int getTopid() {
        return topid;
    }

    public void setTopid(int topid) {
        this.topid = topid;
    }


    /**
     * Marked transient so that serializers honoring the keyword, Gson by default among them, leave
     * it out. It starts false after construction or parsing and changes only through
     * setSubscribed, so the subscribed state has to be marked again after each load.
     */
    private transient boolean subscribed;

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }
}
