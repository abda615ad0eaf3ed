/*
 * Wraps one float truck length as a TruckLengthOpt that can travel in a Parcel: writeToParcel
 * writes the single float, and the Parcel constructor, reached through CREATOR, reads it back. Two
 * instances are equal when their floats compare equal with ==, and hashCode is kept consistent
 * with that.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;

public final class TruckLengthOptValue implements TruckLengthOpt {
    private float value;

    public TruckLengthOptValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TruckLengthOptValue)) return false;

        TruckLengthOptValue that = (TruckLengthOptValue) o;

        return value == that.value;

    }

    @Override
    public int hashCode() {
        // 0.0f and -0.0f compare equal above, so both hash to 0.
        return value == 0f ? 0 : Float.floatToIntBits(value);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.value);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Reads exactly the one float that writeToParcel wrote, so any new field must be written and
     * read at the same position in both.
     */
    protected TruckLengthOptValue(Parcel in) {
        this.value = in.readFloat();
    }

    public static final Parcelable.Creator<TruckLengthOptValue> CREATOR = new Parcelable.Creator<TruckLengthOptValue>() {
        @Override
        public TruckLengthOptValue createFromParcel(Parcel source) {
            return new TruckLengthOptValue(source);
        }

        @Override
        public TruckLengthOptValue[] newArray(int size) {
            return new TruckLengthOptValue[size];
        }
    };
}
