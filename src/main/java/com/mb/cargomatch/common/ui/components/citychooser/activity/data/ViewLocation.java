/*
 * Position data, a left and top int plus a tag string, that can be passed through a Parcel.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewLocation implements Parcelable {


    public int left;

    public int top;

    public String tag;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.left);
        dest.writeInt(this.top);
        dest.writeString(this.tag);
    }

    public ViewLocation() {
    }

    /**
     * Reads left, top and then tag, the order in which writeToParcel writes them; reordering
     * either side would mix up the values.
     */
    protected ViewLocation(Parcel in) {
        this.left = in.readInt();
        this.top = in.readInt();
        this.tag = in.readString();
    }

    public static final Parcelable.Creator<ViewLocation> CREATOR = new Parcelable.Creator<ViewLocation>() {
        @Override
        public ViewLocation createFromParcel(Parcel source) {
            return new ViewLocation(source);
        }

        @Override
        public ViewLocation[] newArray(int size) {
            return new ViewLocation[size];
        }
    };
}
