/*
 * Carries an ad's picture URL and jump URL, which are filled from the adPicUrl and jumpUrl keys
 * and passed between Android components as a Parcelable. writeToParcel, the Parcel constructor and
 * readFromParcel all put the picture URL first, so a parcel written by one is read correctly by
 * the others.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.assignednotice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class TradeAdModel implements Parcelable, IGsonBean {

    @SerializedName("adPicUrl")
    public String adPicUrl;
    @SerializedName("jumpUrl")
    public String jumpUrl;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adPicUrl);
        dest.writeString(this.jumpUrl);
    }

    /**
     * Refills an existing instance in place, in the same order that writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        this.adPicUrl = source.readString();
        this.jumpUrl = source.readString();
    }

    public TradeAdModel() {
    }

    protected TradeAdModel(Parcel in) {
        this.adPicUrl = in.readString();
        this.jumpUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TradeAdModel> CREATOR = new Parcelable.Creator<TradeAdModel>() {
        @Override
        public TradeAdModel createFromParcel(Parcel source) {
            return new TradeAdModel(source);
        }

        @Override
        public TradeAdModel[] newArray(int size) {
            return new TradeAdModel[size];
        }
    };
}
