/*
 * A Gson and Parcelable bean with no fields. writeToParcel writes nothing and the Parcel
 * constructor reads nothing, so the two stay in step and CREATOR always rebuilds an empty
 * instance. Gson and callers use the no-arg constructor.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

/**
 * The empty-truck settings page of the short-distance filter config.
 */
public class TrucoraSettingPage implements IGsonBean, Parcelable {

    public TrucoraSettingPage() {
    }

    protected TrucoraSettingPage(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrucoraSettingPage> CREATOR = new Creator<TrucoraSettingPage>() {
        @Override
        public TrucoraSettingPage createFromParcel(Parcel in) {
            return new TrucoraSettingPage(in);
        }

        @Override
        public TrucoraSettingPage[] newArray(int size) {
            return new TrucoraSettingPage[size];
        }
    };
}
