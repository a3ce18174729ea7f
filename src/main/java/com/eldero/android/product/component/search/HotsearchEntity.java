/*
 * Carries one search entry as a plain bean that Android can pass between components as a
 * Parcelable. writeToParcel and the Parcel constructor must write and read the five fields in
 * exactly the same order, or every later field is read into the wrong slot. CREATOR is the static
 * hook Android looks up to rebuild instances, and it routes each parcel through that constructor.
 */
package com.eldero.android.product.component.search;

import android.os.Parcel;
import android.os.Parcelable;

public class HotsearchEntity implements Parcelable {

    private Long id;
    private String name;
    private String mack;
    private String historyid;

    private String collectiontime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public String getCollectiontime() {
        return collectiontime;
    }

    public void setCollectiontime(String collectiontime) {
        this.collectiontime = collectiontime;
    }

    public String getMack() {
        return mack;
    }

    public void setMack(String mack) {
        this.mack = mack;
    }

    public String getHistoryid() {
        return historyid;
    }

    public void setHistoryid(String historyid) {
        this.historyid = historyid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed Long instead of writeLong because it writes a type tag,
        // so a null id survives the round trip.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.mack);
        dest.writeString(this.historyid);

        dest.writeString(this.collectiontime);
    }

    public HotsearchEntity() {
    }

    protected HotsearchEntity(Parcel in) {
        // The order of these reads must match the order of the writes in writeToParcel. readValue
        // returns Object, so the cast back to Long is needed, and a null written for the id comes
        // back as null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.mack = in.readString();
        this.historyid = in.readString();

        this.collectiontime = in.readString();
    }

    public HotsearchEntity(Long id, String name, String mack, String historyid, String collectiontime) {
        this.id = id;
        this.name = name;
        this.mack = mack;
        this.historyid = historyid;

        this.collectiontime = collectiontime;
    }

    /**
     * Android finds this field by reflection through its exact name CREATOR, so renaming it or
     * making it non-public breaks unparcelling.
     */
    public static final Parcelable.Creator<HotsearchEntity> CREATOR = new Parcelable.Creator<HotsearchEntity>() {
        @Override
        public HotsearchEntity createFromParcel(Parcel source) {
            return new HotsearchEntity(source);
        }

        @Override
        public HotsearchEntity[] newArray(int size) {
            return new HotsearchEntity[size];
        }
    };
}
