/*
 * Plain item holder with a type, a name, an image URL, a request type, a subscription flag, a
 * keyWord and a sort value. toString prints every field except keyWord.
 */
package com.pelnora.sdk.bean;

public class HomeSubItemData {
    public String type;
    public String typeName;
    public String imgUrl;
    public int requestType; //请求接口类型
    public boolean isSubscribe;
    public String keyWord;

    public int sort;

    @Override
    public String toString() {
        return "HomeSubItemData{" +
                "type='" + type + '\'' +
                ", typeName='" + typeName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", requestType=" + requestType +
                ", isSubscribe=" + isSubscribe +
                ", sort=" + sort +
                '}';
    }
}
