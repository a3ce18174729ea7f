/*
 * Plain data holder for one certificate, with a getter and setter for each of its fields.
 */
package com.eldero.android.product.appproject.user;

public class CertificateBean {
    private String certName;
    /**
     * The int fields holderType, showType and faceIdentification read as 0 until set, while the
     * String fields read as null.
     */
    private int  holderType;
    private String  imgUrl;
    private String  electronUrl;
    private String id;
    private int showType;
    private int faceIdentification;
    /**
     * Kept as a String, unlike the int showType, so callers compare it with equals rather than ==.
     */
    private String typeCode;

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public int getHolderType() {
        return holderType;
    }

    public void setHolderType(int holderType) {
        this.holderType = holderType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getElectronUrl() {
        return electronUrl;
    }

    public void setElectronUrl(String electronUrl) {
        this.electronUrl = electronUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getFaceIdentification() {
        return faceIdentification;
    }

    public void setFaceIdentification(int faceIdentification) {
        this.faceIdentification = faceIdentification;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
