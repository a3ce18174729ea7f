/*
 * Plain holder for one entry in a service guide list. All fields are strings, and titleid and
 * publishtime have setters but no getters.
 */
package com.eldero.android.product.component.banshiold.content.entity;

/**
 * 办事指南列表的一项：事项标题、类型、在线申办地址、事项编码、行标识、是否可办(isbm)与发布时间
 */
public class ServiceListEntity {
    /**
     * Write-only here: set but never read through this class.
     */
    private String titleid;
    private String titletext;
    private String titletype;
    /**
     * Online application address, kept as text.
     */
    private String webapplyurl;
    private String itemcode;
    private String rowguid;
    /**
     * Kept as a string rather than a boolean, so callers compare its text value.
     */
    private String isbm;
    /**
     * Write-only here, like titleid; no date parsing is done.
     */
    private String publishtime;

    public void setTitleid(String titleid) {
        this.titleid = titleid;
    }

    public String getTitletext() {
        return titletext;
    }

    public void setTitletext(String titletext) {
        this.titletext = titletext;
    }

    public String getTitletype() {
        return titletype;
    }

    public void setTitletype(String titletype) {
        this.titletype = titletype;
    }

    public String getWebapplyurl() {
        return webapplyurl;
    }

    public void setWebapplyurl(String webapplyurl) {
        this.webapplyurl = webapplyurl;
    }

    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getRowguid() {
        return rowguid;
    }

    public void setRowguid(String rowguid) {
        this.rowguid = rowguid;
    }

    public String getIsbm() {
        return isbm;
    }

    public void setIsbm(String isbm) {
        this.isbm = isbm;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }
}
