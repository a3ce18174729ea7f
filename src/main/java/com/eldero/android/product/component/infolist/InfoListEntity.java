/*
 * Plain bean for one column of the info list response, holding a flag, a count and a message as
 * strings plus the info items as a list, each with a getter and setter.
 */
package com.eldero.android.product.component.infolist;

import java.util.List;

/**
 * 资讯列表接口返回的一个栏目：flag 为数据版本标记，infonum 为栏目信息总数，info 为信息列表；
 * 接口返回提示(modecode)时只有 message。
 */
public class InfoListEntity {
    private String flag;
    /**
     * Kept as a String, so a caller needing the number must parse it and handle null.
     */
    private String infonum;
    private String message;
    /**
     * May be null when only message is filled; getInfo returns this list object itself.
     */
    private List<InfoBean> info;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getInfonum() {
        return infonum;
    }

    public void setInfonum(String infonum) {
        this.infonum = infonum;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }
}
