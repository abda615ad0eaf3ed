/*
 * Models the order-detail page response: a list of page components plus a block of extra page
 * data. It exposes shipper and cargo facts from that block, including the cargo id required by
 * IBriefCargoInfo. Every accessor reads straight from pageExtraInfoData, so that field must be set
 * before any of them is called.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class OrderDetailResp extends BaseResponse implements IBriefCargoInfo {

    /**
     * Each of these getters reads pageExtraInfoData without a null check, so it throws
     * NullPointerException when that block is missing.
     */
    public String getShipperAvatar() {
        return pageExtraInfoData.shipperAvatar;
    }

    public int getStart() {
        return pageExtraInfoData.start;
    }

    public int getEnd() {
        return pageExtraInfoData.end;
    }

    public String getShipperName() {
        return pageExtraInfoData.shipperName;
    }

    @Override
    public long getCargoId() {
        return pageExtraInfoData.cargoSourceId;
    }

    public String getShipperTel() {
        return pageExtraInfoData.shipperTel;
    }

    /**
     * Cache for getConsignorUserId, built at most once per instance.
     */
    private UserId userIdWrapper;

    /**
     * Wraps cargoUserId on the first call and returns the same UserId afterwards, so a later
     * change to pageExtraInfoData.cargoUserId is not reflected.
     */
    public UserId getConsignorUserId() {
        AppMethodBeat.i(201984);
        if (userIdWrapper == null) {
            userIdWrapper = new UserId(pageExtraInfoData.cargoUserId);
        }
        UserId userId = userIdWrapper;
        AppMethodBeat.o(201984);
        return userId;
    }

    public List<BaseOrderDetailItem> componentList;//组件  json组

    public PageExtraInfoData pageExtraInfoData;
    public boolean instantMsgFlag;

    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and createFromParcel below reads nothing, so an instance rebuilt from a
     * parcel has every field at its default value.
     */
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Parcelable.Creator<OrderDetailResp> CREATOR = new Parcelable.Creator<OrderDetailResp>() {
        @Override
        public OrderDetailResp createFromParcel(Parcel in) {
            AppMethodBeat.i(201981);
            OrderDetailResp response = new OrderDetailResp();
            AppMethodBeat.o(201981);
            return response;
        }

        @Override
        public OrderDetailResp[] newArray(int size) {
            return new OrderDetailResp[size];
        }
    };


}
