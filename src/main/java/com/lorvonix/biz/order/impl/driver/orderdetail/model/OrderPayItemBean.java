/*
 * Holds one entry of the unpaid-amount list: four strings that Gson fills from JSON and that
 * travel through an Android Parcel inside OrderDetailModel's orderPayItemBeanList.
 */
package com.lorvonix.biz.order.impl.driver.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderPayItemBean implements Parcelable,IGsonBean {

    @SerializedName("title")
    public String title;
    @SerializedName("payStatus")
    public String payStatus;
    @SerializedName("desc")
    public String desc;
    @SerializedName("urlLink")
    public String urlLink;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.payStatus);
        dest.writeString(this.desc);
        dest.writeString(this.urlLink);
    }

    /**
     * Gson builds instances through this no-arg constructor.
     */
    public OrderPayItemBean() {
    }

    /**
     * Reads the four strings in the same order writeToParcel wrote them. Reordering either side
     * swaps the values around.
     */
    protected OrderPayItemBean(Parcel in) {
        this.title = in.readString();
        this.payStatus = in.readString();
        this.desc = in.readString();
        this.urlLink = in.readString();
    }

    /**
     * OrderDetailModel passes this creator to createTypedArrayList to rebuild its list of entries.
     */
    public static final Parcelable.Creator<OrderPayItemBean> CREATOR = new Parcelable.Creator<OrderPayItemBean>() {
        @Override
        public OrderPayItemBean createFromParcel(Parcel source) {
            return new OrderPayItemBean(source);
        }

        @Override
        public OrderPayItemBean[] newArray(int size) {
            return new OrderPayItemBean[size];
        }
    };
}
