/*
 * A driver account record that is filled by Gson from a search response and can also travel
 * between components as a Parcelable. writeToParcel and the private Parcel constructor must handle
 * the six fields in the same order and with the same types (long, int, int, then three strings).
 * Adding or reordering a field in only one of them misreads every field after it. The two int
 * flags are read as booleans by comparing with 1.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class DriverUserInfo implements Parcelable, IGsonBean {

    @SerializedName("userId")
    public long userId;
    @SerializedName("registerFlag")
    public int registerFlag;//0未注册 1已注册
    @SerializedName("realNameFlag")
    public int realNameFlag;//实名认证标识 0:未实名认证 1:已实名认证
    @SerializedName("userName")
    public String userName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("avatar")
    public String avatar;

    private DriverUserInfo(Parcel in) {
        AppMethodBeat.i(205721);
        userId = in.readLong();
        registerFlag = in.readInt();
        realNameFlag = in.readInt();
        userName = in.readString();
        phone = in.readString();
        avatar = in.readString();
        AppMethodBeat.o(205721);
    }

    /**
     * Leaves userId and both flags at 0 and the strings null, so a bare instance reports not
     * registered and not real-name verified.
     */
    public DriverUserInfo() {
    }

    /**
     * 是否已注册
     */
    public boolean isRegistered() {
        // Only the exact value 1 counts as registered; 0, and any other value such as 2, returns
        // false.
        return registerFlag == 1;
    }

    /**
     * 是否已实名认证
     */
    public boolean hasRealName() {
        return realNameFlag == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(205722);
        dest.writeLong(userId);
        dest.writeInt(registerFlag);
        dest.writeInt(realNameFlag);
        dest.writeString(userName);
        dest.writeString(phone);
        dest.writeString(avatar);
        AppMethodBeat.o(205722);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android requires this static CREATOR field to rebuild the object from a Parcel;
     * createFromParcel simply delegates to the private Parcel constructor.
     */
    public static final Creator<DriverUserInfo> CREATOR = new Creator<DriverUserInfo>() {
        @Override
        public DriverUserInfo createFromParcel(Parcel in) {
            AppMethodBeat.i(205718);
            DriverUserInfo info = new DriverUserInfo(in);
            AppMethodBeat.o(205718);
            return info;
        }

        @Override
        public DriverUserInfo[] newArray(int size) {
            return new DriverUserInfo[size];
        }
    };
}
