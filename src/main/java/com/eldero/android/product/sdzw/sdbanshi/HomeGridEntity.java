/*
 * Holds one home-grid item (an id, a resource id, an image URL, a name and a service type) so it
 * can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the five fields in the same order (id, resourceid, cateimgurl,
 * resourcename, servicetype). If the order changes in one and not the other, values land in the
 * wrong fields when the item is rebuilt.
 */
package com.eldero.android.product.sdzw.sdbanshi;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeGridEntity implements Parcelable {
    private long id;
    /**
     * Strings default to empty and servicetype to "0", so the no-argument and resourceid-only
     * constructors never leave them null; id defaults to 0.
     */
    private String resourceid = "";
    private String cateimgurl = "";
    private String resourcename = "";
    private String servicetype = "0";

    public HomeGridEntity(){

    }

    public HomeGridEntity(long id, String resourceid, String cateimgurl, String resourcename, String servicetype) {
        this.id = id;
        this.resourceid = resourceid;
        this.cateimgurl = cateimgurl;
        this.resourcename = resourcename;
        this.servicetype = servicetype;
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

    public HomeGridEntity(String resourceid) {
        this.resourceid = resourceid;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A string written as null comes
     * back null here and replaces the field default.
     */
    protected HomeGridEntity(Parcel in) {
        id = in.readLong();
        resourceid = in.readString();
        cateimgurl = in.readString();
        resourcename = in.readString();
        servicetype = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<HomeGridEntity> CREATOR = new Creator<HomeGridEntity>() {
        @Override
        public HomeGridEntity createFromParcel(Parcel in) {
            return new HomeGridEntity(in);
        }

        @Override
        public HomeGridEntity[] newArray(int size) {
            return new HomeGridEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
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
}
