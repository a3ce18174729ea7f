/*
 * Carries a column response: a data flag, a version string and the column list, which two getters
 * return from the same field.
 */
package com.eldero.android.product.component.column;

import java.util.List;

/**
 * 栏目接口的返回：flag 为数据版本标记，resource 为栏目列表
 */
public class ColumnEntity {
    private String flag;
    /**
     * Only a getter reads this; no method in this class assigns it.
     */
    private String version;
    private List<ResourceBean> resourceList;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getVersion() {
        return version;
    }

    public List<ResourceBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<ResourceBean> resourceList) {
        this.resourceList = resourceList;
    }

    public List<ResourceBean> getResources() {
        return resourceList;
    }
}
