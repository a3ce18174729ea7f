/*
 * Holds one location entry, with a String code but an int parentCode.
 */
package com.pelnora.sdk.bean;

public class LocationBean {

    public String code;
    public String name;
    public int level;
    public String id;
    public boolean isSelect;
    public int parentCode;
}
