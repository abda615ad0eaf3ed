/*
 * Carries the alert data that OrderCancelDialogActivity renders. It is read from JSON as a Gson
 * bean and passed between activity instances as a Parcelable intent extra. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order. Adding a field means adding
 * it at the same position in both.
 */
package com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata;

import android.os.Parcel;
import android.os.Parcelable;

import com.mb.lib.network.response.IGsonBean;

import java.util.ArrayList;
import java.util.List;

public class RequisitionAlertVO implements Parcelable, IGsonBean {
   public String alertContent;
   public String alertTitle;
   public long requisitionId;
   public long orderId;
   public String jumpUrl;
   public String operateText;
   public int uiStyle;//弹窗UI样式 1弹窗列表样式;0单框或者默认
   public List<AlertListResp> alertList;
   public int showCloseBtn;// 是否展示"关闭" 1展示
   public int needSelfRequest;//是否自调第二个接口
   public int requestType;//2短途

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.alertContent);
        dest.writeString(this.alertTitle);
        dest.writeLong(this.requisitionId);
        dest.writeLong(this.orderId);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.operateText);
        dest.writeInt(this.uiStyle);
        dest.writeList(this.alertList);
        dest.writeInt(this.showCloseBtn);
        dest.writeInt(this.needSelfRequest);
        dest.writeInt(this.requestType);
    }

    public RequisitionAlertVO() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them. alertList is read into a new ArrayList,
     * so the list this builds is never null.
     */
    public RequisitionAlertVO(Parcel in) {
        this.alertContent = in.readString();
        this.alertTitle = in.readString();
        this.requisitionId = in.readLong();
        this.orderId = in.readLong();
        this.jumpUrl = in.readString();
        this.operateText = in.readString();
        this.uiStyle = in.readInt();
        this.alertList = new ArrayList<AlertListResp>();
        // The AlertListResp class loader is needed so readList can rebuild each element.
        in.readList(this.alertList, AlertListResp.class.getClassLoader());
        this.showCloseBtn = in.readInt();
        this.needSelfRequest = in.readInt();
        this.requestType = in.readInt();
    }

    public static final Parcelable.Creator<RequisitionAlertVO> CREATOR = new Parcelable.Creator<RequisitionAlertVO>() {
        @Override
        public RequisitionAlertVO createFromParcel(Parcel source) {
            return new RequisitionAlertVO(source);
        }

        @Override
        public RequisitionAlertVO[] newArray(int size) {
            return new RequisitionAlertVO[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no field holds a file descriptor.
        return 0;
    }
}
