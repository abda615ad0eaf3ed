/*
 * Wraps a list of ShortFilterInfo so it can be passed as one Parcelable, writing and reading the
 * items through ShortFilterInfo.CREATOR.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShortFilterInfoList implements Parcelable {
    private List<ShortFilterInfo> mList;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length of -1 and comes back as null from
        // createTypedArrayList, so null survives the round trip instead of becoming an empty list.
        dest.writeTypedList(this.mList);
    }

    public List<ShortFilterInfo> getMList() {
        return mList;
    }

    public void setMList(List<ShortFilterInfo> mList) {
        this.mList = mList;
    }

    public ShortFilterInfoList() {
    }

    protected ShortFilterInfoList(Parcel in) {
        this.mList = in.createTypedArrayList(ShortFilterInfo.CREATOR);
    }

    public static final Parcelable.Creator<ShortFilterInfoList> CREATOR = new Parcelable.Creator<ShortFilterInfoList>() {
        @Override
        public ShortFilterInfoList createFromParcel(Parcel source) {
            return new ShortFilterInfoList(source);
        }

        @Override
        public ShortFilterInfoList[] newArray(int size) {
            return new ShortFilterInfoList[size];
        }
    };
}
