/*
 * Holds scanned content, a pureNumbers string and an int type.
 */
package com.pelnora.sdk.bean;

public class ScanCodeDataBean {

    public String content;
    public String pureNumbers;
    public int type;
}
