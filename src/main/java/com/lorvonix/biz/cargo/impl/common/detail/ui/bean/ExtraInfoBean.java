/*
 * Holds the page's extra fields as parsed from the detail answer and answers yes-or-no questions
 * about them. Most kind checks go through hasTag, which looks for an exact tag string in
 * cargoTags; the two contact checks compare an int with 1. Because the class and its nested types
 * are all Serializable, the whole object can be written with Java serialization.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * pageExtraInfo of the cargo detail answer: the cargo's ids, tags and the switches and texts that
 * the page's helpers read. The kind of cargo is told by the tag names in cargoTags.
 */
public class ExtraInfoBean implements IGsonBean, Serializable {
    public long cargoId;
    public long cargoUserId;
    public String shipperName;
    public int startCityId;
    public int endCityId;
    public double lat;
    public double lon;
    /**
     * Exact, case-sensitive tag strings; a null or empty list makes every tag check below return
     * false.
     */
    public List<String> cargoTags;
    /**
     * Boxed, so a missing version stays null instead of falling to 0 like the int fields.
     */
    public Integer cargoVersion;
    public int securedTran;
    /**
     * Starts at -1, so when the answer leaves bargainCode out, getBargainCode returns -1 rather
     * than 0, as long as the object is built through its no-argument constructor.
     */
    public int bargainCode = -1;
    public int virtualContactCargo;
    public int virtualContactTrade;
    public boolean needDriverPullNewWindow;
    public boolean grabImmediately;
    public String directContactNumber;

    public long busyLineInvokeDelayTime;
    public boolean driverHitBusyLineGray;
    public long coolDownTimeAfterEnter;
    public long marketInterval;

    public String buyoutPriceNoviceGuideUrl;
    public int buyoutTipsDailyNum;
    public int buyoutTipsTotalNum;

    public String driverDetailSecureTipImgUrl;
    public String driverDetailSecureTipLinkUrl;
    public String guideVoiceTip;
    public int tipSeconds;
    public String haveDisDescriptionTips;
    public int dealGuideTimesLimit;
    public int voiceGuideTimesLimit;

    public String voiceTipForDriver;
    /**
     * Above 0 once the cargo has expired.
     */
    public int isExpire;
    /**
     * Whether the route has traffic restrictions for trucks.
     */
    public boolean peccancy;

    public String toastDesc;
    public long toastDisplayTime;
    public String toastType;

    /**
     * Each nested object stays null when the answer leaves it out, so callers must null-check it
     * before reading.
     */
    public ProductInfo productInfo;
    public TipsUnit tipsUnit;
    public InterruptInfo interruptInfo;

    /**
     * Null-guarded lookup: with cargoTags null it returns false instead of throwing; List.contains
     * uses equals, so "AuctionCargo" would not match "auctionCargo".
     */
    private boolean hasTag(String tag) {
        return cargoTags != null && cargoTags.contains(tag);
    }

    public int getBargainCode() {
        return bargainCode;
    }

    /**
     * True only for exactly 1; 0, 2 or a missing value all give false.
     */
    public boolean isVirtualContactCargo() {
        return virtualContactCargo == 1;
    }

    /**
     * Reads virtualContactTrade and is true only when it is exactly 1.
     */
    public boolean isNotPrivacyCargo() {
        return virtualContactTrade == 1;
    }

    public boolean isAuctionCargo() {
        return hasTag("auctionCargo");
    }

    public boolean isDirectConsignorCargo() {
        return hasTag("directConsignorCargo");
    }

    public boolean isDirectConsignorNoEnsure() {
        return hasTag("directConsignorNoEnsure");
    }

    public boolean isDirectConsignorNoEnsureCargo() {
        return hasTag("directConsignorNoEnsureCargo");
    }

    public boolean isDirectConsignorNoEnsureTelMode() {
        return hasTag("directConsignorNoEnsureTelMode");
    }

    public boolean isCheckDirectCargo() {
        return hasTag("checkDirectCargo");
    }

    /**
     * True when either cold-truck tag is present; both present together also give true.
     */
    public boolean isColdTruckCargo() {
        return hasTag("cold_truck_for_all_driver") || hasTag("cold_truck_for_only_prefer");
    }

    /**
     * Tag strings and method names differ here and in isStepEnterpriseCargo, which reads
     * standardCargo, so search by the tag string when changing a tag.
     */
    public boolean isShortDistanceCargo() {
        return hasTag("genesis_page");
    }

    public boolean isLtlShareTruck() {
        return hasTag("ltl_share_truck");
    }

    public boolean isltlBusTruck() {
        return hasTag("ltl_bus_truck");
    }

    public boolean isLongDistanceCargo() {
        return hasTag("longDistanceCargo");
    }

    public boolean isLongTailInvoiceCargo() {
        return hasTag("longTailInvoiceCargo");
    }

    public boolean isStepEnterpriseCargo() {
        return hasTag("standardCargo");
    }

    public boolean isFirstHandCargo() {
        return hasTag("first_hand_cargo");
    }

    public boolean isNewBuyoutPriceCargo() {
        return hasTag("buyout_price_mode_tl");
    }

    public boolean isDealRateRoute() {
        return hasTag("deal_rate_route");
    }

    public boolean isDealRateModeHighQualityCargo() {
        return hasTag("deal_rate_mode_high_quality_cargo");
    }

    public boolean isDirectCargo() {
        return hasTag("directCargo");
    }

    public boolean hasCarFollower() {
        return hasTag("carFollower");
    }

    public boolean isWayBillLoan() {
        return hasTag("way_bill_loan");
    }

    /**
     * The driver's package that a short-distance order may be placed with.
     */
    public static class ProductInfo implements IGsonBean, Serializable {
        public String driverProductId;
        public int productStatus;
    }

    /**
     * The deposit-guarantee notice of the cargo.
     */
    public static class TipsUnit implements IGsonBean, Serializable {
        public String image;
        public String scheme;
        public String jumpUrl;
    }

    /**
     * While set, the bottom buttons are re-checked against the cargo's status every
     * queryCargoStatusInterval seconds.
     */
    public static class InterruptInfo implements IGsonBean, Serializable {
        /**
         * Left out of the answer, this is 0.
         */
        public int queryCargoStatusInterval;
        public String buttonTxt;
        public String toastTxt;
    }
}
