/*
 * Holds a link, an int status and two status descriptions, mapped from JSON by the SerializedName
 * keys and carried between components as a Parcelable. Its fields are public and mutable.
 */
package com.lorvonix.biz.order.impl.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class WitnessInfo implements Parcelable, IGsonBean {
    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("status")
    public int status;

    @SerializedName("statusDesc")
    public String statusDesc;

    @SerializedName("witnessStatusDesc")
    public String witnessStatusDesc;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.linkUrl);
        dest.writeInt(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.witnessStatusDesc);
    }

    /**
     * The no-arg constructor lets code create an empty instance and then set the public fields
     * directly.
     */
    public WitnessInfo() {
    }

    /**
     * Field order must mirror writeToParcel: string, int, string, string. A mismatch misreads
     * every later field.
     */
    protected WitnessInfo(Parcel in) {
        this.linkUrl = in.readString();
        this.status = in.readInt();
        this.statusDesc = in.readString();
        this.witnessStatusDesc = in.readString();
    }

    /**
     * Static CREATOR that Android looks up to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<WitnessInfo> CREATOR = new Creator<WitnessInfo>() {
        @Override
        public WitnessInfo createFromParcel(Parcel source) {
            return new WitnessInfo(source);
        }

        @Override
        public WitnessInfo[] newArray(int size) {
            return new WitnessInfo[size];
        }
    };
}
