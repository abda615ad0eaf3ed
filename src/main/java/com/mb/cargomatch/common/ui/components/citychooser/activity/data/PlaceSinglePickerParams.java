/*
 * Picker parameters that extend PlacePickerParams with a selected place code and a cleanText
 * string, and can be passed through a Parcel. The Parcel constructor rebuilds the parent's state
 * first and then reads the two added fields.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlacePickerParams;

public class PlaceSinglePickerParams extends PlacePickerParams {

    /**
     * 当前选中的地点code
     */
    public int placeCode;


    public String cleanText;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: superclass fields first, then
        // placeCode and cleanText.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.placeCode);
        dest.writeString(this.cleanText);
    }

    public PlaceSinglePickerParams() {
    }

    /**
     * Reads placeCode and then cleanText after super(in) has consumed the parent's fields.
     */
    protected PlaceSinglePickerParams(Parcel in) {
        super(in);
        this.placeCode = in.readInt();
        this.cleanText = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds CREATOR on the concrete class, so this subclass needs its own to come back as
     * a PlaceSinglePickerParams.
     */
    public static final Parcelable.Creator<PlaceSinglePickerParams> CREATOR = new Parcelable.Creator<PlaceSinglePickerParams>() {
        @Override
        public PlaceSinglePickerParams createFromParcel(Parcel source) {
            return new PlaceSinglePickerParams(source);
        }

        @Override
        public PlaceSinglePickerParams[] newArray(int size) {
            return new PlaceSinglePickerParams[size];
        }
    };
}
