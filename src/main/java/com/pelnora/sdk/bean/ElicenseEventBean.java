/*
 * Event holder that carries two strings, type and ticket, and has no behaviour.
 */
package com.pelnora.sdk.bean;

public class ElicenseEventBean {
    public String type;
    public String ticket;

}
