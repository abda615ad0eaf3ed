/*
 * A parcelable, Gson-mapped record of one payment line, with its title, description, type, amount,
 * links, pay status, settlement flag, pay time and refund amount. It is filled from JSON by field
 * names, read through the IPayItem getters, and passed between Android components by writing its
 * fields to a Parcel and rebuilding it through CREATOR.
 */
package com.lorvonix.biz.order.impl.driver.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.modelinterface.IPayItem;

public class PayItem implements Parcelable, IGsonBean, IPayItem {

    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("itemType")
    public String itemType;
    @SerializedName("amount")
    public String amount;
    @SerializedName("urlLink")
    public String urlLink;
    @SerializedName("itemUrlLink")
    public String itemUrlLink;
    @SerializedName("payStatus")
    public String payStatus;
    /**
     * The JSON key is "thirdPay", so the value arriving under that key is what isSettlement()
     * returns.
     */
    @SerializedName("thirdPay")
    public boolean isSettlement;
    @SerializedName("payTime")
    public long payTime;
    @SerializedName("refundAmount")
    public int refundAmount;

    public boolean isSettlement() {
        return isSettlement;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDesc() {
        return desc;
    }

    @Override
    public String getAmount() {
        return amount;
    }

    @Override
    public String getUrlLink() {
        return urlLink;
    }

    @Override
    public String getPayStatus() {
        return payStatus;
    }

    @Override
    public int getRefundAmount() {
        return refundAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back in exactly the
     * same sequence; adding, removing or reordering a field here without the same change there
     * shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(205967);
        dest.writeString(this.title);
        dest.writeString(this.amount);
        dest.writeString(this.itemUrlLink);
        // The boolean travels as one byte, 1 or 0, and comes back as true for any non-zero byte.
        dest.writeByte(this.isSettlement ? (byte) 1 : (byte) 0);
        dest.writeString(this.payStatus);
        dest.writeLong(this.payTime);
        dest.writeString(this.desc);
        dest.writeString(this.urlLink);
        dest.writeString(this.itemType);
        dest.writeInt(this.refundAmount);
        AppMethodBeat.o(205967);
    }

    public PayItem() {
    }

    /**
     * Reads title, amount, itemUrlLink, flag, payStatus, payTime, desc, urlLink, itemType,
     * refundAmount, mirroring writeToParcel.
     */
    protected PayItem(Parcel in) {
        AppMethodBeat.i(205968);
        this.title = in.readString();
        this.amount = in.readString();
        this.itemUrlLink = in.readString();
        this.isSettlement = in.readByte() != 0;
        this.payStatus = in.readString();
        this.payTime = in.readLong();
        this.desc = in.readString();
        this.urlLink = in.readString();
        this.itemType = in.readString();
        this.refundAmount = in.readInt();
        AppMethodBeat.o(205968);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild PayItem instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<PayItem> CREATOR = new Parcelable.Creator<PayItem>() {
        @Override
        public PayItem createFromParcel(Parcel source) {
            AppMethodBeat.i(205964);
            PayItem payItem = new PayItem(source);
            AppMethodBeat.o(205964);
            return payItem;
        }

        @Override
        public PayItem[] newArray(int size) {
            AppMethodBeat.i(205965);
            PayItem[] payItemArr = new PayItem[size];
            AppMethodBeat.o(205965);
            return payItemArr;
        }
    };
}
