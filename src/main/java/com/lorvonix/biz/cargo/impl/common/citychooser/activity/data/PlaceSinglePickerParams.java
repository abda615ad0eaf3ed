package com.lorvonix.biz.cargo.impl.common.citychooser.activity.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class PlaceSinglePickerParams extends PlacePickerParams {
    public int placeCode;
    public String cleanText;

    /**
     * Writes the parent's fields first, then placeCode and cleanText. The Parcel constructor must read them back
     * in this same order, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(221964);
        super.writeToParcel(dest, flags);
        dest.writeInt(this.placeCode);
        dest.writeString(this.cleanText);
        AppMethodBeat.o(221964);
    }

    public PlaceSinglePickerParams() {
    }

    /**
     * Reads in the order writeToParcel wrote: the parent's fields through super, then placeCode and cleanText.
     */
    protected PlaceSinglePickerParams(Parcel in) {
        super(in);
        AppMethodBeat.i(221965);
        this.placeCode = in.readInt();
        this.cleanText = in.readString();
        AppMethodBeat.o(221965);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, so the read order stays in one
     * place.
     */
    public static final Parcelable.Creator<PlaceSinglePickerParams> CREATOR = new Parcelable.Creator<PlaceSinglePickerParams>() {
        @Override
        public PlaceSinglePickerParams createFromParcel(Parcel source) {
            AppMethodBeat.i(221963);
            AppMethodBeat.i(221961);
            PlaceSinglePickerParams pagerAncientParams = new PlaceSinglePickerParams(source);
            AppMethodBeat.o(221961);
            AppMethodBeat.o(221963);
            return pagerAncientParams;
        }

        @Override
        public PlaceSinglePickerParams[] newArray(int size) {
            AppMethodBeat.i(221962);
            PlaceSinglePickerParams[] cargoQueryParams = new PlaceSinglePickerParams[size];
            AppMethodBeat.o(221962);
            return cargoQueryParams;
        }
    };
}
