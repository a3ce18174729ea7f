/*
 * Holds one column resource as read from the server and stored through ResourceBeanDao, and
 * carries it between Android components as a Parcelable. The parser fills it from JSON, the DAO
 * queries filter and sort on its channelid, cateid, parid, isShow and orderid, and saveResources
 * rewrites orderid to set display order. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, since a Parcel has no field names.
 */
package com.eldero.android.product.component.column;

import android.os.Parcel;
import android.os.Parcelable;

import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.LightAppBean;

import java.util.ArrayList;
import java.util.List;

public class ResourceBean implements Parcelable {
    /**
     * Boxed so it can be null; writeValue and readValue carry that null across a parcel.
     */
    private Long id;
    /**
     * Most string fields start as "" so unset values read as empty rather than null; time,
     * applayout, spec and cardid have no initial value and start null.
     */
    private String siteId = "";
    private String resourceId = "";
    private String resourceName = "";
    private String resourceType = "";
    private String commonType = "";
    private String hudongType = "";
    private String inventtype = "";
    private String hudongUrl = "";
    private String lightapptype = "";
    private String lightappurl = "";
    private String showtype = "";
    private String cateimgUrl = "";
    private String islogin = "";
    /**
     * Sort key for every list query in ColumnModel; saveResources overwrites it with the bean's
     * list index.
     */
    private int orderid;
    private String bannerid = "";
    /**
     * Matched together with cateid by loadCateResources, which passes the category id for both.
     */
    private String parid = "";
    /**
     * The parser sets either channelid or cateid, never both, so one of the two stays empty.
     */
    private String channelid = "";
    private String cateid = "";
    private String weibotype = "";
    /**
     * The parser defaults these to 1 and 0 when absent; the field defaults of 0 apply only to
     * beans built another way.
     */
    private int iscomment;
    private int issearch;
    /**
     * Holds "1" or "0" as text; the parser always overwrites this default, marking the first
     * channel items "1" and every category item "0".
     */
    private String isShow ="1";
    private String isshowtopview ="0";
    private String time;
    private String applayout;
    /**
     * These two lists are not in the full constructor, so beans built through it start with both
     * null.
     */
    private List<LightAppBean> apps;
    private List<InfoBean> infos;
    private String spec;
    private String cardid;
    private boolean issubscribe;
    //栏目第一条信息的 id，没有信息时为 "-1"（不存表）
    private String firstInfoId;


    /**
     * Used by the parser, which then fills fields through setters.
     */
    public ResourceBean() {
    }

