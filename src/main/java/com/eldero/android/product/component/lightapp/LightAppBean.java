/*
 * Holds one light app's details as strings plus a nullable id and a subscribe flag, and lets them
 * travel between Android components as a Parcelable. writeToParcel writes each field in a fixed
 * order, the Parcel constructor reads them back in that same order, and CREATOR calls that
 * constructor. Besides the plain accessors, a few methods at the end read or write the same fields
 * under other names, so they share state with the matching getters and setters.
 */
package com.eldero.android.product.component.lightapp;

import android.os.Parcel;
import android.os.Parcelable;

public class LightAppBean implements Parcelable {
    /**
     * Boxed so it can be null; the parcel code writes a marker byte first to carry that case.
     */
    private Long id;
    private String appid;
    private String resourceid;
    private String appname;
    private String url;
    private String iconpath;
    private String isopen;
    private String isshowtopview;
    private String hudongtype;
    private String lightapptype;
    private String serverDepartment;
    private String recommendLevel;
    private String serviceIntroduction;
    private String lightNature;
    private String applevel;
    private String collectionTime;
    private String mark;
    private String isCollect;
    private String count;
    private String applicableRegion;
    private String isHot;
    private String isNew;
    private String spec;
    private String iconpath2;
    private String linKType;
    /**
     * Primitive, so a bean from the no-arg constructor starts false while all strings start null.
     */
    private boolean issubscribe;
    private String itemType;
    private String parentid;
    /**
     * Leaves every field at its default, to be filled in through setters.
     */
    public LightAppBean() {
    }

