/*
 * Holds one cargo listing row and derives its display text and flags from fields filled by JSON
 * binding, since the class implements IGsonBean and isValidJsonObject only checks for a cargoId
 * key. Most members are plain accessors. The rest are derived getters that read the same shared
 * fields. Integer codes in tags, securedTran, dealModel and cargoModel become boolean predicates.
 * Several string builders concatenate cargo name, weight, capacity, load time and pay method, and
 * most of them store their first result in a private memo field. Those memo fields are never
 * cleared by the setters shown, so the fields should hold their final values before a builder is
 * first called. Fallback place names and separator colours are read from Android resources through
 * PluginCargoContextUtil.get().
 */
package com.mb.cargomatch.common.list.list.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.deviceml.biz.resort.model.DeviceMLClientResortFeatureVOData;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.host.api.cargo.CargoFormatter;
import com.lorvonix.biz.host.api.cargo.util.LoadTimeHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.MoneyUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.BlockWindow;
import com.lorvonix.biz.cargomatch.common.list.list.model.BroadcastPromotion;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoInsurance;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoOperateContextEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoTagEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.CertificateSendingButton;
import com.lorvonix.biz.cargomatch.common.list.list.model.ColdCargo;
import com.lorvonix.biz.cargomatch.common.list.list.model.CountdownInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.CreditEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.DepositPayingButton;
import com.lorvonix.biz.cargomatch.common.list.list.model.HitScenesEntity;
import com.lorvonix.biz.cargomatch.common.list.list.model.IconEntity;

public class SubscribeMessage implements ListElement, IMBComponentBean, IGsonBean, Loggable, Serializable {

    private static final boolean IS_CARGO_TYPE_ONLINE = false;
    public int auctionStatus;
    public String extendInfo;
    public int topMark;
    public int directCall;
    public int dialWindow; //拨号弹窗灰显标识 1：是
    @Deprecated
    private long ownerId;
    /**
     * Integer codes tested by the tag predicates below (for example 3, 4, 6, 11, 12, 13). Each
     * method that calls tags.contains first guards against a null list, so null or empty reads as
     * "no tags" and those checks return false, or 0 in getPriceType.
     */
    public List<Integer> tags;
    public int start;
    public int end;
    public int startCityCode;
    public int endCityCode;
    public String payMethod;//付款方式
    public String trackInfo;
    public String updateTimeTag;
    public String tradeInfoTag;
    public String routeTag; //货物路线
    public String recallId;//召回ID
    public String scene;//推荐场景
    private String blockTitle; //标题
    private int blockTitleIndex;
    public int consignorTag;
    public boolean grabCargoCard;
    public String commentTagNames;
    private String description;
    /**
     * Memo fields for the formatted strings. mTruckInfoCache is overwritten on every getTruckInfo
     * call. mCargoNameCache, mLoadInfoCache and mCargoInfoCache are reused once non-null, even
     * when empty. mVehicleTruckInfo is reused only when non-empty.
     */
    private String mTruckInfoCache;
    private String mCargoNameCache;
    private String mLoadInfoCache;
    private String mCargoInfoCache;
    private String mVehicleTruckInfo;
    /**
     * Transient, so Java serialization and Gson's default rules skip it. A deserialized copy
     * starts with null and rebuilds the "/" string on first use. The other memo fields are not
     * transient and travel with a serialized copy.
     */
    private transient String mQuoteTruckInfo;
    public String routeCode;
    public String routerUrl;
    public int estimatedDealTime;
    private int showPhoneIcon;
    private String callDuration;//通话时间
    private long loadingTime;
    private int loadingMethod;
    private int innerIndex;

    /**
     * Source of getRecommendData and isListenRecommendCargo. When it is null, both treat the row
     * as having no recommend data.
     */
    public ExtDataBean ext;
    public SubscribeMessage ccMessage;
    public List<String> ccCargoIds;

    public String jumpUrlWithBlock;
    public MBMonitorInfo monitorInfo;
    public BlockWindow blockWindow;
    public BroadcastPromotion promotionInfo;

    public String shipperTagName;

    private List<IconEntity> extendIcons;

    /**
     * Defaults to true, so a row counts as shown unless something sets it false.
     */
    public boolean isShow =true;

    public long currentDataTime;
    public long differTime;
    public long refreshCountDown;

    public List<String> specialCargoTags;

    private CargoInsurance cargoInsurance;

    public long resortDuration;
    public float resortScore;

    public int cargoModel;

    public int freightUnit;//运费单位

    private String startName;
    public String endName;


    public Drawable priorityTopDrawable;
    public boolean showPriorityTopDrawable = false;

    public String cargoFieldVersion;
    public DeviceMLClientResortFeatureVOData clientResortFeatureVO;

    public Map<String, Object> mResortFeatureMap;

    public boolean isExpired;

    public CountdownInfo countdownInfo;

    public boolean isAccuracy;

    private int shipperMember;

