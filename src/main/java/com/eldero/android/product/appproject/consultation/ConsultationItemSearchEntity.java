/*
 * A mutable holder for one consultation item: its code and name, plus the code and name of the
 * handling organisation. The fields start null and are filled through setters;
 * ConsultationItemSearchAdapter displays only name and orgname.
 */
package com.eldero.android.product.appproject.consultation;

/**
 * 办事咨询可选的一个事项
 */
public class ConsultationItemSearchEntity {

    private String code;
    private String name;
    private String orgcode;
    private String orgname;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }
}
