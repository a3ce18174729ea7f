/*
 * Immutable result of one location lookup: the city and the full address.
 */
package com.pelnora.sdk.bean;

/**
 * 一次定位的结果：所在城市和详细地址。
 */
public class LocationResultEntry {
    private final String city;
    private final String address;

    public LocationResultEntry(String city, String address) {
        this.city = city;
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
