/*
 * Holds a token, type fields, an image URL, two int values and a list of DatasBean items, and
 * implements Parcelable. The constructor reads four strings, then ectype and qrCodeVaildDate, then
 * the typed list, matching writeToParcel step for step.
 */
package com.pelnora.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class QrCodeNewBean implements Parcelable {

    protected QrCodeNewBean(Parcel in) {
        token = in.readString();
        type = in.readString();
        typeName = in.readString();
        imgUrl = in.readString();
        ectype = in.readInt();
        qrCodeVaildDate = in.readInt();
        // createTypedArrayList rebuilds each element through DatasBean.CREATOR and pairs with
        // writeTypedList in writeToParcel. A list written as null reads back as null.
        datas = in.createTypedArrayList(DatasBean.CREATOR);

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(type);
        dest.writeString(typeName);
        dest.writeString(imgUrl);
        dest.writeInt(ectype);
        dest.writeInt(qrCodeVaildDate);
        dest.writeTypedList(datas);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QrCodeNewBean> CREATOR = new Creator<QrCodeNewBean>() {
        @Override
        public QrCodeNewBean createFromParcel(Parcel in) {
            return new QrCodeNewBean(in);
        }

        @Override
        public QrCodeNewBean[] newArray(int size) {
            return new QrCodeNewBean[size];
        }
    };

    public String token;
    public String type;
    public String typeName;
    public String imgUrl;
    public int ectype;
    public int qrCodeVaildDate;
    public int showStatus;

    public List<DatasBean> datas;


}
