/*
 * A Gson bean for one bottom button of the assigned notice, also Parcelable so that
 * AssignedNoticeModel's button list can travel in a parcel. The parcel constructor reads fields in
 * exactly the order writeToParcel writes them: cid, text, url, orderSchema, toastText, hideBtn.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.assignednotice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class AssignedNoticeButtonModel implements Parcelable, IGsonBean {

    @SerializedName("cid")
    public int cid;
    @SerializedName("text")
    public String text;
    @SerializedName("url")
    public String url;
    @SerializedName("orderSchema")
    public String orderSchema;
    @SerializedName("toastText")
    public String toastText;
    @SerializedName("hideBtn")
    public int hideBtn;

    public AssignedNoticeButtonModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cid);
        dest.writeString(this.text);
        dest.writeString(this.url);
        dest.writeString(this.orderSchema);
        dest.writeString(this.toastText);
        dest.writeInt(this.hideBtn);
    }


    /**
     * Any change to field order or types here must be mirrored in writeToParcel; otherwise later
     * fields are read from the wrong slots.
     */
    protected AssignedNoticeButtonModel(Parcel in) {
        this.cid = in.readInt();
        this.text = in.readString();
        this.url = in.readString();
        this.orderSchema = in.readString();
        this.toastText = in.readString();
        this.hideBtn = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * AssignedNoticeModel uses this through createTypedArrayList to rebuild its buttons list.
     */
    public static final Creator<AssignedNoticeButtonModel> CREATOR = new Creator<AssignedNoticeButtonModel>() {
        @Override
        public AssignedNoticeButtonModel createFromParcel(Parcel source) {
            return new AssignedNoticeButtonModel(source);
        }

        @Override
        public AssignedNoticeButtonModel[] newArray(int size) {
            return new AssignedNoticeButtonModel[size];
        }
    };
}
