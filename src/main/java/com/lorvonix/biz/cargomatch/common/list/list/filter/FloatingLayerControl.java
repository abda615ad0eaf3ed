/*
 * Wraps a single ExperienceFloatingLayer so it can be sent through an Android Parcel, filled by
 * Gson through the IGsonBean marker, or handled by Java serialization. writeToParcel writes only
 * that field, and the protected Parcel constructor reads it back. CREATOR builds instances through
 * that constructor. Any field added later must be written and read in the same order in both
 * places.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;

public class FloatingLayerControl implements Parcelable, IGsonBean, Serializable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(235904);
        dest.writeParcelable(this.experienceFloatingLayer, flags);
        AppMethodBeat.o(235904);
    }

    public ExperienceFloatingLayer experienceFloatingLayer;

    public FloatingLayerControl() {
    }

    protected FloatingLayerControl(Parcel in) {
        AppMethodBeat.i(235905);
        // The nested type's own class loader is passed so that Parcel can create the
        // ExperienceFloatingLayer while unmarshalling.
        this.experienceFloatingLayer = in.readParcelable(ExperienceFloatingLayer.class.getClassLoader());
        AppMethodBeat.o(235905);
    }

    public static final Creator<FloatingLayerControl> CREATOR = new Creator<FloatingLayerControl>() {
        public FloatingLayerControl createFromParcel(Parcel source) {
            AppMethodBeat.i(235901);
            FloatingLayerControl object = new FloatingLayerControl(source);
            AppMethodBeat.o(235901);
            return object;
        }

        public FloatingLayerControl[] newArray(int size) {
            AppMethodBeat.i(235902);
            FloatingLayerControl[] array = new FloatingLayerControl[size];
            AppMethodBeat.o(235902);
            return array;
        }
    };
}
