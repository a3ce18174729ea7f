// Stand-in for Huawei HMS Scan Kit's scan result base: the code's text (originalValue). Parcelable,
// as it comes back in the result Intent under "SCAN_RESULT".
package com.huawei.hms.ml.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class HmsScanBase implements Parcelable {

    public String originalValue;

    public HmsScanBase(String originalValue) {
        this.originalValue = originalValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
    }
}
