/*
 * Models one cargo listing for a list: most members are plain accessors, and the rest turn the raw
 * fields into flags and display text. Integer fields become booleans by comparing them with 1 or
 * another code. The numeric tags list drives the cargo-kind checks. The fillInfo map inside
 * templateFillInfo drives the template and timer checks. Row text is joined from several fields
 * and kept in cache fields that this class never clears, so the first build fixes the text even if
 * setters change the source fields later. recordCommissionCargoExpiredTimer is the only method
 * that writes outside the object, through shared preferences keyed by today's date.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.consignor.profile.util.TimeUtils;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.DynamicLayoutUtils;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ui.DynamicTemplateUtil;
import com.lorvonix.biz.host.api.cargo.CargoFormatter;
import com.lorvonix.biz.host.api.cargo.util.LoadTimeHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.MoneyUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeMessage implements IMBComponentBean, ListElement, IGsonBean, Loggable, Serializable {
    private static final boolean IS_CARGO_TYPE_ONLINE = false;

    /**
     * Boxed so that null can mean absent; isPriorityGrab treats any non-null value as true, even
     * Boolean.FALSE.
     */
    public  Boolean allowGrab;
    /**
     * Only the value 1 makes isAuctionGrabOrders true.
     */
    public  int     auctionStatus;
    private int     avatarAuthenticate;
    private String  blockTitle;
    private int     blockTitleIndex;
    public  BlockWindow blockWindow;
    private String  bonus;
    private IconEntity brandLogo;
    private String  buyoutCopyTag;
    private int     buyoutPrice;
    private String  callDuration; //通话时长
    private String  capacityRange;            //货物体积
    private double  cargoCapacity;
    public  String  cargoFieldVersion;
    public  long    cargoId;
    private CargoInsurance cargoInsurance;
    /**
     * Searched by getLogoByBizTag, which compares each icon's key with a tag string such as "12".
     */
    public  List<IconEntity> cargoLogos; // 货源上的图标
    /**
     * In the fast-truck checks, 1 and 2 count as grab mode and 3 as phone mode; with 1,
     * countdownInfo also decides between logo and timer.
     */
    public  int     cargoModel;
    private String  cargoName;     //货物名称
    private String  cargoNegotiationNote;
    /**
     * Source of the pay label and the quote button text and colours; every getter built on it
     * returns "" when it is null.
     */
    private CargoOperateContextEntity cargoOperateContext;
    /**
     * Read for the new-cargo and unpopular flags, each counting only when exactly 1.
     */
    private CargoTagEntity cargoTags;
    private int     cargoType;
    public  String  cargoUserId;
    public  List<String> ccCargoIds;
    public  long    ccDuration;
    public  SubscribeMessage ccMessage;
    private CertificateSendingButton certificateSendingButton;
    private int     charges;
    public  ColdCargo coldCargo;
    private String  commentTagNames;
    public  int     commissionCouponCargoNo;
    private int     consignorTag;
    public  String  contact;                      //联系人
    public  ControlInfo controlInfo;
    public  CountdownInfo countdownInfo;
    private CreditEntity credibilityStatus;
    public  long    currentDataTime;
    private int     dealModel;
    private String  dealRate;
    private IconEntity dealRateBuyoutPrice;
    private DepositPayingButton depositPayingButton;
    private int     depositStatus;
    private String  description;// 货物描述
    public  int     dialWindow;
    public  long    differTime;
    public  int     directCall;
    public  boolean dirty;
    private String  distance;                 //距离
    public  int     end;
    public  int     endCityCode;
    private String  endName;
    public  int     estimatedDealTime;
    private String  expectFreightTag;         //期望运费
    private List<IconEntity> extendIcons;
    public  String  extendInfo; // 扩展信息
    public  HashMap<String, String> extraInfo;    // 扩展信息map集合
    public  String  floorName;
    public  boolean freeCharge;
    private int     freightUnit;              //货源价格单位
    public  boolean grabCargoCard;
    /**
     * Only the value 1 makes isPrivacyLineShowGrabOrders true.
     */
    private int     hidePhoneForVirtualCargo;
    public  int     hitCommissionCouponRoute;
    public  HitScenesEntity hitScenes;
    /**
     * getLabel reports this value minus one as text.
     */
    public  int     iconType;
    private int     innerIndex;
    public  int     interruptableCargoType;
    public  boolean isAccuracy;
    private int     isExpire;
    public  boolean isExpired;
    public  boolean isTrucoraGoodCargo;
    public  boolean isTwoCargosRecommend;
    private int     largeCargoTag;
    private int     lclCargo;
    private String  loadAddress;
    private String  loadUnloadingDateTag;
    private int     loadingMethod;
    private long    loadingTime;
    /**
     * These caches are filled on the first call of getCargoInfo, getCargoNameInfo, getLoadInfo,
     * getVehicleLoadInfo and getVehicleTruckInfo, and nothing in this class resets them, so later
     * setter calls do not alter text that is already built.
     */
    private String  mCargoInfoCache;//货物描述缓存
    private String  mCargoNameCache;//货物名称缓存
    private String  mLoadInfoCache;
    /**
     * Unlike the other caches, this one is rewritten on every getTruckInfo call and is never read
     * back before being rebuilt.
     */
    private String  mTruckInfoCache;//车辆规格缓存
    private String  mVehicleLoadInfo;              // 装卸货信息
    private String  mVehicleTruckInfo;             // 车辆信息
    /**
     * Marked transient, so Java serialization drops it and getQuoteTruckInfo rebuilds it
     * afterwards; the caches above are not transient and are serialized with the object.
     */
    private transient String mQuoteTruckInfo;
    private int     messageCount;
    private String  numOfCalledDriversStr;
    private String  numOfComplaintsStr;
    private String  occupyTruckLength;        //占用车长
    private String  operationTimeTag;
    private int     orderCount;
    @Deprecated
    private long    ownerId;
    private String  packageType;      //包装类
    private String  pageName;
    private String  payMethod;
    private String  payMethodTag;
    public  String  picture;                   //头像
    private String  praiseRate;                 //好评率
    public  Drawable priorityTopDrawable;
    public  boolean privilegeCheck;
    public  BroadcastPromotion promotionInfo;
    /**
     * setRead stores 1 or 0 here; isRead accepts only 1 as read.
     */
    private int     readFlag;
    private String  recallId;
    public  long    refreshCountDown;
    public  String  renderExtParam;
    public  JsonElement renderInfo;
    public  JsonElement renderInfoMini;
    private String  requestId;
    public  String  routeCode;
    public  String  routeTag;
    public  String  scene;
    private String  secondCategoryName;
    /**
     * Read as a code: 2 for isEnterpriseMYB, 3 or 7 for isCompanyUser, 3 for
     * isCompanySuperiorCargo, and 5 or 7 together with dealModel 2 for isCommonBuyoutPriceCargo.
     */
    public  int     securedTran;
    private String  securityTran;
    private String  selectedSecuredTranTag;
    private int     selfCargo;
    private int     shipperMember;
    public  String  shipperTagName;
    private int     showPhoneIcon;
    public  List<String> specialCargoTags;
    public  int     start;
    public  int     startCityCode;
    private String  startName;
    private String  tabName;
    /**
     * Codes checked with contains: 3 isPriceCargo, 4 and 6 getPriceType, 5 isVehicleCargo, 9, 10
     * and 18 cold chain, 11 first-hand, 12 fast truck, 13 auction, 15 to 17 short distance, 19
     * commission, 20 bulk, 21 carpool.
     */
    public  List<Integer> tags;
    public  List<String> telephoneList;  // 电话
    public  Template template;
    /**
     * useTemplateName selects the template and fillInfo holds string values by key. The
     * priorityCargoTimer, priorityGrabInfo and goodCargoTimer keys are read from this map, and
     * recordCommissionCargoExpiredTimer may blank goodCargoTimer in place.
     */
    public  TemplateFillInfo templateFillInfo;
    public  int     topMark;
    private int     topPositionCargoFlag;
    public  String  trackInfo;
    private String  tradeInfoTag;
    private String  truckLengthSet;           //车型车长
    private String  truckTypeSet;     //支持车型
    private List<Integer> truckTypes;
    private double  truckWeight;
    public  boolean trucoraIntentWide;
    private String  unloadingAdress;
    private String  unpopularTip;
    private long    updateTime;
    private String  updateTimeTag;
    public  int     virtualContactCargo;
    private int     virtualContactTrade;
    private String  virtualPhoneNumber; //虚拟电话号码
    private String  weightRange;              //货物重量
    public  boolean isShow = true;
    public  boolean isSwipeEnable                    = false;
    public  boolean isFirstCargo                     = false;
    private boolean viewed                         = false;//是否看过
    private boolean historySimilarityViewed         = false;//是否在历史相似货源中看过
    public  boolean showPriorityTopDrawable = false;
    public  boolean isAheadRelease = false;

    public IconEntity getDealRateBuyoutPrice() {
        return dealRateBuyoutPrice;
    }

    public void setDealRateBuyoutPrice(IconEntity dealRateBuyoutPrice) {
        this.dealRateBuyoutPrice = dealRateBuyoutPrice;
    }

    public String getLoadAddress() {
        return loadAddress;
    }

    public String getUnloadAddress() {
        return unloadingAdress;
    }

    public boolean isDirectCall() {
        return directCall == 1;
    }

    public boolean isHitCommissionCouponRoute() {
        return hitCommissionCouponRoute == 1;
    }

    public String getOperationTimeTag() {
        return operationTimeTag;
    }

    public void setOperationTimeTag(String operationTimeTag) {
        this.operationTimeTag = operationTimeTag;
    }

    public boolean isNotPrivacyCargo() {
        return virtualContactTrade == 1;
    }

    public int getShowPhoneIcon() {
        return showPhoneIcon;
    }

    public void setShowPhoneIcon(int showPhoneIcon) {
        this.showPhoneIcon = showPhoneIcon;
    }

    public CertificateSendingButton getCertificateSendingButton() {
        return certificateSendingButton;
    }

    public void setCertificateSendingButton(CertificateSendingButton certificateSendingButton) {
        this.certificateSendingButton = certificateSendingButton;
    }

    public DepositPayingButton getDepositPayingButton() {
        return depositPayingButton;
    }

    public void setDepositPayingButton(DepositPayingButton depositPayingButton) {
        this.depositPayingButton = depositPayingButton;
    }

    public String getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(String callDuration) {
        this.callDuration = callDuration;
    }

    public String getVirtualPhoneNumber() {
        return virtualPhoneNumber;
    }

    public void setVirtualPhoneNumber(String virtualPhoneNumber) {
        this.virtualPhoneNumber = virtualPhoneNumber;
    }

    public String getPayTitle() {
        // This and the five getters below fall back to "" only when cargoOperateContext is null; a
        // context that is present can still return null from its own getter.
        return cargoOperateContext != null ? cargoOperateContext.getLabelText() : "";
    }

    public String getPayTitleColor() {
        return cargoOperateContext != null ? cargoOperateContext.getLabelTextColor() : "";
    }

    public String getPayTitleBgColor() {
        return cargoOperateContext != null ? cargoOperateContext.getLabelBgColor() : "";
    }

    public String getQuoteButtonTitle() {
        return cargoOperateContext != null ? cargoOperateContext.getButtonText() : "";
    }

    public String getQuoteButtonColor() {
        return cargoOperateContext != null ? cargoOperateContext.getButtonTextColor() : "";
    }

    public String getQuoteButtonBgColor() {
        return cargoOperateContext != null ? cargoOperateContext.getButtonBgColor() : "";
    }

    public boolean isInterruptableCargo() {
        return interruptableCargoType == 1;
    }

    public boolean getPrivilegeCheck() {
        return privilegeCheck;
    }

    public int getDealModel() {
        return dealModel;
    }

    public void setDealModel(int dealModel) {
        this.dealModel = dealModel;
    }

    public boolean isVirtualContactCargo() {
        return virtualContactCargo == 1;
    }

    public boolean isPrivacyLineShowGrabOrders() {
        return hidePhoneForVirtualCargo == 1;
    }

    public String getDealRate() {
        return dealRate;
    }

    public void setDealRate(String dealRate) {
        this.dealRate = dealRate;
    }

    public boolean getCargoTagIsNew() {
        // True only when cargoTags exists and newCargoTag is exactly 1.
        return cargoTags != null && cargoTags.newCargoTag == 1;
    }

    public String getCargoTagIsNewStr() {
        return cargoTags != null ? cargoTags.recentCargoStr : "";
    }

    @Deprecated
    public CreditEntity getCredibilityStatus() {
        return credibilityStatus;
    }

    @Deprecated
    public boolean isUseDynamicLayout() {
        // All three must hold: a template, a non-empty rowList, and the static isUseDynamicLayout
        // switch in DynamicLayoutUtils.
        return template != null && CollectionUtil.isNotEmpty(template.rowList) && DynamicLayoutUtils.isUseDynamicLayout;
    }

    public boolean isShowFirstHandShipper() {
        return !StringUtil.isEmpty(shipperTagName);
    }

    public boolean isUseTemplateDynamicLayout() {
        // Needs a non-empty template name and a non-empty fillInfo map, but unlike
        // isDynamicTemplateAvailable it does not ask DynamicTemplateUtil whether the template
        // exists.
        return templateFillInfo != null && !StringUtil.isEmpty(templateFillInfo.useTemplateName) && templateFillInfo.fillInfo != null
                && !templateFillInfo.fillInfo.isEmpty();
    }

    public boolean isDynamicTemplateAvailable() {
        // Checks only that templateFillInfo exists and that DynamicTemplateUtil accepts its name,
        // which may itself be null or empty; fillInfo is not looked at.
        return templateFillInfo != null && DynamicTemplateUtil.isDynamicTemplateAvailable(templateFillInfo.useTemplateName);
    }

    public String getExpectPrice() {
        // Never returns null; a null or empty tag becomes "", and getBonus below follows the same
        // rule.
        return TextUtils.isEmpty(expectFreightTag) ? "" : expectFreightTag;
    }

    public String getBonus() {
        String bonusStr = "";
        if (!TextUtils.isEmpty(bonus)) {
            bonusStr = bonus;
        }
        return bonusStr;
    }

    public String getPhoneNum() {
        String phoneNum = null;
        // Returns the first number when several are listed, and null rather than "" when the list
        // is null or empty.
        if (telephoneList != null && telephoneList.size() != 0) {
            phoneNum = telephoneList.get(0);
        }
        return phoneNum;
    }

    public long getId() {
        return cargoId;
    }

    public String getCargoFieldVersion() {
        return cargoFieldVersion;
    }

    public void setCargoFieldVersion(String cargoFieldVersion) {
        this.cargoFieldVersion = cargoFieldVersion;
    }

    public String getRecallId() {
        return recallId;
    }

    public String getLabel() {
        // Example: iconType 3 gives "2", and the default 0 gives "-1".
        return String.valueOf(iconType - 1);
    }

    public void setCargoUserId(String cargoUserId) {
        this.cargoUserId = cargoUserId;
    }

    public String getUserId() {
        return cargoUserId;
    }

    public boolean isRead() {
        return readFlag == 1;
    }

    public void setRead(boolean read) {
        readFlag = read ? 1 : 0;
    }

    public int getConsignorTag() {
        return consignorTag;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    // 以逗号拼接所有标签
    public String getTagsStr() {
        // Example: tags [3, 11, 19] give "3,11,19"; a null or empty list gives "".
        StringBuilder stringBuilder = new StringBuilder("");
        if (tags != null && tags.size() != 0) {
            for (int i = 0; i < tags.size(); i++) {
                stringBuilder.append(tags.get(i));
                if (i != tags.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder.toString();
    }

    public String getStartName() {
        // An empty name falls back to the unknown_place string resource, so this path depends on
        // PluginCargoContextUtil.get() returning a usable context; getEndName does the same.
        if (!TextUtils.isEmpty(startName)) {
            return startName;
        }
        return PluginCargoContextUtil.get().getString(R.string.unknown_place);
    }

    public String getEndName() {
        if (!TextUtils.isEmpty(endName)) {
            return endName;
        }
        return PluginCargoContextUtil.get().getString(R.string.unknown_place);
    }

    public String getPayMethodTag() {
        return payMethodTag;
    }

    public void setPayMethodTag(String payMethodTag) {
        this.payMethodTag = payMethodTag;
    }

    public String getDistanceFromLoadingPosition() {
        // Returns the raw text, while getDistance reduces it to just the number.
        return distance;
    }


    public String getDistance() {
        if (TextUtils.isEmpty(distance)) return "";
        // The pattern takes the first run of digits, with an optional dot and more digits.
        // "12.5km" gives "12.5", "约3公里" gives "3", "5.km" gives "5.", and text without a digit
        // gives "". The pattern is compiled again on every call.
        Matcher m = Pattern.compile("[0-9]+\\.?[0-9]*").matcher(distance);
        if (m.find()) {
            return m.group();
        }
        return "";
    }


    public boolean getCargoTagIsFreeze() {
        // True only when cargoTags exists and unPopularCargoTag is exactly 1.
        return cargoTags != null && cargoTags.unPopularCargoTag == 1 ? true : false;
    }

    public String getCargoTagIsFreezeStr() {
        return cargoTags != null ? cargoTags.unPopularCargoStr : "";
    }

    public int getAvatarAuthenticate() {
        return avatarAuthenticate;
    }

    public void setAvatarAuthenticate(int avatarAuthenticate) {
        this.avatarAuthenticate = avatarAuthenticate;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public double getTruckWeight() {
        return truckWeight;
    }

    public void setTruckWeight(double truckWeight) {
        this.truckWeight = truckWeight;
    }

    public double getCargoCapacity() {
        return cargoCapacity;
    }

    public void setCargoCapacity(double cargoCapacity) {
        this.cargoCapacity = cargoCapacity;
    }

    public String getTruckTypeSet() {
        return truckTypeSet;
    }

    public void setTruckTypeSet(String truckTypeSet) {
        this.truckTypeSet = truckTypeSet;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isShipperMember() {
        // Any positive value counts, not just 1.
        return shipperMember > 0;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getCargoType() {
        return cargoType;
    }

    public void setCargoType(int cargoType) {
        this.cargoType = cargoType;
    }

    public int getCharges() {
        return charges;
    }



    public int getFreightUnit() {
        return freightUnit;
    }

    public void setCharges(int charges) {
        this.charges = charges;
    }

    @Deprecated
    public int getOwnerDealCount() {
        return orderCount;
    }

    public void setOwnerDealCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getOwnerPostCount() {
        return messageCount;
    }

    public void setOwnerPostCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public String getTruckLengthSet() {
        return truckLengthSet;
    }

    public void setTruckLengthSet(String truckLengthSet) {
        this.truckLengthSet = truckLengthSet;
    }

    public String getOccupyTruckLength() {
        return occupyTruckLength;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getCargoName() {
        // secondCategoryName wins whenever it is non-empty. getCargoInfo and getCargoNameInfo read
        // the name through this method, while getVehicleTruckInfo and getQuoteTruckInfo use
        // cargoName directly.
        if (!TextUtils.isEmpty(secondCategoryName)) {
            return secondCategoryName;
        }
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getSecuredTransactionStr() {
        return securityTran;
    }


    public boolean isViewed() {
        return viewed;
    }


    public void setAsViewed() {
        // This and setHistorySimilarityViewed only ever set the flag to true; no method here
        // clears it.
        viewed = true;
    }

    public boolean isHistorySimilarityViewed() {
        return historySimilarityViewed;
    }

    public void setHistorySimilarityViewed() {
        this.historySimilarityViewed = true;
    }

    @Deprecated
    public int getLclCargo() {
        return lclCargo;
    }

    public void setLclCargo(int lclCargo) {
        this.lclCargo = lclCargo;
    }

    public String getLoadUnloadingDateTag() {
        return loadUnloadingDateTag;
    }

    public void setLoadUnloadingDateTag(String loadUnloadingDateTag) {
        this.loadUnloadingDateTag = loadUnloadingDateTag;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getUpdateTimeTag() {
        return updateTimeTag;
    }

    public String getTradeInfoTag() {
        return tradeInfoTag;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getTruckInfo() {
        return getTruckInfo(false);
    }

    public String getTruckInfo(boolean needOriginLength) {
        // Builds a fresh string on every call. needOriginLength picks the quote-length formatter
        // or the new-truck-length formatter. Both get the same inputs and a split colour read from
        // the plugin context.
        if (needOriginLength) {
            mTruckInfoCache = CargoFormatter.formatCargoListItemInfoForQuoteLength(new CargoFormatter.Builder()
                    .setLclCargo(lclCargo)
                    .setTruckLengthSet(truckLengthSet)
                    .setCapacityRange(capacityRange)
                    .setWeightRange(weightRange)
                    .setCapacity(cargoCapacity)
                    .setWeight(truckWeight)
                    .setSplitColor(ContextCompat.getColor(PluginCargoContextUtil.get(), R.color.cargo_item_text_truck_split))
                    .setTruckTypeSet(truckTypeSet)).toString();
        } else {
            mTruckInfoCache = CargoFormatter.formatCargoListItemInfoForNewTruckLength(new CargoFormatter.Builder()
                    .setLclCargo(lclCargo)
                    .setTruckLengthSet(truckLengthSet)
                    .setCapacityRange(capacityRange)
                    .setWeightRange(weightRange)
                    .setCapacity(cargoCapacity)
                    .setWeight(truckWeight)
                    .setSplitColor(ContextCompat.getColor(PluginCargoContextUtil.get(), R.color.cargo_item_text_truck_split))
                    .setTruckTypeSet(truckTypeSet)).toString();
        }
        return mTruckInfoCache;
    }

    public String getVehicleTruckInfo(String separator) {
        // 已有缓存时直接返回
        if (!TextUtils.isEmpty(mVehicleTruckInfo)) {
            return mVehicleTruckInfo;
        }
        // Fields are joined in a fixed order: cargo name, weight, capacity, pay method and comment
        // tags, each followed by the separator, then description with none. A non-empty result is
        // cached, so only the separator from the first call is used; later calls get the same text
        // whatever separator they pass.
        StringBuilder stringBuilder = new StringBuilder();
        if (!StringUtil.isEmpty(cargoName)) {
            stringBuilder.append(cargoName).append(separator);
        }
        if (!StringUtil.isEmpty(weightRange)) {
            stringBuilder.append(weightRange).append(separator);
        }
        if (!StringUtil.isEmpty(capacityRange)) {
            stringBuilder.append(capacityRange).append(separator);
        }
        if (!TextUtils.isEmpty(payMethod)) {
            stringBuilder.append(payMethod).append(separator);
        }
        if (!TextUtils.isEmpty(commentTagNames)) {
            stringBuilder.append(commentTagNames).append(separator);
        }
        if (!TextUtils.isEmpty(description)) {
            stringBuilder.append(description);
        }

        mVehicleTruckInfo = stringBuilder.toString();
        // Drops the final character when the text ends with the separator. Example with "/": only
        // cargoName "钢材" and weightRange "10吨" set gives "钢材/10吨/", then "钢材/10吨". An empty result
        // fails the cache check above and is rebuilt on each call.
        if (mVehicleTruckInfo.endsWith(separator) && mVehicleTruckInfo.length() > 1) {
            mVehicleTruckInfo = mVehicleTruckInfo.substring(0, mVehicleTruckInfo.length() - 1);
        }
        return mVehicleTruckInfo;
    }

    public String getQuoteTruckInfo() {
        // Cached apart from getVehicleTruckInfo, so it stays joined with "/". An empty result is
        // not treated as cached and is rebuilt on every call.
        if (!TextUtils.isEmpty(mQuoteTruckInfo)) {
            return mQuoteTruckInfo;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!StringUtil.isEmpty(cargoName)) {
            stringBuilder.append(cargoName).append("/");
        }
        if (!StringUtil.isEmpty(weightRange)) {
            stringBuilder.append(weightRange).append("/");
        }
        if (!StringUtil.isEmpty(capacityRange)) {
            stringBuilder.append(capacityRange).append("/");
        }
        if (!TextUtils.isEmpty(payMethod)) {
            stringBuilder.append(payMethod).append("/");
        }
        if (!TextUtils.isEmpty(commentTagNames)) {
            stringBuilder.append(commentTagNames).append("/");
        }
        if (!TextUtils.isEmpty(description)) {
            stringBuilder.append(description);
        }

        // Example: only cargoName "钢材" and description "易碎" set gives "钢材/易碎", because description
        // is appended with no trailing slash.
        mQuoteTruckInfo = stringBuilder.toString();
        if (mQuoteTruckInfo.endsWith("/") && mQuoteTruckInfo.length() > 1) {
            mQuoteTruckInfo = mQuoteTruckInfo.substring(0, mQuoteTruckInfo.length() - 1);
        }
        return mQuoteTruckInfo;
    }

    public String getExpectFreightTag() {
        return expectFreightTag;
    }

    public void setExpectFreightTag(String expectFreightTag) {
        this.expectFreightTag = expectFreightTag;
    }

    public String getVehicleLoadInfo(Context context, String separator) {
        // 已有缓存时直接返回
        if (!TextUtils.isEmpty(mVehicleLoadInfo)) {
            return mVehicleLoadInfo;
        }
        // The date tag is followed by two spaces instead of the separator, while the loading-time
        // fallback uses the separator. Loading time is used only when there is no date tag and
        // loadingTime is positive.
        StringBuilder stringBuilder = new StringBuilder();
        if (!StringUtil.isEmpty(loadUnloadingDateTag)) {
            stringBuilder.append(loadUnloadingDateTag).append("  ");
        } else if (loadingTime > 0) {
            stringBuilder.append(String.format("%s装货", LoadTimeHelper.getFormattedLoadTime(loadingTime, false, ""))).append(separator);
        }
        if (!StringUtil.isEmpty(truckLengthSet)) {
            stringBuilder.append(truckLengthSet).append(separator);
        }
        // The truck type text is always appended; if formatTruckType yields an empty string, the
        // result ends with whatever separator came before it.
        stringBuilder.append(CargoFormatter.formatTruckType(new CargoFormatter.Builder()
                .setTruckTypeSet(truckTypeSet)).toString());
        mVehicleLoadInfo = stringBuilder.toString();
        return mVehicleLoadInfo;
    }

    public String getCargoInfo(Context context) {
        return getCargoInfo(context, true);
    }

    public String getCargoInfo(Context context, boolean needPay) {
        // Checked against null, so even an empty result is cached; the needPay value of the first
        // call is kept for every later call.
        if (mCargoInfoCache != null) {
            return mCargoInfoCache;
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(getCargoName())) {
            stringBuilder.append(getCargoName()).append("，");
        }

        if (!TextUtils.isEmpty(packageType)) {
            stringBuilder.append(packageType).append("，");
        }

        // The price part appears only when needPay is set and charges is positive. The amount
        // passes through MoneyUtils.fen2yuan, and the unit label comes from cargoUnitApi() looked
        // up by freightUnit.
        if (needPay && charges > 0) {
            stringBuilder.append("¥").append(MoneyUtils.fen2yuan(charges)).append(String.format("每%s", PluginCargoConfiguration.cargoUnitApi().get(freightUnit))).append("，");
        }

        // The date tag wins; the formatted loading time is used only when there is no tag and
        // loadingTime is positive.
        if (!StringUtil.isEmpty(loadUnloadingDateTag)) {
            stringBuilder.append(loadUnloadingDateTag).append("，");
        } else if (loadingTime > 0) {
            stringBuilder.append(String.format("%s装货", LoadTimeHelper.getFormattedLoadTime(loadingTime, false, ""))).append("，");
        }

        // The loading-method label is looked up only for positive codes, so 0 adds nothing.
        if (loadingMethod > 0) {
            stringBuilder.append(PluginCargoConfiguration.loadingMethodApi().get(loadingMethod)).append("，");
        }

        if (!TextUtils.isEmpty(payMethod)) {
            stringBuilder.append(payMethod).append("，");
        }

        // Strips the final full-width comma. Example: only name "钢材" and pay method "到付" set gives
        // "钢材，到付，", then "钢材，到付".
        if (stringBuilder.length() > 0
                && stringBuilder.lastIndexOf("，") == stringBuilder.length() - 1) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }

        mCargoInfoCache = stringBuilder.toString();
        return mCargoInfoCache;
    }

    public String getLoadInfo() {
        // Builds the same load-time, loading-method and pay-method parts as the tail of
        // getCargoInfo, cached separately and never with a price.
        if (mLoadInfoCache != null) {
            return mLoadInfoCache;
        }
        StringBuilder stringBuilder = new StringBuilder();

        if (!StringUtil.isEmpty(loadUnloadingDateTag)) {
            stringBuilder.append(loadUnloadingDateTag).append("，");
        } else if (loadingTime > 0) {
            stringBuilder.append(String.format("%s装货", LoadTimeHelper.getFormattedLoadTime(loadingTime, false, ""))).append("，");
        }

        if (loadingMethod > 0) {
            stringBuilder.append(PluginCargoConfiguration.loadingMethodApi().get(loadingMethod)).append("，");
        }

        if (!TextUtils.isEmpty(payMethod)) {
            stringBuilder.append(payMethod).append("，");
        }

        if (stringBuilder.length() > 0
                && stringBuilder.lastIndexOf("，") == stringBuilder.length() - 1) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }

        mLoadInfoCache = stringBuilder.toString();
        return mLoadInfoCache;
    }

    public String getCargoNameInfo() {
        if (mCargoNameCache != null) {
            return mCargoNameCache;
        }

        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(getCargoName())) {
            stringBuilder.append(getCargoName()).append("，");
        }

        if (!TextUtils.isEmpty(packageType)) {
            stringBuilder.append(packageType).append("，");
        }

        // No trailing comma is removed here: name "钢材" and package "托盘" give "钢材，托盘，". With both
        // empty, "" is cached because the check above is against null.
        mCargoNameCache = stringBuilder.toString();
        return mCargoNameCache;
    }

    public String getPraiseRate() {
        return praiseRate;
    }


    @Deprecated
    public boolean isCompanySuperiorCargo() {
        return securedTran == 3;
    }

    @Deprecated
    public boolean isCommonBuyoutPriceCargo() {
        // Needs securedTran 5 or 7 and dealModel 2 at the same time.
        return (securedTran == 5 || securedTran == 7) && dealModel == 2;
    }

    public boolean isSameCityCargo() {
        return dealModel == 5;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    @Override
    public int getType() {
        // The same value for every instance.
        return 2;
    }

    public Object getComposed() {
        JSONObject obj = new JSONObject();

        try {
            // Produces JSON text with the keys cargo_id, start and end, such as
            // {"cargo_id":123,"start":1,"end":2} up to key order, or null if put throws
            // JSONException. The declared type is Object, but the value is a String or null.
            JSONObject composed = obj.put("cargo_id", getId()).put("start", getStart()).put("end", getEnd());
            return composed.toString();
        } catch (JSONException e) {
            return null;
        }
    }


    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public int getInnerIndex() {
        return innerIndex;
    }

    public void setInnerIndex(int innerIndex) {
        this.innerIndex = innerIndex;
    }

    public static boolean isValidJsonObject(JsonObject jsonObject) {
        // Only checks that a cargoId key exists, not its type or value; the argument must not be
        // null.
        return jsonObject.has("cargoId");
    }

    @Override
    public String getBlockTitle() {
        return blockTitle;
    }

    @Override
    public void setBlockTitle(String title) {
        blockTitle = title;
    }

    @Override
    public int getBlockTitleIndex() {
        return blockTitleIndex;
    }

    @Override
    public void setBlockTitleIndex(int index) {
        blockTitleIndex = index;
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

    public String getUnpopularTip() {
        return unpopularTip;
    }

    public void setUnpopularTip(String unpopularTip) {
        this.unpopularTip = unpopularTip;
    }

    public void setCargoId(long cargoId) {
        this.cargoId = cargoId;
    }



    public String getSelectedSecuredTranTag() {
        return selectedSecuredTranTag;
    }

    public void setSelectedSecuredTranTag(String selectedSecuredTranTag) {
        this.selectedSecuredTranTag = selectedSecuredTranTag;
    }

    public String getPRec() {
        // Returns "" when hitScenes is null or its pRec is null or empty.
        return hitScenes != null && !TextUtils.isEmpty(hitScenes.pRec) ? hitScenes.pRec : "";
    }

    public CargoInsurance getCargoInsurance() {
        return cargoInsurance;
    }

    public void setCargoInsurance(CargoInsurance cargoInsurance) {
        this.cargoInsurance = cargoInsurance;
    }

    public boolean isBuyoutPrice() {
        return buyoutPrice == 1;
    }



    public boolean isAuctionCargo() {
        return tags != null && tags.contains(13);
    }

    public boolean isCommissionCargo() {
        return tags != null && tags.contains(19);
    }

    public boolean isCarpoolCargo() {
        return tags != null && tags.contains(21);
    }

    public boolean isPriorityCargo() {
        // The priorityCargoTimer value must still be non-empty after trimming, so a value made
        // only of spaces does not count.
        return templateFillInfo != null && templateFillInfo.fillInfo != null
                && templateFillInfo.fillInfo.containsKey("priorityCargoTimer")
                && !TextUtils.isEmpty(templateFillInfo.fillInfo.get("priorityCargoTimer").trim());
    }

    public boolean isPriorityGrab() {
        // Because && binds tighter than ||, a non-null allowGrab makes this true on its own, even
        // when it holds false and fillInfo is missing.
        return (templateFillInfo != null && templateFillInfo.fillInfo != null
                && templateFillInfo.fillInfo.containsKey("priorityGrabInfo")
                && !TextUtils.isEmpty(templateFillInfo.fillInfo.get("priorityGrabInfo")) || allowGrab != null);
    }

    public void setIsAccuracy(boolean isAccuracy) {
        this.isAccuracy = isAccuracy;
    }

    public boolean isJumpAccuracyWithJump(Context context, String metric) {
        return isAccuracy;
    }

    // 佣金货计时结束时记录当天状态，已记录过的则清空计时
    public void recordCommissionCargoExpiredTimer() {
        // Acts only on commission cargo (tag 19) whose fillInfo contains goodCargoTimer. An empty
        // timer value stores true for this cargo id under COMMISSION_CARGO plus today's date from
        // TimeUtils.getDate. A non-empty value is blanked when that mark already exists for today.
        if (isCommissionCargo() && templateFillInfo != null
                && templateFillInfo.fillInfo != null && templateFillInfo.fillInfo.containsKey("goodCargoTimer")) {
            if (TextUtils.isEmpty(templateFillInfo.fillInfo.get("goodCargoTimer"))) {
                SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "COMMISSION_CARGO"
                                + TimeUtils.getDate(System.currentTimeMillis()),
                        String.valueOf(getId()), true);
            } else {
                // Uses the same date-based name and cargo-id key as the put above. A mark written
                // on an earlier day is not found, so the timer is left as it is.
                boolean isOnceClicked = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "COMMISSION_CARGO" + TimeUtils.getDate(System.currentTimeMillis()),
                        String.valueOf(getId()), false);
                if (isOnceClicked) {
                    // Blanking changes the shared fillInfo map in place, so the next call takes
                    // the empty branch and writes today's mark again.
                    templateFillInfo.fillInfo.put("goodCargoTimer", "");
                }
            }
        }
    }

    // 近距离需求
    public boolean isShortDistanceCargo() {
        // Any one of tags 15, 16 or 17 is enough.
        return tags != null && (tags.contains(15)
                || tags.contains(16)
                || tags.contains(17));
    }

    // 近距广播卡
    public boolean isShortDistanceBroadcastCard() {
        // Needs an exact match on one of two template names. "broadcastRecordShortDistance" also
        // passes isBroadcastCard; "nearbyShortDistance" does not.
        return templateFillInfo != null && ("broadcastRecordShortDistance".equals(templateFillInfo.useTemplateName)
                || "nearbyShortDistance".equals(templateFillInfo.useTemplateName));
    }



    public boolean isAuctionGrabOrders() {
        return auctionStatus == 1;
    }

    @Deprecated
    public boolean isLongRangeCargo() {
        if (tags != null) {
            boolean isLongRangeCargo = tags.contains(1);
            return false;
        }
        return false;
    }

    // 是否为整车
    public boolean isVehicleCargo() {
        return tags != null && tags.contains(5);
    }

    // 是否为比价货源
    public boolean isPriceCargo() {
        return tags != null && tags.contains(3);
    }

    // 0: 无，1: 抢单模式（标签4），2: 电话模式（标签6）
    public int getPriceType() {
        // Tag 4 is checked before tag 6, so a list holding both gives 1; a null or empty list
        // gives 0. The three isDealRate methods below are all derived from this result.
        if (CollectionUtil.isEmpty(tags)) {
            return 0;
        } else if (tags.contains(4)) {
            return 1;
        } else if (tags.contains(6)) {
            return 2;
        }
        return 0;
    }

    public boolean isDealRateCargo() {
        return getPriceType() != 0;
    }

    public boolean isDealRateGrabOrderMode() {
        return getPriceType() == 1;
    }

    public boolean isDealRatePhoneMode() {
        return getPriceType() == 2;
    }

    public boolean isColdChainExclusiveCargo() {

        return CollectionUtil.isNotEmpty(tags) && tags.contains(9);
    }

    public boolean isColdChainCountdownCargo() {
        return CollectionUtil.isNotEmpty(tags) && tags.contains(10);
    }

    public boolean isColdChainConstantTemperature() {
        return CollectionUtil.isNotEmpty(tags) && tags.contains(18);
    }

    public boolean isColdChainCargo() {
        // True for any of tags 9, 10 or 18.
        return isColdChainExclusiveCargo() || isColdChainCountdownCargo() || isColdChainConstantTemperature();
    }

    public boolean isFirstHandCargo() {
        return CollectionUtil.isNotEmpty(tags) && tags.contains(11);
    }



    /**
     * 使用tag=11来标识
     * @return
     */
    public boolean isManbangGoodCargo() {
        // Same test as isFirstHandCargo, tag 11.
        return CollectionUtil.isNotEmpty(tags) && tags.contains(11);
    }

    public boolean isBulkCargo() {
        return CollectionUtil.isNotEmpty(tags) && tags.contains(20);
    }

    // 好货快车：司机端 + 标签12
    public boolean isGoodCargoFastTruck() {
        // Also requires ClientUtil.isDriverClient(), so on other clients it is false whatever the
        // tags say; every fast-truck method below builds on this check.
        return ClientUtil.isDriverClient() && CollectionUtil.isNotEmpty(tags) && tags.contains(12);
    }

    // 好货快车 + 抢单模式 + 无倒计时信息
    public boolean isShowGoodCargoFastTruckLogo() {
        // Logo and timer split on countdownInfo: with cargoModel 1 exactly one of the two is true,
        // and with any other model neither is.
        return isGoodCargoFastTruck() && cargoModel == 1 && countdownInfo == null;
    }

    // 好货快车 + 抢单模式 + 有倒计时信息
    public boolean isShowGoodCargoFastTruckTimer() {
        return isGoodCargoFastTruck() && cargoModel == 1 && countdownInfo != null;

    }

    public boolean isGoodCargoFastTruckGrabOrderMode() {
        // cargoModel 1 or 2 counts as grab mode and 3 as phone mode; any other value satisfies
        // neither.
        return isGoodCargoFastTruck()
                && (cargoModel == 1
                      || cargoModel == 2);
    }

    public boolean isGoodCargoFastTruckPhoneMode() {
        return isGoodCargoFastTruck() && cargoModel == 3;
    }

    public String getGoodCargoFastCarLogo() {
        // Looks up the logo keyed "12", the same number as the fast-truck tag; the postmark below
        // uses "11".
        return getLogoByBizTag("12");
    }

    public String getManbangGoodCargoPostmark() {

        return getLogoByBizTag("11");
    }

    public String getLogoByBizTag(String bizTag) {
        // Returns the image URL of the first icon whose key equals bizTag, skipping null icons. It
        // returns null when the list is null, empty or has no match. bizTag itself must not be
        // null.
        if (CollectionUtil.isEmpty(cargoLogos)) {
            return null;
        }
        for (IconEntity icon : cargoLogos) {
            if (icon != null && bizTag.equals(icon.key)) {
                return icon.getImgUrl();
            }
        }
        return null;
    }

    public String getBuyoutPriceStr() {
        return buyoutCopyTag;
    }

    public String getNumOfComplaintsStr() {
        return numOfComplaintsStr;
    }

    public void setNumOfComplaintsStr(String numOfComplaintsStr) {
        this.numOfComplaintsStr = numOfComplaintsStr;
    }

    public String getNumOfCalledDriversStr() {
        return numOfCalledDriversStr;
    }

    public void setNumOfCalledDriversStr(String numOfCalledDriversStr) {
        this.numOfCalledDriversStr = numOfCalledDriversStr;
    }

    public IconEntity getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(IconEntity brandLogo) {
        this.brandLogo = brandLogo;
    }

    public List<IconEntity> getExtendIcons() {
        return extendIcons;
    }

    public void setExtendIcons(List<IconEntity> extendIcons) {
        this.extendIcons = extendIcons;
    }

    public int getSecuredTran() {
        return securedTran;
    }

    public boolean isEnterpriseMYB() {
        return securedTran == 2;
    }

    public String getCargoNegotiationNote() {
        // Returns "" instead of null when the note is null or empty.
        return !TextUtils.isEmpty(cargoNegotiationNote) ? cargoNegotiationNote : "";
    }

    public void setCargoNegotiationNote(String cargoNegotiationNote) {
        this.cargoNegotiationNote = cargoNegotiationNote;
    }

    // 获取品牌货源标题
    public String getBrandTitle() {
        // Returns "" unless brandLogo exists and its title is non-empty; getNewPriceTitle below
        // applies the same rule to dealRateBuyoutPrice.
        return brandLogo != null && !StringUtil.isEmpty(brandLogo.getTitle()) ? brandLogo.getTitle() : "";
    }

    // 获取新的议价标签
    public String getNewPriceTitle() {
        return dealRateBuyoutPrice != null && !StringUtil.isEmpty(dealRateBuyoutPrice.getTitle()) ?
                dealRateBuyoutPrice.getTitle() : "";
    }

    public boolean isExpire() {
        return isExpire == 1;
    }

    // 判断是否为企业用户
    public boolean isCompanyUser() {
        // securedTran 3 also satisfies isCompanySuperiorCargo, and 7 can also satisfy
        // isCommonBuyoutPriceCargo.
        return securedTran == 3 || securedTran == 7;
    }

    // 是否展示冷链货源标签
    public boolean isShowColdCargoTag() {
        // Driver client only, and never for price cargo (tag 3) or vehicle cargo (tag 5), even
        // when coldCargo carries a logo.
        return ClientUtil.isDriverClient()
                && !isPriceCargo()
                && !isVehicleCargo()
                && coldCargo != null
                && coldCargo.cargoLogo != null;
    }

    public int getEstimatedDealTime() {
        return estimatedDealTime;
    }

    public void setEstimatedDealTime(int estimatedDealTime) {
        this.estimatedDealTime = estimatedDealTime;
    }


    public int getTopPositionCargoFlag() {
        return topPositionCargoFlag;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    @Override
    public boolean isGrayForDialWindow() {
        // Only dialWindow equal to 1 counts.
        return dialWindow == 1;
    }

    // 模板名包含 broadcast 的为广播卡片
    public boolean isBroadcastCard() {
        // Only the first letter's case is allowed to differ: "broadcastCard" and "nearBroadcast"
        // pass, but "BROADCAST" does not.
        if (templateFillInfo != null && !TextUtils.isEmpty(templateFillInfo.useTemplateName) &&
                (templateFillInfo.useTemplateName.contains("broadcast") || templateFillInfo.useTemplateName.contains("Broadcast"))) {
            return true;
        }

        return false;
    }

    @Deprecated
    public boolean isTradeBarginPriceCargo() {
        return false;
    }

    public boolean getSelfCargo(){
        return false;
    }
}
