/*
 * Groups ELicenseBean entries under one moudleName. toString prints the name and then the list
 * through each element's toString.
 */
package com.pelnora.sdk.bean;

import java.util.List;

public class ELicenseListBean {

    public String moudleName;
    public List<ELicenseBean> list;

    @Override
    public String toString() {
        return "ELicenseListBean{" +
                "moudleName='" + moudleName + '\'' +
                ", list=" + list +
                '}';
    }
}
