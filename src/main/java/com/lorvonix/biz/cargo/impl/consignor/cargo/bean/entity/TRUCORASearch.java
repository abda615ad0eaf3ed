/*
 * A Parcelable Gson bean with no state. Both parcel methods are empty and agree with each other,
 * so createFromParcel yields a fresh empty object. The no-arg constructor serves Gson and direct
 * callers.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

/**
 * The empty-truck search page of the short-distance filter config.
 */
public class TRUCORASearch implements IGsonBean, Parcelable {

    public TRUCORASearch() {
    }

    protected TRUCORASearch(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TRUCORASearch> CREATOR = new Creator<TRUCORASearch>() {
        @Override
        public TRUCORASearch createFromParcel(Parcel in) {
            return new TRUCORASearch(in);
        }

        @Override
        public TRUCORASearch[] newArray(int size) {
            return new TRUCORASearch[size];
        }
    };
}
