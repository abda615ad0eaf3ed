/*
 * Parcelable pair of a category id and a filter id. writeToParcel writes them, and CREATOR
 * rebuilds them through the Parcel constructor.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

public class ShortFilterExclusiveModel implements Parcelable, IGsonBean {

    public String categoryId;
    public String filterId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: categoryId first, then filterId. Reordering
        // either side swaps the two values.
        dest.writeString(this.categoryId);
        dest.writeString(this.filterId);
    }

    public ShortFilterExclusiveModel() {
    }

    protected ShortFilterExclusiveModel(Parcel in) {
        this.categoryId = in.readString();
        this.filterId = in.readString();
    }

    /**
     * ShortFilterModel uses this to read its exclusive list, so this type must keep a public
     * static CREATOR field.
     */
    public static final Creator<ShortFilterExclusiveModel> CREATOR = new Creator<ShortFilterExclusiveModel>() {
        @Override
        public ShortFilterExclusiveModel createFromParcel(Parcel source) {
            return new ShortFilterExclusiveModel(source);
        }

        @Override
        public ShortFilterExclusiveModel[] newArray(int size) {
            return new ShortFilterExclusiveModel[size];
        }
    };
}
