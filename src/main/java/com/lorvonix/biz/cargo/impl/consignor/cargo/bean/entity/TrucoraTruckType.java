/*
 * Carries no data, so its Parcel support is empty. writeToParcel adds nothing and the Parcel
 * constructor consumes nothing, which keeps them matched, and CREATOR returns blank instances. The
 * no-arg constructor is the one Gson uses.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

/**
 * A truck type offered by the empty-truck settings.
 */
public class TrucoraTruckType implements IGsonBean, Parcelable {

    public TrucoraTruckType() {
    }

    protected TrucoraTruckType(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrucoraTruckType> CREATOR = new Creator<TrucoraTruckType>() {
        @Override
        public TrucoraTruckType createFromParcel(Parcel in) {
            return new TrucoraTruckType(in);
        }

        @Override
        public TrucoraTruckType[] newArray(int size) {
            return new TrucoraTruckType[size];
        }
    };
}
