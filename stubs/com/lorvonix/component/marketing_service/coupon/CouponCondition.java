package com.lorvonix.component.marketing_service.coupon;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the marketing service's coupon condition. */
public class CouponCondition implements android.os.Parcelable {
    public static final Parcelable.Creator<CouponCondition> CREATOR = new Parcelable.Creator<CouponCondition>() {
        @Override
        public CouponCondition createFromParcel(Parcel in) {
            return new CouponCondition();
        }

        @Override
        public CouponCondition[] newArray(int size) {
            return new CouponCondition[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
