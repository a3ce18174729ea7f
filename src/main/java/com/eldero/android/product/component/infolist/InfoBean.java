/*
 * Holds one news-list item as a mutable record. The parser fills it from server JSON, the model
 * and presenter store and read it through InfoBeanDao, and Android can pass it between components
 * as a Parcelable. Parcelling writes every field in a fixed sequence, and the Parcel constructor
 * reads them back in exactly that sequence, so the two must change together. Near the end, a block
 * of extra accessors maps other names onto the same fields, so several setters can overwrite one
 * value.
 */
package com.eldero.android.product.component.infolist;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoBean implements Parcelable {

	/**
	 * Nullable key. writeToParcel stores a presence byte before it so that null survives the round
	 * trip.
	 */
	private Long id;
	private String infoId;
	/**
	 * The column the item belongs to. Cached rows are deleted and queried by this value, and
	 * getColumnId and setColumnId read and write it too.
	 */
	private String resourceId;
	private String resName;
	private String infotitle;
	private String titleSubtext;
	private String subTilte; //副标题
	private String imageurl;
	private String source;
	private String time;  //时间
	private String url;  //标签跳转链接
	/**
	 * getVideoUrl also returns this field, so the video address and the content link share one
	 * value.
	 */
	private String contentUrl;  //URL链接
	private String downUrl;  //本地URL链接
	/**
	 * Cache queries sort on this field descending before sorting orderId ascending, so a higher
	 * value puts an item nearer the top.
	 */
	private int topId;
	/**
	 * Breaks ties after topId in the cache queries, sorted ascending.
	 */
	private int orderId;
	private String poitype;
	private String poiLocation;
	private String address;
	private String infoType;
	private String listType;
	private String ztid;
	private String zname;
	private int commentcount;
	/**
	 * The parser stores 1 here when the JSON has no "iscomment", while a bean built by the
	 * no-argument constructor starts at 0.
	 */
	private int iscomment;
	private String sendtime;
	private String collectionTime; //收藏时间
	/**
	 * parseInfoList sets this to "c" for every item, and the cache queries and the presenter's
	 * delete only touch rows with that mark. parseInfoBean leaves it unset.
	 */
	private String mark;
	private String tagid;
	private String audiourl;
	private String audiotime;
	private String tagcolor;
	private String tagname;
	private String siteid;
	private String summary; //摘要
	/**
	 * Neither the full constructor nor the parser sets this or isCollection, so both stay false
	 * unless changed elsewhere. Each is parcelled as a single byte.
	 */
	private boolean isRead=false;
	private boolean isCollection;
	/**
	 * Public and written directly. It is parcelled but is not a parameter of the full constructor.
	 */
	public boolean isVideoShow=false; //是否是视频显示状态

	public void setUrl(String url) {
		this.url = url;
	}

	public void setZname(String zname) {
		this.zname = zname;
	}

	public String getTime() {
		return time;
	}



	public String getTitleSubtext() {
		return titleSubtext;
	}
	public int getTopId() {
		return topId;
	}

	public String getUrl() {
		return url;
	}

	public String getZname() {
		return zname;
	}

	public String getZtid() {
		return ztid;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setId(Long id) {
		this.id = id;
	}
	public void setIscomment(int iscomment) {
		this.iscomment = iscomment;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public void setTopId(int topId) {
		this.topId = topId;
	}
	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
	public String getContentUrl() {
		return contentUrl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public Long getId() {
		return id;
	}
	public String getImageurl() {
		return imageurl;
	}
	public String getInfoId() {
		return infoId;
	}
	public String getInfoType() {
		return infoType;
	}
	public String getInfotitle() {
		return infotitle;
	}
	public void setPoiLocation(String poiLocation) {
		this.poiLocation = poiLocation;
	}
	public void setPoitype(String poitype) {
		this.poitype = poitype;
	}
	public void setResName(String resName) {
		this.resName = resName;
	}
	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}
	public String getPoiLocation() {
		return poiLocation;
	}
	public String getPoitype() {
		return poitype;
	}
	public String getResName() {
		return resName;
	}
	public String getResourceId() {
		return resourceId;
	}

	public String getSendtime() {
		return sendtime;
	}
	public void setTagcolor(String tagcolor) {
		this.tagcolor = tagcolor;
	}


	public String getSource() {
		return source;
	}
	/**
	 * No file descriptors are held, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This write order is the parcel layout. The Parcel constructor must read the same types at
	 * the same positions, or every later field shifts and comes back with the wrong value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes a marker byte, 0 for null or 1 followed by the long, because writeLong alone
		// cannot carry null.
		if (id == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeLong(id);
		}
		dest.writeString(this.infoId);
		dest.writeString(this.resourceId);
		dest.writeString(this.resName);
		dest.writeString(this.infotitle);
		dest.writeString(this.titleSubtext);
		dest.writeString(this.subTilte);
		dest.writeString(this.imageurl);
		dest.writeString(this.source);
		dest.writeString(this.time);
		dest.writeString(this.url);
		dest.writeString(this.contentUrl);
		dest.writeString(this.downUrl);
		// Primitive ints are written as they are, so an unset value round-trips as 0.
		dest.writeInt(this.topId);
		dest.writeInt(this.orderId);
		dest.writeString(this.poitype);
		dest.writeString(this.poiLocation);
		dest.writeString(this.address);
		dest.writeString(this.infoType);
		dest.writeString(this.listType);
		dest.writeString(this.ztid);
		dest.writeString(this.zname);
		dest.writeInt(this.commentcount);
		dest.writeInt(this.iscomment);
		dest.writeString(this.sendtime);
		dest.writeString(this.collectionTime);
		dest.writeString(this.mark);
		dest.writeString(this.tagid);
		dest.writeString(this.audiourl);
		dest.writeString(this.audiotime);
		dest.writeString(this.tagcolor);
		dest.writeString(this.tagname);
		dest.writeString(this.siteid);
		dest.writeString(this.summary);
		// Each boolean goes as one byte, 1 for true and 0 for false, and is read back as "not
		// zero".
		dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isCollection ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isVideoShow ? (byte) 1 : (byte) 0);
	}

	/**
	 * Mirrors writeToParcel step by step. For example, a first byte of 0 leaves id null and the
	 * next read is infoId, while a 1 makes the following long the id.
	 */
	protected InfoBean(Parcel in) {
		if (in.readByte() == 0) {
			id = null;
		} else {
			id = in.readLong();
		}
		this.infoId = in.readString();
		this.resourceId = in.readString();
		this.resName = in.readString();
		this.infotitle = in.readString();
		this.titleSubtext = in.readString();
		this.subTilte = in.readString();
		this.imageurl = in.readString();
		this.source = in.readString();
		this.time = in.readString();
		this.url = in.readString();
		this.contentUrl = in.readString();
		this.downUrl = in.readString();
		this.topId = in.readInt();
		this.orderId = in.readInt();
		this.poitype = in.readString();
		this.poiLocation = in.readString();
		this.address = in.readString();
		this.infoType = in.readString();
		this.listType = in.readString();
		this.ztid = in.readString();
		this.zname = in.readString();
		this.commentcount = in.readInt();
		this.iscomment = in.readInt();
		this.sendtime = in.readString();
		this.collectionTime = in.readString();
		this.mark = in.readString();
		this.tagid = in.readString();
		this.audiourl = in.readString();
		this.audiotime = in.readString();
		this.tagcolor = in.readString();
		this.tagname = in.readString();
		this.siteid = in.readString();
		this.summary = in.readString();
		this.isRead = in.readByte() != 0;
		this.isCollection = in.readByte() != 0;
		this.isVideoShow = in.readByte() != 0;
	}

	/**
	 * Android uses this to rebuild beans, and arrays of them, from a Parcel. Each bean is built
	 * through the protected constructor above.
	 */
	public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
		@Override
		public InfoBean createFromParcel(Parcel source) {
			return new InfoBean(source);
		}

		@Override
		public InfoBean[] newArray(int size) {
			return new InfoBean[size];
		}
	};

	public String getSubTilte() {
        return subTilte;
    }
    public void setTime(String time) {
		this.time = time;
	}
	public void setTitleSubtext(String titleSubtext) {
		this.titleSubtext = titleSubtext;
	}
	public String getTagid() {
		return tagid;
	}
	public String getTagname() {
		return tagname;
	}
	public void setZtid(String ztid) {
		this.ztid = ztid;
	}
	public String getAddress() {
		return address;
	}
	public String getAudiotime() {
		return audiotime;
	}
	public String getAudiourl() {
		return audiourl;
	}
	public String getCollectionTime() {
		return collectionTime;
	}
	public int getCommentcount() {
		return commentcount;
	}
	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}
	public String getDownUrl() {
		return downUrl;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}
	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}
	public void setInfotitle(String infotitle) {
		this.infotitle = infotitle;
	}
	public void setListType(String listType) {
		this.listType = listType;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public int getIscomment() {
		return iscomment;
	}
	public String getListType() {
		return listType;
	}
	public String getMark() {
		return mark;
	}
	public int getOrderId() {
		return orderId;
	}
	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setSubTilte(String subTilte) {
		this.subTilte = subTilte;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getSiteid() {
		return siteid;
	}
	public void setTagid(String tagid) {
		this.tagid = tagid;
	}
	public void setTagname(String tagname) {
		this.tagname = tagname;
	}
	public String getSummary() {
		return summary;
	}
	public String getTagcolor() {
		return tagcolor;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAudiotime(String audiotime) {
		this.audiotime = audiotime;
	}
	public void setAudiourl(String audiourl) {
		this.audiourl = audiourl;
	}
	public void setCollectionTime(String collectionTime) {
		this.collectionTime = collectionTime;
	}
	public void setCommentcount(int commentcount) {
		this.commentcount = commentcount;
	}

	/**
	 * A bean made here starts with every string null, every int 0 and every flag false. The parser
	 * then fills it through the setters.
	 */
	public InfoBean() {
	}

	/**
	 * Sets every persisted field in declaration order. isRead, isCollection and isVideoShow are
	 * not parameters and keep their default of false.
	 */
	public InfoBean(Long id, String infoId, String resourceId, String resName, String infotitle, String titleSubtext, String subTilte, String imageurl, String source, String time, String url, String contentUrl, String downUrl, int topId, int orderId, String poitype, String poiLocation, String address, String infoType, String listType, String ztid, String zname, int commentcount, int iscomment, String sendtime, String collectionTime, String mark, String tagid, String audiourl, String audiotime, String tagcolor, String tagname, String siteid, String summary) {
		this.id = id;
		this.infoId = infoId;
		this.resourceId = resourceId;
		this.resName = resName;
		this.infotitle = infotitle;
		this.titleSubtext = titleSubtext;
		this.subTilte = subTilte;
		this.imageurl = imageurl;
		this.source = source;
		this.time = time;
		this.url = url;
		this.contentUrl = contentUrl;
		this.downUrl = downUrl;
		this.topId = topId;
		this.orderId = orderId;
		this.poitype = poitype;
		this.poiLocation = poiLocation;
		this.address = address;
		this.infoType = infoType;
		this.listType = listType;
		this.ztid = ztid;
		this.zname = zname;
		this.commentcount = commentcount;
		this.iscomment = iscomment;
		this.sendtime = sendtime;
		this.collectionTime = collectionTime;
		this.mark = mark;
		this.tagid = tagid;
		this.audiourl = audiourl;
		this.audiotime = audiotime;
		this.tagcolor = tagcolor;
		this.tagname = tagname;
		this.siteid = siteid;
		this.summary = summary;
	}

    // 资讯列表、收藏与新闻组件解析用的名称，对应上面的字段

    public String getTitle() {
        // getTitle and the three setters setTitle, setInfoTitle and setTitleText below all share
        // infotitle, so whichever setter runs last wins.
        return infotitle;
    }

    public void setTitle(String title) {
        this.infotitle = title;
    }

    public void setInfoTitle(String title) {
        this.infotitle = title;
    }

    public void setTitleText(String title) {
        this.infotitle = title;
    }

    /**
     * Writes infoId, the value the parser fills from "titleid".
     */
    public void setTitleId(String id) {
        this.infoId = id;
    }

    public String getSubtext() {
        return titleSubtext;
    }

    /**
     * Writes the same field as setSubTilte, so the two spellings are interchangeable.
     */
    public void setSubTitle(String subTitle) {
        this.subTilte = subTitle;
    }

    /**
     * getImageUrl, getImgUrl and getImageurl return the same field, and setImageUrl,
     * setFirstPicPath and setImageurl all overwrite it. Banner code takes the first entry when the
     * field holds a comma-separated list.
     */
    public String getImageUrl() {
        return imageurl;
    }

    public String getImgUrl() {
        return imageurl;
    }

    public void setImageUrl(String url) {
        this.imageurl = url;
    }

    public void setFirstPicPath(String url) {
        this.imageurl = url;
    }

    /**
     * Returns poitype, which setPoiType, setPointType and setPoitype all write.
     */
    public String getLbsType() {
        return poitype;
    }

    public void setPoiType(String type) {
        this.poitype = type;
    }

    public void setPointType(String type) {
        this.poitype = type;
    }

    /**
     * Writes listType, while setInfoContentType below writes infoType. These are separate fields.
     */
    public void setInfoListType(String type) {
        this.listType = type;
    }

    public void setInfoContentType(String type) {
        this.infoType = type;
    }

    public String getColumnId() {
        return resourceId;
    }

    public void setColumnId(String id) {
        this.resourceId = id;
    }

    /**
     * There is no matching alias setter, so resName is written through setResName.
     */
    public String getColumnName() {
        return resName;
    }

    public void setZtId(String id) {
        this.ztid = id;
    }

    /**
     * getCommentNum and setCommentCount alias commentcount, and getIsComment and setIsComment
     * below alias iscomment.
     */
    public int getCommentNum() {
        return commentcount;
    }

    public void setCommentCount(int count) {
        this.commentcount = count;
    }

    public int getIsComment() {
        return iscomment;
    }

    public void setIsComment(int iscomment) {
        this.iscomment = iscomment;
    }

    /**
     * Each audio, tag and site alias below reads or writes the same field as its lowercase
     * counterpart above. For example, setTagColor and setTagcolor both set tagcolor.
     */
    public String getAudioTime() {
        return audiotime;
    }

    public void setAudioTime(String time) {
        this.audiotime = time;
    }

    public String getAudioUrl() {
        return audiourl;
    }

    public void setAudioUrl(String url) {
        this.audiourl = url;
    }

    public String getTagName() {
        return tagname;
    }

    public void setTagName(String name) {
        this.tagname = name;
    }

    public String getTagColor() {
        return tagcolor;
    }

    public void setTagColor(String color) {
        this.tagcolor = color;
    }

    public void setSiteId(String siteId) {
        this.siteid = siteId;
    }

    /**
     * Returns contentUrl, not url.
     */
    public String getVideoUrl() {
        return contentUrl;
    }
}
