/*
 * Holds one feedback record: a long id, creation time, type name and code, description, reply text
 * and time, an int status and a list of image strings. It is Parcelable. writeToParcel and the
 * Parcel constructor handle the same eight fields in the same order, with id first.
 */
package com.pelnora.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FeedBackBean implements Parcelable {
    public long id;
    public String createTime;
    public String typeName;
    public String describe;
    public String replyContent;
    public int status;
    public String replyTime;
    public List<String> images;
    public String typeCode;

    public FeedBackBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the constructor exactly. id is written as a long and status
     * as an int, and a type mismatch in either shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.createTime);
        dest.writeString(this.typeName);
        dest.writeString(this.describe);
        dest.writeString(this.replyContent);
        dest.writeInt(this.status);
        dest.writeString(this.replyTime);
        dest.writeString(this.typeCode);
    }

    /**
     * Reads the fields back in writeToParcel's order, with readLong for id and readInt for status.
     */
    protected FeedBackBean(Parcel in) {
        this.id = in.readLong();
        this.createTime = in.readString();
        this.typeName = in.readString();
        this.describe = in.readString();
        this.replyContent = in.readString();
        this.status = in.readInt();
        this.replyTime = in.readString();
        this.typeCode = in.readString();
    }

    public static final Creator<FeedBackBean> CREATOR = new Creator<FeedBackBean>() {
        @Override
        public FeedBackBean createFromParcel(Parcel source) {
            return new FeedBackBean(source);
        }

        @Override
        public FeedBackBean[] newArray(int size) {
            return new FeedBackBean[size];
        }
    };
}
