/*
 * Empty class with only a no-argument constructor, so an instance holds no data.
 */
package com.pelnora.sdk.bean;

public class FeedBackRefreshBean {
    public FeedBackRefreshBean() {
    }
}
