/*
 * Holds a user's token strings, profile fields and two password strings, with gender stored as an
 * int. toString prints the fields in its own order, starting with token.
 */
package com.pelnora.sdk.bean;

public class UserDataBean {

    public String ges_pwd;
    public String uid;
    public String token;
    public String xtoken;
    public String avatar;
    public String fingerprint_pwd;
    public String user_name;
    /**
     * Numeric, so it prints unquoted in toString and defaults to 0.
     */
    public int gender;
    public String user_phone;

    @Override
    public String toString() {
        return "UserDataBean{" +
                "token='" + token + '\'' +
                ", uid='" + uid + '\'' +
                ", user_name='" + user_name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", user_phone='" + user_phone + '\'' +
                ", ges_pwd='" + ges_pwd + '\'' +
                ", fingerprint_pwd='" + fingerprint_pwd + '\'' +
                ", xtoken='" + xtoken + '\'' +
                '}';
    }
}
