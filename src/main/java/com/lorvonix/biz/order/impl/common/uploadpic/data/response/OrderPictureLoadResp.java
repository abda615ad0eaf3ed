/*
 * Holds the picture data loaded for one order, filled from JSON by the SerializedName keys: audit
 * state, remark, three picture lists, two address entries, flags and time strings. The class is
 * Parcelable so it can be handed between Android components. writeToParcel fixes the field order,
 * and the Parcel constructor mirrors it one field at a time. Adding or moving a field on one side
 * only shifts every later read.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderPictureItem;
import com.lorvonix.biz.order.impl.common.uploadpic.data.model.OrderPictureLocationItem;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class OrderPictureLoadResp extends BaseResponse implements Parcelable {


    @SerializedName("auditState")
    public int auditState;
    /**
     * 备注
     */
    @SerializedName("remark")
    public String remark;
    /**
     * 装车图片
     */
    @SerializedName("loadPics")
    public List<OrderPictureItem> loadPics;
    /**
     * 卸车图片
     */
    @SerializedName("unloadPics")
    public List<OrderPictureItem> unloadPics;
    /**
     * 回单图片
     */
    @SerializedName("receiptPics")
    public List<OrderPictureItem> receiptPics;

    /**
     * 装车地址信息
     */
    @SerializedName("loadAddr")
    public OrderPictureLocationItem loadAddr;
    /**
     * 卸车地址信息
     */
    @SerializedName("unloadAddr")
    public OrderPictureLocationItem unloadAddr;
    @SerializedName("gpsPopFlag")
    public int gpsPopFlag;
    @SerializedName("waterMarkFlag")
    public int waterMarkFlag;

    @SerializedName("orderId")
    public long orderId;

    public OrderPictureLoadResp() {
    }


    @SerializedName("loadTime")
    public String loadTime;
    @SerializedName("unLoadTime")
    public String unLoadTime;
    @SerializedName("receiptTime")
    public String receiptTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // orderId is written first even though it is declared later, and the Parcel constructor
        // reads it first as well.
        dest.writeLong(orderId);
        dest.writeInt(auditState);
        dest.writeString(remark);
        // writeTypedList writes a length and then each OrderPictureItem through its own
        // writeToParcel, and createTypedArrayList rebuilds the list through
        // OrderPictureItem.CREATOR. A null list comes back null, and an empty list comes back
        // empty.
        dest.writeTypedList(loadPics);
        dest.writeTypedList(unloadPics);
        dest.writeTypedList(receiptPics);
        // writeParcelable stores the object's class name ahead of its data, which is why the
        // reader passes OrderPictureLocationItem's class loader. A null address comes back null.
        dest.writeParcelable(loadAddr, flags);
        dest.writeParcelable(unloadAddr, flags);
        dest.writeInt(gpsPopFlag);
        dest.writeInt(waterMarkFlag);
        dest.writeString(loadTime);
        dest.writeString(unLoadTime);
        dest.writeString(receiptTime);
    }

    /**
     * Only the fields declared in this class are written and read here, so any state inherited
     * from BaseResponse does not survive the Parcel round trip.
     */
    protected OrderPictureLoadResp(Parcel in) {
        orderId = in.readLong();
        auditState = in.readInt();
        remark = in.readString();
        loadPics = in.createTypedArrayList(OrderPictureItem.CREATOR);
        unloadPics = in.createTypedArrayList(OrderPictureItem.CREATOR);
        receiptPics = in.createTypedArrayList(OrderPictureItem.CREATOR);
        loadAddr = in.readParcelable(OrderPictureLocationItem.class.getClassLoader());
        unloadAddr = in.readParcelable(OrderPictureLocationItem.class.getClassLoader());
        gpsPopFlag = in.readInt();
        waterMarkFlag = in.readInt();
        loadTime = in.readString();
        unLoadTime = in.readString();
        receiptTime = in.readString();
    }

    public static final Creator<OrderPictureLoadResp> CREATOR = new Creator<OrderPictureLoadResp>() {
        @Override
        public OrderPictureLoadResp createFromParcel(Parcel in) {
            return new OrderPictureLoadResp(in);
        }

        @Override
        public OrderPictureLoadResp[] newArray(int size) {
            return new OrderPictureLoadResp[size];
        }
    };
}