    @Override
    public int getType() {
        // Returns the constant 2 for every instance, whatever the fields hold.
        return 2;
    }

    public void setIsAccuracy(boolean accuracy) {
        isAccuracy = accuracy;
    }

    public boolean isJumpAccuracyWithJump(Context context, String params) {
        // The result depends only on isAccuracy as stored by setIsAccuracy; context and params do
        // not change it.
        return isAccuracy;
    }

    public String getJumpUrlWithBlock() {
        return jumpUrlWithBlock;
    }

    public void setJumpUrlWithBlock(String jumpUrlWithBlock) {
        this.jumpUrlWithBlock = jumpUrlWithBlock;
    }

    /**
     * 费用
     */
    private int charges;
    private int orderCount;
    private int messageCount;

    private double truckWeight;
    private double cargoCapacity;

    private int depositStatus;

    private String truckLengthSet;//车长
    private String truckTypeSet;
    private String weightRange;
    private String capacityRange;
    private String requestId;
    private String packageType; //包装方式
    private String loadUnloadingDateTag; //装卸货时间
    private String expectFreightTag;    //期望运费
    private long updateTime;        //更新时间
    private int cargoType;        //货源类型

    /**
     * 虚拟手机号
     */
    private String virtualPhoneNumber;
    /**
     * getPhoneNum returns only the first entry, or null when the list is null or empty.
     */
    public List<String> telephoneList;

    private String payMethodTag;

    public String distance;

    private int lclCargo;

    private CreditEntity credibilityStatus;
    private CargoTagEntity cargoTags;

    private String praiseRate;

    /**
     * 货源埋点
     */
    public HitScenesEntity hitScenes;

    private CargoOperateContextEntity cargoOperateContext;

    public MBStandardCargoInfo cargoInfo;
    public MBStandardBlockInfo blockInfo;
    private int topPositionCargoFlag;

    private int isExpire;
    public String secondCategoryName;

    private String selectedSecuredTranTag;


    private List<Integer> truckTypes;
    public String picture;
    private int dealModel;
    private int readFlag;//已读标记 1: 已读 0: 未读
    public int securedTran;
    public int iconType;
    public int interruptableCargoType; //1：可中断货源
    public boolean isTrucoraGoodCargo;
    private int selfCargo;//是否是自己发布的货源
    private int hidePhoneForVirtualCargo;
    public int virtualContactCargo; //是否是隐私线的标记 1为隐私线  0为非隐私线
    private int largeCargoTag;

    public int virtualContactTrade;
    private int avatarAuthenticate; //头像认证

    public long cargoId; //货源id

    public long groupTag = -1;

    public String cargoUserId; //发货人Id

    public JsonElement renderInfo;

    public String renderExtParam;

    public String floorName;

    public boolean isFirstCargo = false;

    private boolean viewed = false;

    private boolean historySimilarityViewed = false;
    public JsonElement renderInfoMini;

    public boolean isListenV2Insert = false;

    public List<IconEntity> cargoLogos;
    public Boolean allowGrab;

    public boolean privilegeCheck;

    public ColdCargo coldCargo;

    public ExposureInfo exposureInfo;
    public HashMap<String, String> extraInfo;
    public boolean freeCharge;
    public String toStartSchema;//距起始点距离跳转链接
    public String toEndSchema;//距目的地距离跳转链接

    public MBRenderStyle renderStyle;
    public boolean trucoraIntentWide;
    public boolean dirty;
    public boolean isAheadRelease = false;

    public long ccDuration;

    public String contact;

    private String cargoName;

    private String securityTran;

    private String operationTimeTag;

    private String bonus;

    public boolean isDirectCall() {
        // Only the value 1 counts as a direct call. 0 and every other code return false.
        return directCall == 1;
    }

    public String getOperationTimeTag() {
        return operationTimeTag;
    }

    public void setOperationTimeTag(String operationTimeTag) {
        this.operationTimeTag = operationTimeTag;
    }

    public boolean isShowFirstHandShipper() {
        // Decided by whether shipperTagName has text, not by tag 11, which isFirstHandCargo
        // checks.
        return !StringUtil.isEmpty(shipperTagName);
    }

    public String getExpectPrice() {
        // Never returns null. A null or empty expectFreightTag becomes "", so callers can bind the
        // result without a null check.
        return TextUtils.isEmpty(expectFreightTag) ? "" : expectFreightTag;
    }

    public String getBonus() {
        return TextUtils.isEmpty(bonus) ? "" : bonus;
    }


    public String getLoadAddress() {
        // The backing fields loadAddress and unloadingAdress are declared further down the class.
        return loadAddress;
    }

    public String getUnloadAddress() {
        return unloadingAdress;
    }

    public RecommendBean getRecommendData() {
        // Returns null when ext is missing. Otherwise it returns ext.getRecommend() unchanged,
        // which may itself be null.
        if (ext == null) {
            return null;
        }
        return ext.getRecommend();
    }

    private String dealRate;

    public String getDealRate() {
        return dealRate;
    }

