/*
 * Stand-in for the host app's host API bean: a new-order notification.
 */
package com.lorvonix.biz.host.api.order.remind;

import android.os.Parcel;
import android.os.Parcelable;

public class NewOrderNotification implements Parcelable {
    /** The count of new orders that the user has not seen yet. */
    public int newOrderCount;

    public NewOrderNotification() {
    }

    protected NewOrderNotification(Parcel in) {
        newOrderCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(newOrderCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewOrderNotification> CREATOR = new Creator<NewOrderNotification>() {
        @Override
        public NewOrderNotification createFromParcel(Parcel source) {
            return new NewOrderNotification(source);
        }

        @Override
        public NewOrderNotification[] newArray(int size) {
            return new NewOrderNotification[size];
        }
    };
}
