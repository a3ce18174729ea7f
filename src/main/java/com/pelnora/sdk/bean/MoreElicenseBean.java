/*
 * Describes a group entry with its ids, names, ordering, remark, selection flag and a list of
 * CredentialBean items, and implements Parcelable so it can pass between Android components. A
 * Parcel carries no field names, so the Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them.
 */
package com.pelnora.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MoreElicenseBean implements Parcelable {

    public int parentId;
    public int issuingOrgId;
    public String groupName;
    public List<CredentialBean> credential;
    public String name;
    public int type;
    public int sort;
    public String remark;
    public boolean isSelect;

    protected MoreElicenseBean(Parcel in) {
        parentId = in.readInt();
        issuingOrgId = in.readInt();
        groupName = in.readString();
        // readArrayList pairs with the writeList call in writeToParcel and resolves element
        // classes through CredentialBean's class loader. If a null list was written, it reads back
        // as null.
        credential = in.readArrayList(CredentialBean.class.getClassLoader());
        name = in.readString();
        type = in.readInt();
        sort = in.readInt();
        remark = in.readString();
        // The boolean travels as one byte. writeToParcel stores 1 or 0, and any nonzero byte reads
        // back as true.
        isSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(parentId);
        dest.writeInt(issuingOrgId);
        dest.writeString(groupName);
        dest.writeList(credential);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(sort);
        dest.writeString(remark);
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MoreElicenseBean> CREATOR = new Creator<MoreElicenseBean>() {
        @Override
        public MoreElicenseBean createFromParcel(Parcel in) {
            return new MoreElicenseBean(in);
        }

        @Override
        public MoreElicenseBean[] newArray(int size) {
            return new MoreElicenseBean[size];
        }
    };

}
