/*
 * Holds one country record: Chinese and English names, the ISO 3166-1 numeric code, two- and
 * three-letter codes and a public-security number. All six are strings, so numeric codes keep any
 * leading zeros. Each field has a plain getter and setter, and nothing is validated.
 */
package com.eldero.android.product.alirenzheng;

public class NationBean {
    /**
     * 国家名称(中文)
     */
    private String cName;
    /**
     * 国家名称(英文)
     */
    private String eName;
    /**
     * 3166-1数字编码
     */
    private String iso31662Number;
    /**
     * 2位英文编码
     */
    private String twoChar;
    /**
     * 3位英文编码
     */
    private String threeChar;
    /**
     * 公安编号
     */
    private String nationNumber;

    /**
     * Arguments arrive in a different order from the fields: the numeric code, then the
     * public-security number, then the two- and three-letter codes. Callers must therefore pass
     * nationNumber before twoChar.
     */
    public NationBean(String cName, String eName, String iso31662Number, String nationNumber, String twoChar, String threeChar) {
        this.cName = cName;
        this.eName = eName;
        this.iso31662Number = iso31662Number;
        this.nationNumber = nationNumber;
        this.twoChar = twoChar;
        this.threeChar = threeChar;
    }

    public String getTwoChar() {
        return twoChar;
    }

    public void setTwoChar(String twoChar) {
        this.twoChar = twoChar;
    }

    public String getThreeChar() {
        return threeChar;
    }

    public void setThreeChar(String threeChar) {
        this.threeChar = threeChar;
    }

    public String getNationNumber() {
        return nationNumber;
    }

    public void setNationNumber(String nationNumber) {
        this.nationNumber = nationNumber;
    }

    public String getIso31662Number() {
        return iso31662Number;
    }

    public void setIso31662Number(String iso31662Number) {
        this.iso31662Number = iso31662Number;
    }

    public String geteName() {
        return eName;
    }

    public void seteName(String eName) {
        this.eName = eName;
    }

    public String getcName() {
        return cName;
    }

    public void setcName(String cName) {
        this.cName = cName;
    }
}
