/*
 * Carries the reply to the intro request: a brand title, an icon address, the list of MYBIntroInfo
 * rows and a protocol string, each read by Gson from the JSON key of the same name. isSuccess,
 * which the dialog screen checks before accepting a reply, comes from BaseResponse. The Parcelable
 * methods write and read the four fields declared here in one fixed order.
 */
package com.lorvonix.biz.order.impl.common.myb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class MYBIntroResp extends BaseResponse implements Parcelable {
    @SerializedName("brandTitle")
    public String brandTitle;
    @SerializedName("brandIconUrl")
    public String brandIconUrl;
    @SerializedName("infos")
    public List<MYBIntroInfo> infos;
    @SerializedName("protocol")
    public String protocol;

    public static final Creator<MYBIntroResp> CREATOR = new Creator<MYBIntroResp>() {
        @Override
        public MYBIntroResp createFromParcel(Parcel in) {
            AppMethodBeat.i(201744);
            MYBIntroResp mybIntroResp = new MYBIntroResp(in);
            AppMethodBeat.o(201744);
            return mybIntroResp;
        }

        @Override
        public MYBIntroResp[] newArray(int size) {
            return new MYBIntroResp[size];
        }
    };


    protected MYBIntroResp(Parcel in) {
        AppMethodBeat.i(201748);
        this.brandTitle = in.readString();
        this.brandIconUrl = in.readString();
        // Rows are rebuilt with MYBIntroInfo.CREATOR; a list written as null comes back as null
        // rather than as an empty list.
        this.infos = in.createTypedArrayList(MYBIntroInfo.CREATOR);
        this.protocol = in.readString();
        AppMethodBeat.o(201748);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MYBIntroResp() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(201747);
        dest.writeString(this.brandTitle);
        dest.writeString(this.brandIconUrl);
        dest.writeTypedList(this.infos);
        dest.writeString(this.protocol);
        AppMethodBeat.o(201747);
    }
}
