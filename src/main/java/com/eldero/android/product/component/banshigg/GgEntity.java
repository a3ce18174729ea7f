/*
 * Holds one notice as five serializable String fields, each starting as "". GgActivity builds the
 * content address from projid and uses projectname as the detail screen's title.
 */
package com.eldero.android.product.component.banshigg;

import java.io.Serializable;

public class GgEntity implements Serializable{
    //发布时间
    private String occurtimestr = "";
    //申请单位
    private String applicant = "";
    //执行情况
    private String doneresult = "";
    //项目名称
    private String projectname = "";
    //id
    private String projid = "";

    public String getOccurtimestr() {
        return occurtimestr;
    }

    public void setOccurtimestr(String occurtimestr) {
        this.occurtimestr = occurtimestr;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public String getDoneresult() {
        return doneresult;
    }

    public void setDoneresult(String doneresult) {
        this.doneresult = doneresult;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    /**
     * GgActivity passes this value to BaseConfig.getGgContentUrl when a row is tapped.
     */
    public String getProjid() {
        return projid;
    }

    public void setProjid(String projid) {
        this.projid = projid;
    }
}
