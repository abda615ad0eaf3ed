/*
 * Holds one picture record, filled from JSON under the keys fileName, fileUrl and id, and makes it
 * Parcelable so it can be passed between Android components. The Parcel order is id, fileName,
 * fileUrl, which is not the order the fields are declared in. The Parcel constructor must read in
 * exactly the order writeToParcel writes, or the long and the strings are misread.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderPictureItem implements Parcelable, IGsonBean {

    @SerializedName("fileName")
    public String fileName;
    @SerializedName("fileUrl")
    public String fileUrl;
    @SerializedName("id")
    public long id;

    public OrderPictureItem() {
    }

    protected OrderPictureItem(Parcel in) {
        id = in.readLong();
        fileName = in.readString();
        fileUrl = in.readString();
    }

    public static final Creator<OrderPictureItem> CREATOR = new Creator<OrderPictureItem>() {
        @Override
        public OrderPictureItem createFromParcel(Parcel in) {
            return new OrderPictureItem(in);
        }

        @Override
        public OrderPictureItem[] newArray(int size) {
            return new OrderPictureItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(fileName);
        dest.writeString(fileUrl);
    }
}
