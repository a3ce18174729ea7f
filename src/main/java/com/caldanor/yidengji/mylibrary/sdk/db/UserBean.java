/*
 * Bean for one row of the local user table. Its field names match the table's column names.
 * ICityDbOperate fills it through the setters and writes it through the getters. upFlag is 1 once
 * the row has been flagged as uploaded. toString renders it as JSON with fastjson.
 */
package com.caldanor.yidengji.mylibrary.sdk.db;

import com.alibaba.fastjson.JSON;

/**
 * 登记的一条记录（表 user）；upFlag 为 1 表示已上传
 */
public class UserBean {

    /**
     * Strings default to empty rather than null, so ICityDbOperate.queryByCardNo's "not found"
     * bean holds only empty fields.
     */
    private String cardNo = "";
    private String name = "";
    private String phone = "";
    private String address = "";
    private String company = "";
    private String position = "";
    private String temperature = "";
    private String remark = "";
    private String recordTime = "";
    private String userId = "";
    /**
     * Stored in the INTEGER column beenHubei; 0 unless set.
     */
    private int beenHubei;
    /**
     * Ignored on insert, where the row is always written with 0; the database's value arrives
     * through read().
     */
    private int upFlag;
    private String provinceCode = "";
    private String cityCode = "";
    private String countyCode = "";
    private String streetCode = "";

    /**
     * fastjson also reads these getters, so renaming one changes both the JSON key and nothing in
     * the database mapping, which uses explicit column names.
     */
    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getBeenHubei() {
        return beenHubei;
    }

    public void setBeenHubei(int beenHubei) {
        this.beenHubei = beenHubei;
    }

    public int getUpFlag() {
        return upFlag;
    }

    public void setUpFlag(int upFlag) {
        this.upFlag = upFlag;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    /** 各字段的 JSON */
    @Override
    public String toString() {
        // Builds a fresh JSON string on each call.
        return JSON.toJSONString(this);
    }
}
