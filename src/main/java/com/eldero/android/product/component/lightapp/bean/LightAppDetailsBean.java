/*
 * Holds the detail fields of one light app, all strings except a nullable Long id, and passes them
 * between Android components as a Parcelable. writeToParcel writes a presence byte for id followed
 * by thirty-two strings, and the Parcel constructor, reached through CREATOR, reads them back in
 * the same order, so the two sequences must be changed together. The rest is plain accessors plus
 * a constructor that fills every field in one call.
 */
package com.eldero.android.product.component.lightapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LightAppDetailsBean implements Parcelable {
    /**
     * Boxed so it can be null; the parcel marks that absence with a leading byte.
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
    private String serverDepartment;//服务处室
    private String recommendLevel;//推广级别
    private String applevel;//场景级结
    private String collectionTime;
    private String mark;
    private String isCollect;
    /**
     * count, usernum and countnum hold numbers as text; nothing in this class parses them, so any
     * string passes through unchanged.
     */
    private String count;
    private String site;
    private String appTypeName;
    private String isNew;
    private String isHot;
    private String version;
    private String serviceIntroduction;
    private String ename;
    private String applicableRegion;
    private String updateDescription;
    private String usernum;
    /**
     * These six are declared together and are parcelled last, in the order five, four, three, two,
     * one, countnum.
     */
    private String five,four,three,two,one,countnum;

    /**
     * Leaves every field null.
     */
    public LightAppDetailsBean() {
    }

    /**
     * Assigns each argument to the field of the same name; parameters follow field declaration
     * order, with the six grouped strings last.
     */
    public LightAppDetailsBean(Long id, String appid, String resourceid, String appname, String url, String iconpath, String isopen, String isshowtopview, String hudongtype, String lightapptype, String serverDepartment, String recommendLevel, String applevel, String collectionTime, String mark, String isCollect, String count, String site, String appTypeName, String isNew, String isHot, String version, String serviceIntroduction, String ename, String applicableRegion, String updateDescription, String usernum, String five, String four, String three, String two, String one, String countnum) {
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
        this.applevel = applevel;
        this.collectionTime = collectionTime;
        this.mark = mark;
        this.isCollect = isCollect;
        this.count = count;
        this.site = site;
        this.appTypeName = appTypeName;
        this.isNew = isNew;
        this.isHot = isHot;
        this.version = version;
        this.serviceIntroduction = serviceIntroduction;
        this.ename = ename;
        this.applicableRegion = applicableRegion;
        this.updateDescription = updateDescription;
        this.usernum = usernum;
        this.five = five;
        this.four = four;
        this.three = three;
        this.two = two;
        this.one = one;
        this.countnum = countnum;
    }

    /**
     * Reads in exactly the order writeToParcel wrote: the id flag byte, the long only when that
     * byte is non-zero, then the strings. For example, a null id was written as byte 0, so id
     * becomes null here and the next read is appid; one misplaced read would shift every later
     * field.
     */
    protected LightAppDetailsBean(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        appid = in.readString();
        resourceid = in.readString();
        appname = in.readString();
        url = in.readString();
        iconpath = in.readString();
        isopen = in.readString();
        isshowtopview = in.readString();
        hudongtype = in.readString();
        lightapptype = in.readString();
        serverDepartment = in.readString();
        recommendLevel = in.readString();
        applevel = in.readString();
        collectionTime = in.readString();
        mark = in.readString();
        isCollect = in.readString();
        count = in.readString();
        site = in.readString();
        appTypeName = in.readString();
        isNew = in.readString();
        isHot = in.readString();
        version = in.readString();
        serviceIntroduction = in.readString();
        ename = in.readString();
        applicableRegion = in.readString();
        updateDescription = in.readString();
        usernum = in.readString();
        five = in.readString();
        four = in.readString();
        three = in.readString();
        two = in.readString();
        one = in.readString();
        countnum = in.readString();
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setServerDepartment(String serverDepartment) {
        this.serverDepartment = serverDepartment;
    }

    public String getRecommendLevel() {
        return recommendLevel;
    }

    public void setRecommendLevel(String recommendLevel) {
        this.recommendLevel = recommendLevel;
    }

    public String getApplevel() {
        return applevel;
    }

    public void setApplevel(String applevel) {
        this.applevel = applevel;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAppTypeName() {
        return appTypeName;
    }

    public void setAppTypeName(String appTypeName) {
        this.appTypeName = appTypeName;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getServiceIntroduction() {
        return serviceIntroduction;
    }

    public void setServiceIntroduction(String serviceIntroduction) {
        this.serviceIntroduction = serviceIntroduction;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getApplicableRegion() {
        return applicableRegion;
    }

    public void setApplicableRegion(String applicableRegion) {
        this.applicableRegion = applicableRegion;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public String getUsernum() {
        return usernum;
    }

    public void setUsernum(String usernum) {
        this.usernum = usernum;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIconpath() {
        return iconpath;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public String getIsopen() {
        return isopen;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public String getIsshowtopview() {
        return isshowtopview;
    }

    public void setIsshowtopview(String isshowtopview) {
        this.isshowtopview = isshowtopview;
    }

    public String getHudongtype() {
        return hudongtype;
    }

    public void setHudongtype(String hudongtype) {
        this.hudongtype = hudongtype;
    }

    public String getLightapptype() {
        return lightapptype;
    }

    public void setLightapptype(String lightapptype) {
        this.lightapptype = lightapptype;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getFive() {
        return five;
    }

    public void setFive(String five) {
        this.five = five;
    }

    public String getFour() {
        return four;
    }

    public void setFour(String four) {
        this.four = four;
    }

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public String getTwo() {
        return two;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public String getCountnum() {
        return countnum;
    }

    public void setCountnum(String countnum) {
        this.countnum = countnum;
    }

    public String getServerDepartment() {
        return serverDepartment;
    }

    /**
     * 0 means no special objects such as file descriptors are flagged in this parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Long cannot be unboxed for writeLong, so byte 0 marks absence and byte 1 precedes
        // the value; id 42 is written as byte 1 then long 42.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        // writeString accepts null and readString returns it, so the string fields need no
        // presence byte of their own.
        dest.writeString(appid);
        dest.writeString(resourceid);
        dest.writeString(appname);
        dest.writeString(url);
        dest.writeString(iconpath);
        dest.writeString(isopen);
        dest.writeString(isshowtopview);
        dest.writeString(hudongtype);
        dest.writeString(lightapptype);
        dest.writeString(serverDepartment);
        dest.writeString(recommendLevel);
        dest.writeString(applevel);
        dest.writeString(collectionTime);
        dest.writeString(mark);
        dest.writeString(isCollect);
        dest.writeString(count);
        dest.writeString(site);
        dest.writeString(appTypeName);
        dest.writeString(isNew);
        dest.writeString(isHot);
        dest.writeString(version);
        dest.writeString(serviceIntroduction);
        dest.writeString(ename);
        dest.writeString(applicableRegion);
        dest.writeString(updateDescription);
        dest.writeString(usernum);
        dest.writeString(five);
        dest.writeString(four);
        dest.writeString(three);
        dest.writeString(two);
        dest.writeString(one);
        dest.writeString(countnum);
    }

    /**
     * Parcel readers look up this static field by the name CREATOR to rebuild instances; newArray
     * supplies typed arrays when a parcel holds several of them.
     */
    public static final Creator<LightAppDetailsBean> CREATOR = new Creator<LightAppDetailsBean>() {
        @Override
        public LightAppDetailsBean createFromParcel(Parcel source) {
            return new LightAppDetailsBean(source);
        }

        @Override
        public LightAppDetailsBean[] newArray(int size) {
            return new LightAppDetailsBean[size];
        }
    };


}
