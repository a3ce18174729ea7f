/*
 * Holds a case number and a query password; both have setters only.
 */
package com.eldero.android.product.component.banshiold.content.entity;

/**
 * 办件查询账号：办件编号与查询密码
 */
public class BJAccountEntity {
    private String bjbh;
    private String cxpassword;

    public void setBjbh(String bjbh) {
        this.bjbh = bjbh;
    }

    public void setCxpassword(String cxpassword) {
        this.cxpassword = cxpassword;
    }
}
