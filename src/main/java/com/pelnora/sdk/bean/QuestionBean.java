/*
 * Holds a coded entry with a name, a parentCode, an abbreviation and an int sort order.
 */
package com.pelnora.sdk.bean;

public class QuestionBean {

    public String code;
    public String name;
    public String parentCode;
    public String abbreviation;
    public int sort;
}
