/*
 * Plain holder for one certificate in the user's list. It has the same four text fields as
 * CertificateEntity, plus gl and imgurl.
 */
package com.eldero.android.product.appproject.user;

/**
 * 我的证件中的一个证件：type 为证件种类，gl 为查询地址
 */
public class ZhengjianEntity {

    private String type;
    private String name;
    private String belong;
    private String shuoming;
    /**
     * Query address of this certificate, as the class comment states.
     */
    private String gl;
    /**
     * Image address, stored as text and not checked by this class.
     */
    private String imgurl;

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

    public String getGl() {
        return gl;
    }

    public void setGl(String gl) {
        this.gl = gl;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