    public void setDealRate(String dealRate) {
        this.dealRate = dealRate;
    }

    /**
     * 是否是非隐私货源
     */
    public boolean isNotPrivacyCargo() {
        // Reads virtualContactTrade, which is a different field from virtualContactCargo used by
        // isVirtualContactCargo, so the two predicates can disagree.
        return virtualContactTrade == 1;
    }

    public int getShowPhoneIcon() {
        return showPhoneIcon;
    }

    public void setShowPhoneIcon(int showPhoneIcon) {
        this.showPhoneIcon = showPhoneIcon;
    }

    private IconEntity dealRateBuyoutPrice;

    public IconEntity getDealRateBuyoutPrice() {
        return dealRateBuyoutPrice;
    }

    public void setDealRateBuyoutPrice(IconEntity dealRateBuyoutPrice) {
        this.dealRateBuyoutPrice = dealRateBuyoutPrice;
    }

    private CertificateSendingButton certificateSendingButton;

    private DepositPayingButton depositPayingButton;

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

    //顶部付款按钮标题
    public String getPayTitle() {
        // Each of the six label and button getters returns "" only when cargoOperateContext is
        // null. When a context is present, its value is passed through unchanged, null included.
        return cargoOperateContext != null ? cargoOperateContext.getLabelText() : "";
    }

    //顶部付款按钮标题颜色
    public String getPayTitleColor() {
        return cargoOperateContext != null ? cargoOperateContext.getLabelTextColor() : "";
    }

    //顶部付款按钮背景色
    public String getPayTitleBgColor() {
        return cargoOperateContext != null ? cargoOperateContext.getLabelBgColor() : "";
    }

    //出价按钮标题
    public String getQuoteButtonTitle() {
        return cargoOperateContext != null ? cargoOperateContext.getButtonText() : "";
    }

    //出价按钮标题颜色
    public String getQuoteButtonColor() {
        return cargoOperateContext != null ? cargoOperateContext.getButtonTextColor() : "";
    }

    //出价按钮背景色
    public String getQuoteButtonBgColor() {
        return cargoOperateContext != null ? cargoOperateContext.getButtonBgColor() : "";
    }

    public boolean isInterruptableCargo() {
        // Only the code 1 marks the row as interruptable; 0 and other values do not.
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
        // Tests virtualContactCargo == 1, the privacy-line marker, independently of
        // virtualContactTrade.
        return virtualContactCargo == 1;
    }

    public boolean isPrivacyLineShowGrabOrders() {
        // True only when hidePhoneForVirtualCargo is exactly 1.
        return hidePhoneForVirtualCargo == 1;
    }

    public static boolean isValidJsonObject(JsonObject object) {
        // Only checks that the key is present, not its type or value. Passing a null object throws
        // a NullPointerException.
        return object.has("cargoId");
    }

    public void setCargoId(long id) {
        this.cargoId = id;
    }

    public long getId() {
        return cargoId;
    }

    public String getCargoFieldVersion() {
        return cargoFieldVersion;
    }

    public void setCargoFieldVersion(String version) {
        cargoFieldVersion = version;
    }

    public String getRecallId() {
        return recallId;
    }

    public String getLabel() {
        // Shifts iconType down by one before turning it into text. For example, iconType 3 gives
        // "2", and the default 0 gives "-1".
        return String.valueOf(iconType - 1);
    }

    public void setCargoUserId(String cargoOwnerId) {
        this.cargoUserId = cargoOwnerId;
    }

    public String getUserId() {
        return cargoUserId;
    }

    public String getPhoneNum() {
        // Uses the first number in telephoneList, and returns null rather than "" when there is
        // none.
        if (telephoneList != null && telephoneList.size() != 0) {
            return telephoneList.get(0);
        } else {
            return null;
        }
    }

    public boolean isRead() {
        return readFlag == 1;
    }

    public void setRead(boolean isRead) {
        // Stores the flag as 1 or 0, the same encoding isRead tests for.
        this.readFlag = isRead ? 1 : 0;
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

    public String getTagsStr() {
        // Joins the codes with commas and no spaces. For example, tags [4, 11, 12] gives
        // "4,11,12". A null or empty list gives "".
        StringBuilder tagsSb = new StringBuilder("");
        if (tags != null && tags.size() != 0) {
            for (int i = 0; i < tags.size(); i++) {
                tagsSb.append(tags.get(i));
                if (i != tags.size() - 1) {
                    tagsSb.append(",");
                }
            }
            return tagsSb.toString();
        } else {
            return tagsSb.toString();
        }
    }

    public String getStartName() {
        // 名称为空时兜底显示未知地点
        if (!TextUtils.isEmpty(startName)) {
            return startName;
        } else {
            return PluginCargoContextUtil.get().getString(R.string.unknown_place);
        }
    }

    public String getEndName() {
        // 名称为空时兜底显示未知地点
        if (!TextUtils.isEmpty(endName)) {
            return endName;
        } else {
            return PluginCargoContextUtil.get().getString(R.string.unknown_place);
        }
    }

    public String getPayMethodTag() {
        return payMethodTag;
    }

    public void setPayMethodTag(String payMethodTag) {
        this.payMethodTag = payMethodTag;
    }

    public String getDistanceFromLoadingPosition() {
        // Returns the raw distance text, including any unit. getDistance returns only the number
        // inside it.
        return distance;
    }

    public String getDistance() {
        if (TextUtils.isEmpty(distance))
            return "";

        // Extracts the first number in the text, with at most one decimal point. "12.5公里" gives
        // "12.5", "约3km" gives "3", and text with no digit gives "".
        Matcher matcher = Pattern.compile("[0-9]+\\.?[0-9]*").matcher(distance);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "";
        }
    }

