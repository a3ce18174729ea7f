/*
 * Holds the texts and names that make up a privacy policy prompt, plus a numeric id and two
 * configuration strings, and carries them across an Android Parcel. Two public constructors fill
 * it from arguments and differ only in whether secretflag is set; a no-argument one leaves every
 * field null for setter-based filling. writeToParcel writes a presence byte and the id, then nine
 * strings in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order, so any added or moved field must be changed in both places.
 */
package com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class PrivacyPolicy implements Parcelable {
    /**
     * This is a boxed Long so it can be null; writeLong cannot carry null, which is why the parcel
     * code puts a marker byte in front of it.
     */
    private Long id;
    private String popupContent;
    private String userAgreementContent;
    private String clientPopupTitle;
    private String userAgreementName;
    private String secretConfig;
    private String appAgreementContent;
    private String secretAgreementName;
    private String secretflag;
    private String appAgreementTips;

    /**
     * This nine-argument form takes no secretflag, so that field stays null unless setSecretflag
     * is called afterwards.
     */
    public PrivacyPolicy(Long id, String popupContent, String userAgreementContent, String clientPopupTitle, String userAgreementName, String secretConfig, String appAgreementContent, String secretAgreementName, String appAgreementTips) {
        this.id = id;
        this.popupContent = popupContent;
        this.userAgreementContent = userAgreementContent;
        this.clientPopupTitle = clientPopupTitle;
        this.userAgreementName = userAgreementName;
        this.secretConfig = secretConfig;
        this.appAgreementContent = appAgreementContent;
        this.secretAgreementName = secretAgreementName;
        this.appAgreementTips = appAgreementTips;
    }

    public PrivacyPolicy() {
    }

    public String getAppAgreementContent() {
        return appAgreementContent;
    }

    public String getAppAgreementTips() {
        return appAgreementTips;
    }

    public String getClientPopupTitle() {
        return clientPopupTitle;
    }

    public Long getId() {
        return id;
    }

    public String getPopupContent() {
        return popupContent;
    }

    public String getSecretAgreementName() {
        return secretAgreementName;
    }

    public String getSecretConfig() {
        return secretConfig;
    }

    public String getSecretflag() {
        return secretflag;
    }

    public String getUserAgreementContent() {
        return userAgreementContent;
    }

    public String getUserAgreementName() {
        return userAgreementName;
    }

    public void setAppAgreementContent(String appAgreementContent) {
        this.appAgreementContent = appAgreementContent;
    }

    public void setAppAgreementTips(String appAgreementTips) {
        this.appAgreementTips = appAgreementTips;
    }

    public void setClientPopupTitle(String clientPopupTitle) {
        this.clientPopupTitle = clientPopupTitle;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPopupContent(String popupContent) {
        this.popupContent = popupContent;
    }

    public void setSecretAgreementName(String secretAgreementName) {
        this.secretAgreementName = secretAgreementName;
    }

    public void setSecretConfig(String secretConfig) {
        this.secretConfig = secretConfig;
    }

    public void setSecretflag(String secretflag) {
        this.secretflag = secretflag;
    }

    public void setUserAgreementContent(String userAgreementContent) {
        this.userAgreementContent = userAgreementContent;
    }

    public void setUserAgreementName(String userAgreementName) {
        this.userAgreementName = userAgreementName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id is written as a single byte 0 with no long after it; a present id such as 42
        // is written as byte 1 followed by the long 42.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        // The string order here must match the reads in the Parcel constructor one for one;
        // writeString also accepts null, so unset fields come back as null.
        dest.writeString(this.popupContent);
        dest.writeString(this.userAgreementContent);
        dest.writeString(this.clientPopupTitle);
        dest.writeString(this.userAgreementName);
        dest.writeString(this.secretConfig);
        dest.writeString(this.appAgreementContent);
        dest.writeString(this.secretAgreementName);
        dest.writeString(this.secretflag);
        dest.writeString(this.appAgreementTips);
    }

    protected PrivacyPolicy(Parcel in) {
        // The marker byte decides whether a long follows; reading the long unconditionally would
        // misalign every later string read.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.popupContent = in.readString();
        this.userAgreementContent = in.readString();
        this.clientPopupTitle = in.readString();
        this.userAgreementName = in.readString();
        this.secretConfig = in.readString();
        this.appAgreementContent = in.readString();
        this.secretAgreementName = in.readString();
        this.secretflag = in.readString();
        this.appAgreementTips = in.readString();
    }

    /**
     * This ten-argument form also sets secretflag and lists fields in the same order as the parcel
     * layout.
     */
    public PrivacyPolicy(Long id, String popupContent, String userAgreementContent,
            String clientPopupTitle, String userAgreementName, String secretConfig,
            String appAgreementContent, String secretAgreementName, String secretflag,
            String appAgreementTips) {
        this.id = id;
        this.popupContent = popupContent;
        this.userAgreementContent = userAgreementContent;
        this.clientPopupTitle = clientPopupTitle;
        this.userAgreementName = userAgreementName;
        this.secretConfig = secretConfig;
        this.appAgreementContent = appAgreementContent;
        this.secretAgreementName = secretAgreementName;
        this.secretflag = secretflag;
        this.appAgreementTips = appAgreementTips;
    }

    /**
     * The Parcelable framework requires this to rebuild instances and arrays; createFromParcel
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<PrivacyPolicy> CREATOR = new Creator<PrivacyPolicy>() {
        @Override
        public PrivacyPolicy createFromParcel(Parcel source) {
            return new PrivacyPolicy(source);
        }

        @Override
        public PrivacyPolicy[] newArray(int size) {
            return new PrivacyPolicy[size];
        }
    };
}
