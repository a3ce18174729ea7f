/*
 * Holds the fields of an identity-card submission as plain public strings, with the nested
 * ExtraInfoBean carrying a second set of profile fields. Both classes only store values and render
 * them through toString. No field is checked or given a default, so any field left unset stays
 * null.
 */
package com.pelnora.sdk.bean;

public class IdCardSubmitBean {

    public String address;
    public String bornDate;
    /**
     * Nested profile object. It may be null, and then toString prints extra_info=null.
     */
    public ExtraInfoBean extra_info;
    public String faceImg;
    public String idCard;
    public String issueDate;
    public String issuingUtil;
    public String name;
    public String nation;
    public String obverse;
    public String openId;
    public String realName;
    public String reverse;
    public String sex;
    public String untilDate;

    @Override
    public String toString() {
        // Builds a single line with every string field in single quotes, while extra_info is
        // inlined through ExtraInfoBean.toString. A null string field prints as 'null' inside the
        // quotes.
        return "IdCardSubmitBean{" +
                "address='" + address + '\'' +
                ", bornDate='" + bornDate + '\'' +
                ", extra_info=" + extra_info +
                ", faceImg='" + faceImg + '\'' +
                ", idCard='" + idCard + '\'' +
                ", issueDate='" + issueDate + '\'' +
                ", issuingUtil='" + issuingUtil + '\'' +
                ", name='" + name + '\'' +
                ", nation='" + nation + '\'' +
                ", obverse='" + obverse + '\'' +
                ", openId='" + openId + '\'' +
                ", realName='" + realName + '\'' +
                ", reverse='" + reverse + '\'' +
                ", sex='" + sex + '\'' +
                ", untilDate='" + untilDate + '\'' +
                '}';
    }

    public static class ExtraInfoBean {

        public String openId;
        public String avatar;
        public String userName;
        public String sex;
        public String country;
        public String province;
        public String city;
        public String phoneNumber;

        @Override
        public String toString() {
            // Lists the fields in alphabetical order rather than declaration order, so openId
            // comes fourth, after country.
            return "ExtraInfoBean{" +
                    "avatar='" + avatar + '\'' +
                    ", city='" + city + '\'' +
                    ", country='" + country + '\'' +
                    ", openId='" + openId + '\'' +
                    ", phoneNumber='" + phoneNumber + '\'' +
                    ", province='" + province + '\'' +
                    ", sex='" + sex + '\'' +
                    ", userName='" + userName + '\'' +
                    '}';
        }
    }
}
