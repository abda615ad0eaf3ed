/*
 * Carries a location status code and its text, read from JSON under locationStatus and text, and
 * makes them Parcelable so they can be passed between Android components. writeToParcel writes the
 * int and then the string, and the Parcel constructor reads them back in that order. Any new field
 * must go at the same position in both.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderPictureLocationItem implements Parcelable, IGsonBean {

    @SerializedName("locationStatus")
    public int locationStatus;
    @SerializedName("text")
    public String text;

    public OrderPictureLocationItem() {
    }

    protected OrderPictureLocationItem(Parcel in) {
        locationStatus = in.readInt();
        text = in.readString();
    }

    public static final Creator<OrderPictureLocationItem> CREATOR = new Creator<OrderPictureLocationItem>() {
        @Override
        public OrderPictureLocationItem createFromParcel(Parcel in) {
            return new OrderPictureLocationItem(in);
        }

        @Override
        public OrderPictureLocationItem[] newArray(int size) {
            return new OrderPictureLocationItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(locationStatus);
        dest.writeString(text);
    }
}
