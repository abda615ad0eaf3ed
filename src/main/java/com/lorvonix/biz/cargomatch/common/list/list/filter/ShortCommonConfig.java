/*
 * Carries two counts as strings in an object marked with IGsonBean for JSON mapping and passed
 * between Android components as a Parcelable.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

public class ShortCommonConfig implements Parcelable, IGsonBean {
    /**
     * 已看到n条短距发预精筛后的货源
     */
    public String browseShortCargoCount;
    /**
     * 已有n条预精筛短途未读抢单播报
     */
    public String broadcastShortCargoCount;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the browse count and then the broadcast count. The Parcel constructor must read them
     * in this same order, or the two values swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.browseShortCargoCount);
        dest.writeString(this.broadcastShortCargoCount);
    }

    public ShortCommonConfig() {
    }

    protected ShortCommonConfig(Parcel in) {
        this.browseShortCargoCount = in.readString();
        this.broadcastShortCargoCount = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<ShortCommonConfig> CREATOR = new Parcelable.Creator<ShortCommonConfig>() {
        @Override
        public ShortCommonConfig createFromParcel(Parcel source) {
            return new ShortCommonConfig(source);
        }

        @Override
        public ShortCommonConfig[] newArray(int size) {
            return new ShortCommonConfig[size];
        }
    };
}
