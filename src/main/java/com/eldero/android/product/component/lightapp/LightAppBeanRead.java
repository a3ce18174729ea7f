/*
 * Holds one record of seventeen fields, all strings except a Long id. It is filled either all at
 * once through the long constructor, or one field at a time through the no-argument constructor
 * and the setters. Each getter returns the stored value as is, and each setter overwrites it with
 * no checks or conversion, so nothing here enforces formats, ranges or non-null values.
 */
package com.eldero.android.product.component.lightapp;

public class LightAppBeanRead {
    /**
     * A boxed Long, so it can stay null, unlike a primitive long.
     */
    private Long id;
    private String appid;
    private String resourceid;
    private String appname;
    private String url;
    private String iconpath;
    /**
     * Flags like this one are kept as text and never parsed here, so callers compare the strings
     * themselves.
     */
    private String isopen;
    private String isshowtopview;
    private String hudongtype;
    private String lightapptype;
    private String serverDepartment;
    private String recommendLevel;
    /**
     * collectionTime and readtime are plain strings with no format applied, so their layout is
     * whatever the caller supplied.
     */
    private String collectionTime;//收藏时间
    private String mark;//备注名称
    private String isCollect;//是否收藏
    private String readtime;//阅读时间
    private String applevel;
    /**
     * Arguments are taken by position, and sixteen of them are Strings. Swapping two of them, for
     * example collectionTime and readtime, still compiles and silently stores each value in the
     * other's field.
     */
    public LightAppBeanRead(Long id, String appid, String resourceid, String appname,
                            String url, String iconpath, String isopen, String isshowtopview,
                            String hudongtype, String lightapptype, String serverDepartment,
                            String recommendLevel, String collectionTime, String mark,
                            String isCollect, String readtime, String applevel) {
        this.id = id;
        this.appid = appid;
        this.resourceid = resourceid;
        this.appname = appname;
        this.url = url;
        this.iconpath = iconpath;
        this.isopen = isopen;
        this.isshowtopview = isshowtopview;
        this.hudongtype = hudongtype;
        this.lightapptype = lightapptype;
        this.serverDepartment = serverDepartment;
        this.recommendLevel = recommendLevel;
        this.collectionTime = collectionTime;
        this.mark = mark;
        this.isCollect = isCollect;
        this.readtime = readtime;
        this.applevel = applevel;
    }
    /**
     * Leaves every field null until the setters run.
     */
    public LightAppBeanRead() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getAppid() {
        return this.appid;
    }
    public void setAppid(String appid) {
        this.appid = appid;
    }
    public String getResourceid() {
        return this.resourceid;
    }
    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }
    public String getAppname() {
        return this.appname;
    }
    public void setAppname(String appname) {
        this.appname = appname;
    }
    public String getUrl() {
        return this.url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getIconpath() {
        return this.iconpath;
    }
    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }
    public String getIsopen() {
        return this.isopen;
    }
    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }
    public String getIsshowtopview() {
        return this.isshowtopview;
    }
    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }
    public String getHudongtype() {
        return this.hudongtype;
    }
    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }
    public String getLightapptype() {
        return this.lightapptype;
    }
    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }
    public String getCollectionTime() {
        return this.collectionTime;
    }
    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }
    public String getMark() {
        return this.mark;
    }
    public void setMark(String mark) {
        this.mark = mark;
    }
    public String getServerDepartment() {
        return this.serverDepartment;
    }
    public void setServerDepartment(String serverDepartment) {
        this.serverDepartment = serverDepartment;
    }
    public String getRecommendLevel() {
        return this.recommendLevel;
    }
    public void setRecommendLevel(String recommendLevel) {
        this.recommendLevel = recommendLevel;
    }
    /**
     * Like the other flag fields, isCollect is exposed as a String through getIsCollect and
     * setIsCollect, not as a boolean.
     */
    public String getIsCollect() {
        return this.isCollect;
    }
    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }
    public String getReadtime() {
        return this.readtime;
    }
    public void setReadtime(String readtime) {
        this.readtime = readtime;
    }
    public String getApplevel() {
        return this.applevel;
    }
    public void setApplevel(String applevel) {
        this.applevel = applevel;
    }
}
