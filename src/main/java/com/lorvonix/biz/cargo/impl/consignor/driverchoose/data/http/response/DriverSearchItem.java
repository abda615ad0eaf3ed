package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.AssignButton;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.GuideItemModel;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.TradeTagModel;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.WechatAssignModule;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * A driver the shipper may call or assign: found by phone, or one who called about the cargo.
 * The int flags read as true only above zero.
 */
public class DriverSearchItem implements IGsonBean {
    public long cargoId;
    public long driverUserId;
    public String driverName;
    public String picture;
    public long telephone;
    /** The full number when telephone cannot hold it (e.g. with an extension). */
    public String longTelephone;
    public String newTelephone;
    public String driverProfileSchema;
    public List<TradeTagModel> driverTraitTags;
    public String carId;
    public String carNumber;
    public double truckLength;
    public int truckType;
    public double truckLoad;
    public String favRate;
    public int city;
    public long updateTime;
    public String callTime;
    public long callUpdateTime;
    public String callDuration;
    public String toStartDistance;
    /** 0: may not call, 2: call through a privacy number, else dial directly. */
    public int callType;
    /** 2: always open the assign confirm. */
    public int assignActionType;
    public AssignButton assignButton;
    public String assignDriverToast;
    public String unRegisterOrUnAuthTips;
    public boolean onlyGuideDriver;
    public boolean isBlackListDriver;
    public boolean roamDriver;
    public String roamDriverTips;
    public String fastCarUrl;
    public String fastCarTagSchema;
    public int isMyCar;
    public int isPictureAuth;
    public int isRegistered;
    public int isAuth;
    @SerializedName("supportAssignUnregisteredDriver")
    public boolean supportAssignUnregisteredDriver = true;
    public boolean virtualContactCargo;
    public WechatAssignModule wechatAssignModule;
    private GuideItemModel guideItemInfo;

    public boolean isRegistered() {
        return isRegistered > 0;
    }

    public boolean isAuth() {
        return isAuth > 0;
    }

    /** The number to dial: longTelephone when set, else telephone. */
    public String getTelephoneCompact() {
        return !TextUtils.isEmpty(longTelephone) ? longTelephone : String.valueOf(telephone);
    }

    public GuideItemModel getGuideItemInfo() {
        return guideItemInfo;
    }

    public void setGuideItemInfo(GuideItemModel guideItemInfo) {
        this.guideItemInfo = guideItemInfo;
    }
}
