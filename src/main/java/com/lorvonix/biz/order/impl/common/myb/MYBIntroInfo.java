/*
 * Holds one intro row: a title, a content text and a jumpUrl, which Gson fills from the JSON keys
 * of the same names. It is Parcelable so that lists of it can travel inside MYBIntroResp.
 * writeToParcel writes the three strings, and the Parcel constructor reads them back.
 */
package com.lorvonix.biz.order.impl.common.myb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class MYBIntroInfo implements Parcelable, IGsonBean {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("jumpUrl")
    public String jumpUrl;

    public static final Creator<MYBIntroInfo> CREATOR = new Creator<MYBIntroInfo>() {
        @Override
        public MYBIntroInfo createFromParcel(Parcel in) {
            AppMethodBeat.i(201738);
            MYBIntroInfo mybIntroInfo = new MYBIntroInfo(in);
            AppMethodBeat.o(201738);
            return mybIntroInfo;
        }

        @Override
        public MYBIntroInfo[] newArray(int size) {
            return new MYBIntroInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(201741);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.jumpUrl);
        AppMethodBeat.o(201741);
    }


    public MYBIntroInfo() {
    }

    protected MYBIntroInfo(Parcel in) {
        AppMethodBeat.i(201742);
        this.title = in.readString();
        this.content = in.readString();
        this.jumpUrl = in.readString();
        AppMethodBeat.o(201742);
    }
}
