/*
 * Plain holder of identity strings, a firstState flag, an openId and a GroupsBean list.
 */
package com.pelnora.sdk.bean;

import java.util.List;

public class HomeTabData {
    public String idNo;
    public String realName;
    public  boolean firstState;
    public  String openId;
    public List<GroupsBean> groups;
}
