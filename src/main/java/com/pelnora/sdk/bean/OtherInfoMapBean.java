/*
 * Holds one key/value string pair and implements Parcelable. The constructor reads key and then
 * value, the same order writeToParcel writes them. CREATOR is the entry point the Android
 * framework uses to rebuild instances.
 */
package com.pelnora.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherInfoMapBean implements Parcelable {

    public String key;
    public String value;

    protected OtherInfoMapBean(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    @Override
    public String toString() {
        return "OtherInfoMapBean{" +
                "key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray only allocates an array of nulls of the requested size. The elements are filled in
     * by createFromParcel.
     */
    public static final Creator<OtherInfoMapBean> CREATOR = new Creator<OtherInfoMapBean>() {
        @Override
        public OtherInfoMapBean createFromParcel(Parcel in) {
            return new OtherInfoMapBean(in);
        }

        @Override
        public OtherInfoMapBean[] newArray(int size) {
            return new OtherInfoMapBean[size];
        }
    };
}
