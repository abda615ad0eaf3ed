/*
 * Carries the freight data for an order page: voice and text tips, the quote range in fen, route
 * ends, an avatar url and a price-optimisation flag. It is marked IGsonBean for the network layer
 * and implements Parcelable so Android can pass it between components. A Parcel stores values
 * without field names, so writeToParcel and the Parcel constructor must handle the same fields in
 * the same order and with the same types. CREATOR is what Android uses to rebuild an instance.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

public class CargoOrderDTO implements Parcelable, IGsonBean {
    /**
     * 货主溢价语音url
     */
    public String freightTipVoiceUrl;
    // 货源卡片跳转过来时有值，否则为空
    public String referPage;

    /**
     * 货主给出的其他说明
     */
    public String cargoDetailOthers;

    public String freightTitle;
    /**
     * 货主报价下限，单位分
     */
    public long freightMinLimit;
    /**
     * 货主报价上限，单位分
     */
    public long freightMaxLimit;

    public String cargoLineStart;
    public String cargoLineEnd;

    public String freightTip;

    public String headImgUrl;

    /**
     * 智能货价降级 true表示需要显示智能货价降级
     */
    public boolean showFreightOptimize;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. Each write pairs with the read at the same position
        // in the Parcel constructor, so adding a field in only one place shifts every later read.
        dest.writeString(this.freightTipVoiceUrl);
        dest.writeString(this.referPage);
        dest.writeString(this.cargoDetailOthers);
        dest.writeString(this.freightTitle);
        dest.writeLong(this.freightMinLimit);
        dest.writeLong(this.freightMaxLimit);
        dest.writeString(this.cargoLineStart);
        dest.writeString(this.cargoLineEnd);
        dest.writeString(this.freightTip);
        dest.writeString(this.headImgUrl);
        // The boolean is stored as a byte, 1 for true and 0 for false.
        dest.writeByte(this.showFreightOptimize ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its default: null strings, zero limits and a false flag.
     */
    public CargoOrderDTO() {
    }

    protected CargoOrderDTO(Parcel in) {
        this.freightTipVoiceUrl = in.readString();
        this.referPage = in.readString();
        this.cargoDetailOthers = in.readString();
        this.freightTitle = in.readString();
        this.freightMinLimit = in.readLong();
        this.freightMaxLimit = in.readLong();
        this.cargoLineStart = in.readString();
        this.cargoLineEnd = in.readString();
        this.freightTip = in.readString();
        this.headImgUrl = in.readString();
        // Any nonzero byte reads as true, which matches the 1/0 written above.
        this.showFreightOptimize = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray only allocates, so
     * its entries stay null.
     */
    public static final Creator<CargoOrderDTO> CREATOR = new Creator<CargoOrderDTO>() {
        @Override
        public CargoOrderDTO createFromParcel(Parcel source) {
            return new CargoOrderDTO(source);
        }

        @Override
        public CargoOrderDTO[] newArray(int size) {
            return new CargoOrderDTO[size];
        }
    };
}
