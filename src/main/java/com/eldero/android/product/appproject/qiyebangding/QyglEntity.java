/*
 * Plain holder for one bound company entry, with a getter and setter for each field and no checks.
 * All seven fields are strings and stay null until set.
 */
package com.eldero.android.product.appproject.qiyebangding;

/**
 * 用户绑定的一家企业及其在企业中的角色、审核状态
 */
public class QyglEntity {

    private String iid;
    private String corname;
    private String creditcode;
    private String corcodetype;
    private String realname;
    /**
     * role and review are kept as raw text; nothing here maps them to enums or labels, so display
     * and comparison belong to callers.
     */
    private String role;
    private String review;

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getCorname() {
        return corname;
    }

    public void setCorname(String corname) {
        this.corname = corname;
    }

    public String getCreditcode() {
        return creditcode;
    }

    public void setCreditcode(String creditcode) {
        this.creditcode = creditcode;
    }

    public String getCorcodetype() {
        return corcodetype;
    }

    public void setCorcodetype(String corcodetype) {
        this.corcodetype = corcodetype;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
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
}