    public String getUrl() {
        return url;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getApplevel() {
        return applevel;
    }

    public String getApplicableRegion() {
        return applicableRegion;
    }

    public String getAppname() {
        return appname;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public String getCount() {
        return count;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public String getIconpath() {
        return iconpath;
    }

    public String getIconpath2() {
        return iconpath2;
    }

    /**
     * May be null, for a bean built without an id or unparcelled with a 0 marker.
     */
    public Long getId() {
        return id;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getIsopen() {
        return isopen;
    }

    public String getIsshowtopview() {
        return isshowtopview;
    }

    public void setLightNature(String lightNature) {
        this.lightNature = lightNature;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public String getLightNature() {
        return lightNature;
    }

    public String getLightapptype() {
        return lightapptype;
    }

    public void setRecommendLevel(String recommendLevel) {
        this.recommendLevel = recommendLevel;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public void setServerDepartment(String serverDepartment) {
        this.serverDepartment = serverDepartment;
    }

    public String getResourceid() {
        return resourceid;
    }

    public String getServerDepartment() {
        return serverDepartment;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSpec() {
        return spec;
    }

    /**
     * Required by Parcelable to rebuild beans on the receiving side; createFromParcel uses the
     * protected Parcel constructor and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<LightAppBean> CREATOR = new Parcelable.Creator<LightAppBean>() {
        @Override
        public LightAppBean createFromParcel(Parcel source) {
            return new LightAppBean(source);
        }

        @Override
        public LightAppBean[] newArray(int size) {
            return new LightAppBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id is written as a single 0 byte with no long after it; otherwise 1 then the
        // value. For id 42 the parcel starts with byte 1 and long 42; for null it starts with byte
        // 0 and the next item is appid.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        // This order is the wire format: the Parcel constructor reads the same sequence, so a
        // field added, removed or moved must change both places at the same spot, or every later
        // field is read into the wrong variable.
        dest.writeString(this.appid);
        dest.writeString(this.resourceid);
        dest.writeString(this.appname);
        dest.writeString(this.url);
        dest.writeString(this.iconpath);
        dest.writeString(this.isopen);
        dest.writeString(this.isshowtopview);
        dest.writeString(this.hudongtype);
        dest.writeString(this.lightapptype);
        dest.writeString(this.serverDepartment);
        dest.writeString(this.recommendLevel);
        dest.writeString(this.serviceIntroduction);
        dest.writeString(this.lightNature);
        dest.writeString(this.applevel);
        dest.writeString(this.collectionTime);
        dest.writeString(this.mark);
        dest.writeString(this.isCollect);
        dest.writeString(this.count);
        dest.writeString(this.applicableRegion);
        dest.writeString(this.isHot);
        dest.writeString(this.isNew);
        dest.writeString(this.spec);
        dest.writeString(this.iconpath2);
        dest.writeString(this.linKType);
        // The boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(issubscribe ? (byte) 1 : (byte) 0);
        dest.writeString(this.itemType);
        dest.writeString(this.parentid);
    }

    /**
     * Mirrors writeToParcel step by step; the id marker is read first and decides whether a long
     * follows.
     */
    protected LightAppBean(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.appid = in.readString();
        this.resourceid = in.readString();
        this.appname = in.readString();
        this.url = in.readString();
        this.iconpath = in.readString();
        this.isopen = in.readString();
        this.isshowtopview = in.readString();
        this.hudongtype = in.readString();
        this.lightapptype = in.readString();
        this.serverDepartment = in.readString();
        this.recommendLevel = in.readString();
        this.serviceIntroduction = in.readString();
        this.lightNature = in.readString();
        this.applevel = in.readString();
        this.collectionTime = in.readString();
        this.mark = in.readString();
        this.isCollect = in.readString();
        this.count = in.readString();
        this.applicableRegion = in.readString();
        this.isHot = in.readString();
        this.isNew = in.readString();
        this.spec = in.readString();
        this.iconpath2 = in.readString();
        this.linKType = in.readString();
        // Any nonzero byte reads back as true.
        this.issubscribe = in.readByte() != 0;
        this.itemType  = in.readString();
        this.parentid = in.readString();
    }

    public String getAppid() {
        return appid;
    }

    public void setApplevel(String applevel) {
        this.applevel = applevel;
    }

    public void setApplicableRegion(String applicableRegion) {
        this.applicableRegion = applicableRegion;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public void setIconpath2(String iconpath2) {
        this.iconpath2 = iconpath2;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public boolean getIssubscribe() {
        return issubscribe;
    }

    public String getItemType() {
        return itemType;
    }

    public void setLinKType(String linKType) {
        this.linKType = linKType;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getLinKType() {
        return linKType;
    }

    public String getMark() {
        return mark;
    }

    public String getRecommendLevel() {
        return recommendLevel;
    }

    public void setServiceIntroduction(String serviceIntroduction) {
        this.serviceIntroduction = serviceIntroduction;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getServiceIntroduction() {
        return serviceIntroduction;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setIssubscribe(boolean issubscribe) {
        this.issubscribe = issubscribe;
    }

    /**
     * Arguments run in field order and most are Strings, so two swapped neighbours still compile
     * and silently land in each other's field.
     */
    public LightAppBean(Long id, String appid, String resourceid, String appname, String url, String iconpath, String isopen, String isshowtopview, String hudongtype, String lightapptype, String serverDepartment, String recommendLevel, String serviceIntroduction, String lightNature, String applevel, String collectionTime, String mark, String isCollect, String count, String applicableRegion, String isHot, String isNew, String spec, String iconpath2, String linKType, boolean issubscribe,String itemType, String parentid) {
        this.id = id;
        this.appid = appid;
        this.resourceid = resourceid;
        this.appname = appname;
        this.url = url;
        this.iconpath = iconpath;
        this.isopen = isopen;
        this.isshowtopview = isshowtopview;
        this.hudongtype = hudongtype;
        this.lightapptype = lightapptype;
        this.serverDepartment = serverDepartment;
        this.recommendLevel = recommendLevel;
        this.serviceIntroduction = serviceIntroduction;
        this.lightNature = lightNature;
        this.applevel = applevel;
        this.collectionTime = collectionTime;
        this.mark = mark;
        this.isCollect = isCollect;
        this.count = count;
        this.applicableRegion = applicableRegion;
        this.isHot = isHot;
        this.isNew = isNew;
        this.spec = spec;
        this.iconpath2 = iconpath2;
        this.linKType = linKType;
        this.issubscribe = issubscribe;
        this.itemType = itemType;
        this.parentid = parentid;
    }

    public String getParentid() {
        return this.parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    // 收藏与访问权限用的名称：认证级别、服务对象、来源标记、服务部门与类型

    public String getLevel() {
        // Same field as getApplevel, so setApplevel and setAppUserLevel both change what this
        // returns.
        return applevel;
    }

    /**
     * Writes applevel; for example setAppUserLevel("2") then getApplevel() returns "2".
     */
    public void setAppUserLevel(String level) {
        this.applevel = level;
    }

    /**
     * Writes lightNature, the field behind getLightNature.
     */
    public void setFwusertype(String type) {
        this.lightNature = type;
    }

    /**
     * Writes mark, so getMark returns the origin value and it travels in the parcel as mark.
     */
    public void setOrigin(String origin) {
        this.mark = origin;
    }

    /**
     * Reads serverDepartment, the same value getServerDepartment returns.
     */
    public String getDevelopment() {
        return serverDepartment;
    }

    /**
     * Reads lightapptype, the same value getLightapptype returns.
     */
    public String getTheme() {
        return lightapptype;
    }
}
