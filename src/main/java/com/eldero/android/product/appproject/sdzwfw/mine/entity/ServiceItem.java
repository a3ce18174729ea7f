/*
 * Holds six text values for one service record, each with a getter and a setter. It implements
 * Serializable, so standard Java serialization writes all six fields. MinePresenter fills one
 * instance for each entry of its JSON reply.
 */
package com.eldero.android.product.appproject.sdzwfw.mine.entity;

import java.io.Serializable;

public class ServiceItem implements Serializable {
    /**
     * Every field starts as the empty string, so a getter returns "" rather than null unless a
     * setter was given null.
     */
    private String receiveTime="";
    private String projectState="";
    private String itemName="";
    private String serialNo="";
    private String projectName="";
    private String applyName="";
    public String getApplyName() {
        return applyName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getProjectState() {
        return projectState;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setProjectState(String projectState) {
        this.projectState = projectState;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    // The following setters accept a value but do not store it.
    public void setItemNo(String itemNo) {
    }

    public void setNodeName(String nodeName) {
    }

    public void setDeptId(String deptId) {
    }

    public void setProjPwd(String projPwd) {
    }
}
