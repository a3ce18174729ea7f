/*
 * Plain holder that pairs a regionId string with a certName string and has no behaviour.
 */
package com.pelnora.sdk.bean;

public class ElGetBean {

    public String regionId;
    public String certName;
}
