/*
 * Pairs a local picture File with an OrderPictureItem so the pair can move between Android
 * components through a Parcel. writeToParcel writes the file first, as a Serializable, and then
 * the item, as a Parcelable. The Parcel constructor reads them back in that same order, so
 * changing one side without the other misreads the data.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

import java.io.File;

public class OrderLocalPictureItem implements Parcelable, IGsonBean {
    public File file;
    public OrderPictureItem loadPictureItem;

    public OrderLocalPictureItem() {
    }

    protected OrderLocalPictureItem(Parcel in) {
        file = (File) in.readSerializable();
        loadPictureItem = in.readParcelable(OrderPictureItem.class.getClassLoader());
    }

    public static final Creator<OrderLocalPictureItem> CREATOR = new Creator<OrderLocalPictureItem>() {
        @Override
        public OrderLocalPictureItem createFromParcel(Parcel in) {
            return new OrderLocalPictureItem(in);
        }

        @Override
        public OrderLocalPictureItem[] newArray(int size) {
            return new OrderLocalPictureItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(file);
        dest.writeParcelable(loadPictureItem, flags);
    }
}
