/*
 * Describes one driver entry. Gson fills the seven public fields from the JSON keys named in
 * @SerializedName, and Parcelable lets an entry travel between Android components. writeToParcel
 * and the Parcel constructor must handle the fields in one fixed order (a long, five strings, then
 * a long) because a Parcel keeps only positions, not names. A field added to the class must be
 * added at the same position in both methods, or later fields will be read into the wrong slots.
 */
package com.lorvonix.pulgin.cargo.common.biz.lib.biz.quote.driver.collectdriver.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class QuoteDriverInfo implements Parcelable {

    @SerializedName("userId")
    public long userId;

    @SerializedName("driverHeadPortraitUrl")
    public String driverHeadPortraitUrl;

    @SerializedName("driverNickname")
    public String driverNickname;

    @SerializedName("truckInfo")
    public String truckInfo;

    @SerializedName("driverTelephone")
    public String driverTelephone;

    @SerializedName("carNumber")
    public String carNumber;

    @SerializedName("createTime")
    public long createTime;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(207393);
        // The write order must mirror the read order in the Parcel constructor exactly. Moving one
        // writeString would shift every later string into the wrong field.
        dest.writeLong(this.userId);
        dest.writeString(this.driverHeadPortraitUrl);
        dest.writeString(this.driverNickname);
        dest.writeString(this.truckInfo);
        dest.writeString(this.driverTelephone);
        dest.writeString(this.carNumber);
        dest.writeLong(this.createTime);
        AppMethodBeat.o(207393);
    }

    /**
     * Gson uses this no-arg constructor, so any field missing from the JSON keeps its default: 0
     * for the longs and null for the strings.
     */
    public QuoteDriverInfo() {
    }

    protected QuoteDriverInfo(Parcel in) {
        AppMethodBeat.i(207394);
        this.userId = in.readLong();
        // writeString accepts null and readString gives back null, so a missing URL or name
        // survives the round trip as null.
        this.driverHeadPortraitUrl = in.readString();
        this.driverNickname = in.readString();
        this.truckInfo = in.readString();
        this.driverTelephone = in.readString();
        this.carNumber = in.readString();
        this.createTime = in.readLong();
        AppMethodBeat.o(207394);
    }

    /**
     * The Parcelable framework finds this by the name CREATOR. It builds each entry through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<QuoteDriverInfo> CREATOR = new Parcelable.Creator<QuoteDriverInfo>() {
        @Override
        public QuoteDriverInfo createFromParcel(Parcel source) {
            AppMethodBeat.i(207390);
            QuoteDriverInfo quoteDriverInfo = new QuoteDriverInfo(source);
            AppMethodBeat.o(207390);
            return quoteDriverInfo;
        }

        @Override
        public QuoteDriverInfo[] newArray(int size) {
            return new QuoteDriverInfo[size];
        }
    };

    @Override
    public String toString() {
        AppMethodBeat.i(207395);
        String quoteDriverInfo = "QuoteDriverInfo{" +
                "userId=" + userId +
                ", driverHeadPortraitUrl='" + driverHeadPortraitUrl + '\'' +
                ", driverNickname='" + driverNickname + '\'' +
                ", truckInfo='" + truckInfo + '\'' +
                ", driverTelephone='" + driverTelephone + '\'' +
                ", carNumber='" + carNumber + '\'' +
                ", createTime=" + createTime +
                '}';
        AppMethodBeat.o(207395);
        return quoteDriverInfo;
    }
}
