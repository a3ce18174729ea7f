/*
 * Describes one group of credentials: ids, names, a type, a sort value, a remark and a list of
 * GroupsItemBean entries. It is Parcelable. writeToParcel and the Parcel constructor cover
 * parentId, groupName, name, type, sort, remark and the credential list in that order. The list is
 * written as a typed list and rebuilt through GroupsItemBean.CREATOR.
 */
package com.pelnora.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupsBean implements Parcelable {

    public int issuingOrgId;
    public int parentId;
    public String groupName;
    public String name;
    public int type;
    public int sort;
    public String remark;
    public List<GroupsItemBean> credential;

    /**
     * This is the only constructor and it reads the fields in writeToParcel's order.
     * createTypedArrayList returns null when a null list was written.
     */
    protected GroupsBean(Parcel in) {
        this.parentId = in.readInt();
        this.groupName = in.readString();
        this.name = in.readString();
        this.type = in.readInt();
        this.sort = in.readInt();
        this.remark = in.readString();
        this.credential = in.createTypedArrayList(GroupsItemBean.CREATOR);
    }

    /**
     * GroupsItemBean defines no toString, so each entry in credential prints as its class name and
     * hash code.
     */
    @Override
    public String toString() {
        return "GroupsBean{" +
                "parentId=" + parentId +
                ", groupName='" + groupName + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", sort=" + sort +
                ", remark='" + remark + '\'' +
                ", credential=" + credential +
                '}';
    }

    public static final Parcelable.Creator<GroupsBean> CREATOR = new Parcelable.Creator<GroupsBean>() {
        @Override
        public GroupsBean createFromParcel(Parcel source) {
            return new GroupsBean(source);
        }

        @Override
        public GroupsBean[] newArray(int size) {
            return new GroupsBean[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three ints and three strings are interleaved in a fixed order, and the list comes last.
     * Any reordering must be mirrored in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.parentId);
        dest.writeString(this.groupName);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.sort);
        dest.writeString(this.remark);
        dest.writeTypedList(this.credential);
    }
}
