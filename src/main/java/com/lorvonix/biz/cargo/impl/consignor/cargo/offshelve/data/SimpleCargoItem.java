/*
 * Extends the cargo card bean with per-item identity, status and pricing data, which Gson fills
 * alongside the inherited route and tag fields. Most members are plain accessors. The boolean
 * helpers turn integer codes into flags by comparing presentStatus, isCollected, expireCargoFlag,
 * securedTran, brokerCargoType, dealModel or buyoutPrice with fixed values. isDirectConsignorCargo
 * and isCloseRate instead search the inherited tag text. Equality rests on cargoId alone, so two
 * items with the same id compare equal whatever their other fields hold.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.BaseGoods;
import com.lorvonix.biz.cargomatch.common.driver.model.CargoDetailModel;

/**
 * 货源卡片信息类
 */
public class SimpleCargoItem extends SimpleCargo {

    /**
     * 货源对应的货源后管货源编号
     */
    private long ymmCargoId;

    /**
     * 交易模式
     */
    private int dealModel;

    /**
     * 卡片信息-货物种类
     */
    @SerializedName("cargoName")
    private String cargoName;
    /**
     * 保险标签图标
     */
    @SerializedName("cargoInsuranceIcon")
    public String cargoInsuranceIcon;
    /**
     * 货源ID
     */
    private long cargoId;
    private int calledNum;
    /**
     * 手动刷新时间毫秒
     */
    private long manualTime;
    private String cargoUserId;
    /**
     * Stored as an int to match the serialized form. isCollected treats only 1 as collected, and
     * setCollected writes 1 or 0.
     */
    private int isCollected;

    /**
     * 优车优价标识
     * 1 - 普通的直卖
     * 2 - 企业信用直卖
     */
    private int securedTran;
    /**
     * Also read by isFavCargo, which returns true only for the value 1. Any other value, including
     * the default 0, makes it return false.
     */
    private int expireCargoFlag = 0;
    /**
     * 经纪人货源类型
     */
    private int brokerCargoType;

    /**
     * 占用车长
     */
    private String occupyTruckLength;

    /**
     * 隐私货源 黑板报相关字段
     */
    private BaseGoods.PrivacyCargoTipsData privacyCargoBlackBoardTips;

    public String getOccupyTruckLength() {
        return occupyTruckLength;
    }

    public void setOccupyTruckLength(String occupyTruckLength) {
        this.occupyTruckLength = occupyTruckLength;
    }

    /**
     * True only when presentStatus is 2. presentStatus is a public field, so other code can change
     * it directly without a setter.
     */
    public boolean isAlreadySend() {
        return presentStatus == 2;
    }

    public BaseGoods.PrivacyCargoTipsData getPrivacyCargoBlackBoardTips() {
        return privacyCargoBlackBoardTips;
    }

    public void setPrivacyCargoBlackBoardTips(BaseGoods.PrivacyCargoTipsData privacyCargoBlackBoardTips) {
        this.privacyCargoBlackBoardTips = privacyCargoBlackBoardTips;
    }

    /**
     * 优车优价LOGO后台下发
     */
    private String cargoSecuredTranLogo;
    public String getCargoSecuredTranLogo() {
        return cargoSecuredTranLogo;
    }

    public void setCargoSecuredTranLogo(String logo) {
        this.cargoSecuredTranLogo = logo;
    }

    /**
     * 支付信息
     */
    @SerializedName("payStatusInfo")
    private CargoDetailModel.PayInfo payInfo;

    /**
     * Filled from the payStatusInfo key. There is no setter, so the value stays null unless the
     * response carries that key.
     */
    public CargoDetailModel.PayInfo getPayInfo() {
        return payInfo;
    }

    /**
     * 一口价：0--无， 1--有
     */
    private int buyoutPrice;

    public int getBuyoutPrice() {
        return buyoutPrice;
    }

    public void setBuyoutPrice(int buyoutPrice) {
        this.buyoutPrice = buyoutPrice;
    }

    /**
     * Only the value 1 enables the buyout price; 0 and any unexpected code read as disabled.
     */
    public boolean buyoutPriceEnable() {
        return buyoutPrice == 1;
    }

    /**
     * 一口价信息
     */
    private String buyoutPriceText;

    public String getBuyoutPriceText() {
        return buyoutPriceText;
    }

    public void setBuyoutPriceText(String text) {
        this.buyoutPriceText = text;
    }

    private String negotiationPriceText;

    public String getNegotiationPriceText() {
        return negotiationPriceText;
    }

    public void setNegotiationPriceText(String negotiationPriceText) {
        this.negotiationPriceText = negotiationPriceText;
    }

    /**
     * These ranges are kept as strings next to the inherited numeric minimum and maximum fields,
     * and nothing here derives one from the other.
     */
    @SerializedName("capacityRange")
    private String capacityRange;
    @SerializedName("weightRange")
    private String weightRange;
    @SerializedName("brokerCargoCompanyTitle")
    private String brokerCargoCompanyTitle;
    @SerializedName("brokerCargoCompanyLogo")
    private String brokerCargoCompanyLogo;

    @SerializedName("deleteReason")
    public String deleteReason;

    /**
     * 车货匹配相关属性：
     * shortWayFee 短途金额；
     * truckGoodsDesc 推荐适配货源文案
     */
    public String shortWayFee;
    public String truckGoodsDesc;

    public boolean hideResendButton;

    /**
     * 货源现状标识
     */
    public int presentStatus;

