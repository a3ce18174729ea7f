/*
 * Stores one message type's on/off receiving switch with a nullable database id. The flag defaults
 * to false until set, and getOpen returns it.
 */
package com.eldero.android.product.component.message.setting;

/**
 * 一类消息的接收开关，greenDAO 实体，存于 msgsetting 表。
 */
public class MsgSetting {

    private Long id;
    private String msgType;
    private boolean open;

    public MsgSetting() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

}
