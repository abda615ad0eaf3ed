/*
 * Carries the answer of a phone deal from one page to the next as a Parcelable. The constructor
 * that takes a Parcel reads the four fields in the same order that writeToParcel writes them.
 * CREATOR rebuilds instances through that constructor.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

/**
 * Answer of phoneDeal: the deal reached on the phone, shown by the deal-success page.
 * fromPage is VirtualNumberAuthContext.PAGE_CARGO_LIST or PAGE_CARGO_DETAIL.
 */
public class PhoneDealModel implements Parcelable, IGsonBean {
    public long cargoId;
    public int fromPage;
    public CargoOrderDTO cargoOrderDTO;
    public KeepLookGoodsButtonModel keepLookGoodsButton;

    public PhoneDealModel() {
    }

    protected PhoneDealModel(Parcel in) {
        cargoId = in.readLong();
        fromPage = in.readInt();
        // The read order must match writeToParcel field for field, or the long, the int and the
        // two nested objects get mixed up. Each nested object is read with its own class's loader
        // so it can be unparcelled.
        cargoOrderDTO = in.readParcelable(CargoOrderDTO.class.getClassLoader());
        keepLookGoodsButton = in.readParcelable(KeepLookGoodsButtonModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(cargoId);
        dest.writeInt(fromPage);
        dest.writeParcelable(cargoOrderDTO, flags);
        dest.writeParcelable(keepLookGoodsButton, flags);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public static final Creator<PhoneDealModel> CREATOR = new Creator<PhoneDealModel>() {
        @Override
        public PhoneDealModel createFromParcel(Parcel in) {
            return new PhoneDealModel(in);
        }

        @Override
        public PhoneDealModel[] newArray(int size) {
            return new PhoneDealModel[size];
        }
    };
}
