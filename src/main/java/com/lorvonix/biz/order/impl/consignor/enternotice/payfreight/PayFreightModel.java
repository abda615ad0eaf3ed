/*
 * Holds the payload of an unpaid-freight reminder. Gson fills it from JSON keys matching the
 * @SerializedName values, and it moves between components as a Parcelable. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances
 * from that stream. This is how PayFreightDialogActivity gets the model back from its intent
 * extra.
 */
package com.lorvonix.biz.order.impl.consignor.enternotice.payfreight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.common.commonModel.SuperButton;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class PayFreightModel extends BaseResponse implements Parcelable {
    /**
     * A value of 1 selects the single-order card in the dialog; every other value selects the
     * message view.
     */
    @SerializedName("pendingPayNum")
    public int pendingPayNum;
    @SerializedName("title")
    public String title;

    @SerializedName("driverName")
    public String driverName;
    @SerializedName("carNo")
    public String carNo;
    /**
     * Only the sign is used for display: a negative value switches the clock icon to its alert
     * form.
     */
    @SerializedName("leftPayTime")
    public long leftPayTime;
    @SerializedName("leftPayTimeTxt")
    public String leftPayTimeTxt;
    @SerializedName("startCity")
    public String startCity;
    @SerializedName("endCity")
    public String endCity;

    @SerializedName("logoUrl")
    public String logoUrl;
    @SerializedName("cargoInfo")
    public String cargoInfo;
    @SerializedName("orderDetail")
    public String orderDetail;
    @SerializedName("msg")
    public String msg;
    @SerializedName("freightDesc")
    public String freightDesc;
    /**
     * Shown divided by 100 with two decimals, so 12345 is displayed as "123.45" and 0 as "0.00".
     */
    @SerializedName("freight")
    public int freight;//int基本类型，default为0
    @SerializedName("remindingMsg")
    public String remindingMsg;
    @SerializedName("payButton")
    public SuperButton payButton;

    /**
     * Gives Gson and plain callers a no-argument constructor, alongside the Parcel one.
     */
    public PayFreightModel() {

    }

    /**
     * Each read must match the type and position of the write in writeToParcel. A field added in
     * one place and not the other shifts every later value.
     */
    protected PayFreightModel(Parcel in) {
        pendingPayNum = in.readInt();
        title = in.readString();
        driverName = in.readString();
        carNo = in.readString();
        leftPayTime = in.readLong();
        leftPayTimeTxt = in.readString();
        startCity = in.readString();
        endCity = in.readString();
        logoUrl = in.readString();
        cargoInfo = in.readString();
        orderDetail = in.readString();
        msg = in.readString();
        freightDesc = in.readString();
        freight = in.readInt();
        remindingMsg = in.readString();
        // SuperButton's class loader is used to rebuild the nested button. A null button written
        // by writeToParcel is read back as null.
        payButton = in.readParcelable(SuperButton.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pendingPayNum);
        dest.writeString(title);
        dest.writeString(driverName);
        dest.writeString(carNo);
        dest.writeLong(leftPayTime);
        dest.writeString(leftPayTimeTxt);
        dest.writeString(startCity);
        dest.writeString(endCity);
        dest.writeString(logoUrl);
        dest.writeString(cargoInfo);
        dest.writeString(orderDetail);
        dest.writeString(msg);
        dest.writeString(freightDesc);
        dest.writeInt(freight);
        dest.writeString(remindingMsg);
        dest.writeParcelable(payButton, flags);
    }

    public static final Creator<PayFreightModel> CREATOR = new Creator<PayFreightModel>() {
        @Override
        public PayFreightModel createFromParcel(Parcel in) {
            return new PayFreightModel(in);
        }

        @Override
        public PayFreightModel[] newArray(int size) {
            return new PayFreightModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
