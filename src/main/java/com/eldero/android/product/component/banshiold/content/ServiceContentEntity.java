/*
 * Holds the details of one service item as plain strings for display. Every field starts as "", so
 * a getter returns an empty string rather than null unless a setter was given null. The content
 * activity reads iscollect to set its collect icon and imgpath inside its script bridge, and
 * ServiceContentModel builds the page HTML from the entity.
 */
package com.eldero.android.product.component.banshiold.content;

import java.io.Serializable;

/**
 * Implements Serializable, so an instance can be put into an Intent extra or a Bundle without any
 * more code.
 */
public class ServiceContentEntity implements Serializable {
    /**
     * Fields start as "" and not null, so callers can use them without null checks until a setter
     * stores null.
     */
    private String itemcode = "";
    private String title = "";
    private String type = "";
    private String serviceobject = "";
    private String orgname = "";
    private String orgcode="";
    private String agentname = "";
    private String commonorg = "";
    private String openrange = "";
    private String lawtime = "";
    private String accepttime = "";
    private String windowphone = "";
    private String complainphone = "";
    private String ischarge = "";
    private String isonline = "";
    private String acceptaddressinfo = "";
    private String lawbasis = "";
    private String lawcontent = "";
    private String chargebasic = "";
    private String applycondition = "";
    private String materialinfo = "";
    private String imgpath = "";
    /**
     * Only the exact value "1" counts as collected in the content activity; any other value, ""
     * included, shows the item as not collected.
     */
    private String iscollect = "";
    /**
     * Stored as given; nothing in these classes checks whether it is a valid URL.
     */
    private String shareurl = "";

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getIscollect() {
        return iscollect;
    }

    /**
     * Accepts any string without checks; the activity first turns null or empty into "" and then
     * compares the result with "1".
     */
    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getServiceobject() {
        return serviceobject;
    }

    public void setServiceobject(String serviceobject) {
        this.serviceobject = serviceobject;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getAgentname() {
        return agentname;
    }

    public void setAgentname(String agentname) {
        this.agentname = agentname;
    }

    public String getCommonorg() {
        return commonorg;
    }

    public void setCommonorg(String commonorg) {
        this.commonorg = commonorg;
    }

    public String getOpenrange() {
        return openrange;
    }

    public void setOpenrange(String openrange) {
        this.openrange = openrange;
    }

    public String getLawtime() {
        return lawtime;
    }

    public void setLawtime(String lawtime) {
        this.lawtime = lawtime;
    }

    public String getAccepttime() {
        return accepttime;
    }

    public void setAccepttime(String accepttime) {
        this.accepttime = accepttime;
    }

    public String getWindowphone() {
        return windowphone;
    }

    public void setWindowphone(String windowphone) {
        this.windowphone = windowphone;
    }

    public String getComplainphone() {
        return complainphone;
    }

    public void setComplainphone(String complainphone) {
        this.complainphone = complainphone;
    }

    public String getIscharge() {
        return ischarge;
    }

    public void setIscharge(String ischarge) {
        this.ischarge = ischarge;
    }

    public String getIsonline() {
        return isonline;
    }

    public void setIsonline(String isonline) {
        this.isonline = isonline;
    }

    public String getAcceptaddressinfo() {
        return acceptaddressinfo;
    }

    public void setAcceptaddressinfo(String acceptaddressinfo) {
        this.acceptaddressinfo = acceptaddressinfo;
    }

    public String getLawbasis() {
        return lawbasis;
    }

    public void setLawbasis(String lawbasis) {
        this.lawbasis = lawbasis;
    }

    public String getLawcontent() {
        return lawcontent;
    }

    public void setLawcontent(String lawcontent) {
        this.lawcontent = lawcontent;
    }

    public String getChargebasic() {
        return chargebasic;
    }

    public void setChargebasic(String chargebasic) {
        this.chargebasic = chargebasic;
    }

    public String getApplycondition() {
        return applycondition;
    }

    public void setApplycondition(String applycondition) {
        this.applycondition = applycondition;
    }

    public String getMaterialinfo() {
        return materialinfo;
    }

    public void setMaterialinfo(String materialinfo) {
        this.materialinfo = materialinfo;
    }

    /**
     * May return null after setImgpath(null), which is why the activity tests it with
     * TextUtils.isEmpty before calling startsWith.
     */
    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }
}
