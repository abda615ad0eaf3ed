/*
 * Holds the data for the reminder dialog. Gson fills it from JSON through the SerializedName keys,
 * and it travels between components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the six fields in the same order: popType as an int, then title, startCityName,
 * endCityName, buttonTitle and buttonDesc as strings. Only these six fields are written here;
 * nothing from BaseResponse is parceled.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.totalcar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class TotalCarDialogResp extends BaseResponse implements Parcelable {
    /**
     * Selects the tracking page in TotalCarDialogActivity: 1 load, 2 unload, 3 receipt. Any other
     * value is shown but not tracked.
     */
    @SerializedName("popType")
    public int popType;
    @SerializedName("title")
    public String title;
    @SerializedName("startCityName")
    public String startCityName;
    @SerializedName("endCityName")
    public String endCityName;
    @SerializedName("buttonTitle")
    public String buttonTitle;
    /**
     * A schema opened by the positive button through startBySchema; empty means no navigation.
     */
    @SerializedName("buttonDesc")
    public String buttonDesc;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(205689);
        dest.writeInt(this.popType);
        dest.writeString(this.title);
        dest.writeString(this.startCityName);
        dest.writeString(this.endCityName);
        dest.writeString(this.buttonTitle);
        dest.writeString(this.buttonDesc);
        AppMethodBeat.o(205689);
    }

    /**
     * Public no-arg constructor for building an instance outside a parcel, as Gson does when
     * parsing.
     */
    public TotalCarDialogResp() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Changing one side without
     * the other shifts every later field.
     */
    protected TotalCarDialogResp(Parcel in) {
        AppMethodBeat.i(205690);
        this.popType = in.readInt();
        this.title = in.readString();
        this.startCityName = in.readString();
        this.endCityName = in.readString();
        this.buttonTitle = in.readString();
        this.buttonDesc = in.readString();
        AppMethodBeat.o(205690);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<TotalCarDialogResp> CREATOR = new Creator<TotalCarDialogResp>() {
        @Override
        public TotalCarDialogResp createFromParcel(Parcel source) {
            AppMethodBeat.i(205686);
            TotalCarDialogResp totalCarDialogResp = new TotalCarDialogResp(source);
            AppMethodBeat.o(205686);
            return totalCarDialogResp;
        }

        @Override
        public TotalCarDialogResp[] newArray(int size) {
            return new TotalCarDialogResp[size];
        }
    };
}
