/*
 * Serializable record for one city holding its web id, name, parent, area code, subject id,
 * service id and city code, plus an int tid. The constructor fills five of these, while areacode
 * and serviceid keep their empty-string defaults and tid stays 0 until their setters run. Every
 * getter returns the field as stored and every setter overwrites it without checks, so null can
 * replace the empty defaults.
 */
package com.eldero.android.product.sdzw.zhh.entity;

import java.io.Serializable;

public class CityListEntity implements Serializable{
    private static final long serialVersionUID = -2676538745032509733L;
    private int tid = 0;
    /**
     * Unlike the other strings it has no default, so it stays null unless the constructor or
     * setWebid sets it.
     */
    private String webid;
    private String cityName = "";
    private String cityParent = "";
    private String areacode = "";
    private String subjectid = "";
    private String serviceid = "";
    private String citycode = "";

    /**
     * Passing null here replaces the empty defaults of cityName, cityParent, subjectid and
     * citycode.
     */
    public CityListEntity(String webid, String cityName, String cityParent,String subjectid, String citycode) {
        this.webid = webid;
        this.cityName = cityName;
        this.cityParent = cityParent;
        this.subjectid = subjectid;
        this.citycode = citycode;
    }

    public int getTid() {

        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getWebid() {
        return webid;
    }

    public void setWebid(String webid) {
        this.webid = webid;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityParent() {
        return cityParent;
    }

    public void setCityParent(String cityParent) {
        this.cityParent = cityParent;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getSubjectid() {
        return subjectid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    @Override
    public String toString() {
        // Every string except webid is wrapped in single quotes, so a cityName of Rome prints as
        // cityName='Rome' but a webid of 7 prints as webid=7.
        return "CityListEntity{" +
                "tid=" + tid +
                ", webid=" + webid +
                ", cityName='" + cityName + '\'' +
                ", cityParent='" + cityParent + '\'' +
                ", areacode='" + areacode + '\'' +
                ", subjectid='" + subjectid + '\'' +
                ", serviceid='" + serviceid + '\'' +
                ", citycode='" + citycode + '\'' +
                '}';
    }

}
