/*
 * Holds five fields (id, department, name, theme and code) and implements Parcelable so the object
 * can travel through a Parcel. writeToParcel and the Parcel constructor must handle the fields in
 * the same order: the id first, through writeValue, then the four strings. CREATOR rebuilds
 * instances through that constructor.
 */
package com.eldero.android.product.appproject.sdzwfw.search.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchHistoryBean2 implements Parcelable {

    /**
     * A boxed Long, so the id can be null, as it is after the no-argument constructor.
     */
    private Long id;
    private String department;
    private String name;
    private String theme;
    private String code;


    public SearchHistoryBean2() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTheme() {
        return theme;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDepartment() {
        return department;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the type with the value, so a null id survives the round trip.
        // writeLong takes a primitive, and unboxing a null would throw.
        dest.writeValue(this.id);
        dest.writeString(this.department);
        dest.writeString(this.name);
        dest.writeString(this.theme);
        dest.writeString(this.code);
    }

    /**
     * Reads in exactly the write order. A new field must be added at the same position in both
     * methods, or every later field is read shifted.
     */
    protected SearchHistoryBean2(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.department = in.readString();
        this.name = in.readString();
        this.theme = in.readString();
        this.code = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild single instances and arrays. newArray returns an array of
     * the given size filled with nulls.
     */
    public static final Parcelable.Creator<SearchHistoryBean2> CREATOR = new Parcelable.Creator<SearchHistoryBean2>() {
        @Override
        public SearchHistoryBean2 createFromParcel(Parcel source) {
            return new SearchHistoryBean2(source);
        }

        @Override
        public SearchHistoryBean2[] newArray(int size) {
            return new SearchHistoryBean2[size];
        }
    };

    public String getCode() {
        return code;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Sets all five fields in one call without checking any of them; each may be null.
     */
    public SearchHistoryBean2(Long id, String department, String name, String theme, String code) {
        this.id = id;
        this.department = department;
        this.name = name;
        this.theme = theme;
        this.code = code;
    }
}
