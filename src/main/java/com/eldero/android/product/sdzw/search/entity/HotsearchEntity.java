/*
 * A plain data holder with an id, a name, a mack value, a history id and a collection time, which
 * can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the fields in one fixed order, and CREATOR is what the platform uses to
 * rebuild instances from a Parcel.
 */
package com.eldero.android.product.sdzw.search.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HotsearchEntity implements Parcelable {
	/**
	 * A boxed Long, so it can be null. It is written with writeValue, which records a null as well
	 * as a number.
	 */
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
		// Zero means the contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor exactly. A new field has to be added at
		// the same position in both places, or every later field is read into the wrong slot.
		dest.writeValue(this.id);
		dest.writeString(this.name);
		dest.writeString(this.mack);
		dest.writeString(this.historyid);
		dest.writeString(this.collectiontime);
	}

	public HotsearchEntity() {
	}

	public HotsearchEntity(Long id, String name, String mack, String historyid,
			String collectiontime) {
		this.id = id;
		this.name = name;
		this.mack = mack;
		this.historyid = historyid;
		this.collectiontime = collectiontime;
	}

	protected HotsearchEntity(Parcel in) {
		// readValue returns Object and is cast back to Long; the class loader argument is used to
		// resolve the stored value's type.
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.name = in.readString();
		this.mack = in.readString();
		this.historyid = in.readString();
		this.collectiontime = in.readString();
	}

	/**
	 * The static CREATOR field is required for a Parcelable. createFromParcel delegates to the
	 * Parcel constructor, and newArray only allocates an empty array of the requested size.
	 */
	public static final Creator<HotsearchEntity> CREATOR = new Creator<HotsearchEntity>() {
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
