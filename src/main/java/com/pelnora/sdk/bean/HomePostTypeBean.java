/*
 * Plain request holder with a search string, a holderType and a groupId.
 */
package com.pelnora.sdk.bean;

public class HomePostTypeBean {
    public String search;
    public int holderType;
    public int groupId;
}
