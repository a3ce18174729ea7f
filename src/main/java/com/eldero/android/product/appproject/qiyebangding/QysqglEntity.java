/*
 * Plain holder for one authorized user of a company, with a getter and setter for each field and
 * no checks or conversion. QysqglActivity reads only name and mobile, which it joins into one list
 * row.
 */
package com.eldero.android.product.appproject.qiyebangding;

/**
 * 企业授权管理中的一名被授权人
 */
public class QysqglEntity {

    /**
     * uuid and userId are both string identifiers; the class does not compare them or require
     * either to be set.
     */
    private String uuid;
    private String userId;
    private String name;
    private String mobile;
    private String corporationId;
    private String role;
    private String review;
    private String authUserName;
    /**
     * authStartTime and authEndTime are raw strings that stay null until set. Nothing here parses
     * them, so any ordering or expiry check belongs to callers.
     */
    private String authStartTime;
    private String authEndTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCorporationId() {
        return corporationId;
    }

    public void setCorporationId(String corporationId) {
        this.corporationId = corporationId;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getAuthUserName() {
        return authUserName;
    }

    public void setAuthUserName(String authUserName) {
        this.authUserName = authUserName;
    }

    public String getAuthStartTime() {
        return authStartTime;
    }

    public void setAuthStartTime(String authStartTime) {
        this.authStartTime = authStartTime;
    }

    public String getAuthEndTime() {
        return authEndTime;
    }

    public void setAuthEndTime(String authEndTime) {
        this.authEndTime = authEndTime;
    }
}
