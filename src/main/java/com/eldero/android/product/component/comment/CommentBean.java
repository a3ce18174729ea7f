/*
 * Holds one comment as nine String fields. Only goodnum and isgood have setters, so these are the
 * only two values the shown code can change after the object is filled.
 */
package com.eldero.android.product.component.comment;

/**
 * 一条评论（jmportalnzjk/listComment 的 infolist 项）
 */
public class CommentBean {
    /**
     * Every field is a String, counts and flags included, so a numeric value arrives as text and
     * may be null.
     */
    private String commentid;
    private String name;
    private String nameimage;
    private String infotime;
    private String address;
    private String context;
    private String clienttype;
    private String goodnum;
    private String isgood;

    public String getCommentid() {
        return commentid;
    }

    public String getName() {
        return name;
    }

    public String getNameimage() {
        return nameimage;
    }

    public String getInfotime() {
        return infotime;
    }

    public String getAddress() {
        return address;
    }

    public String getContext() {
        return context;
    }

    public String getClienttype() {
        return clienttype;
    }

    public String getGoodnum() {
        return goodnum;
    }

    /**
     * The value is stored as given, with no check that it is a number.
     */
    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public String getIsgood() {
        return isgood;
    }

    public void setIsgood(String isgood) {
        this.isgood = isgood;
    }
}
