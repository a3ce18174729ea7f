/*
 * Describes one electronic license entry: its name and type, an int flag for whether the holder
 * has it, a hint, a request type, image and detail strings, and the holder's name and ID number.
 * existed() turns the int flag into a boolean. The class is Parcelable, and writeToParcel and the
 * Parcel constructor share one field order.
 */
package com.pelnora.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ELicenseBean implements Parcelable {

    public String name;
    public String type;
    public int existed; // 1 是有证件 0 是无证件
    public String hint;
    public int requestType;// 请求类型
    public String smallImg;
    public String electronPermitDetail;
    public boolean isFirstTime;
    public String realName;
    public String idNo;

    /**
     * Returns true only when existed is exactly 1. A value of 0 or any other value, for example 2,
     * returns false.
     */
    public boolean existed() {
        return existed == 1;
    }

    @Override
    public String toString() {
        return "ELicenseBean{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", existed=" + existed +
                ", hint='" + hint + '\'' +
                ", requestType=" + requestType +
                ", smallImg='" + smallImg + '\'' +
                ", electronPermitDetail='" + electronPermitDetail + '\'' +
                ", isFirstTime=" + isFirstTime +
                ", realName='" + realName + '\'' +
                ", idNo='" + idNo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine fields in the order the Parcel constructor reads them, so both methods must
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeInt(this.existed);
        dest.writeString(this.hint);
        dest.writeInt(this.requestType);
        dest.writeString(this.smallImg);
        dest.writeString(this.electronPermitDetail);
        dest.writeString(this.realName);
        dest.writeString(this.idNo);
    }

    /**
     * Leaves every field at its default: strings are null, existed is 0 so existed() returns
     * false, and both booleans are false.
     */
    public ELicenseBean() {
    }

    /**
     * Reads the values back in writeToParcel's order, with existed and requestType as ints and the
     * rest as strings.
     */
    protected ELicenseBean(Parcel in) {
        this.name = in.readString();
        this.type = in.readString();
        this.existed = in.readInt();
        this.hint = in.readString();
        this.requestType = in.readInt();
        this.smallImg = in.readString();
        this.electronPermitDetail = in.readString();
        this.realName = in.readString();
        this.idNo = in.readString();
    }

    public static final Creator<ELicenseBean> CREATOR = new Creator<ELicenseBean>() {
        @Override
        public ELicenseBean createFromParcel(Parcel source) {
            return new ELicenseBean(source);
        }

        @Override
        public ELicenseBean[] newArray(int size) {
            return new ELicenseBean[size];
        }
    };
}
