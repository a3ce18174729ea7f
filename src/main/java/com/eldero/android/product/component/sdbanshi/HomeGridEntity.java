/*
 * Holds one tile of a service-category grid: a numeric id, a resource id, a category icon URL, a
 * category name and a service type. It implements Parcelable so that tiles can be passed between
 * Android components. writeToParcel and the Parcel constructor read and write the five fields in
 * the same fixed order.
 */
package com.eldero.android.product.component.sdbanshi;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeGridEntity implements Parcelable {

    /**
     * Set only through the full constructor or setId; the other constructors leave it at 0.
     */
    private long id;
    /**
     * The no-argument and one-argument constructors keep these initial values ("" for the strings,
     * "0" for servicetype) for every field they do not set.
     */
    private String resourceid = "";
    //分类图标url
    private String cateimgurl = "";
    //分类名称
    private String resourcename = "";
    private String servicetype = "0";

    public HomeGridEntity(long id, String resourceid, String cateimgurl, String resourcename, String servicetype) {
        this.id = id;
        this.resourceid = resourceid;
        this.cateimgurl = cateimgurl;
        this.resourcename = resourcename;
        this.servicetype = servicetype;
    }

    /**
     * Stores the argument in resourceid, not in resourcename; the other four fields keep their
     * initial values.
     */
    public HomeGridEntity(String name) {
        this.resourceid = name;
    }

    public HomeGridEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getResourceid() {
        return resourceid;
    }

    public void setResourceid(String resourceid) {
        this.resourceid = resourceid;
    }

    public String getCateimgurl() {
        return cateimgurl;
    }

    public void setCateimgurl(String cateimgurl) {
        this.cateimgurl = cateimgurl;
    }

    public String getResourcename() {
        return resourcename;
    }

    public void setResourcename(String resourcename) {
        this.resourcename = resourcename;
    }

    public String getServicetype() {
        return servicetype;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    /**
     * Reads long, then four strings in the exact order writeToParcel wrote them; adding or
     * reordering a field must change both places together.
     */
    protected HomeGridEntity(Parcel in) {
        id = in.readLong();
        resourceid = in.readString();
        cateimgurl = in.readString();
        resourcename = in.readString();
        servicetype = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(resourceid);
        dest.writeString(cateimgurl);
        dest.writeString(resourcename);
        dest.writeString(servicetype);
    }

    /**
     * Android uses this static field to rebuild tiles from a Parcel; newArray lets it allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<HomeGridEntity> CREATOR = new Parcelable.Creator<HomeGridEntity>() {
        @Override
        public HomeGridEntity createFromParcel(Parcel in) {
            return new HomeGridEntity(in);
        }

        @Override
        public HomeGridEntity[] newArray(int size) {
            return new HomeGridEntity[size];
        }
    };
}
