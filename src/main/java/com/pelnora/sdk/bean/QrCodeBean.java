/*
 * Holds QR code data together with an ID card image string, a name, an ID number and three int
 * settings, and moves them between Android components as a Parcelable. The five strings are
 * written first, then the three ints, and the Parcel constructor reads them back in that same
 * order. Changing one side without the other shifts every later field, for example reading
 * idCardImgBase64 into qrcode.
 */
package com.pelnora.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QrCodeBean implements Parcelable {

    public String code;
    public String qrcode;
    public String idCardImgBase64;
    public String realName;
    public String idNo;
    public int qrcodeType;
    /**
     * Kept as an int rather than a boolean, so it is parcelled with writeInt and prints as a
     * number in toString.
     */
    public int isUnbind;
    public int qrCodeVaildDate;//扫码有效时间

    protected QrCodeBean(Parcel in) {
        code = in.readString();
        qrcode = in.readString();
        idCardImgBase64 = in.readString();
        realName = in.readString();
        idNo = in.readString();
        qrcodeType = in.readInt();
        isUnbind = in.readInt();
        qrCodeVaildDate = in.readInt();
    }

    @Override
    public String toString() {
        // Prints every field, including the full idCardImgBase64 string, so the output grows with
        // the size of the image data.
        return "QrCodeBean{" +
                "code='" + code + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", idCardImgBase64='" + idCardImgBase64 + '\'' +
                ", realName='" + realName + '\'' +
                ", idNo='" + idNo + '\'' +
                ", qrcodeType=" + qrcodeType +
                ", isUnbind=" + isUnbind +
                ", qrCodeVaildDate=" + qrCodeVaildDate +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(qrcode);
        dest.writeString(idCardImgBase64);
        dest.writeString(realName);
        dest.writeString(idNo);
        dest.writeInt(qrcodeType);
        dest.writeInt(isUnbind);
        dest.writeInt(qrCodeVaildDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QrCodeBean> CREATOR = new Creator<QrCodeBean>() {
        @Override
        public QrCodeBean createFromParcel(Parcel in) {
            return new QrCodeBean(in);
        }

        @Override
        public QrCodeBean[] newArray(int size) {
            return new QrCodeBean[size];
        }
    };
}
