/*
 * Holds no fields, so parcelling it carries nothing. The empty writeToParcel and the empty Parcel
 * constructor match, and CREATOR turns every parcel back into a blank instance. Gson builds it
 * through the no-arg constructor.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

/**
 * When the user takes calls, from the short-distance filter config.
 */
public class ReceiveCallTime implements IGsonBean, Parcelable {

    public ReceiveCallTime() {
    }

    protected ReceiveCallTime(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReceiveCallTime> CREATOR = new Creator<ReceiveCallTime>() {
        @Override
        public ReceiveCallTime createFromParcel(Parcel in) {
            return new ReceiveCallTime(in);
        }

        @Override
        public ReceiveCallTime[] newArray(int size) {
            return new ReceiveCallTime[size];
        }
    };
}
