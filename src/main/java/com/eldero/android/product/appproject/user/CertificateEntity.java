/*
 * Plain holder for one kind of certificate that can be added, with type, name, belong and shuoming
 * kept as text.
 */
package com.eldero.android.product.appproject.user;

/**
 * 可添加的一种证件
 */
public class CertificateEntity {

    /**
     * Type code of this certificate kind, kept as text exactly as received.
     */
    private String type;
    private String name;
    private String belong;
    private String shuoming;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBelong() {
        return belong;
    }

    public void setBelong(String belong) {
        this.belong = belong;
    }

    public String getShuoming() {
        return shuoming;
    }

    public void setShuoming(String shuoming) {
        this.shuoming = shuoming;
    }
}
