/*
 * Holds a group's ids, names, type, sort, position, remark and a list of CredentialBean items, and
 * implements Parcelable. writeToParcel emits two ints, two strings, three ints, one string and the
 * typed list, and the Parcel constructor reads them back in that exact order. Any mismatch would
 * misread every field that follows.
 */
package com.pelnora.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SubAllAdataBean implements Parcelable {

    public int parentId;
    public int issuingOrgId;
    public String groupName;
    public String name;
    public int type;
    public int sort;
    public int position;
    public String remark;
    public List<CredentialBean> credential;
    public boolean isSelected;

    protected SubAllAdataBean(Parcel in) {
        parentId = in.readInt();
        issuingOrgId = in.readInt();
        groupName = in.readString();
        name = in.readString();
        type = in.readInt();
        sort = in.readInt();
        position = in.readInt();
        remark = in.readString();
        // Rebuilds each element with CredentialBean.CREATOR, pairing with writeTypedList.
        // MoreElicenseBean instead parcels the same element type through readArrayList.
        credential = in.createTypedArrayList(CredentialBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(parentId);
        dest.writeInt(issuingOrgId);
        dest.writeString(groupName);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(sort);
        dest.writeInt(position);
        dest.writeString(remark);
        dest.writeTypedList(credential);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubAllAdataBean> CREATOR = new Creator<SubAllAdataBean>() {
        @Override
        public SubAllAdataBean createFromParcel(Parcel in) {
            return new SubAllAdataBean(in);
        }

        @Override
        public SubAllAdataBean[] newArray(int size) {
            return new SubAllAdataBean[size];
        }
    };

}
