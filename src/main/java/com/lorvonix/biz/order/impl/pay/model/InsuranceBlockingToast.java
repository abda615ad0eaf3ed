/*
 * Holds the insurance blocking notice that EarnestPayInfo carries: a blocking flag, an auth scheme
 * link, the message text and an audit-wait flag. It is read from JSON by its SerializedName keys
 * and copied across screens as a Parcelable.
 */
package com.lorvonix.biz.order.impl.pay.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class InsuranceBlockingToast implements Parcelable, IGsonBean {

    @SerializedName("insuranceBlockingFlag")
    public boolean insuranceBlockingFlag= false;
    @SerializedName("authSchemaUrl")
    public String authSchemaUrl;
    @SerializedName("content")
    public String content;
    @SerializedName("inAuditWait")
    public boolean inAuditWait = false;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four values in a fixed order, with each boolean as one byte. The Parcel
        // constructor below must read them back in the same order.
        dest.writeByte(this.insuranceBlockingFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.authSchemaUrl);
        dest.writeString(this.content);
        dest.writeByte(this.inAuditWait ? (byte) 1 : (byte) 0);
    }

    protected InsuranceBlockingToast(Parcel in) {
        this.insuranceBlockingFlag = in.readByte() != 0;
        this.authSchemaUrl = in.readString();
        this.content = in.readString();
        this.inAuditWait = in.readByte() != 0;
    }

    /**
     * readParcelable in EarnestPayInfo's Parcel constructor uses this CREATOR to rebuild the
     * nested notice.
     */
    public static final Creator<InsuranceBlockingToast> CREATOR = new Creator<InsuranceBlockingToast>() {
        @Override
        public InsuranceBlockingToast createFromParcel(Parcel source) {
            return new InsuranceBlockingToast(source);
        }

        @Override
        public InsuranceBlockingToast[] newArray(int size) {
            return new InsuranceBlockingToast[size];
        }
    };
}
