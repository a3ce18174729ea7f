/*
 * Describes one site category that groups Site records and, like Site, moves between Android
 * components as a Parcelable. Its scalar fields are set through setters or an eighteen-argument
 * constructor. writeToParcel and the Parcel constructor copy those same eighteen fields in one
 * fixed order. The grouped sites sit in siteList, which is read through getSiteList. The selected
 * field is display state that SiteSortListAdapter toggles on click and reads through
 * isSelectedFlag to style a row.
 */
package com.eldero.android.product.component.site.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SiteSort implements Parcelable {
    private String iid;
    private String delFlag;
    private long ctime;
    private long createTime;
    private long utime;
    private long updateTime;
    private int ordernum;
    private String creatorId;
    private String updateUserId;
    private boolean overrideDefaulTime;
    private String name;
    private int type;
    private String mobileId;
    private String pid;
    private String pname;
    private boolean isParent;
    private boolean deleted;
    /**
     * Display state rather than record data: SiteSortListAdapter sets it on the clicked category
     * and clears it on the one clicked before.
     */
    private boolean selected;
    /**
     * Sites grouped under this category; neither constructor assigns it.
     */
    private List<Site> siteList;

    public long getCreateTime() {
        return createTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIid() {
        return iid;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getName() {
        return name;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public boolean isOverrideDefaulTime() {
        return overrideDefaulTime;
    }

    public String getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Hands back the stored list reference itself, so changes made through it change this object's
     * list.
     */
    public List<Site> getSiteList() {
        return siteList;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public long getUtime() {
        return utime;
    }

    /**
     * Returns the same field as isSelected; SiteSortListAdapter's holder reads this one.
     */
    public boolean isSelectedFlag() {
        return selected;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getCtime() {
        return ctime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public boolean isParent() {
        return isParent;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOverrideDefaulTime(boolean overrideDefaulTime) {
        this.overrideDefaulTime = overrideDefaulTime;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Writes the isParent field; the setter drops the "is" prefix from the field name.
     */
    public void setParent(boolean parent) {
        isParent = parent;
    }

    /**
     * Takes eighteen arguments in declaration order. Many adjacent ones share a type, such as the
     * four long times or the String pid and pname, so a swapped pair still compiles.
     */
    public SiteSort(String iid, String delFlag, long ctime, long createTime, long utime, long updateTime, int ordernum, String creatorId, String updateUserId, boolean overrideDefaulTime, String name, int type, String mobileId, String pid, String pname, boolean isParent, boolean deleted, boolean selected) {
        this.iid = iid;
        this.delFlag = delFlag;
        this.ctime = ctime;
        this.createTime = createTime;
        this.utime = utime;
        this.updateTime = updateTime;
        this.ordernum = ordernum;
        this.creatorId = creatorId;
        this.updateUserId = updateUserId;
        this.overrideDefaulTime = overrideDefaulTime;
        this.name = name;
        this.type = type;
        this.mobileId = mobileId;
        this.pid = pid;
        this.pname = pname;
        this.isParent = isParent;
        this.deleted = deleted;
        this.selected = selected;
    }

    /**
     * Must mirror writeToParcel field for field, because a Parcel has no names and reading one
     * value out of order shifts all later values. For example, reading pname before pid would swap
     * the two strings.
     */
    protected SiteSort(Parcel in) {
        iid = in.readString();
        delFlag = in.readString();
        ctime = in.readLong();
        createTime = in.readLong();
        utime = in.readLong();
        updateTime = in.readLong();
        ordernum = in.readInt();
        creatorId = in.readString();
        updateUserId = in.readString();
        overrideDefaulTime = in.readByte() != 0;
        name = in.readString();
        type = in.readInt();
        mobileId = in.readString();
        pid = in.readString();
        pname = in.readString();
        // Three booleans follow as single bytes, isParent, deleted and selected, each true when
        // non-zero.
        isParent = in.readByte() != 0;
        deleted = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    /**
     * Leaves strings and siteList null, numbers 0 and flags false.
     */
    public SiteSort() {
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same eighteen fields in the same order the Parcel constructor reads them.
        dest.writeString(iid);
        dest.writeString(delFlag);
        dest.writeLong(ctime);
        dest.writeLong(createTime);
        dest.writeLong(utime);
        dest.writeLong(updateTime);
        dest.writeInt(ordernum);
        dest.writeString(creatorId);
        dest.writeString(updateUserId);
        dest.writeByte((byte) (overrideDefaulTime ? 1 : 0));
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(mobileId);
        dest.writeString(pid);
        dest.writeString(pname);
        dest.writeByte((byte) (isParent ? 1 : 0));
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Android uses this public static field to rebuild SiteSort objects, and arrays of them, from
     * a Parcel.
     */
    public static final Creator<SiteSort> CREATOR = new Creator<SiteSort>() {
        @Override
        public SiteSort createFromParcel(Parcel in) {
            return new SiteSort(in);
        }

        @Override
        public SiteSort[] newArray(int size) {
            return new SiteSort[size];
        }
    };

    // 站点切换保存分类时用的名称

    public String getSortId() {
        // Same value as getIid, read under the category-saving name.
        return iid;
    }
}
