/*
 * Holds the home payload: the holder's idNo and realName, an openId, a nested credential and a
 * list of GroupsBean. It is Parcelable. It writes idNo, realName and the groups list in that order
 * and reads them back the same way through the constructor that CREATOR calls.
 */
package com.pelnora.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ElicensesHomeBean implements Parcelable {

    public String idNo;
    public String realName;
    public String openId;
    /**
     * Refers to the nested CredentialBean below, not com.pelnora.sdk.bean.CredentialBean, which it
     * shadows in this file.
     */
    public CredentialBean credential;
    public List<GroupsBean> groups;

    /**
     * This is the only constructor and it takes a Parcel. createTypedArrayList rebuilds groups
     * with GroupsBean.CREATOR and gives null when a null list was written.
     */
    protected ElicensesHomeBean(Parcel in) {
        this.idNo = in.readString();
        this.realName = in.readString();
        this.groups = in.createTypedArrayList(GroupsBean.CREATOR);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idNo);
        dest.writeString(this.realName);
        dest.writeTypedList(this.groups);
    }

    public static final Creator<ElicensesHomeBean> CREATOR = new Creator<ElicensesHomeBean>() {
        @Override
        public ElicensesHomeBean createFromParcel(Parcel source) {
            return new ElicensesHomeBean(source);
        }

        @Override
        public ElicensesHomeBean[] newArray(int size) {
            return new ElicensesHomeBean[size];
        }
    };

    /**
     * Small credential summary with a type name, an image URL, a type and a first-time flag, with
     * no behaviour.
     */
    public static class CredentialBean {

        public String typeName;
        public String imgUrl;
        public String type;
        public boolean isFirstTime;
    }


}
