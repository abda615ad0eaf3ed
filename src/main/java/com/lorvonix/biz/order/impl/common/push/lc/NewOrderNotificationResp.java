/*
 * Response body for the new-order notification request. Gson fills newOrderNotification from the
 * JSON key of the same name, and the Parcelable methods let the object pass through a Parcel
 * carrying only that nested notification.
 */
package com.lorvonix.biz.order.impl.common.push.lc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.host.api.order.remind.NewOrderNotification;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class NewOrderNotificationResp extends BaseResponse implements Parcelable {

    @SerializedName("newOrderNotification")
    public NewOrderNotification newOrderNotification;

    /**
     * Android rebuilds instances through this creator, so it must call the Parcel constructor,
     * which reads fields in the order writeToParcel wrote them.
     */
    public static final Creator<NewOrderNotificationResp> CREATOR = new Creator<NewOrderNotificationResp>() {
        @Override
        public NewOrderNotificationResp createFromParcel(Parcel in) {
            return new NewOrderNotificationResp(in);
        }

        @Override
        public NewOrderNotificationResp[] newArray(int size) {
            return new NewOrderNotificationResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: one parcelable is written here and read
        // back there in the same position.
        dest.writeParcelable(this.newOrderNotification, flags);
    }

    public NewOrderNotificationResp() {
    }

    protected NewOrderNotificationResp(Parcel in) {
        // The notification's own class loader is passed so the nested Parcelable can be rebuilt. A
        // null field written as null comes back as null.
        this.newOrderNotification = in.readParcelable(NewOrderNotification.class.getClassLoader());
    }
}
