/*
 * Holds one fee line of an order, such as freight or a deposit, as read from JSON by Gson, and
 * exposes it through the IPayItem getters. It can also be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, or the values read back land in the wrong fields. The two ITEM_TYPE constants are the
 * itemType values the code names.
 */
package com.lorvonix.biz.order.impl.consignor;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.order.impl.common.ActionButton;
import com.lorvonix.biz.order.impl.common.modelinterface.IPayItem;

public class OrderPayItemBean implements Parcelable, IGsonBean, IPayItem {
    /**
     * 费用项类型- 运费
     */
    public static final String ITEM_TYPE_FREIGHT = "freight";
    /**
     * 费用项类型- 保证金
     */
    public static final String ITEM_TYPE_ENSURE = "ensure";

    /**
     * 描述
     */
    @SerializedName("title")
    public String title;

    /**
     * 费用
     */
    @SerializedName("desc")
    public String desc;

    /**
     * 直达链接
     */
    @SerializedName("urlLink")
    public String urlLink;

    /**
     * 费用项类型
     */
    @SerializedName("itemType")
    public String itemType;

    /**
     * 已赔付/已退款
     */
    @SerializedName("refundAmount")
    public int refundAmount;

    /**
     * Action shown with this fee line; it is parcelled as a nested Parcelable, so ActionButton
     * must itself implement Parcelable.
     */
    @SerializedName("button")
    public ActionButton button;

    /**
     * 实付
     */
    @SerializedName("amount")
    public String amount;

    @SerializedName("payStatus")
    public String payStatus;

    /**
     * Gives Gson and callers an empty instance to fill in; fields absent from the JSON keep their
     * defaults, null for strings and 0 for refundAmount.
     */
    public OrderPayItemBean() {
    }


    /**
     * Android rebuilds instances through this field when unparcelling; newArray supplies correctly
     * typed arrays for parcelled lists.
     */
    public static final Creator<OrderPayItemBean> CREATOR = new Creator<OrderPayItemBean>() {
        @Override
        public OrderPayItemBean createFromParcel(Parcel in) {
            return new OrderPayItemBean(in);
        }

        @Override
        public OrderPayItemBean[] newArray(int size) {
            return new OrderPayItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is title, desc, urlLink, itemType, refundAmount, button, amount, payStatus; the
     * protected constructor reads in exactly this order, so a new field must be added at the same
     * position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.urlLink);
        dest.writeString(this.itemType);
        dest.writeInt(this.refundAmount);
        dest.writeParcelable(this.button, flags);
        dest.writeString(this.amount);
        dest.writeString(this.payStatus);
    }

    protected OrderPayItemBean(Parcel in) {
        this.title = in.readString();
        this.desc = in.readString();
        this.urlLink = in.readString();
        this.itemType = in.readString();
        this.refundAmount = in.readInt();
        // The ActionButton class loader is passed so the nested Parcelable's class can be found
        // when this bean is unparcelled.
        this.button = in.readParcelable(ActionButton.class.getClassLoader());
        this.amount = in.readString();
        this.payStatus = in.readString();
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
}
