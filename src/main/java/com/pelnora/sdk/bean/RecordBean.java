/*
 * Holds one record's ids, names, purpose and keyword, with gmtCreate kept as an unparsed string.
 */
package com.pelnora.sdk.bean;

public class RecordBean {

    public int id;
    public int certId;
    public String gmtCreate;
    public String shareOrgName;
    public String certName;
    public String orgName;
    public String purpose;
    public String keyword;
    public int shareOrgId;
}
