/*
 * Holds one message as a plain bean: a nullable Long id plus string fields for the message id,
 * title, content, link, send time, read state and mark. Every getter returns the stored value
 * unchanged and every setter overwrites it.
 */
package com.eldero.android.product.component.message;

/**
 * 一条消息（系统通知或用户消息），greenDAO 实体，缓存在 message 表；mark 区分 "m"（系统）与 "u"（用户）。
 */
public class Message {

    private Long id;
    private String msgId;
    private String title;
    private String content;
    private String url;
    /**
     * Stored as text; the list adapter formats it as a number of milliseconds when it parses as a
     * long and shows it unchanged otherwise.
     */
    private String sendTime;
    /**
     * Kept as a string; the list adapter treats "0" as unread.
     */
    private String readState;
    private String mark;

    public Message() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getReadState() {
        return readState;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

}
