/*
 * A Parcelable holder for a view's left and top position plus a tag, so it can be passed in an
 * Intent or Bundle. writeToParcel writes left, top and tag, and the Parcel constructor reads them
 * back in that order. CREATOR rebuilds objects through that constructor.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ViewLocation implements Parcelable {
    public int left;
    public int top;
    public String tag;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(221984);
        dest.writeInt(this.left);
        dest.writeInt(this.top);
        dest.writeString(this.tag);
        AppMethodBeat.o(221984);
    }

    public ViewLocation() {
    }

    /**
     * Must read in the exact order writeToParcel writes; any new field has to be added at the same
     * position in both methods.
     */
    protected ViewLocation(Parcel in) {
        AppMethodBeat.i(221985);
        this.left = in.readInt();
        this.top = in.readInt();
        this.tag = in.readString();
        AppMethodBeat.o(221985);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ViewLocation> CREATOR = new Parcelable.Creator<ViewLocation>() {
        @Override
        public ViewLocation createFromParcel(Parcel source) {
            AppMethodBeat.i(221983);
            AppMethodBeat.i(221981);
            ViewLocation viewLocation = new ViewLocation(source);
            AppMethodBeat.o(221981);
            AppMethodBeat.o(221983);
            return viewLocation;
        }

        @Override
        public ViewLocation[] newArray(int size) {
            AppMethodBeat.i(221982);
            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // expects.
            ViewLocation[] cityFilterResults = new ViewLocation[size];
            AppMethodBeat.o(221982);
            return cityFilterResults;
        }
    };
}
