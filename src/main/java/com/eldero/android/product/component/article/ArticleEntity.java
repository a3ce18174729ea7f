/*
 * Carries one article's text fields between components as a Parcelable. Setters fill the fields,
 * and writeToParcel flattens them as strings in a fixed order. The Parcel constructor, reached
 * through CREATOR, reads them back in that same order, which lets the entity travel inside Intent
 * extras or bundles.
 */
package com.eldero.android.product.component.article;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ArticleEntity implements Parcelable {

    /**
     * Any of these String fields may stay null; Parcel.writeString and readString carry null
     * through unchanged.
     */
    private String message;
    private String titleId;
    private String title;
    private String titleSubText;
    private String time;
    private String source;
    private String content;
    private String url;
    private String downUrl;
    private String subtitle;
    private String commentnum;
    private String readnum;
    private String visitcount;
    private String poitype;
    private String poiLocation;
	private String address;
	private ArrayList<ArticlePicsEntity> picsList;

    public String getContent() {
        return content;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleSubText() {
        return titleSubText;
    }

    /**
     * Public no-argument constructor for building an entity through setters; rebuilding from a
     * Parcel uses the protected constructor instead.
     */
    public ArticleEntity() {
    }
    
    public void setSource(String source) {
        this.source = source;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public void setTitleSubText(String titleSubText) {
        this.titleSubText = titleSubText;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVisitcount(String visitcount) {
        this.visitcount = visitcount;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. Each field here must be read at the same position in
        // the Parcel constructor, so a new field has to be added to both methods at the same
        // index.
        dest.writeString(this.message);
        dest.writeString(this.titleId);
        dest.writeString(this.title);
        dest.writeString(this.titleSubText);
        dest.writeString(this.time);
        dest.writeString(this.source);
        dest.writeString(this.content);
        dest.writeString(this.url);
        dest.writeString(this.downUrl);
        dest.writeString(this.subtitle);
        dest.writeString(this.commentnum);
        dest.writeString(this.readnum);
        dest.writeString(this.visitcount);
        dest.writeString(this.poitype);
        dest.writeString(this.poiLocation);
		dest.writeString(this.address);
    }

    /**
     * Reads positionally, not by name: if message and titleId were swapped in only one of the two
     * methods, each would come back holding the other's value.
     */
    protected ArticleEntity(Parcel in) {
        this.message = in.readString();
        this.titleId = in.readString();
        this.title = in.readString();
        this.titleSubText = in.readString();
        this.time = in.readString();
        this.source = in.readString();
        this.content = in.readString();
        this.url = in.readString();
        this.downUrl = in.readString();
        this.subtitle = in.readString();
        this.commentnum = in.readString();
        this.readnum = in.readString();
        this.visitcount = in.readString();
        this.poitype = in.readString();
        this.poiLocation = in.readString();
		this.address = in.readString();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    public void setReadnum(String readnum) {
        this.readnum = readnum;
    }

    public String getVisitcount() {
        return visitcount;
    }

	/**
	 * Android looks up this public static field by the name CREATOR when unparcelling, for example
	 * when a Bundle is read back. createFromParcel delegates to the protected constructor, and
	 * newArray allocates arrays for parcelled lists.
	 */
	public static final Parcelable.Creator<ArticleEntity> CREATOR = new Parcelable.Creator<ArticleEntity>() {
        @Override
        public ArticleEntity createFromParcel(Parcel source) {
            return new ArticleEntity(source);
        }

        @Override
        public ArticleEntity[] newArray(int size) {
            return new ArticleEntity[size];
        }
    };

}
