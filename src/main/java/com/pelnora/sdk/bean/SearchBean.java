/*
 * Holds a search entry's typeName, imgUrl, keyWord, requestType and isSubscribe flag.
 */
package com.pelnora.sdk.bean;

public class SearchBean {

    public String typeName;
    public String imgUrl;
    public String keyWord;
    public int requestType;
    public boolean isSubscribe;
}
