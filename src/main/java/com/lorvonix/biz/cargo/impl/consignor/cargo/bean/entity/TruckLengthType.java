/*
 * A Parcelable holder of four strings, kept exactly as the server sends them with no parsing into
 * numbers.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

/**
 * A truck length and type the shipper uses, with its load limits (as sent, in text).
 */
public class TruckLengthType implements IGsonBean, Parcelable {
    public String truckLength;
    public String truckType;
    public String limitedTonnage;
    public String clearance;

    public TruckLengthType() {
    }

    protected TruckLengthType(Parcel in) {
        // Reads in the same order writeToParcel writes. All four fields are strings, so a change
        // of order would not fail but would silently put each value into the wrong field.
        truckLength = in.readString();
        truckType = in.readString();
        limitedTonnage = in.readString();
        clearance = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so fields absent from the JSON survive the parcel round trip
        // as null.
        dest.writeString(truckLength);
        dest.writeString(truckType);
        dest.writeString(limitedTonnage);
        dest.writeString(clearance);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TruckLengthType> CREATOR = new Creator<TruckLengthType>() {
        @Override
        public TruckLengthType createFromParcel(Parcel in) {
            return new TruckLengthType(in);
        }

        @Override
        public TruckLengthType[] newArray(int size) {
            return new TruckLengthType[size];
        }
    };
}
