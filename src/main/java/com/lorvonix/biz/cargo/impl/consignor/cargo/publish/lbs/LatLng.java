/*
 * Immutable latitude/longitude pair that can be passed between Android components as a Parcelable.
 * writeToParcel writes latitude, then longitude, as doubles. CREATOR rebuilds an instance through
 * the protected Parcel constructor, which reads them back in the same order. The public
 * constructor stores both values as given, with no range check.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.lbs;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 表示地理坐标系统中的一点,坐标取值范围为: Latitude: -90 到90  Longitude: -180到 180
 *
 */
public class LatLng implements Parcelable{
    /**
     * 纬度, 有效范围:[-90, +90]
     */
    public final double latitude;
    /**
     * 经度, 有效范围:[-180, +180]
     */
    public final double longitude;

    /**
     * <ul>
     * <li>纬度, 有效范围: -90.0到+90.0</li>
     * <li>经度, 有效范围: -180到+180</li>
     * </ul>
     * 
     * @param latitude
     *            纬度
     * @param longitude
     *            经度
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The AppMethodBeat i/o pair brackets the method body for Matrix trace timing; each pair
        // uses the same id on entry and exit.
        AppMethodBeat.i(225876);
        // The Parcel constructor reads latitude first, so these two writes must keep this order or
        // the coordinates come back swapped.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        AppMethodBeat.o(225876);
    }

    @Override
    public int describeContents() {
        // Only two doubles are written, with no file descriptors, so no content flags are
        // reported.
        return 0;
    }

    protected LatLng(Parcel in) {
        AppMethodBeat.i(225877);
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        AppMethodBeat.o(225877);
    }

    public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel source) {
            AppMethodBeat.i(225873);
            LatLng latLng = new LatLng(source);
            AppMethodBeat.o(225873);
            return latLng;
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };
}
