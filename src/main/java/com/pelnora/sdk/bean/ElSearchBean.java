/*
 * Plain search-result holder with a typeName, a long id and a typeCode.
 */
package com.pelnora.sdk.bean;

public class ElSearchBean {

    public String typeName;
    public long id;
    public String typeCode;
}
