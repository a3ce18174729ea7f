/*
 * Holds one service office. The text fields have setters, and some of them have getters; sort and
 * orid have getters only.
 */
package com.eldero.android.product.component.banshiold.content.entity;

/**
 * 办事机构(部门)：名称、编码、资源 id、简称；sort 为排列序号
 */
public class MoreServiceJGEntity {
    private String resourceid;
    private String resourcename;
    private String resourcecode;
    private String shortname;
    /**
     * An int, so it defaults to 0 when no value is set.
     */
    private int sort;
    /**
     * Nothing in this class assigns orid, so it stays null unless it is filled from outside
     * through the field itself.
     */
    private String orid;

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getResourcename() {
        return resourcename;
    }

    public void setResourcename(String resourcename) {
        this.resourcename = resourcename;
    }

    public String getResourcecode() {
        return resourcecode;
    }

    public void setResourcecode(String resourcecode) {
        this.resourcecode = resourcecode;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public int getSort() {
        return sort;
    }

    public String getOrid() {
        return orid;
    }
}
