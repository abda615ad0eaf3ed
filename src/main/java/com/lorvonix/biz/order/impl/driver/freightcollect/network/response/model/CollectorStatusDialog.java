/*
 * Describes a collector status dialog: a numeric status, a title, a message and a nested
 * ActionButton for confirmation. Each field is mapped from its JSON key through SerializedName and
 * carried through a Parcel. shouldShow decides from the status code alone whether the dialog is
 * meant to be shown.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.network.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CollectorStatusDialog implements Parcelable, IGsonBean {
    @SerializedName("collectorStatus")
    public int collectorStatus;
    @SerializedName("title")
    public String title;
    @SerializedName("notifyMessage")
    public String notifyMessage;
    @SerializedName("confirmButton")
    public ActionButton confirmButton;

    public CollectorStatusDialog() {
    }

    private CollectorStatusDialog(Parcel in) {
        collectorStatus = in.readInt();
        title = in.readString();
        notifyMessage = in.readString();
        // Reads the nested button with ActionButton's class loader so its CREATOR can be found. A
        // null button written by writeParcelable comes back as null.
        confirmButton = in.readParcelable(ActionButton.class.getClassLoader());
    }

    /**
     * Returns true only for status 1 or 3. A status of 0, 2 or any other value gives false.
     */
    public boolean shouldShow() {
        return collectorStatus == 1 || collectorStatus == 3;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(collectorStatus);
        dest.writeString(title);
        dest.writeString(notifyMessage);
        // The button is written last, matching the read order in the private constructor.
        dest.writeParcelable(confirmButton, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CollectorStatusDialog> CREATOR = new Creator<CollectorStatusDialog>() {
        @Override
        public CollectorStatusDialog createFromParcel(Parcel in) {
            return new CollectorStatusDialog(in);
        }

        @Override
        public CollectorStatusDialog[] newArray(int size) {
            return new CollectorStatusDialog[size];
        }
    };
}
