/*
 * Holds the logged-in user's profile, tokens and session values as mutable strings, covering both
 * personal fields and the cor-prefixed fields of a corporate account. UserModel fills it from
 * user-center JSON with Gson, saves it as a JSON string in preferences and reads it back. A getter
 * that returns null means the field was absent from that JSON. Because only password is transient,
 * password is left out of both Java serialization and the Gson JSON that UserModel saves.
 */
package com.eldero.android.product.component.user;

import java.io.Serializable;

/**
 * 登录用户的信息（个人或法人），greenDAO 实体，存于 userinfo 表，由 UserModel 保存与清除。
 */
public class UserInfoBean implements Serializable {

    /**
     * Boxed so it can stay null; UserModel never sets it, so it holds only what the parsed JSON
     * contained.
     */
    private Long id;
    /**
     * Sent as userid when UserModel requests the subscribed cards, and sent empty when no user is
     * saved.
     */
    private String userid;
    /**
     * Together with token, it decides whether UserModel.getUser counts the saved bean as logged
     * in: when both are null, getUser returns null.
     */
    private String loginname;
    private String name;
    /**
     * Sent as name, together with cardid as idcard, in the government face comparison request
     * built by UserModel.
     */
    private String realname;
    /**
     * Sent together with loginname when UserModel requests the business license QR code
     * parameters.
     */
    private String uuid;
    private String cardid;
    /**
     * Kept as text. checkRealNameAuth parses it as an integer and treats null or non-numeric
     * values as 0; a level of 3 or more passes for users whose usertype is not "2".
     */
    private String authlevel;
    /**
     * saveUser prefers this over type when it derives the stored type, and only "2" maps to 2.
     * parseUserInfo fills it from the caller's type only when it is absent.
     */
    private String usertype;
    private String isauth;
    private String mobile;
    private String phone;
    private String email;
    private String address;
    /**
     * Sent to the user center for logout, ticket and refresh calls. parseUserInfo overwrites it
     * with any non-empty token it is given.
     */
    private String token;
    private String refreshtoken;
    private String ticket;
    private String sessionid;
    private String sundata;
    /**
     * parseUserInfo sets it from a non-empty caller type other than the text "null"; saveUser
     * falls back to it only when usertype is null.
     */
    private String type;
    private String loginType;
    private String loginid;
    private String newname;
    private String result;
    private String corname;
    private String corrole;
    private String cortype;
    private String corusername;
    private String corusermobile;
    private String corusercardid;
    private String paperstype;
    /**
     * Sent as code with the register or password-change request that UserModel.requestRegister
     * builds.
     */
    private String code;
    /** 注册或修改密码时提交的密码，不随用户信息保存 */
    private transient String password;
    private String nation;
    private String post;
    private String regtime;
    private String sex;
    private String estdate;
    private String opscope;
    private String themes;

    public UserInfoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getAuthlevel() {
        return authlevel;
    }

    public void setAuthlevel(String authlevel) {
        this.authlevel = authlevel;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getIsauth() {
        return isauth;
    }

    public void setIsauth(String isauth) {
        this.isauth = isauth;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRefreshtoken() {
        return refreshtoken;
    }

    public void setRefreshtoken(String refreshtoken) {
        this.refreshtoken = refreshtoken;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getSundata() {
        return sundata;
    }

    public void setSundata(String sundata) {
        this.sundata = sundata;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

    public String getNewname() {
        return newname;
    }

    public void setNewname(String newname) {
        this.newname = newname;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getCorname() {
        return corname;
    }

    public void setCorname(String corname) {
        this.corname = corname;
    }

    public String getCorrole() {
        return corrole;
    }

    public void setCorrole(String corrole) {
        this.corrole = corrole;
    }

    public String getCortype() {
        return cortype;
    }

    public void setCortype(String cortype) {
        this.cortype = cortype;
    }

    public String getCorusername() {
        return corusername;
    }

    public void setCorusername(String corusername) {
        this.corusername = corusername;
    }

    public String getCorusermobile() {
        return corusermobile;
    }

    public void setCorusermobile(String corusermobile) {
        this.corusermobile = corusermobile;
    }

    public String getCorusercardid() {
        return corusercardid;
    }

    public void setCorusercardid(String corusercardid) {
        this.corusercardid = corusercardid;
    }

    public String getPaperstype() {
        return paperstype;
    }

    public void setPaperstype(String paperstype) {
        this.paperstype = paperstype;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Null on any bean read back through UserModel.getUser, because the saved JSON never contains
     * this transient field.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Must be set on the bean before requestRegister builds its request, which sends this value as
     * password.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEstdate() {
        return estdate;
    }

    public void setEstdate(String estdate) {
        this.estdate = estdate;
    }

    public String getOpscope() {
        return opscope;
    }

    public void setOpscope(String opscope) {
        this.opscope = opscope;
    }

    public String getThemes() {
        return themes;
    }

    public void setThemes(String themes) {
        this.themes = themes;
    }

}
