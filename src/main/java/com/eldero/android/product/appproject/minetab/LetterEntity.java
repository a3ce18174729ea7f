/*
 * Serializable holder of one case entry's text fields, with a plain getter and setter for each
 * field and no checks, so any value may be null. Implementing Serializable lets a whole entry be
 * put into an Intent or Bundle as a Serializable extra.
 */
package com.eldero.android.product.appproject.minetab;

/**
 * 我的办件中的一件办件
 */
public class LetterEntity implements java.io.Serializable {

    /**
     * All ten fields are strings, including the state and time ones, so values are kept exactly as
     * received and nothing in this class parses, trims or validates them.
     */
    private String projid;
    private String projpwd;
    private String projectname;
    private String itemname;
    private String itemcode;
    private String orgcode;
    private String applyname;
    private String prostate;
    private String nodename;
    /**
     * receivetime is raw text; any date ordering or formatting must be done by callers on the
     * string itself.
     */
    private String receivetime;

    public String getProjid() {
        return projid;
    }

    public void setProjid(String projid) {
        this.projid = projid;
    }

    public String getProjpwd() {
        return projpwd;
    }

    public void setProjpwd(String projpwd) {
        this.projpwd = projpwd;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getApplyname() {
        return applyname;
    }

    public void setApplyname(String applyname) {
        this.applyname = applyname;
    }

    public String getProstate() {
        return prostate;
    }

    public void setProstate(String prostate) {
        this.prostate = prostate;
    }

    public String getNodename() {
        return nodename;
    }

    public void setNodename(String nodename) {
        this.nodename = nodename;
    }

    public String getReceivetime() {
        return receivetime;
    }

    public void setReceivetime(String receivetime) {
        this.receivetime = receivetime;
    }
}
