/*
 * Wraps one title string, set through the constructor and then read or replaced through the
 * accessors.
 */
package com.pelnora.sdk.bean;

public class InnerBean {
    private String Title;

    public InnerBean(String text) {
        this.Title = text;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
