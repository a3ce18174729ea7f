/*
 * Holds the text fields of an identity card as strings, with no parsing or checks: name, sex,
 * ethnicity, birthday, address, ID number, issuing authority, issuing date and validity end. It is
 * Parcelable. writeToParcel and the Parcel constructor move all nine strings in declaration order,
 * and CREATOR rebuilds instances from a Parcel.
 */
package com.pelnora.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IdCardBean implements Parcelable {
    public String realName;
    public String sex;
    public String ethnicity;
    public String birthday;
    public String address;
    public String idNo;
    public String issuingAuthority;
    public String issuingDate;
    public String validUntil;



    /**
     * Leaves all nine strings null.
     */
    public IdCardBean() {
    }

    /**
     * Includes every field as plain text, idNo and address among them.
     */
    @Override
    public String toString() {
        return "IdCardBean{" +
                "realName='" + realName + '\'' +
                ", sex='" + sex + '\'' +
                ", ethnicity='" + ethnicity + '\'' +
                ", birthday='" + birthday + '\'' +
                ", address='" + address + '\'' +
                ", idNo='" + idNo + '\'' +
                ", issuingAuthority='" + issuingAuthority + '\'' +
                ", issuingDate='" + issuingDate + '\'' +
                ", validUntil='" + validUntil + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is a string, so adding one means adding a writeString here and a readString at
     * the same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realName);
        dest.writeString(this.sex);
        dest.writeString(this.ethnicity);
        dest.writeString(this.birthday);
        dest.writeString(this.address);
        dest.writeString(this.idNo);
        dest.writeString(this.issuingAuthority);
        dest.writeString(this.issuingDate);
        dest.writeString(this.validUntil);
    }

    /**
     * Reads the nine strings in the order writeToParcel wrote them; a null string comes back as
     * null.
     */
    protected IdCardBean(Parcel in) {
        this.realName = in.readString();
        this.sex = in.readString();
        this.ethnicity = in.readString();
        this.birthday = in.readString();
        this.address = in.readString();
        this.idNo = in.readString();
        this.issuingAuthority = in.readString();
        this.issuingDate = in.readString();
        this.validUntil = in.readString();
    }

    /**
     * Lets Android recreate instances and null-filled arrays of the requested size from a Parcel.
     */
    public static final Creator<IdCardBean> CREATOR = new Creator<IdCardBean>() {
        @Override
        public IdCardBean createFromParcel(Parcel source) {
            return new IdCardBean(source);
        }

        @Override
        public IdCardBean[] newArray(int size) {
            return new IdCardBean[size];
        }
    };
}
