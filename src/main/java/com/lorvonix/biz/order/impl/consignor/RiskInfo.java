/*
 * Carries risk-control details, namely a title, an appeal status text and code, and a link. Gson
 * fills it from JSON, and it is passed between components as a Parcelable. toString prints all
 * four fields for logging.
 */
package com.lorvonix.biz.order.impl.consignor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * 风控信息
 */
public class RiskInfo implements Parcelable, IGsonBean {
    @SerializedName("title")
    public String title;

    @SerializedName("appealStatus")
    public String appealStatus;

    /**
     * Stays 0 when the JSON lacks this key, because it is a primitive int.
     */
    @SerializedName("appealStatusCode")
    public int appealStatusCode;

    @SerializedName("urlLink")
    public String urlLink;

    public static final Creator<RiskInfo> CREATOR = new Creator<RiskInfo>() {
        @Override
        public RiskInfo createFromParcel(Parcel in) {
            return new RiskInfo(in);
        }

        @Override
        public RiskInfo[] newArray(int size) {
            return new RiskInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written as title, appealStatus, appealStatusCode, urlLink; the Parcel constructor
     * must read them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.appealStatus);
        dest.writeInt(this.appealStatusCode);
        dest.writeString(this.urlLink);
    }

    public RiskInfo() {
    }

    protected RiskInfo(Parcel in) {
        this.title = in.readString();
        this.appealStatus = in.readString();
        this.appealStatusCode = in.readInt();
        this.urlLink = in.readString();
    }

    @Override
    public String toString() {
        return "RiskInfo{" +
                "title='" + title + '\'' +
                ", appealStatus='" + appealStatus + '\'' +
                ", appealStatusCode=" + appealStatusCode +
                ", urlLink='" + urlLink + '\'' +
                '}';
    }
}
