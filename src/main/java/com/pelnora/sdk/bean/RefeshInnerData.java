/*
 * Carries an issuingOrgId together with an isAll flag, which defaults to false.
 */
package com.pelnora.sdk.bean;

public class RefeshInnerData {
    public int issuingOrgId;
    public boolean isAll;

}
