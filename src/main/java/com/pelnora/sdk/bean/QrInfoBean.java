/*
 * Holds certIdentifier, backgroundImg, gmtModified, typeName, showStatus and transProvinceFlag,
 * together with a list of DetailFieldsBean name/value pairs, and implements Parcelable. The Parcel
 * constructor reads the values in the same interleaved order that writeToParcel uses: four
 * strings, then the int, then the last string.
 */
package com.pelnora.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QrInfoBean implements Parcelable {

    protected QrInfoBean(Parcel in) {
        certIdentifier = in.readString();
        backgroundImg = in.readString();
        gmtModified = in.readString();
        typeName = in.readString();
        showStatus = in.readInt();
        transProvinceFlag = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(certIdentifier);
        dest.writeString(backgroundImg);
        dest.writeString(gmtModified);
        dest.writeString(typeName);
        dest.writeInt(showStatus);
        dest.writeString(transProvinceFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QrInfoBean> CREATOR = new Creator<QrInfoBean>() {
        @Override
        public QrInfoBean createFromParcel(Parcel in) {
            return new QrInfoBean(in);
        }

        @Override
        public QrInfoBean[] newArray(int size) {
            return new QrInfoBean[size];
        }
    };

    public String certIdentifier;
    public String backgroundImg;
    public String gmtModified;
    public String typeName;
    public int showStatus;
    /**
     * Stored as a String here, unlike the boolean transProvinceFlag in RefreshHomeBean and
     * SeachAdd.
     */
    public String transProvinceFlag;
    public List<DetailFieldsBean> detailFields;

    /**
     * Plain name/value string pair, used as an element of detailFields.
     */
    public static class DetailFieldsBean {

        public String name;
        public String value;
    }
}
