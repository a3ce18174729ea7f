/*
 * Plain holder for one company's basic details: fourteen string fields, each with a getter and
 * setter and no validation. There is only the implicit default constructor, so instances are
 * filled through the setters and any field left unset stays null.
 */
package com.eldero.android.product.appproject.qiyebangding;

/**
 * 企业基本信息
 */
public class QyxxEntity {

    private String corId;
    private String corName;
    private String corType;
    private String corCodeType;
    private String creditCode;
    private String corCardId;
    private String realName;
    private String linkTel;
    /**
     * regTime is kept as text exactly as received; nothing here parses or formats it as a date.
     */
    private String regTime;
    private String regAddress;
    private String pgName;
    /**
     * isFr, istrue and isDefault are flags stored as strings, not booleans, and an unset flag is
     * null rather than false. Comparing with the constant on the left, as in
     * constant.equals(getIsFr()), avoids a NullPointerException.
     */
    private String isFr;
    private String istrue;
    private String isDefault;

    public String getCorId() {
        return corId;
    }

    public void setCorId(String corId) {
        this.corId = corId;
    }

    public String getCorName() {
        return corName;
    }

    public void setCorName(String corName) {
        this.corName = corName;
    }

    public String getCorType() {
        return corType;
    }

    public void setCorType(String corType) {
        this.corType = corType;
    }

    public String getCorCodeType() {
        return corCodeType;
    }

    public void setCorCodeType(String corCodeType) {
        this.corCodeType = corCodeType;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public String getCorCardId() {
        return corCardId;
    }

    public void setCorCardId(String corCardId) {
        this.corCardId = corCardId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getRegAddress() {
        return regAddress;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    public String getPgName() {
        return pgName;
    }

    public void setPgName(String pgName) {
        this.pgName = pgName;
    }

    public String getIsFr() {
        return isFr;
    }

    public void setIsFr(String isFr) {
        this.isFr = isFr;
    }

    public String getIstrue() {
        return istrue;
    }

    public void setIstrue(String istrue) {
        this.istrue = istrue;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
