package com.lorvonix.component.marketing_service.insurance;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the marketing service's insurance offer. */
public class InsuranceInfo implements android.os.Parcelable {
    public static final Parcelable.Creator<InsuranceInfo> CREATOR = new Parcelable.Creator<InsuranceInfo>() {
        @Override
        public InsuranceInfo createFromParcel(Parcel in) {
            return new InsuranceInfo();
        }

        @Override
        public InsuranceInfo[] newArray(int size) {
            return new InsuranceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so an offer passed through a Parcel comes back as a blank instance.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
