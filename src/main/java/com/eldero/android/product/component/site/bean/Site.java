/*
 * Holds one site record and carries it between Android components as a Parcelable. Thirty private
 * fields are reached through plain getters and setters, a full positional constructor or an empty
 * one. writeToParcel writes every field, and the Parcel constructor reads them back in the same
 * order, with booleans stored as single bytes. The selected field is display state that
 * SiteListAdapter toggles and its holder reads to highlight a row, and it travels through the
 * parcel like the other fields. getSiteId and getSiteName return iid and name under second names.
 */
package com.eldero.android.product.component.site.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Site implements Parcelable {
    /**
     * Identifier string, returned by both getIid and getSiteId.
     */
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
    private int syntype;
    private String color;
    private String bgPicture;
    private int type;
    private String userId;
    private String siteSortId;
    private String mobileId;
    private String distinctId;
    private int chanFlag;
    private int colFlag;
    private int bookColFlag;
    private int pushFlag;
    private int cardDimensionFlag;
    private String userName;
    private String distinctName;
    private String parameter;
    private String siteSplash;
    private boolean deleted;
    /**
     * Not part of the record's own data: SiteListAdapter sets it on the clicked Site and clears it
     * on the previous one, and both isSelected and isSelectedFlag read it.
     */
    private boolean selected;

    public String getUpdateUserId() {
        return updateUserId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getUtime() {
        return utime;
    }

    /**
     * Read by SiteListAdapter's holder. When true it picks the theme colour and a visible check
     * icon; when false it picks the plain colour and an invisible icon that still takes up its
     * layout space.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public String getColor() {
        return color;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public long getCtime() {
        return ctime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setSiteSortId(String siteSortId) {
        this.siteSortId = siteSortId;
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getIid() {
        return iid;
    }

    public String getMobileId() {
        return mobileId;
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

    public String getParameter() {
        return parameter;
    }

    public int getPushFlag() {
        return pushFlag;
    }

    /**
     * Returns the same field as isSelected, so the two names always agree.
     */
    public boolean isSelectedFlag() {
        return selected;
    }

    public String getSiteSortId() {
        return siteSortId;
    }

    public String getSiteSplash() {
        return siteSplash;
    }

    public int getSyntype() {
        return syntype;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getBgPicture() {
        return bgPicture;
    }

    public void setOverrideDefaulTime(boolean overrideDefaulTime) {
        this.overrideDefaulTime = overrideDefaulTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public void setDistinctId(String distinctId) {
        this.distinctId = distinctId;
    }

    public void setPushFlag(int pushFlag) {
        this.pushFlag = pushFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setSiteSplash(String siteSplash) {
        this.siteSplash = siteSplash;
    }

    public String getDistinctName() {
        return distinctName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setBgPicture(String bgPicture) {
        this.bgPicture = bgPicture;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setChanFlag(int chanFlag) {
        this.chanFlag = chanFlag;
    }

    public int getChanFlag() {
        return chanFlag;
    }

    public int getColFlag() {
        return colFlag;
    }

    public void setDistinctName(String distinctName) {
        this.distinctName = distinctName;
    }

    public void setSyntype(int syntype) {
        this.syntype = syntype;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public void setBookColFlag(int bookColFlag) {
        this.bookColFlag = bookColFlag;
    }

    public int getBookColFlag() {
        return bookColFlag;
    }

    public int getCardDimensionFlag() {
        return cardDimensionFlag;
    }

    public void setColFlag(int colFlag) {
        this.colFlag = colFlag;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setCardDimensionFlag(int cardDimensionFlag) {
        this.cardDimensionFlag = cardDimensionFlag;
    }

    /**
     * Only flips the flag. A list showing this Site repaints only after its adapter is notified,
     * which SiteListAdapter does on each click.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Takes all thirty fields positionally in declaration order. Many neighbouring arguments share
     * a type, for example iid and delFlag are both String and the four time values are all long,
     * so the compiler accepts them in swapped order without error.
     */
    public Site(String iid, String delFlag, long ctime, long createTime, long utime, long updateTime, int ordernum, String creatorId, String updateUserId, boolean overrideDefaulTime, String name, int syntype, String color, String bgPicture, int type, String userId, String siteSortId, String mobileId, String distinctId, int chanFlag, int colFlag, int bookColFlag, int pushFlag, int cardDimensionFlag, String userName, String distinctName, String parameter, String siteSplash, boolean deleted, boolean selected) {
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
        this.syntype = syntype;
        this.color = color;
        this.bgPicture = bgPicture;
        this.type = type;
        this.userId = userId;
        this.siteSortId = siteSortId;
        this.mobileId = mobileId;
        this.distinctId = distinctId;
        this.chanFlag = chanFlag;
        this.colFlag = colFlag;
        this.bookColFlag = bookColFlag;
        this.pushFlag = pushFlag;
        this.cardDimensionFlag = cardDimensionFlag;
        this.userName = userName;
        this.distinctName = distinctName;
        this.parameter = parameter;
        this.siteSplash = siteSplash;
        this.deleted = deleted;
        this.selected = selected;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, since a Parcel carries no field
     * names. Adding, removing or reordering a field in one method without the same change in the
     * other shifts every later value onto the wrong field or type.
     */
    protected Site(Parcel in) {
        iid = in.readString();
        delFlag = in.readString();
        ctime = in.readLong();
        createTime = in.readLong();
        utime = in.readLong();
        updateTime = in.readLong();
        ordernum = in.readInt();
        creatorId = in.readString();
        updateUserId = in.readString();
        // Any non-zero byte reads as true, so the 1 or 0 written for a boolean comes back as true
        // or false.
        overrideDefaulTime = in.readByte() != 0;
        name = in.readString();
        syntype = in.readInt();
        color = in.readString();
        bgPicture = in.readString();
        type = in.readInt();
        userId = in.readString();
        siteSortId = in.readString();
        mobileId = in.readString();
        distinctId = in.readString();
        chanFlag = in.readInt();
        colFlag = in.readInt();
        bookColFlag = in.readInt();
        pushFlag = in.readInt();
        cardDimensionFlag = in.readInt();
        userName = in.readString();
        distinctName = in.readString();
        parameter = in.readString();
        siteSplash = in.readString();
        deleted = in.readByte() != 0;
        // The last byte read matches the last byte written, selected.
        selected = in.readByte() != 0;
    }

    /**
     * Leaves every field at its Java default: null for strings, 0 for numbers and false for flags.
     * For example, getName returns null until setName is called.
     */
    public Site() {
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors; every field here is a string,
        // number or boolean.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: strings, longs and ints use their own Parcel calls,
        // and booleans go out as one byte.
        dest.writeString(iid);
        dest.writeString(delFlag);
        dest.writeLong(ctime);
        dest.writeLong(createTime);
        dest.writeLong(utime);
        dest.writeLong(updateTime);
        dest.writeInt(ordernum);
        dest.writeString(creatorId);
        dest.writeString(updateUserId);
        // A boolean becomes byte 1 when true and 0 when false, and the reader turns it back with a
        // non-zero test.
        dest.writeByte((byte) (overrideDefaulTime ? 1 : 0));
        dest.writeString(name);
        dest.writeInt(syntype);
        dest.writeString(color);
        dest.writeString(bgPicture);
        dest.writeInt(type);
        dest.writeString(userId);
        dest.writeString(siteSortId);
        dest.writeString(mobileId);
        dest.writeString(distinctId);
        dest.writeInt(chanFlag);
        dest.writeInt(colFlag);
        dest.writeInt(bookColFlag);
        dest.writeInt(pushFlag);
        dest.writeInt(cardDimensionFlag);
        dest.writeString(userName);
        dest.writeString(distinctName);
        dest.writeString(parameter);
        dest.writeString(siteSplash);
        dest.writeByte((byte) (deleted ? 1 : 0));
        // selected is written last, so a Site sent while highlighted arrives still highlighted.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Android looks up this public static field to rebuild Site objects from a Parcel and to
     * allocate arrays of them.
     */
    public static final Creator<Site> CREATOR = new Creator<Site>() {
        @Override
        public Site createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the fields in write order.
            return new Site(in);
        }

        @Override
        public Site[] newArray(int size) {
            // The array comes back with every slot null.
            return new Site[size];
        }
    };

    // 站点切换保存站点时用的名称

    public String getSiteId() {
        // Same value as getIid; both accessors read one field, so changing iid changes both.
        return iid;
    }

    /**
     * Returns name, the same value as getName.
     */
    public String getSiteName() {
        return name;
    }
}
