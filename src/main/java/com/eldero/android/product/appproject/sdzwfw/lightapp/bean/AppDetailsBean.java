/*
 * Extends the light-app details bean with nineteen more string fields for the detail page and
 * carries them through a Parcel along with the parent's data. writeToParcel writes the parent
 * first and then these fields in a fixed order, and the Parcel constructor reads them back in the
 * same order, so the two lists must stay aligned. The added fields have getters but no setters, so
 * within this class they are filled only when an instance is rebuilt from a Parcel.
 */
package com.eldero.android.product.appproject.sdzwfw.lightapp.bean;

import android.os.Parcel;

import com.eldero.android.product.component.lightapp.bean.LightAppDetailsBean;

/**
 * 应用详情页的数据：轻应用详情（存于 appdetails 表的部分）加上详情接口返回的评分、来源、分类等展示字段。
 */
public class AppDetailsBean extends LightAppDetailsBean {

    /**
     * The score, count and rating fields are strings; nothing here parses them as numbers, so
     * callers must handle empty or non-numeric text.
     */
    private String status;
    private String authen;
    private String score;
    private String icon;
    private String title;
    private String source;
    private String useCount;
    private String classify;
    private String area;
    private String serviceContent;
    private String updateContent;
    private String ratingCount;
    private String rating1;
    private String rating2;
    private String rating3;
    private String rating4;
    private String rating5;
    private String commentKey;
    private String selfname;

    public AppDetailsBean() {
    }

    /**
     * Passes every argument to the parent in the same order; a mismatch would silently assign
     * values to the wrong fields. The nineteen added fields stay null after this constructor and
     * after the no-argument one.
     */
    public AppDetailsBean(Long id, String appid, String resourceid, String appname, String url, String iconpath, String isopen, String isshowtopview, String hudongtype, String lightapptype, String serverDepartment, String recommendLevel, String applevel, String collectionTime, String mark, String isCollect, String count, String site, String appTypeName, String isNew, String isHot, String version, String serviceIntroduction, String ename, String applicableRegion, String updateDescription, String usernum, String five, String four, String three, String two, String one, String countnum) {
        super(id, appid, resourceid, appname, url, iconpath, isopen, isshowtopview, hudongtype, lightapptype, serverDepartment, recommendLevel, applevel, collectionTime, mark, isCollect, count, site, appTypeName, isNew, isHot, version, serviceIntroduction, ename, applicableRegion, updateDescription, usernum, five, four, three, two, one, countnum);
    }

    /**
     * A Parcel is read by position: each readString returns the next string written. super(in)
     * must run first because the parent's data is written first. Swapping two reads here, say
     * status and authen, would give each field the other's value.
     */
    protected AppDetailsBean(Parcel in) {
        super(in);
        status = in.readString();
        authen = in.readString();
        score = in.readString();
        icon = in.readString();
        title = in.readString();
        source = in.readString();
        useCount = in.readString();
        classify = in.readString();
        area = in.readString();
        serviceContent = in.readString();
        updateContent = in.readString();
        ratingCount = in.readString();
        rating1 = in.readString();
        rating2 = in.readString();
        rating3 = in.readString();
        rating4 = in.readString();
        rating5 = in.readString();
        commentKey = in.readString();
        selfname = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first, matching super(in) in the Parcel constructor. A field added here
        // must be read in that constructor at the same position.
        super.writeToParcel(dest, flags);
        dest.writeString(status);
        dest.writeString(authen);
        dest.writeString(score);
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeString(source);
        dest.writeString(useCount);
        dest.writeString(classify);
        dest.writeString(area);
        dest.writeString(serviceContent);
        dest.writeString(updateContent);
        dest.writeString(ratingCount);
        dest.writeString(rating1);
        dest.writeString(rating2);
        dest.writeString(rating3);
        dest.writeString(rating4);
        dest.writeString(rating5);
        dest.writeString(commentKey);
        dest.writeString(selfname);
    }

    /**
     * This static CREATOR hides the parent's. Android looks up CREATOR on the concrete class, so
     * an AppDetailsBean is unparceled as this type together with its added fields.
     */
    public static final Creator<AppDetailsBean> CREATOR = new Creator<AppDetailsBean>() {
        @Override
        public AppDetailsBean createFromParcel(Parcel source) {
            return new AppDetailsBean(source);
        }

        @Override
        public AppDetailsBean[] newArray(int size) {
            // Only allocates the array; its elements are null until filled.
            return new AppDetailsBean[size];
        }
    };

    /**
     * The added fields have getters only, so code outside this class cannot change them on an
     * existing instance.
     */
    public String getStatus() {
        return status;
    }

    public String getAuthen() {
        return authen;
    }

    public String getScore() {
        return score;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getUseCount() {
        return useCount;
    }

    public String getClassify() {
        return classify;
    }

    public String getArea() {
        return area;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getRatingCount() {
        return ratingCount;
    }

    public String getRating1() {
        return rating1;
    }

    public String getRating2() {
        return rating2;
    }

    public String getRating3() {
        return rating3;
    }

    public String getRating4() {
        return rating4;
    }

    public String getRating5() {
        return rating5;
    }

    public String getCommentKey() {
        return commentKey;
    }

    public String getSelfname() {
        return selfname;
    }
}
