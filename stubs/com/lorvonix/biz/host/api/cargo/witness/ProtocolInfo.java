/*
 * Stand-in for the host app's host API bean: an order's protocol links.
 */
package com.lorvonix.biz.host.api.cargo.witness;

import android.os.Parcel;
import android.os.Parcelable;

public class ProtocolInfo implements Parcelable {
    public String transportUrl;

    public ProtocolInfo() {
    }

    protected ProtocolInfo(Parcel in) {
        transportUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transportUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProtocolInfo> CREATOR = new Creator<ProtocolInfo>() {
        @Override
        public ProtocolInfo createFromParcel(Parcel source) {
            return new ProtocolInfo(source);
        }

        @Override
        public ProtocolInfo[] newArray(int size) {
            return new ProtocolInfo[size];
        }
    };
}
