/*
 * Parcelable holder for a single feedback scheme string. The string is written and read as the
 * only value in the Parcel, so Android can pass the model between components.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

public class KeepLookGoodsButtonModel implements Parcelable, IGsonBean {

    public String feedbackSchemeSrc;

    public KeepLookGoodsButtonModel() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.feedbackSchemeSrc);
    }

    /**
     * Reads the one string that writeToParcel wrote; a null field comes back as null.
     */
    protected KeepLookGoodsButtonModel(Parcel in) {
        this.feedbackSchemeSrc = in.readString();
    }

    /**
     * CREATOR is the static field Android uses to rebuild instances from a Parcel; newArray leaves
     * its entries null.
     */
    public static final Creator<KeepLookGoodsButtonModel> CREATOR = new Creator<KeepLookGoodsButtonModel>() {
        @Override
        public KeepLookGoodsButtonModel createFromParcel(Parcel source) {
            return new KeepLookGoodsButtonModel(source);
        }

        @Override
        public KeepLookGoodsButtonModel[] newArray(int size) {
            return new KeepLookGoodsButtonModel[size];
        }
    };
}
