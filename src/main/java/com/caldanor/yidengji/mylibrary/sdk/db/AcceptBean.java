/*
 * Plain bean for one registration record from the web page. It has string fields plus an int
 * upload flag. toString renders it as JSON with fastjson.
 */
package com.caldanor.yidengji.mylibrary.sdk.db;

import com.alibaba.fastjson.JSON;

/**
 * 网页提交的一条登记信息
 */
public class AcceptBean {

    /**
     * String fields start as empty strings rather than null, so a fresh bean still writes each
     * key, since fastjson omits null fields by default.
     */
    private String id = "";
    private String name = "";
    private String tel = "";
    private String address = "";
    private String company = "";
    private String position = "";
    private String temperature = "";
    private String remark = "";
    private String date = "";
    private String recorderId = "";
    private String recorderPosition = "";
    private String contact = "";
    private String province = "";
    private String city = "";
    private String county = "";
    private String street = "";
    /**
     * Defaults to 0 until set.
     */
    private int upFlag;

    /**
     * fastjson reads properties through these getters, so renaming a getter changes the matching
     * JSON key.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRecorderId() {
        return recorderId;
    }

    public void setRecorderId(String recorderId) {
        this.recorderId = recorderId;
    }

    public String getRecorderPosition() {
        return recorderPosition;
    }

    public void setRecorderPosition(String recorderPosition) {
        this.recorderPosition = recorderPosition;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public int getUpFlag() {
        return upFlag;
    }

    public void setUpFlag(int upFlag) {
        this.upFlag = upFlag;
    }

    /** 各字段的 JSON */
    @Override
    public String toString() {
        // Builds a fresh JSON string on each call.
        return JSON.toJSONString(this);
    }
}