    public String getCargoInsuranceIcon() {
        return cargoInsuranceIcon;
    }

    public void setCargoInsuranceIcon(String cargoInsuranceIcon) {
        this.cargoInsuranceIcon = cargoInsuranceIcon;
    }

    /**
     * Named getId but returns cargoId, which is the value equals compares.
     */
    public long getId() {
        return cargoId;
    }

    public void setId(long id) {
        this.cargoId = id;
    }

    public long getManualTime() {
        return manualTime;
    }

    public void setManualTime(long manualTime) {
        this.manualTime = manualTime;
    }

    public int getCalledNum() {
        return calledNum;
    }

    public void setCalledNum(int calledNum) {
        this.calledNum = calledNum;
    }

    public String getCargoUserId() {
        return cargoUserId;
    }

    public void setCargoUserId(String cargoUserId) {
        this.cargoUserId = cargoUserId;
    }

    /**
     * For example, a response that sets isCollected to 2 reads as not collected, because only 1
     * counts.
     */
    public boolean isCollected() {
        return isCollected == 1;
    }

    public boolean isFavCargo() {
        return expireCargoFlag == 1;
    }

    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    /**
     * setIsCollected stores any code exactly as given, while this setter turns a boolean into 1 or
     * 0.
     */
    public void setCollected(boolean isCollected) {
        this.isCollected = isCollected ? 1 : 0;
    }

    public int getSecuredTran() {
        return securedTran;
    }

    public void setSecuredTran(int securedTran) {
        this.securedTran = securedTran;
    }

    public int getBrokerCargoType() {
        return brokerCargoType;
    }

    public void setBrokerCargoType(int brokerCargoType) {
        this.brokerCargoType = brokerCargoType;
    }

    /**
     * Codes 1 and 2 match the two direct-sale kinds in the field comment. isNormalSuperiorCargo
     * tests 5 and 7 instead, so at most one of the three helpers is true, and a code such as 3
     * makes all of them false.
     */
    public boolean isCommonMYB() {
        return 1 == securedTran;
    }

    public boolean isEnterpriseMYB() {
        return 2 == securedTran;
    }

    /**
     * 是否直发货源
     */
    public boolean isDirectConsignorCargo() {
        // Reads the inherited tagsJson directly, with the same null-or-empty guard as the tag
        // checks in SimpleCargo.
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        }
        return tagsJson.contains("directConsignorCargo");
    }

    /**
     * 判断是否是普通的优车优价
     */
    public boolean isNormalSuperiorCargo() {
        return 5 == securedTran || 7 == securedTran;
    }


    public String getBrokerCargoCompanyTitle() {
        return brokerCargoCompanyTitle;
    }

    public void setBrokerCargoCompanyTitle(String brokerCargoCompanyTitle) {
        this.brokerCargoCompanyTitle = brokerCargoCompanyTitle;
    }

    public String getBrokerCargoCompanyLogo() {
        return brokerCargoCompanyLogo;
    }

    public void setBrokerCargoCompanyLogo(String brokerCargoCompanyLogo) {
        this.brokerCargoCompanyLogo = brokerCargoCompanyLogo;
    }

    /**
     * 是否是经纪人货源
     */
    public boolean isAgentCargo() {
        // Only brokerCargoType 1 counts as an agent cargo; 0 and every other code return false.
        return 1 == brokerCargoType;
    }

    /**
     * Compares cargoId only, so two items with id 42 are equal even if their names, prices or
     * statuses differ, and list lookups such as contains or remove match by id. A null argument,
     * or one that is not a SimpleCargoItem, fails the instanceof test and returns false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof SimpleCargoItem && ((SimpleCargoItem) obj).cargoId == cargoId;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    // 车辆过期货源标记
    public int getExpireCargoFlag() {
        return expireCargoFlag;
    }

    public void setExpireCargoFlag(int expireCargoFlag) {
        this.expireCargoFlag = expireCargoFlag;
    }

    public String getWeightRange() {
        return weightRange;
    }

    public void setWeightRange(String weightRange) {
        this.weightRange = weightRange;
    }

    public String getCapacityRange() {
        return capacityRange;
    }

    public void setCapacityRange(String capacityRange) {
        this.capacityRange = capacityRange;
    }

    public String getDeleteReason() {
        return deleteReason;
    }

    public void setDeleteReason(String deleteReason) {
        this.deleteReason = deleteReason;
    }

    /**
     * This id is separate from the cargoId that getId returns, and equals ignores it.
     */
    public long getYmmCargoId() {
        return ymmCargoId;
    }
    public void setYmmCargoId(long ymmCargoId) {
        this.ymmCargoId = ymmCargoId;
    }

    public int getDealModel() {
        return dealModel;
    }

    public void setDealModel(int dealModel) {
        this.dealModel = dealModel;
    }

    /**
     * dealModel 4 marks a bargain cargo, while isCloseRate needs dealModel 8, so an item is never
     * both.
     */
    public boolean isBargainCargo() {
        return dealModel == 4;
    }

    /**
     * 是否是接近定价货源
     */
    public boolean isCloseRate() {
        // Both conditions must hold: the deal_rate_mode_buyout_price tag text must appear and
        // dealModel must be 8. For example, that tag with dealModel 4 returns false.
        if(TextUtils.isEmpty(getTagsJson())) {
            return false;
        }
        return getTagsJson().contains("deal_rate_mode_buyout_price") && dealModel == 8;
    }
}
