/*
 * Parcelable, Gson-readable model of an assurance entry: title, description, link URL, an integer
 * showToast flag and a message. It can be read from JSON and passed between components in a
 * Parcel, with the parcel methods traced through Matrix AppMethodBeat.
 */
package com.lorvonix.biz.order.impl.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EnsureInfo implements Parcelable, IGsonBean {

    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("urlLink")
    public String urlLink;
    /**
     * Plain int from the JSON, not a boolean; callers decide which values mean a toast is shown.
     */
    @SerializedName("showToast")
    public int showToast;
    @SerializedName("ensureMsg")
    public String ensureMsg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is string, string, string, int, string; the Parcel constructor must read in
        // the same sequence.
        AppMethodBeat.i(200539);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.urlLink);
        dest.writeInt(this.showToast);
        dest.writeString(this.ensureMsg);
        AppMethodBeat.o(200539);
    }

    public EnsureInfo() {
    }

    /**
     * Reads fields back in the exact order writeToParcel wrote them, so adding a field means
     * changing both methods together.
     */
    protected EnsureInfo(Parcel in) {
        AppMethodBeat.i(200540);
        this.title = in.readString();
        this.desc = in.readString();
        this.urlLink = in.readString();
        this.showToast = in.readInt();
        this.ensureMsg = in.readString();
        AppMethodBeat.o(200540);
    }

    public static final Parcelable.Creator<EnsureInfo> CREATOR = new Parcelable.Creator<EnsureInfo>() {
        @Override
        public EnsureInfo createFromParcel(Parcel source) {
            AppMethodBeat.i(200536);
            EnsureInfo info = new EnsureInfo(source);
            AppMethodBeat.o(200536);
            return info;

        }

        @Override
        public EnsureInfo[] newArray(int size) {
            AppMethodBeat.i(200537);
            EnsureInfo[] infos = new EnsureInfo[size];
            AppMethodBeat.o(200537);
            return infos;
        }
    };
}
