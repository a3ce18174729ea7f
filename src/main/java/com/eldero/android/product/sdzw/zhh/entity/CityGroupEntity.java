/*
 * Serializable group of cities with an id, a display name and the CityListEntity items it
 * contains; the city-choice adapters show it by name. tid starts at 0 and changes only through
 * setTid. toString prints tid, id and name but not the city list.
 */
package com.eldero.android.product.sdzw.zhh.entity;

import java.io.Serializable;
import java.util.List;

public class CityGroupEntity implements Serializable {
    /**
     * Fixed so serialized objects keep matching this class across builds while the value is
     * unchanged.
     */
    private static final long serialVersionUID = -3024322265366328458L;
    private int tid = 0;
    private String groupId;
    private String groupName;
    List<CityListEntity> cityListEntityList;

    /**
     * The city list is stored as passed, not copied, and may be null.
     */
    public CityGroupEntity(String groupId, String groupName, List<CityListEntity> cityListEntityList) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.cityListEntityList = cityListEntityList;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<CityListEntity> getCityListEntityList() {
        return cityListEntityList;
    }

    public void setCityListEntityList(List<CityListEntity> cityListEntityList) {
        this.cityListEntityList = cityListEntityList;
    }

    @Override
    public String toString() {
        return "CityGroupEntity{" +
                "tid=" + tid +
                ", groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                '}';
    }
}
