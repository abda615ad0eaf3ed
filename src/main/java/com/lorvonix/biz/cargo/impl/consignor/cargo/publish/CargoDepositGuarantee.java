/*
 * A data bean with no fields of its own. It can be read from JSON, written to a Parcel or
 * serialised. Its Parcel constructor and writeToParcel both do nothing, so they match.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

/**
 * A deposit guarantee offered for a cargo type when publishing.
 */
public class CargoDepositGuarantee implements IGsonBean, Parcelable, Serializable {

    public CargoDepositGuarantee() {
    }

    protected CargoDepositGuarantee(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors.
        return 0;
    }

    /**
     * The platform uses CREATOR to rebuild the object, and arrays of it, from a Parcel.
     */
    public static final Creator<CargoDepositGuarantee> CREATOR = new Creator<CargoDepositGuarantee>() {
        @Override
        public CargoDepositGuarantee createFromParcel(Parcel in) {
            return new CargoDepositGuarantee(in);
        }

        @Override
        public CargoDepositGuarantee[] newArray(int size) {
            return new CargoDepositGuarantee[size];
        }
    };
}
