/*
 * Plain data record for one information list entry, with getters and setters for each field and a
 * hand-written Parcelable implementation so that whole entries can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle exactly the same fields in
 * exactly the same order, because a Parcel keeps no field names, only a sequence of values. The
 * long constructor fills every field except the three boolean flags, which keep their false
 * defaults until their setters are called. The CREATOR field is what the Android framework looks
 * up to rebuild instances and arrays from a Parcel.
 */
package com.eldero.android.product.component.infolist;

import android.os.Parcel;
import android.os.Parcelable;

public class InfoBeanRead implements Parcelable {
    /**
     * Boxed Long rather than long, so it can be null; that is why it goes through
     * writeValue/readValue instead of writeLong.
     */
    private Long id;
    private String infoId;  //信息id
    private String resourceId;  //媒资文章id
    private String resName;  // 资源名称
    private String infotitle; //标题
    private String titleSubtext;  //副标题
    private String subTilte;//子标题
    private String imageurl; //图片地址
    private String source; //来源
    private String time; //创建时间
    private String url;  //网页地址
    private String contentUrl; //json地址
    private String downUrl;
    /**
     * Primitive ints default to 0 when only the empty constructor is used.
     */
    private int topId;
    private int orderId;
    private String poitype;
    private String poiLocation;
    private String address;
    private String infoType;
    private String listType;
    private String ztid;
    private String zname; //专题名称
    private int commentcount;     //评论数
    private int iscomment;//是否允许评论
    private String sendtime;
    private String collectionTime;
    private String mark;
    private String tagid;
    private String audiourl;
    private String audiotime;
    private String tagcolor;
    private String tagname;
    private String summary;

    private String readtime;
    private String siteid;
    /**
     * The three flags below are not part of the long constructor and are set only through their
     * setters or when read back from a Parcel.
     */
    private boolean isRead = false;
    private boolean isCollection;
    /**
     * Public as well as reachable through isVideoShow()/setVideoShow(), so callers can change it
     * directly without the setter.
     */
    public boolean isVideoShow = false; //视频是否当前显示



    public InfoBeanRead() {
    }

    /**
     * Arguments map one to one onto fields in declaration order, except that siteid comes before
     * readtime here while the fields declare readtime first, so callers must follow this parameter
     * list and not the field list.
     */
    public InfoBeanRead(Long id, String infoId, String resourceId, String resName, String infotitle, String titleSubtext, String subTilte, String imageurl, String source, String time, String url, String contentUrl, String downUrl, int topId, int orderId, String poitype, String poiLocation, String address, String infoType, String listType, String ztid, String zname, int commentcount, int iscomment, String sendtime, String collectionTime, String mark, String tagid, String audiourl, String audiotime, String tagcolor, String tagname, String summary,String siteid,String readtime) {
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
        this.summary = summary;
        this.siteid=siteid;
        this.readtime=readtime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getInfotitle() {
        return infotitle;
    }

    public void setInfotitle(String infotitle) {
        this.infotitle = infotitle;
    }

    public String getTitleSubtext() {
        return titleSubtext;
    }

    public void setTitleSubtext(String titleSubtext) {
        this.titleSubtext = titleSubtext;
    }

    public String getSubTilte() {
        return subTilte;
    }

    public void setSubTilte(String subTilte) {
        this.subTilte = subTilte;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getPoitype() {
        return poitype;
    }

    public void setPoitype(String poitype) {
        this.poitype = poitype;
    }

    public String getPoiLocation() {
        return poiLocation;
    }

    public void setPoiLocation(String poiLocation) {
        this.poiLocation = poiLocation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getZtid() {
        return ztid;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid;
    }

    public String getZname() {
        return zname;
    }

    public void setZname(String zname) {
        this.zname = zname;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public int getIscomment() {
        return iscomment;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public String getAudiotime() {
        return audiotime;
    }

    public void setAudiotime(String audiotime) {
        this.audiotime = audiotime;
    }

    public String getTagcolor() {
        return tagcolor;
    }

    public void setTagcolor(String tagcolor) {
        this.tagcolor = tagcolor;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public boolean isVideoShow() {
        return isVideoShow;
    }

    public void setVideoShow(boolean videoShow) {
        isVideoShow = videoShow;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getReadtime() {
        return readtime;
    }

    public void setReadtime(String readtime) {
        this.readtime = readtime;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors, since every field is a number,
        // string or flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: 1 value, 12 strings, 2 ints, 7 strings, 2 ints, 9 strings, 3 flag bytes,
        // then siteid and readtime, which together cover all 38 fields. Any field added here must
        // be read at the same position in the Parcel constructor, or every later field will be
        // read shifted.
        dest.writeValue(this.id);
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
        dest.writeString(this.summary);
        // Parcel has no boolean writer used here, so each flag becomes one byte: true as 1 and
        // false as 0.
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCollection ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVideoShow ? (byte) 1 : (byte) 0);
        // siteid and readtime come after the flag bytes, so the reader must take them last, after
        // the three readByte calls.
        dest.writeString(this.siteid);
        dest.writeString(this.readtime);
    }

    /**
     * Reverses writeToParcel step by step; each read must match the type and position of the
     * matching write.
     */
    protected InfoBeanRead(Parcel in) {
        // Passing the Long class loader lets readValue rebuild the boxed value written by
        // writeValue, including null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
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
        this.summary = in.readString();
        // Any non-zero byte counts as true, so a written 1 reads back as true and 0 as false.
        this.isRead = in.readByte() != 0;
        this.isCollection = in.readByte() != 0;
        this.isVideoShow = in.readByte() != 0;
        this.siteid = in.readString();
        this.readtime = in.readString();
    }

    /**
     * Required public static field that Android uses to build instances from a Parcel via the
     * protected constructor.
     */
    public static final Creator<InfoBeanRead> CREATOR = new Creator<InfoBeanRead>() {
        @Override
        public InfoBeanRead createFromParcel(Parcel source) {
            return new InfoBeanRead(source);
        }

        @Override
        public InfoBeanRead[] newArray(int size) {
            // Returns an array of the requested size with every slot null, to be filled by the
            // caller.
            return new InfoBeanRead[size];
        }
    };
}
