/*
 * Holds a list of SiteSort groups and a site flag string, each exposed only through a getter.
 */
package com.eldero.android.product.component.site.bean;

import java.util.List;

public class SiteData {

    public static final String SITE_FLAG = "SITE_FLAG";
    //站点分组信息
    private List<SiteSort> siteSortList;
    //站点标识
    private String siteflag;

    public List<SiteSort> getSiteSortList() {
        return siteSortList;
    }

    public String getSiteflag() {
        return siteflag;
    }
}
