/*
 * Stand-in for the host app's host API bean: an order to comment on.
 */
package com.lorvonix.biz.host.api.comment;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentOrderBean implements Parcelable {
    public String username;
    public String cargoName;
    public String startCity;
    public String endCity;
    public String imageUrl;
    /** In epoch milliseconds. */
    public long createTime;

    protected CommentOrderBean(Parcel in) {
        username = in.readString();
        cargoName = in.readString();
        startCity = in.readString();
        endCity = in.readString();
        imageUrl = in.readString();
        createTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(cargoName);
        dest.writeString(startCity);
        dest.writeString(endCity);
        dest.writeString(imageUrl);
        dest.writeLong(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CommentOrderBean> CREATOR = new Creator<CommentOrderBean>() {
        @Override
        public CommentOrderBean createFromParcel(Parcel source) {
            return new CommentOrderBean(source);
        }

        @Override
        public CommentOrderBean[] newArray(int size) {
            return new CommentOrderBean[size];
        }
    };
}
