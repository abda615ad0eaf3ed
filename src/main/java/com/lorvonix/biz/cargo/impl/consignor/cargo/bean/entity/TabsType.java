/*
 * A Parcelable tab descriptor whose only state is tabType. The is* helpers compare it with fixed
 * codes, and the Parcel methods write and read back that single int.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

/**
 * A tab of the driver's second tab bar, by tabType: 4 entrusted cargo, 8 accurate cargo,
 * 9 empty-truck intention (same codes as ExpressSecretConfig's tabs).
 */
public class TabsType implements IGsonBean, Parcelable {
    /**
     * Stays 0 after the no-arg constructor or when the JSON lacks it, and 0 matches none of the
     * helpers, so all three then return false.
     */
    public int tabType;

    public TabsType() {
    }

    protected TabsType(Parcel in) {
        tabType = in.readInt();
    }

    public boolean isEntrust() {
        return 4 == tabType;
    }

    public boolean isAccurate() {
        return 8 == tabType;
    }

    public boolean isTRUCORAWill() {
        return 9 == tabType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tabType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TabsType> CREATOR = new Creator<TabsType>() {
        @Override
        public TabsType createFromParcel(Parcel in) {
            return new TabsType(in);
        }

        @Override
        public TabsType[] newArray(int size) {
            return new TabsType[size];
        }
    };
}