    public String getShowtype() {
        return showtype;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSpec() {
        return spec;
    }

    public String getTime() {
        return time;
    }

    public String getWeibotype() {
        return weibotype;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    /**
     * Called by saveResources with each bean's position in its list.
     */
    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public void setCateimgUrl(String cateimgUrl) {
        this.cateimgUrl = cateimgUrl;
    }

    public String getCateimgUrl() {
        return cateimgUrl;
    }

    public void setCommonType(String commonType) {
        this.commonType = commonType;
    }

    public String getCommonType() {
        return commonType;
    }

    public String getHudongType() {
        return hudongType;
    }

    public void setInventtype(String inventtype) {
        this.inventtype = inventtype;
    }

    public Long getId() {
        return id;
    }

    public void setIslogin(String islogin) {
        this.islogin = islogin;
    }

    public String getInventtype() {
        return inventtype;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public void setLightappurl(String lightappurl) {
        this.lightappurl = lightappurl;
    }

    public String getIslogin() {
        return islogin;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getLightapptype() {
        return lightapptype;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public int getOrderid() {
        return orderid;
    }

    public String getParid() {
        return parid;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public void setIssearch(int issearch) {
        this.issearch = issearch;
    }

    public String getBannerid() {
        return bannerid;
    }

    public String getCardid() {
        return cardid;
    }

    public String getCateid() {
        return cateid;
    }

    /**
     * Set by the parser from the channel id passed to it, not from the JSON.
     */
    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getChannelid() {
        return channelid;
    }

    public void setHudongType(String hudongType) {
        this.hudongType = hudongType;
    }

    public void setHudongUrl(String hudongUrl) {
        this.hudongUrl = hudongUrl;
    }

    public String getHudongUrl() {
        return hudongUrl;
    }

    /**
     * Takes the string flag that loadChannelResources filters on.
     */
    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public List<InfoBean> getInfos() {
        return infos;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public String getIsShow() {
        return isShow;
    }

    public int getIscomment() {
        return iscomment;
    }

    public void setParid(String parid) {
        this.parid = parid;
    }

    public int getIssearch() {
        return issearch;
    }

    public String getIsshowtopview() {
        return isshowtopview;
    }

    public boolean isIssubscribe() {
        return issubscribe;
    }

    public void setShowtype(String showtype) {
        this.showtype = showtype;
    }

    public String getLightappurl() {
        return lightappurl;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWeibotype(String weibotype) {
        this.weibotype = weibotype;
    }

    public String getApplayout() {
        return applayout;
    }

    public List<LightAppBean> getApps() {
        return apps;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public void setApplayout(String applayout) {
        this.applayout = applayout;
    }

    public void setInfos(List<InfoBean> infos) {
        this.infos = infos;
    }

    public void setApps(List<LightAppBean> apps) {
        this.apps = apps;
    }

    public void setIssubscribe(boolean issubscribe) {
        this.issubscribe = issubscribe;
    }

    /**
     * Android looks up this static CREATOR field by name when rebuilding a ResourceBean from a
     * Parcel; each call builds a new bean from the parcel's current read position.
     */
    public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>() {
        @Override
        public ResourceBean createFromParcel(Parcel source) {
            return new ResourceBean(source);
        }

        @Override
        public ResourceBean[] newArray(int size) {
            return new ResourceBean[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel writes them; any change to one side must be
     * mirrored in the other, or later fields are read from the wrong bytes.
     */
    protected ResourceBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.siteId = in.readString();
        this.resourceId = in.readString();
        this.resourceName = in.readString();
        this.resourceType = in.readString();
        this.commonType = in.readString();
        this.hudongType = in.readString();
        this.inventtype = in.readString();
        this.hudongUrl = in.readString();
        this.lightapptype = in.readString();
        this.lightappurl = in.readString();
        this.showtype = in.readString();
        this.cateimgUrl = in.readString();
        this.islogin = in.readString();
        this.orderid = in.readInt();
        this.bannerid = in.readString();
        this.parid = in.readString();
        this.channelid = in.readString();
        this.cateid = in.readString();
        this.weibotype = in.readString();
        this.iscomment = in.readInt();
        this.issearch = in.readInt();
        this.isShow = in.readString();
        this.isshowtopview = in.readString();
        this.time = in.readString();
        this.applayout = in.readString();
        // readList fills an existing list, so a fresh ArrayList is made first; the LightAppBean
        // class loader lets its elements be rebuilt.
        this.apps = new ArrayList<>();
        in.readList(this.apps, LightAppBean.class.getClassLoader());
        // Rebuilds the typed list written by writeTypedList through InfoBean.CREATOR.
        this.infos = in.createTypedArrayList(InfoBean.CREATOR);
        this.spec = in.readString();
        this.cardid = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written for it.
        this.issubscribe = in.readByte() != 0;
    }

    /**
     * Sets every stored field but leaves apps, infos and firstInfoId unset.
     */
    public ResourceBean(Long id, String siteId, String resourceId,
            String resourceName, String resourceType, String commonType,
            String hudongType, String inventtype, String hudongUrl,
            String lightapptype, String lightappurl, String showtype,
            String cateimgUrl, String islogin, int orderid, String bannerid,
            String parid, String channelid, String cateid, String weibotype,
            int iscomment, int issearch, String isShow, String isshowtopview,
            String time, String applayout, String spec, String cardid,
            boolean issubscribe) {
        this.id = id;
        this.siteId = siteId;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.resourceType = resourceType;
        this.commonType = commonType;
        this.hudongType = hudongType;
        this.inventtype = inventtype;
        this.hudongUrl = hudongUrl;
        this.lightapptype = lightapptype;
        this.lightappurl = lightappurl;
        this.showtype = showtype;
        this.cateimgUrl = cateimgUrl;
        this.islogin = islogin;
        this.orderid = orderid;
        this.bannerid = bannerid;
        this.parid = parid;
        this.channelid = channelid;
        this.cateid = cateid;
        this.weibotype = weibotype;
        this.iscomment = iscomment;
        this.issearch = issearch;
        this.isShow = isShow;
        this.isshowtopview = isshowtopview;
        this.time = time;
        this.applayout = applayout;
        this.spec = spec;
        this.cardid = cardid;
        this.issubscribe = issubscribe;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue rather than writeLong, so a null id survives the round trip.
        dest.writeValue(this.id);
        dest.writeString(this.siteId);
        dest.writeString(this.resourceId);
        dest.writeString(this.resourceName);
        dest.writeString(this.resourceType);
        dest.writeString(this.commonType);
        dest.writeString(this.hudongType);
        dest.writeString(this.inventtype);
        dest.writeString(this.hudongUrl);
        dest.writeString(this.lightapptype);
        dest.writeString(this.lightappurl);
        dest.writeString(this.showtype);
        dest.writeString(this.cateimgUrl);
        dest.writeString(this.islogin);
        dest.writeInt(this.orderid);
        dest.writeString(this.bannerid);
        dest.writeString(this.parid);
        dest.writeString(this.channelid);
        dest.writeString(this.cateid);
        dest.writeString(this.weibotype);
        dest.writeInt(this.iscomment);
        dest.writeInt(this.issearch);
        dest.writeString(this.isShow);
        dest.writeString(this.isshowtopview);
        dest.writeString(this.time);
        dest.writeString(this.applayout);
        // apps goes through writeList, which records each element's class, while infos goes
        // through writeTypedList, which relies on the reader knowing the type.
        dest.writeList(this.apps);
        dest.writeTypedList(this.infos);
        dest.writeString(this.spec);
        dest.writeString(this.cardid);
        // The boolean is written as one byte, 1 or 0.
        dest.writeByte(this.issubscribe ? (byte) 1 : (byte) 0);
    }

    /**
     * firstInfoId is not written to the parcel, so a bean rebuilt from one has it null.
     */
    public void setFirstInfoId(String firstInfoId) {
        this.firstInfoId = firstInfoId;
    }
}
