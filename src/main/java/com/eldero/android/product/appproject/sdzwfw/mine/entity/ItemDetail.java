/*
 * Holds one record of seventeen values, sixteen strings plus a Long id, each with a plain getter
 * and setter and no checks or conversion. Three extra getters read title, phone and address under
 * other names, so they share storage with the plain accessors. A nested Counter keeps its own
 * running count, which starts at one.
 */
package com.eldero.android.product.appproject.sdzwfw.mine.entity;

public class ItemDetail {
    private Long detailId;
    private String title;
    private String unit;
    private String address;
    private String phone;
    private String email;
    private String itemNo;
    private String handler;

    private String startTime;
    private String endTime;
    private String status;
    private String remark;
    private String attachment;
    private String extra;

    private String result;
    private String reason;
    private String summary;

    /**
     * Assigns every argument to the field of the same name, in declaration order, and stores nulls
     * as given. Callers must keep this long positional order, since swapping two String arguments
     * compiles without error.
     */
    public ItemDetail(Long detailId, String title, String unit, String address, String phone, String email, String itemNo, String handler, String startTime, String endTime, String status, String remark, String attachment, String extra, String result, String reason, String summary) {
        this.detailId=detailId;
        this.title = title;
        this.unit = unit;
        this.address = address;
        this.phone = phone;
        this.email = email;
        this.itemNo = itemNo;
        this.handler = handler;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = status;
        this.remark = remark;
        this.attachment = attachment;
        this.extra = extra;
        this.result = result;
        this.reason = reason;
        this.summary = summary;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

    public String getSummary() {
        return summary;
    }

    public String getAddress() {
        return address;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEmail() {
        return email;
    }

    public Long getDetailId() {
        return detailId;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }

    public String getItemNo() {
        return itemNo;
    }

    public String getHandler() {
        return handler;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public String getTitle() {
        return title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves every field null, so each getter returns null until its setter is called.
     */
    public ItemDetail() {
    }

    /**
     * A static nested class holds no reference to an ItemDetail, so each Counter keeps a count
     * that is separate from the outer fields.
     */
    public static class Counter {

        private int count;

        /**
         * Starts at one, not zero, and reset goes back to the same value; for example, a new
         * Counter incremented twice describes itself as "3".
         */
        public Counter() {
            this.count = 1;
        }

        public void increment() {
            // No bound is checked, so past Integer.MAX_VALUE the int wraps to a negative number.
            count++;
        }

        public String describe() {
          // Concatenation with an empty string yields the decimal text of count.
          return count+"";
        }

        public void reset() {
            count = 1;
        }

    }

    // 作为轻应用浏览记录（appread 表）时的名称：应用 id、地址与名称

    public String getAppid() {
        // Reads title, so setTitle also changes what getAppid returns.
        return title;
    }

    public String getUrl() {
        // Reads phone, so setPhone changes this value too.
        return phone;
    }

    public String getName() {
        // Reads address, so setAddress changes this value too.
        return address;
    }
}
