/*
 * Holds one card application's fields as plain strings, with a getter and setter for each and no
 * other logic.
 */
package com.eldero.android.product.card.model;

import android.support.annotation.Keep;

@Keep
public class CardAppBean {

    private String iid;
    private String appname;
    private String iconpath;
    private String url;
    private String cardsource;
    private String cardservice;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * appid is declared below its accessors; field order has no effect on behaviour.
     */
    private String appid;

    public String getIid() {
        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getIconpath() {
        return iconpath;
    }

    public void setIconpath(String iconpath) {
        this.iconpath = iconpath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCardsource() {
        return cardsource;
    }

    public void setCardsource(String cardsource) {
        this.cardsource = cardsource;
    }

    public String getCardservice() {
        return cardservice;
    }

    public void setCardservice(String cardservice) {
        this.cardservice = cardservice;
    }
}
