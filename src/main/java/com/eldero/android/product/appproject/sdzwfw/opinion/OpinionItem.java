/*
 * Plain holder for one submitted feedback entry, with every field kept as text and read or written
 * through getters and setters.
 */
package com.eldero.android.product.appproject.sdzwfw.opinion;

/**
 * 一条已提交的意见反馈
 */
public class OpinionItem {

    private String iid;
    private String siteid;
    /**
     * The feedback text; the list adapter shows it as the first line of each row.
     */
    private String content;
    private String contact;
    /**
     * Kept as a string and displayed exactly as received, with no date parsing.
     */
    private String createtime;
    private String loginname;

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }
}