    // 返回是否是当日新货源的标识
    public boolean getCargoTagIsNew() {
        if (cargoTags != null) {
            // Only the value 1 counts as new. A null cargoTags also gives false.
            return cargoTags.newCargoTag == 1;
        } else {
            return false;
        }
    }

    // 返回当日新货源的文案
    public String getCargoTagIsNewStr() {
        if (cargoTags != null) {
            // Returns recentCargoStr as stored, which may be null. "" is substituted only when
            // cargoTags itself is null.
            return cargoTags.recentCargoStr;
        } else {
            return "";
        }
    }

    @Deprecated
    public CreditEntity getCredibilityStatus() {
        return credibilityStatus;
    }

    //返回是不是冷门货源的标志
    public boolean getCargoTagIsFreeze() {
        if (cargoTags != null) {
            // Only unPopularCargoTag == 1 marks the row as unpopular.
            return cargoTags.unPopularCargoTag == 1;
        } else {
            return false;
        }
    }

    /**
     * 冷门货源tip
     */
    public String getCargoTagIsFreezeStr() {
        if (cargoTags != null) {
            // Like getCargoTagIsNewStr, this can return null when cargoTags exists but its text is
            // unset.
            return cargoTags.unPopularCargoStr;
        } else {
            return "";
        }
    }

    private String unpopularTip;

    public String getUnpopularTip() {
        return unpopularTip;
    }

    public void setUnpopularTip(String tip) {
        unpopularTip = tip;
    }

    public String getSelectedSecuredTranTag() {
        return selectedSecuredTranTag;
    }

    public void setSelectedSecuredTranTag(String selectedSecuredTranTag) {
        this.selectedSecuredTranTag = selectedSecuredTranTag;
    }

    public String getPRec() {
        // Returns "" when hitScenes is missing or its pRec is empty, so tracking code always gets
        // a non-null string.
        if (hitScenes != null && !TextUtils.isEmpty(hitScenes.pRec))
            return hitScenes.pRec;
        return "";
    }

