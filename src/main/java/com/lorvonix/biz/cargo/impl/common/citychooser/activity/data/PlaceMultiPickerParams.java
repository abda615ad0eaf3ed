/*
 * Extends the base params with multi-pick settings and carries them through a Parcel.
 * writeToParcel writes the base fields first and then its own fields in a fixed order, and the
 * Parcel constructor reads them back in that same order. A field added here must therefore be
 * written and read at the same position in both methods.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Params of a picker of several places: how many may be picked, the places already picked
 * (placeList, or their codes in mPlaceCodes) and the notices shown.
 */
public class PlaceMultiPickerParams extends PlacePickerParams {
    public int maxPicked;
    public boolean mustSelect;
    public boolean forceDeep;
    public boolean allowAutoSelectAll;
    /**
     * Defaults to true only through the no-arg constructor; the Parcel constructor overwrites it
     * from the stream.
     */
    public boolean isShowSelectAll = true;
    public boolean isSingleSelectReplace;
    public boolean hideWholeProvince;
    public String historyTitle;
    public String noticeTitle;
    public List<Integer> mPlaceCodes;
    public List<Place> placeList;

    public PlaceMultiPickerParams() {
    }

    /**
     * The casts are unchecked because readSerializable returns a plain Serializable.
     */
    @SuppressWarnings("unchecked")
    protected PlaceMultiPickerParams(Parcel in) {
        // Reads the base fields first, matching the super.writeToParcel call in writeToParcel.
        super(in);
        maxPicked = in.readInt();
        // Each boolean takes one byte, and any nonzero value reads as true.
        mustSelect = in.readByte() != 0;
        forceDeep = in.readByte() != 0;
        allowAutoSelectAll = in.readByte() != 0;
        isShowSelectAll = in.readByte() != 0;
        isSingleSelectReplace = in.readByte() != 0;
        hideWholeProvince = in.readByte() != 0;
        historyTitle = in.readString();
        noticeTitle = in.readString();
        mPlaceCodes = (List<Integer>) in.readSerializable();
        placeList = (List<Place>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(maxPicked);
        dest.writeByte((byte) (mustSelect ? 1 : 0));
        dest.writeByte((byte) (forceDeep ? 1 : 0));
        dest.writeByte((byte) (allowAutoSelectAll ? 1 : 0));
        dest.writeByte((byte) (isShowSelectAll ? 1 : 0));
        dest.writeByte((byte) (isSingleSelectReplace ? 1 : 0));
        dest.writeByte((byte) (hideWholeProvince ? 1 : 0));
        dest.writeString(historyTitle);
        dest.writeString(noticeTitle);
        // Copied into an ArrayList, which is Serializable where List is not; null stays null. The
        // Place elements must also be serializable for the write to succeed.
        dest.writeSerializable(mPlaceCodes == null ? null : new ArrayList<>(mPlaceCodes));
        dest.writeSerializable(placeList == null ? null : new ArrayList<>(placeList));
    }

    /**
     * This static field hides the parent's CREATOR, so unparceling rebuilds this subclass with all
     * of its fields.
     */
    public static final Parcelable.Creator<PlaceMultiPickerParams> CREATOR = new Parcelable.Creator<PlaceMultiPickerParams>() {
        @Override
        public PlaceMultiPickerParams createFromParcel(Parcel source) {
            return new PlaceMultiPickerParams(source);
        }

        @Override
        public PlaceMultiPickerParams[] newArray(int size) {
            return new PlaceMultiPickerParams[size];
        }
    };
}
