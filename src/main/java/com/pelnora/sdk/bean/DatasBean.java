/*
 * Holds one identity-and-code record: type names, a code and a qrcode string, the holder's name
 * and ID number, two int fields, qrcodeType and qrCodeVaildDate, and a list of OtherInfoMapBean
 * entries. It moves between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor use the same field order, ending with the typed list, and CREATOR wires that
 * constructor in.
 */
package com.pelnora.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DatasBean implements Parcelable {

    public String type;
    public String typeName;
    public String code;
    public String qrcode;
    public String realName;
    public String idNo;
    public int qrcodeType;
    public int qrCodeVaildDate;
    public List<OtherInfoMapBean> otherInfoMap;

    /**
     * Lists all nine fields, and otherInfoMap is printed through the list's own toString.
     */
    @Override
    public String toString() {
        return "DatasBean{" +
                "type='" + type + '\'' +
                ", typeName='" + typeName + '\'' +
                ", code='" + code + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", realName='" + realName + '\'' +
                ", idNo='" + idNo + '\'' +
                ", qrcodeType=" + qrcodeType +
                ", qrCodeVaildDate=" + qrCodeVaildDate +
                ", otherInfoMap=" + otherInfoMap +
                '}';
    }

    /**
     * Reads the fields in writeToParcel's order. createTypedArrayList rebuilds otherInfoMap with
     * OtherInfoMapBean.CREATOR and gives null if a null list was written.
     */
    protected DatasBean(Parcel in) {
        this.type = in.readString();
        this.typeName = in.readString();
        this.code = in.readString();
        this.qrcode = in.readString();
        this.realName = in.readString();
        this.idNo = in.readString();
        this.qrcodeType = in.readInt();
        this.qrCodeVaildDate = in.readInt();
        this.otherInfoMap = in.createTypedArrayList(OtherInfoMapBean.CREATOR);
    }

    public static final Creator<DatasBean> CREATOR = new Creator<DatasBean>() {
        @Override
        public DatasBean createFromParcel(Parcel source) {
            return new DatasBean(source);
        }

        @Override
        public DatasBean[] newArray(int size) {
            return new DatasBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.typeName);
        dest.writeString(this.code);
        dest.writeString(this.qrcode);
        dest.writeString(this.realName);
        dest.writeString(this.idNo);
        dest.writeInt(this.qrcodeType);
        dest.writeInt(this.qrCodeVaildDate);
        // writeTypedList writes the size and then each element, or a null marker, which matches
        // createTypedArrayList in the constructor.
        dest.writeTypedList(this.otherInfoMap);
    }
}
