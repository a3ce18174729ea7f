/*
 * Holds one channel's settings as 23 string fields that are filled through the all-argument
 * constructor, through setters, or from a Parcel, so a channel can be passed between components
 * inside an Intent or Bundle. No field is parsed or checked here: flags, ids and order values all
 * stay as text exactly as received. The Parcel constructor and writeToParcel must list the fields
 * in the same order, because a Parcel has no field names and values are matched only by position.
 */
package com.eldero.android.product.component.channel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页的一个频道（底部标签），来自 channelfirst 接口，greenDAO 实体，缓存在 channels 表。
 */
public class ChannelBean implements Parcelable {

    /**
     * Channel id, kept as text.
     */
    private String id;
    private String havenew;
    private String channeltype;
    private String firstpic;
    private String compoundPic;
    private String name;
    /**
     * Kept as text, so any numeric ordering by this value needs parsing first.
     */
    private String orderid;
    private String coltype;
    private String type;
    private String islogin;
    private String hudongtype;
    private String hudongurl;
    private String inventtype;
    private String hudongname;
    private String remark;
    private String cateimgurl;
    private String lightappurl;
    private String issearch;
    private String bannerid;
    private String weibotype;
    private String commontype;
    private String weexOffline;
    private String weexurl;

    /**
     * Leaves every field null until setters or a deserializer fill them.
     */
    public ChannelBean() {
    }

    /**
     * All 23 parameters are Strings in field order, so arguments given in the wrong order still
     * compile and silently land in the wrong fields.
     */
    public ChannelBean(String id, String havenew, String channeltype, String firstpic, String compoundPic, String name, String orderid, String coltype, String type, String islogin, String hudongtype, String hudongurl, String inventtype, String hudongname, String remark, String cateimgurl, String lightappurl, String issearch, String bannerid, String weibotype, String commontype, String weexOffline, String weexurl) {
        this.id = id;
        this.havenew = havenew;
        this.channeltype = channeltype;
        this.firstpic = firstpic;
        this.compoundPic = compoundPic;
        this.name = name;
        this.orderid = orderid;
        this.coltype = coltype;
        this.type = type;
        this.islogin = islogin;
        this.hudongtype = hudongtype;
        this.hudongurl = hudongurl;
        this.inventtype = inventtype;
        this.hudongname = hudongname;
        this.remark = remark;
        this.cateimgurl = cateimgurl;
        this.lightappurl = lightappurl;
        this.issearch = issearch;
        this.bannerid = bannerid;
        this.weibotype = weibotype;
        this.commontype = commontype;
        this.weexOffline = weexOffline;
        this.weexurl = weexurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHavenew() {
        return havenew;
    }

    public void setHavenew(String havenew) {
        this.havenew = havenew;
    }

    public String getChanneltype() {
        return channeltype;
    }

    public void setChanneltype(String channeltype) {
        this.channeltype = channeltype;
    }

    public String getFirstpic() {
        return firstpic;
    }

    public void setFirstpic(String firstpic) {
        this.firstpic = firstpic;
    }

    public String getCompoundPic() {
        return compoundPic;
    }

    public void setCompoundPic(String compoundPic) {
        this.compoundPic = compoundPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getColtype() {
        return coltype;
    }

    public void setColtype(String coltype) {
        this.coltype = coltype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getHudongurl() {
        return hudongurl;
    }

    public void setHudongurl(String hudongurl) {
        this.hudongurl = hudongurl;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public String getHudongname() {
        return hudongname;
    }

    public void setHudongname(String hudongname) {
        this.hudongname = hudongname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCateimgurl() {
        return cateimgurl;
    }

    public void setCateimgurl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public String getIssearch() {
        return issearch;
    }

    public void setIssearch(String issearch) {
        this.issearch = issearch;
    }

    public String getBannerid() {
        return bannerid;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public String getCommontype() {
        return commontype;
    }

    public void setCommontype(String commontype) {
        this.commontype = commontype;
    }

    public String getWeexOffline() {
        return weexOffline;
    }

    public void setWeexOffline(String weexOffline) {
        this.weexOffline = weexOffline;
    }

    public String getWeexurl() {
        return weexurl;
    }

    public void setWeexurl(String weexurl) {
        this.weexurl = weexurl;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; adding, removing or
     * reordering a field on one side only shifts every later value into the wrong field.
     */
    protected ChannelBean(Parcel in) {
        // Parcel.readString can return null, so a field that was null when written comes back
        // null.
        id = in.readString();
        havenew = in.readString();
        channeltype = in.readString();
        firstpic = in.readString();
        compoundPic = in.readString();
        name = in.readString();
        orderid = in.readString();
        coltype = in.readString();
        type = in.readString();
        islogin = in.readString();
        hudongtype = in.readString();
        hudongurl = in.readString();
        inventtype = in.readString();
        hudongname = in.readString();
        remark = in.readString();
        cateimgurl = in.readString();
        lightappurl = in.readString();
        issearch = in.readString();
        bannerid = in.readString();
        weibotype = in.readString();
        commontype = in.readString();
        weexOffline = in.readString();
        // Last value read, matching the last value written; nothing after it is consumed from the
        // Parcel.
        weexurl = in.readString();
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the Parcel layout that the Parcel constructor reads back; a null
        // field is written as a null string and restored as null.
        dest.writeString(id);
        dest.writeString(havenew);
        dest.writeString(channeltype);
        dest.writeString(firstpic);
        dest.writeString(compoundPic);
        dest.writeString(name);
        dest.writeString(orderid);
        dest.writeString(coltype);
        dest.writeString(type);
        dest.writeString(islogin);
        dest.writeString(hudongtype);
        dest.writeString(hudongurl);
        dest.writeString(inventtype);
        dest.writeString(hudongname);
        dest.writeString(remark);
        dest.writeString(cateimgurl);
        dest.writeString(lightappurl);
        dest.writeString(issearch);
        dest.writeString(bannerid);
        dest.writeString(weibotype);
        dest.writeString(commontype);
        dest.writeString(weexOffline);
        // Last value written; any field added to the class must be added here and in the Parcel
        // constructor at the same position.
        dest.writeString(weexurl);
    }

    /**
     * Required by the Parcelable contract; the platform uses it to rebuild instances and arrays
     * when the Parcel is read.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which does the field-by-field
            // reading.
            return new ChannelBean(source);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new ChannelBean[size];
        }
    };
}
