/*
 * Holds one agreement's display name and body text and carries them across an Android Parcel.
 * writeToParcel writes the name and then the content. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so both sides must change together.
 */
package com.eldero.android.product.appproject.sdzwfw.privacypolicy.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

@Keep
public class Agreement implements Parcelable {
    private String AgreementName;
    private String AgreementContent;
    public Agreement(String agreementName, String agreementContent) {
        AgreementName = agreementName;
        AgreementContent = agreementContent;
    }
    public String getAgreementContent() {
        return AgreementContent;
    }
    public String getAgreementName() {
        return AgreementName;
    }

    public void setAgreementContent(String agreementContent) {
        AgreementContent = agreementContent;
    }

    public void setAgreementName(String agreementName) {
        AgreementName = agreementName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These two writes define the parcel layout, and the Parcel constructor reads the name
        // first; swapping either side would mix up the two strings.
        dest.writeString(this.AgreementName);
        dest.writeString(this.AgreementContent);
    }

    protected Agreement(Parcel in) {
        this.AgreementName = in.readString();
        this.AgreementContent = in.readString();
    }

    /**
     * The Parcelable framework looks up this static field to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<Agreement> CREATOR = new Creator<Agreement>() {
        @Override
        public Agreement createFromParcel(Parcel source) {
            return new Agreement(source);
        }

        @Override
        public Agreement[] newArray(int size) {
            return new Agreement[size];
        }
    };
}
