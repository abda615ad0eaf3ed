/*
 * Truck length option for a single exact value, the counterpart of the interval form under
 * TruckLengthOpt. Equality uses float == on the value, and hashCode is kept consistent with that.
 * The Parcelable methods write and read the one float, and CREATOR rebuilds the object from it.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;

public final class TruckLengthOptValue implements TruckLengthOpt {
    private float value;

    public TruckLengthOptValue(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TruckLengthOptValue)) return false;

        TruckLengthOptValue that = (TruckLengthOptValue) obj;

        // Float == makes 0.0f and -0.0f count as equal, while a NaN value equals only the same
        // instance, through the identity check above.
        return this.value == that.value;
    }

    @Override
    public int hashCode() {
        // 0.0f and -0.0f compare equal above, so both hash to 0.
        return value == 0f ? 0 : Float.floatToIntBits(value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.value);
    }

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
