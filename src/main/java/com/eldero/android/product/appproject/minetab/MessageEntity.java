/*
 * Plain holder of one message's text fields, with a getter and setter for each field and no
 * checks. It implements no serialization interface, unlike the case entry, so it cannot be put
 * into an Intent as a Serializable extra as it stands.
 */
package com.eldero.android.product.appproject.minetab;

/**
 * 我的消息中的一条消息
 */
public class MessageEntity {

    private String msgid;
    private String msgtype;
    private String title;
    private String summary;
    private String content;
    /**
     * readstate and readtime are plain strings; nothing here turns them into a boolean or a time,
     * so any read or unread test is done by callers on the raw text.
     */
    private String readstate;
    private String readtime;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReadstate() {
        return readstate;
    }

    public void setReadstate(String readstate) {
        this.readstate = readstate;
    }

    public String getReadtime() {
        return readtime;
    }

    public void setReadtime(String readtime) {
        this.readtime = readtime;
    }
}
