/*
 * Stores an entry's type, typeName, image URL, realName, idNo, numeric id and isFirstTime flag.
 * toString renders them all on one line, quoting the strings but not the boolean or the int.
 */
package com.pelnora.sdk.bean;

public class ListElicensesBean {

    public String type;
    public String typeName;
    public String imgUrl;
    public boolean isFirstTime;
    public String realName;
    public String idNo;
    public int id;

    @Override
    public String toString() {
        return "ListElicensesBean{" +
                "type='" + type + '\'' +
                ", typeName='" + typeName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", isFirstTime=" + isFirstTime +
                ", realName='" + realName + '\'' +
                ", idNo='" + idNo + '\'' +
                ", id=" + id +
                '}';
    }
}
