/*
 * Plain serializable record of a city or district with five fields, each read and written through
 * a getter and setter pair.
 */
package com.eldero.android.product.sdzw.citychange.entity;

import java.io.Serializable;

/**
 * 城市（区划）：表 city，由 CityBeanDao 读写
 */
public class CityBean implements Serializable {

    /**
     * A boxed Long, so it can be null before a value is assigned, while iid is a primitive that
     * defaults to 0.
     */
    private Long id;
    private int iid;
    private String name;
    private String areacode;
    private String pareacode;

    public CityBean() {
    }

    /**
     * Takes the fields in declaration order, so callers must pass name before areacode and
     * pareacode.
     */
    public CityBean(Long id, int iid, String name, String areacode, String pareacode) {
        this.id = id;
        this.iid = iid;
        this.name = name;
        this.areacode = areacode;
        this.pareacode = pareacode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIid() {
        return iid;
    }

    public void setIid(int iid) {
        this.iid = iid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getPareacode() {
        return pareacode;
    }

    public void setPareacode(String pareacode) {
        this.pareacode = pareacode;
    }
}
