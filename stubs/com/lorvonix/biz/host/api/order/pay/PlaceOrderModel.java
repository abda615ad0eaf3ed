/*
 * Stand-in for the host app's host API bean: the data of placing an order.
 */
package com.lorvonix.biz.host.api.order.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceOrderModel implements Parcelable {
    public long cargoId;
    public String referPage;
    /** In fen. */
    public long totalFreight;
    /** In fen. */
    public int netFreight;
    /** In fen. */
    public int payingDeposit;

    public PlaceOrderModel() {
    }

    protected PlaceOrderModel(Parcel in) {
        cargoId = in.readLong();
        referPage = in.readString();
        totalFreight = in.readLong();
        netFreight = in.readInt();
        payingDeposit = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(cargoId);
        dest.writeString(referPage);
        dest.writeLong(totalFreight);
        dest.writeInt(netFreight);
        dest.writeInt(payingDeposit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlaceOrderModel> CREATOR = new Creator<PlaceOrderModel>() {
        @Override
        public PlaceOrderModel createFromParcel(Parcel source) {
            return new PlaceOrderModel(source);
        }

        @Override
        public PlaceOrderModel[] newArray(int size) {
            return new PlaceOrderModel[size];
        }
    };
}
