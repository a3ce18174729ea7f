/*
 * Models a grouped credential list. Each instance pairs one DictionaryBean, a category record,
 * with the CertificateListBean items under it, plus a selection flag and a keyWord. Every field is
 * public and is also reached through getters and setters that only read or assign it, so both
 * styles touch the same state. Nothing is validated or copied: setCertificateList stores the
 * caller's list reference, so later changes to that list show through getCertificateList.
 */
package com.pelnora.sdk.bean;

import java.util.List;

public class ElListBean {


    public DictionaryBean dictionary;
    public List<CertificateListBean> certificateList;

    //是否选中
    public boolean isSelected;
    public String keyWord;

    /**
     * Returns the field as it is, which is null until a dictionary has been assigned.
     */
    public DictionaryBean getDictionary() {
        return dictionary;
    }

    public List<CertificateListBean> getCertificateList() {
        return certificateList;
    }

    public void setDictionary(DictionaryBean dictionary) {
        this.dictionary = dictionary;
    }

    public void setCertificateList(List<CertificateListBean> certificateList) {
        this.certificateList = certificateList;
    }

    /**
     * Category record with a name, an abbreviation, its own code, a parentCode and an int sort.
     * The accessors below only read or assign these fields.
     */
    public static class DictionaryBean {

        public String name;
        public String abbreviation;
        public String parentCode;
        public String code;
        public int sort;


        public String getName() {
            return name;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public String getParentCode() {
            return parentCode;
        }

        public String getCode() {
            return code;
        }

        public int getSort() {
            return sort;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * One certificate item under a dictionary category. groupName and groupAbbreviation are typed
     * Object, so callers must check or cast the runtime type before treating them as text.
     */
    public static class CertificateListBean {

        public String gmtCreate;
        public Object groupName;
        public int faceIdentification;
        public int id;
        public int holderType;
        public String typeName;
        public String imgUrl;
        public String holderCategory;
        public int showStatus;
        public Object groupAbbreviation;
        public String typeCode;
        public String certGroupCode;

        /**
         * subscribeFlag is an int, while isSubscribe below is a separate boolean; nothing in this
         * class keeps the two in sync.
         */
        public int subscribeFlag;
        public String transProvinceFlag;

        //是否显示加载动画
        public boolean isLoading;

        public String keyWord;

        public boolean isSubscribe;

        public String getGmtCreate() {
            return gmtCreate;
        }

        /**
         * Returns the raw Object; no conversion to String happens here.
         */
        public Object getGroupName() {
            return groupName;
        }

        public int getFaceIdentification() {
            return faceIdentification;
        }

        /**
         * id is an int here, so values are limited to the int range.
         */
        public int getId() {
            return id;
        }

        public int getHolderType() {
            return holderType;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getHolderCategory() {
            return holderCategory;
        }

        public int getShowStatus() {
            return showStatus;
        }

        public int getSubscribeFlag() {
            return subscribeFlag;
        }

        public String getTransProvinceFlag() {
            return transProvinceFlag;
        }

        public Object getGroupAbbreviation() {
            return groupAbbreviation;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public String getCertGroupCode() {
            return certGroupCode;
        }

        public void setGmtCreate(String gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGroupName(Object groupName) {
            this.groupName = groupName;
        }

        public void setFaceIdentification(int faceIdentification) {
            this.faceIdentification = faceIdentification;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setHolderType(int holderType) {
            this.holderType = holderType;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setHolderCategory(String holderCategory) {
            this.holderCategory = holderCategory;
        }

        public void setShowStatus(int showStatus) {
            this.showStatus = showStatus;
        }

        public void setSubscribeFlag(int subscribeFlag) {
            this.subscribeFlag = subscribeFlag;
        }

        public void setTransProvinceFlag(String transProvinceFlag) {
            this.transProvinceFlag = transProvinceFlag;
        }

        public void setGroupAbbreviation(Object groupAbbreviation) {
            this.groupAbbreviation = groupAbbreviation;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public void setCertGroupCode(String certGroupCode) {
            this.certGroupCode = certGroupCode;
        }
    }
}
