/*
 * Pairs a truck length value with its display name, usable with Gson and passable through Android
 * Parcels.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

public class TruckLengthBean implements Parcelable, IGsonBean {

    public String value;
    public String displayName;

    public TruckLengthBean(String value, String displayName) {
        this.value = value;
        this.displayName = displayName;
    }

    /**
     * Writes value, then displayName. The Parcel constructor must read in this same order or the
     * two strings swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.displayName);
    }

    public TruckLengthBean() {
    }

    protected TruckLengthBean(Parcel in) {
        this.value = in.readString();
        this.displayName = in.readString();
    }

    /**
     * Required by Parcelable: Android uses this creator to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<TruckLengthBean> CREATOR = new Parcelable.Creator<TruckLengthBean>() {
        @Override
        public TruckLengthBean createFromParcel(Parcel source) {
            return new TruckLengthBean(source);
        }

        @Override
        public TruckLengthBean[] newArray(int size) {
            return new TruckLengthBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
