/*
 * Describes an order-cancel alert from the server: title, contents, detail link, requisition and
 * order ids, a refusal toast, button labels and a close-button flag. It can be passed as a
 * Parcelable. It nests another AlertListResp in secondRightButtonText, so a parcel can hold a
 * chain of alerts, each written and read by the same code.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

public class AlertListResp implements Parcelable, IGsonBean {

    public String title;
    public String content;
    public String newContent;
    public String detailUrl;
    public long requisitionId;
    public String orderIdStr;
    public String refuseToast;
    public String leftButtonText;
    public String rightButtonText;
    public String bottomButtonText;
    public int showCloseBtn;
    public AlertListResp secondRightButtonText;

    /**
     * Reads in writeToParcel's order, not in declaration order: newContent comes after
     * rightButtonText, followed by showCloseBtn and bottomButtonText. Any new field must be added
     * at the same place in both methods.
     */
    public AlertListResp(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.detailUrl = in.readString();
        this.requisitionId = in.readLong();
        this.orderIdStr = in.readString();
        this.refuseToast = in.readString();
        this.leftButtonText = in.readString();
        this.rightButtonText = in.readString();
        this.newContent = in.readString();
        this.showCloseBtn = in.readInt();
        this.bottomButtonText = in.readString();
        // readParcelable uses this class's loader to find CREATOR and returns null when a null was
        // written, which ends the chain.
        this.secondRightButtonText = in.readParcelable(AlertListResp.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.detailUrl);
        dest.writeLong(this.requisitionId);
        dest.writeString(this.orderIdStr);
        dest.writeString(this.refuseToast);
        dest.writeString(this.leftButtonText);
        dest.writeString(this.rightButtonText);
        dest.writeString(this.newContent);
        dest.writeInt(this.showCloseBtn);
        dest.writeString(this.bottomButtonText);
        dest.writeParcelable(this.secondRightButtonText, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlertListResp> CREATOR = new Creator<AlertListResp>() {
        @Override
        public AlertListResp createFromParcel(Parcel source) {
            return new AlertListResp(source);
        }

        @Override
        public AlertListResp[] newArray(int size) {
            return new AlertListResp[size];
        }
    };


}
