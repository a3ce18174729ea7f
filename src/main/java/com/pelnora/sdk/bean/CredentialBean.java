/*
 * Holds one credential entry for a list screen. It mixes server fields, such as names, URLs and
 * subscription numbers, with view-state flags for selection, loading and chapter titles. Instances
 * can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move every field, including the private mTag, in one fixed order, and CREATOR calls
 * that constructor to rebuild instances. The no-argument constructor leaves every field at its
 * Java default, so strings start null, ints zero and booleans false.
 */
package com.pelnora.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CredentialBean implements  Parcelable {
    public String typeName;

    public String imgUrl;

    public String electronUrl;

    public String iconUrl;

    public int requestType;

    public boolean isSubscribe;

    public String keyWord;

    public String remark;
    public int position;

    public int holderType;

    public int sort;

    public int showType;

    public int issuingOrgId;

    public int subscribeFlag;

    public int subscribeId;

    public int faceIdentification;

    public boolean isSelected;//是否选中

    public boolean isLoading;//是否还在加载

    public boolean isLastNoData;//全部加载完毕

    public boolean isTitle;//是否是章节名称


    public String titleName;

    public String tag;
    public String id;
    public String groupName;

    public String transProvinceFlag;

    public String gmtCreate;

    public CredentialBean() {
    }

    /**
     * Returns the private mTag, which only setTag assigns; the public tag field is a separate
     * value that this accessor never reads.
     */
    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    private String mTag;

    public String inteUrl;

    public String typeCode;

    /**
     * Returns 0, declaring that the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor must read back in exactly the
     * same order. Each boolean goes as one byte, 1 for true and 0 for false. Adding a field means
     * adding it at the same position in both places, or every later field is read from the wrong
     * slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeName);
        dest.writeString(this.imgUrl);
        dest.writeString(this.electronUrl);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.requestType);
        dest.writeByte(this.isSubscribe ? (byte) 1 : (byte) 0);
        dest.writeString(this.keyWord);
        dest.writeString(this.remark);
        dest.writeInt(this.position);
        dest.writeInt(this.holderType);
        dest.writeInt(this.sort);
        dest.writeInt(this.showType);
        dest.writeInt(this.issuingOrgId);
        dest.writeInt(this.subscribeFlag);
        dest.writeInt(this.subscribeId);
        dest.writeInt(this.faceIdentification);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLoading ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLastNoData ? (byte) 1 : (byte) 0);
        // titleName is written before isTitle, although isTitle is declared first; the constructor
        // mirrors this order, so the two must stay in step.
        dest.writeString(this.titleName);
        dest.writeByte(this.isTitle ? (byte) 1 : (byte) 0);
        dest.writeString(this.tag);
        dest.writeString(this.id);
        dest.writeString(this.groupName);
        dest.writeString(this.transProvinceFlag);
        dest.writeString(this.gmtCreate);
        dest.writeString(this.mTag);
        dest.writeString(this.inteUrl);
        dest.writeString(this.typeCode);
    }

    /**
     * Rebuilds an instance by reading values in the same sequence writeToParcel wrote them. Any
     * nonzero byte reads back as true.
     */
    protected CredentialBean(Parcel in) {
        this.typeName = in.readString();
        this.imgUrl = in.readString();
        this.electronUrl = in.readString();
        this.iconUrl = in.readString();
        this.requestType = in.readInt();
        this.isSubscribe = in.readByte() != 0;
        this.keyWord = in.readString();
        this.remark = in.readString();
        this.position = in.readInt();
        this.holderType = in.readInt();
        this.sort = in.readInt();
        this.showType = in.readInt();
        this.issuingOrgId = in.readInt();
        this.subscribeFlag = in.readInt();
        this.subscribeId = in.readInt();
        this.faceIdentification = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.isLoading = in.readByte() != 0;
        this.isLastNoData = in.readByte() != 0;
        this.titleName = in.readString();
        this.isTitle = in.readByte() != 0;
        this.tag = in.readString();
        this.id = in.readString();
        this.groupName = in.readString();
        this.transProvinceFlag = in.readString();
        this.gmtCreate = in.readString();
        this.mTag = in.readString();
        this.inteUrl = in.readString();
        this.typeCode = in.readString();
    }

    /**
     * Lets Android recreate single instances and arrays from a Parcel; newArray returns an array
     * of the given size whose slots are all null.
     */
    public static final Creator<CredentialBean> CREATOR = new Creator<CredentialBean>() {
        @Override
        public CredentialBean createFromParcel(Parcel source) {
            return new CredentialBean(source);
        }

        @Override
        public CredentialBean[] newArray(int size) {
            return new CredentialBean[size];
        }
    };
}
