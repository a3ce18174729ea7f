/*
 * Holds one credential tile in a group: a type, a type name, an image URL, a request type, and
 * first-time and subscribed flags. GroupsBean rebuilds lists of these tiles through CREATOR.
 */
package com.pelnora.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupsItemBean implements Parcelable {

    public String type;
    public String typeName;
    public String imgUrl;
    public int requestType;
    public boolean isFirstTime;
    public boolean isSubscribe;

    protected GroupsItemBean(Parcel in) {
        this.type = in.readString();
        this.typeName = in.readString();
        this.imgUrl = in.readString();
        this.requestType = in.readInt();
        this.isFirstTime = in.readByte() != 0;
        this.isSubscribe = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The two booleans go last as one byte each, isFirstTime first and then isSubscribe, and the
     * constructor reads any nonzero byte back as true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.typeName);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.requestType);
        dest.writeByte(this.isFirstTime ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSubscribe ? (byte) 1 : (byte) 0);
    }

    public static final Creator<GroupsItemBean> CREATOR = new Creator<GroupsItemBean>() {
        @Override
        public GroupsItemBean createFromParcel(Parcel source) {
            return new GroupsItemBean(source);
        }

        @Override
        public GroupsItemBean[] newArray(int size) {
            return new GroupsItemBean[size];
        }
    };
}
