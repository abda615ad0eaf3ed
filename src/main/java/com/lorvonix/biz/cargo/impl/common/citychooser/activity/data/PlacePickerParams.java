package com.lorvonix.biz.cargo.impl.common.citychooser.activity.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a place picker shows: its title, the levels it offers (requiredStyle), and the history of
 * picked places kept under historyPosition.
 */
public class PlacePickerParams implements Parcelable {
    public String title;
    public int requiredStyle;
    public int pickDeep = 3;
    public boolean isShowHistory;
    public String historyPosition;
    public int maxHistoryCount;
    public int historyFilterDeep;
    public boolean isAutoSelect;
    public boolean isSelectAllNation;
    /**
     * Whether the place picked is a loading place; otherwise it is an unloading one.
     */
    public boolean isLoad;
    /**
     * Whether places that are no longer valid are left out of the grid.
     */
    public boolean filterValidPlace;

    public PlacePickerParams() {
    }

    protected PlacePickerParams(Parcel in) {
        title = in.readString();
        requiredStyle = in.readInt();
        pickDeep = in.readInt();
        isShowHistory = in.readByte() != 0;
        historyPosition = in.readString();
        maxHistoryCount = in.readInt();
        historyFilterDeep = in.readInt();
        isAutoSelect = in.readByte() != 0;
        isSelectAllNation = in.readByte() != 0;
        isLoad = in.readByte() != 0;
        filterValidPlace = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(requiredStyle);
        dest.writeInt(pickDeep);
        dest.writeByte((byte) (isShowHistory ? 1 : 0));
        dest.writeString(historyPosition);
        dest.writeInt(maxHistoryCount);
        dest.writeInt(historyFilterDeep);
        dest.writeByte((byte) (isAutoSelect ? 1 : 0));
        dest.writeByte((byte) (isSelectAllNation ? 1 : 0));
        dest.writeByte((byte) (isLoad ? 1 : 0));
        dest.writeByte((byte) (filterValidPlace ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlacePickerParams> CREATOR = new Creator<PlacePickerParams>() {
        @Override
        public PlacePickerParams createFromParcel(Parcel source) {
            return new PlacePickerParams(source);
        }

        @Override
        public PlacePickerParams[] newArray(int size) {
            return new PlacePickerParams[size];
        }
    };
}