    public void setEnd(int end) {
        this.end = end;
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
        // Any positive shipperMember value counts, not just 1.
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

    public void setOwnerPostCount(int postCount) {
        this.messageCount = postCount;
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


    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getCargoName() {
        // A non-empty secondCategoryName takes precedence over cargoName. getCargoInfo and
        // getCargoNameInfo go through this method, but getVehicleTruckInfo and getQuoteTruckInfo
        // read the cargoName field directly.
        if (!TextUtils.isEmpty(secondCategoryName)) {
            return secondCategoryName;
        }
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public boolean isViewed() {
        // The viewed flag only goes from false to true. Nothing shown resets it.
        return viewed;
    }

    public void setAsViewed() {
        viewed = true;
    }

    public boolean isHistorySimilarityViewed() {
        return historySimilarityViewed;
    }

    public void setHistorySimilarityViewed() {
        // One-way flag like viewed. There is no call that sets it back to false.
        historySimilarityViewed = true;
    }

    @Deprecated
    public int getLclCargo() {
        return lclCargo;
    }

    public void setLclCargo(int lclCargo) {
        this.lclCargo = lclCargo;
    }

    public String getSecuredTransactionStr() {
        return securityTran;
    }

    private String loadAddress;//装车地

    private String unloadingAdress;//卸车地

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

    public String getTruckInfo(boolean useCacheSlash) {
        if (useCacheSlash) {
            // Both branches give the formatter the same builder fields and split colour; only the
            // formatter method differs. The result is rebuilt on every call and stored in
            // mTruckInfoCache.
            mTruckInfoCache = CargoFormatter.formatCargoListItemInfoForQuoteLength(new CargoFormatter.Builder().setLclCargo(lclCargo).setTruckLengthSet(truckLengthSet).setCapacityRange(capacityRange).setWeightRange(weightRange).setCapacity(cargoCapacity).setWeight(truckWeight).setSplitColor(ContextCompat.getColor(PluginCargoContextUtil.get(), R.color.cargo_item_text_truck_split)).setTruckTypeSet(truckTypeSet)).toString();
        } else {
            mTruckInfoCache = CargoFormatter.formatCargoListItemInfoForNewTruckLength(new CargoFormatter.Builder().setLclCargo(lclCargo).setTruckLengthSet(truckLengthSet).setCapacityRange(capacityRange).setWeightRange(weightRange).setCapacity(cargoCapacity).setWeight(truckWeight).setSplitColor(ContextCompat.getColor(PluginCargoContextUtil.get(), R.color.cargo_item_text_truck_split)).setTruckTypeSet(truckTypeSet)).toString();
        }
        return mTruckInfoCache;
    }

    private String mVehicleLoadInfo;

    /**
     * The result is cached in mVehicleTruckInfo, so the first call fixes the separator for later
     * calls. An empty result is not cached and is rebuilt on every call.
     */
    public String getVehicleTruckInfo(String separator) {
        if (!TextUtils.isEmpty(mVehicleTruckInfo)) {
            return mVehicleTruckInfo;
        }
        StringBuilder sb = new StringBuilder();
        // Reads the raw cargoName field, so secondCategoryName does not appear here.
        if (!StringUtil.isEmpty(cargoName)) {
            sb.append(cargoName).append(separator);
        }
        if (!StringUtil.isEmpty(weightRange)) {
            sb.append(weightRange).append(separator);
        }
        if (!StringUtil.isEmpty(capacityRange)) {
            sb.append(capacityRange).append(separator);
        }

        if (!TextUtils.isEmpty(payMethod)) {
            sb.append(payMethod).append(separator);
        }

        if (!TextUtils.isEmpty(commentTagNames)) {
            sb.append(commentTagNames).append(separator);
        }

        if (!TextUtils.isEmpty(description)) {
            sb.append(description);
        }

        mVehicleTruckInfo = sb.toString();
        // Removes exactly one trailing character. This strips a one-character separator such as
        // "/". The length check keeps a lone one-character result from being cut to "".
        if (mVehicleTruckInfo.endsWith(separator) && mVehicleTruckInfo.length() > 1) {
            mVehicleTruckInfo = mVehicleTruckInfo.substring(0, mVehicleTruckInfo.length() - 1);
        }
        return mVehicleTruckInfo;
    }

    /**
     * 以"/"分隔的车货信息，使用独立缓存
     */
    public String getQuoteTruckInfo() {
        // Builds the same sequence as getVehicleTruckInfo with a fixed "/" separator and its own
        // memo field. For example, cargoName "钢材", weightRange "10-20吨" and payMethod "现金" give
        // "钢材/10-20吨/现金/", which is trimmed to "钢材/10-20吨/现金".
        if (!TextUtils.isEmpty(mQuoteTruckInfo)) {
            return mQuoteTruckInfo;
        }
        String separator = "/";
        StringBuilder sb = new StringBuilder();
        if (!StringUtil.isEmpty(cargoName)) {
            sb.append(cargoName).append(separator);
        }
        if (!StringUtil.isEmpty(weightRange)) {
            sb.append(weightRange).append(separator);
        }
        if (!StringUtil.isEmpty(capacityRange)) {
            sb.append(capacityRange).append(separator);
        }

        if (!TextUtils.isEmpty(payMethod)) {
            sb.append(payMethod).append(separator);
        }

        if (!TextUtils.isEmpty(commentTagNames)) {
            sb.append(commentTagNames).append(separator);
        }

        if (!TextUtils.isEmpty(description)) {
            sb.append(description);
        }

        mQuoteTruckInfo = sb.toString();
        if (mQuoteTruckInfo.endsWith(separator) && mQuoteTruckInfo.length() > 1) {
            mQuoteTruckInfo = mQuoteTruckInfo.substring(0, mQuoteTruckInfo.length() - 1);
        }
        return mQuoteTruckInfo;
    }

    public String getVehicleLoadInfo(Context context, String separator) {
        // Reused only when non-empty, so the context and separator passed on later calls are
        // ignored once a result exists.
        if (!TextUtils.isEmpty(mVehicleLoadInfo)) {
            return mVehicleLoadInfo;
        }
        StringBuilder sb = new StringBuilder();

        if (!StringUtil.isEmpty(loadUnloadingDateTag)) {
            // A present loadUnloadingDateTag wins over loadingTime. It is followed by two spaces
            // rather than the given separator. loadingTime is used only when positive and the tag
            // is empty.
            sb.append(loadUnloadingDateTag).append("  ");
        } else if (loadingTime > 0) {
            sb.append(String.format("%s装货", LoadTimeHelper.getFormattedLoadTime(loadingTime, false, ""))).append(separator);
        }

        if (!StringUtil.isEmpty(truckLengthSet)) {
            sb.append(truckLengthSet).append(separator);
        }
        // The formatted truck type is always appended last, with nothing after it, and this method
        // has no trailing-separator trim.
        sb.append(CargoFormatter.formatTruckType(new CargoFormatter.Builder().setTruckTypeSet(truckTypeSet)).toString());
        mVehicleLoadInfo = sb.toString();
        return mVehicleLoadInfo;
    }

    public String getExpectFreightTag() {
        return expectFreightTag;
    }

    public void setExpectFreightTag(String expectFreightTag) {
        this.expectFreightTag = expectFreightTag;
    }

    public String getCargoInfo(Context context) {
        return getCargoInfo(context, true);
    }

    public String getCargoInfo(Context context, boolean showCharges) {
        // Any non-null value, even "", is returned as is. The first call therefore fixes
        // showCharges for every later call on this instance.
        if (mCargoInfoCache != null) {
            return mCargoInfoCache;
        }

        String separator = "，";
        // Charges print only when requested and positive. Zero or a negative value hides the price
        // segment even if showCharges is true.
        boolean disPlayCharges = showCharges && charges > 0;
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(getCargoName())) {
            sb.append(getCargoName()).append(separator);
        }

        if (!TextUtils.isEmpty(packageType)) {
            sb.append(packageType).append(separator);
        }

        if (disPlayCharges) {
            // The integer charges value goes through MoneyUtils.fen2yuan and is prefixed with "¥".
            sb.append("¥").append(MoneyUtils.fen2yuan(charges));
            // The unit text comes from the cargo unit table, looked up by freightUnit, and is
            // inserted into "每%s".
            sb.append(String.format("每%s", PluginCargoConfiguration.cargoUnitApi().get(freightUnit)));
            sb.append(separator);
        }

        // The date tag takes precedence. loadingTime is formatted only when the tag is empty and
        // the time is positive.
        if (!StringUtil.isEmpty(loadUnloadingDateTag)) {
            sb.append(loadUnloadingDateTag).append(separator);
        } else if (loadingTime > 0) {
            sb.append(String.format("%s装货", LoadTimeHelper.getFormattedLoadTime(loadingTime, false, ""))).append(separator);
        }

        // Zero or a negative loadingMethod skips the lookup entirely. A positive code's table
        // entry is cast to String.
        if (loadingMethod > 0) {
            sb.append((String) PluginCargoConfiguration.loadingMethodApi().get(loadingMethod)).append(separator);
        }

        if (!TextUtils.isEmpty(payMethod)) {
            sb.append(payMethod).append(separator);
        }

        // Drops one trailing separator, which works because "，" is a single character. For
        // example, cargo name "钢材", charges 0, date tag "今天装货" and no pay method give "钢材，今天装货，",
        // which becomes "钢材，今天装货".
        if (sb.length() > 0 && sb.lastIndexOf(separator) == sb.length() - 1) {
            sb.delete(sb.length() - 1, sb.length());
        }

        mCargoInfoCache = sb.toString();
        return mCargoInfoCache;
    }

    public String getLoadInfo() {

        // Same memo rule as getCargoInfo: the first non-null result, even "", is kept. It holds
        // the date or load-time, loading method and pay method segments only.
        if (mLoadInfoCache != null) {
            return mLoadInfoCache;
        }

        String separator = "，";
        StringBuilder sb = new StringBuilder();

        if (!StringUtil.isEmpty(loadUnloadingDateTag)) {
            sb.append(loadUnloadingDateTag).append(separator);
        } else if (loadingTime > 0) {
            sb.append(String.format("%s装货", LoadTimeHelper.getFormattedLoadTime(loadingTime, false, ""))).append(separator);
        }

        if (loadingMethod > 0) {
            sb.append((String) PluginCargoConfiguration.loadingMethodApi().get(loadingMethod)).append(separator);
        }

        if (!TextUtils.isEmpty(payMethod)) {
            sb.append(payMethod).append(separator);
        }

        if (sb.length() > 0 && sb.lastIndexOf(separator) == sb.length() - 1) {
            sb.delete(sb.length() - 1, sb.length());
        }

        mLoadInfoCache = sb.toString();
        return mLoadInfoCache;
    }

    public String getCargoNameInfo() {
        // Memoized once non-null like the other comma builders.
        if (mCargoNameCache != null) {
            return mCargoNameCache;
        }

        String separator = "，";
        StringBuilder sb = new StringBuilder();

        if (!TextUtils.isEmpty(getCargoName())) {
            sb.append(getCargoName()).append(separator);
        }

        if (!TextUtils.isEmpty(packageType)) {
            sb.append(packageType).append(separator);
        }

        // No trimming step here, so a non-empty result keeps its trailing separator. For example,
        // "钢材" with packageType "袋装" gives "钢材，袋装，".
        mCargoNameCache = sb.toString();
        return mCargoNameCache;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    @Deprecated
    public boolean isCompanySuperiorCargo() {
        // securedTran code 3 is also one of the two codes isCompanyUser accepts.
        return securedTran == 3;
    }

    @Deprecated
    public boolean isCommonBuyoutPriceCargo() {
        // Requires both conditions. A securedTran of 5 or 7 alone is not enough unless dealModel
        // is 2.
        return (securedTran == 5 || securedTran == 7) && dealModel == 2;
    }

    public boolean isSameCityCargo() {
        // Only dealModel 5 marks same-city cargo. This shares dealModel with the buyout check
        // above.
        return dealModel == 5;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public Object getComposed() {
        // Builds a JSON string with cargo_id, start and end. JSONObject.put can throw
        // JSONException for invalid values, and in that case the method returns null instead of a
        // string.
        try {
            return new JSONObject()
                    .put("cargo_id", cargoId)
                    .put("start", start)
                    .put("end", end)
                    .toString();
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

    @Override
    public String getBlockTitle() {
        return blockTitle;
    }

    @Override
    public void setBlockTitle(String blockTitle) {
        this.blockTitle = blockTitle;
    }

    @Override
    public int getBlockTitleIndex() {
        return blockTitleIndex;
    }

    @Override
    public void setBlockTitleIndex(int blockTitleIndex) {
        this.blockTitleIndex = blockTitleIndex;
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

    public CargoInsurance getCargoInsurance() {
        return cargoInsurance;
    }

    public void setCargoInsurance(CargoInsurance cargoInsurance) {
        this.cargoInsurance = cargoInsurance;
    }

    //是否一口价,1是，其他不是
    private int buyoutPrice;

    public boolean isBuyoutPrice() {
        // Only 1 counts, as the field comment states. 0 or any other code returns false.
        return buyoutPrice == 1;
    }


    //一口价提示文案
    private String buyoutCopyTag;

    //是否推荐两条货源
    public boolean isTwoCargosRecommend;

    //13:拍卖
    public boolean isAuctionCargo() {
        // Tag 13. A null tags list gives false.
        return tags != null && tags.contains(13);
    }



    //19:委托
    public boolean isCommissionCargo() {
        return tags != null && tags.contains(19);
    }

    //21:拼车
    public boolean isCarpoolCargo() {
        return tags != null && tags.contains(21);
    }

    public boolean isShortDistanceCargo() {
        // Any one of tags 15, 16 or 17 is enough.
        return tags != null && (tags.contains(15) || tags.contains(16) || tags.contains(17));

    }

    public boolean isAuctionGrabOrders() {
        // Reads auctionStatus, not the tag list. isAuctionCargo and this method are separate
        // conditions.
        return auctionStatus == 1;
    }

    @Deprecated
    public boolean isLongRangeCargo() {
        if (tags != null && !tags.contains(1)) {
            return false;
        }
        return false;
    }

    public boolean isVehicleCargo() {
        return tags != null && tags.contains(5);
    }

    //3:一口价
    public boolean isPriceCargo() {
        return tags != null && tags.contains(3);
    }

    /**
     * 获取到付运费模式
     *
     * @return 0: 非到付运费货源
     * 1: 抢单模式（标签4）
     * 2: 电话模式（标签6）
     */
    public int getPriceType() {
        // CollectionUtil.isEmpty guards against a null or empty list before any contains call.
        if (CollectionUtil.isEmpty(tags)) {
            return 0;
        }

        // Tag 4 is checked before tag 6, so a list holding both, such as [6, 4], yields 1
        // (grab-order mode).
        if (tags.contains(4)) {
            return 1;
        }

        if (tags.contains(6)) {
            return 2;
        }

        return 0;
    }

    //到付运费货源
    public boolean isDealRateCargo() {
        // True when either tag 4 or tag 6 is present, because getPriceType returns 0 only when
        // both are absent.
        return getPriceType() != 0;
    }

    public boolean isDealRateGrabOrderMode() {
        return getPriceType() == 1;
    }

    public boolean isDealRatePhoneMode() {
        return getPriceType() == 2;
    }

    /**
     * 冷链专享货源
     */
    public boolean isColdChainExclusiveCargo() {
        return CollectionUtil.isNotEmpty(tags) && tags.contains(9);
    }


    public boolean isColdChainCountdownCargo() {
        return CollectionUtil.isNotEmpty(tags) && tags.contains(10);
    }

    /**
     * 恒温货源标签
     *
     * @return true是恒温货源，false不是恒温货源
     */
    public boolean isColdChainConstantTemperature() {
        return CollectionUtil.isNotEmpty(tags) && tags.contains(18);
    }

    /**
     * 冷链货源
     */
    public boolean isColdChainCargo() {
        // True when any one of tags 9, 10 or 18 is present.
        return isColdChainExclusiveCargo() || isColdChainCountdownCargo() || isColdChainConstantTemperature();
    }

    public boolean isFirstHandCargo() {
        return CollectionUtil.isNotEmpty(tags) && tags.contains(11);
    }

    /**
     * 和isFirstHandCargo功能等价
     */
    public boolean isManbangGoodCargo() {
        // Checks the same tag 11 as isFirstHandCargo, so both always return the same value.
        return CollectionUtil.isNotEmpty(tags) && tags.contains(11);
    }

    /**
     * 是否是散杂货
     */
    public boolean isBulkCargo() {
        return CollectionUtil.isNotEmpty(tags) && tags.contains(20);
    }

    public boolean isGoodCargoFastTruck() {
        // Applies only on the driver client. On any other client it is false whatever the tags
        // hold.
        return ClientUtil.isDriverClient() && CollectionUtil.isNotEmpty(tags) && tags.contains(12);
    }

    public boolean isShowGoodCargoFastTruckLogo() {
        // The logo and timer variants differ only in whether countdownInfo is null, so for
        // cargoModel 1 exactly one of them is true.
        return isGoodCargoFastTruck() &&
                cargoModel == 1 && countdownInfo == null;
    }

    public boolean isShowGoodCargoFastTruckTimer() {
        return isGoodCargoFastTruck() &&
                cargoModel == 1 && countdownInfo != null;
    }

    public boolean isGoodCargoFastTruckGrabOrderMode() {
        // cargoModel 1 or 2 means grab-order mode and 3 means phone mode. Any other model, such as
        // 0, is neither.
        return isGoodCargoFastTruck() && (cargoModel == 1 || cargoModel == 2);
    }

    public boolean isGoodCargoFastTruckPhoneMode() {
        return isGoodCargoFastTruck() && cargoModel == 3;
    }

    public String getGoodCargoFastCarLogo() {
        return getLogoByBizTag("12");
    }

    public String getManbangGoodCargoPostmark() {
        return getLogoByBizTag("11");
    }

    public String getLogoByBizTag(String bizTag) {
        // Returns the image URL of the first logo whose key equals bizTag, skipping null entries.
        // It returns null when the list is null, empty or has no match. bizTag itself must not be
        // null.
        if (CollectionUtil.isEmpty(cargoLogos)) {
            return null;
        }
        for (IconEntity entity : cargoLogos) {
            if (entity != null && bizTag.equals(entity.key)) {
                return entity.getImgUrl();
            }
        }
        return null;
    }


    public String getBuyoutPriceStr() {
        return buyoutCopyTag;
    }

    private String numOfComplaintsStr;

    public String getNumOfComplaintsStr() {
        return numOfComplaintsStr;
    }

    public void setNumOfComplaintsStr(String numOfComplaintsStr) {
        this.numOfComplaintsStr = numOfComplaintsStr;
    }

    private String numOfCalledDriversStr;

    public String getNumOfCalledDriversStr() {
        return numOfCalledDriversStr;
    }

    public void setNumOfCalledDriversStr(String numOfCalledDriversStr) {
        this.numOfCalledDriversStr = numOfCalledDriversStr;
    }

    private IconEntity brandLogo;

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
        // securedTran 2 only, which neither isCompanyUser nor isCompanySuperiorCargo accepts.
        return securedTran == 2;
    }

    private String cargoNegotiationNote;

    public String getCargoNegotiationNote() {
        // Maps a null or empty note to "", so the getter never returns null.
        if (!TextUtils.isEmpty(cargoNegotiationNote)) {
            return cargoNegotiationNote;
        } else {
            return "";
        }
    }

    public void setCargoNegotiationNote(String cargoNegotiationNote) {
        this.cargoNegotiationNote = cargoNegotiationNote;
    }

    public String getBrandTitle() {
        // "" unless brandLogo exists and its title has text. getNewPriceTitle applies the same
        // rule to dealRateBuyoutPrice.
        return brandLogo != null && !StringUtil.isEmpty(brandLogo.getTitle()) ? brandLogo.getTitle() : "";
    }

    public String getNewPriceTitle() {
        return dealRateBuyoutPrice != null && !StringUtil.isEmpty(dealRateBuyoutPrice.getTitle()) ? dealRateBuyoutPrice.getTitle() : "";
    }


    public boolean isExpire() {
        // Reads the int field isExpire, which is separate from the public boolean isExpired. Only
        // the value 1 means expired.
        return isExpire == 1;
    }

    public boolean isCompanyUser() {
        // Codes 3 and 7 both count. Code 7 can also satisfy isCommonBuyoutPriceCargo when
        // dealModel is 2.
        return securedTran == 3 || securedTran == 7;
    }

    public boolean isShowColdCargoTag() {
        // Requires the driver client, neither tag 3 nor tag 5, and a coldCargo carrying a
        // cargoLogo. A null tags list passes both tag checks.
        return ClientUtil.isDriverClient()
                && !isPriceCargo() && !isVehicleCargo()
                && coldCargo != null
                && coldCargo.cargoLogo != null;
    }

    @Override
    public boolean isGrayForDialWindow() {
        return dialWindow == 1;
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

    public boolean isListenRecommendCargo() {
        RecommendBean recommendData = getRecommendData();
        // True only when recommend data exists and its source type is present and equal to 2. A
        // null source type gives false rather than an unboxing error.
        return recommendData != null && recommendData.getSourceType() != null && recommendData.getSourceType() == 2;
    }

    public boolean getSelfCargo() {
        return false;
    }


    /**
     * 货源埋点扩展字段
     */
    private String pageName;
    private String tabName;

    @Deprecated
    public boolean isTradeBarginPriceCargo() {
        return false;
    }
}
