/*
 * Carries the data for assigning a driver to cargo: ids, the driver's phone, the referring page,
 * deposit, freight and a flag for whether to keep the current page. It can travel between
 * components as a Parcelable and is marked IGsonBean. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them; adding or reordering a field means changing both
 * methods together.
 */
package com.lorvonix.biz.order.impl.consignor.assigndriver;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

public class TradeAssignDriverModel implements Parcelable, IGsonBean {
    public long cargoId;
    public long driverId;
    public String driverTelephone;
    public String referPage;
    public int deposit;
    public int freight;
    //  true:保留页面，false:finish页面
    public boolean stayCurrentPage;

    public TradeAssignDriverModel() {
    }

    /**
     * Reads the fields in the same order as writeToParcel; a mismatch would shift every later
     * value.
     */
    protected TradeAssignDriverModel(Parcel in) {
        cargoId = in.readLong();
        driverId = in.readLong();
        driverTelephone = in.readString();
        referPage = in.readString();
        deposit = in.readInt();
        freight = in.readInt();
        // The boolean is sent as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        stayCurrentPage = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances and arrays of the model from a Parcel.
     */
    public static final Creator<TradeAssignDriverModel> CREATOR = new Creator<TradeAssignDriverModel>() {
        @Override
        public TradeAssignDriverModel createFromParcel(Parcel in) {
            return new TradeAssignDriverModel(in);
        }

        @Override
        public TradeAssignDriverModel[] newArray(int size) {
            return new TradeAssignDriverModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(cargoId);
        dest.writeLong(driverId);
        dest.writeString(driverTelephone);
        dest.writeString(referPage);
        dest.writeInt(deposit);
        dest.writeInt(freight);
        dest.writeByte((byte) (stayCurrentPage ? 1 : 0));
    }

    @Override
    public String toString() {
        return "TradeAssignDriverModel{" +
                "cargoId=" + cargoId +
                ", driverId=" + driverId +
                ", driverTelephone='" + driverTelephone + '\'' +
                ", referPage='" + referPage + '\'' +
                ", deposit=" + deposit +
                ", freight=" + freight +
                ", stayCurrentPage=" + stayCurrentPage +
                '}';
    }
}
