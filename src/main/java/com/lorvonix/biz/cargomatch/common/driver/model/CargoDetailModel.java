/*
 * Models one cargo's detail as returned by the server: Gson fills the fields, using the
 * @SerializedName key where one is given and the field name otherwise. The object exposes those
 * fields to host code through several cargo, consignor, brief-info and pay interfaces, mostly as
 * direct getters, with a few values derived on read (contact count, load type, formatted times,
 * avatar URL, tag checks on a raw tag string). It can cross Android component boundaries as a
 * Parcel, written and read field by field in one fixed order, and it also implements Java
 * Serializable. generateCargoHistory copies a subset of the fields into a browsing-history record
 * stamped with the current account and time. Static nested beans model sub-objects such as a
 * loading or unloading stop, payment info, a title button and rover info with its driver, vehicle,
 * fee and ads parts.
 */
package com.lorvonix.biz.cargomatch.common.driver.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.GoodsCallInfo;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model.AssignButton;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargo.impl.mht.bean.SecretPhoneBrandInfo;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargomatch.common.driver.history.CargoHistoryInfo;
import com.lorvonix.biz.cargomatch.common.list.guarantee.CargoDetailTag;
import com.lorvonix.biz.host.api.cargo.ICargoInfoModel;
import com.lorvonix.biz.host.api.cargo.IConsignorModel;
import com.lorvonix.biz.host.api.cargo.util.LoadTimeHelper;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.biz.host.api.order.pay.ICargoPayModel;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.StringUtil;
import com.lorvonix.pulgin.cargo.common.biz.lib.model.DepositGuarantee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CargoDetailModel extends BaseResponse implements ICargoInfoModel, IConsignorModel, IBriefCargoInfo, ICargoPayModel, IGsonBean, Serializable {

    @SerializedName("startName")
    public String startName;
    @SerializedName("endName")
    public String endName;
    public int start;
    public int end;
    public double weight;
    public double capacity;
    /**
     * weightRange and capacityRange are private but exposed through two getter pairs:
     * getWeightRangeStr and getWeightRange return the same value, as do getCapacityRangeStr and
     * getCapacityRange.
     */
    @SerializedName("weightRange")
    private String weightRange;
    @SerializedName("capacityRange")
    private String capacityRange;
    public long updateTime;
    @SerializedName("updateTimeTag")
    public String updateTimeTag;
    public String truckLengthSet;
    public int truckType;
    public String truckTypeSet;
    /**
     * charges is an int. getFreight widens it to long, generateCargoHistory copies it as the
     * convey fee, and the Parcel carries it as an int.
     */
    public int charges;
    public String description;
    /**
     * Raw timestamps. getLoadTime and getUnloadTime format them on each call and never store the
     * formatted text. The separate loadDateTimeStr and unloadingDateTimeStr strings are carried on
     * their own.
     */
    public long loadingTime;
    public long unloadingTime;
    public String loadAddress;
    public String cargoName;
    /**
     * A numeric code, turned into display text only by getLoadType. loadingMethodStr is a separate
     * server string and is not derived from this code.
     */
    public int loadingMethod;
    public String payMethod;
    public String name;
    public String picture;
    public String companyName;
    public String companyAddress;
    public String parkName;
    /**
     * Kept as the server's string. getTelephone and getShipperTel return it unchanged, while
     * getConsignorTelephone converts it to a long through StringUtil.
     */
    public String telephone;
    public int isDeposit;
    public int cargoType;
    /**
     * The consignor's id. It feeds getConsignorId, the history record's userId and the UserId
     * wrapper built by getConsignorUserId.
     */
    public long cargoUserId;
    public String compenRuleUrl;
    public int messageCount;
    public int orderCount;
    public int buyoutTipsDailyNum;
    public int buyoutTipsTotalNum;
    @SerializedName("depositPayee")
    public int depositPayee;
    @SerializedName("eValueDisplay")
    public String eValueDisplay;
    @SerializedName("unpopularTip")
    public String unpopularTip;
    @SerializedName("detailUnpopularTip")
    public String detailUnpopularTip;
    public String detailUnpopularSign;
    public String driveGuide;
    public String expectFreightInfo;
    public List<String> commonQuesInfo;
    public int commonQuesCount;
    public int isFirstHand;
    public String loadingMethodStr;
    public String loadDateTimeStr;
    public String unloadingDateTimeStr;
    @SerializedName("cargoInsuranceUrl")
    public String cargoInsuranceUrl;
    @SerializedName("consignorTag")
    public int consignorTag;
    public ArrayList<String> cargoImages;
    public String depositInfo;
    public String mybCompanyLogo;
    public String mybCompanyName;
    public int isNeedTelephone;
    public String overweightTips;
    public boolean closeAssignDriverButton;
    public boolean showRefreshToTopButton;
    public String otherDescriptionStr;
    @SerializedName("biddingSchemaTips")
    public String biddingSchemaTips;
    public int visitorsNum;
    public ArrayList<String> goodsPicList;
    public int cargoDetailChannel;
    public int calledDriverCount;
    public String tipsOfDepositForDriver;
    public String platformPriceFieldName;
    public String platformPriceVoiceTipForDriver;
    public String freightUnitText;
    public String mReferPage;
    public String mReferFloor;
    public String mReferTab;
    public String detailAddressProtectionTips;
    /**
     * Raw tag text, never parsed: the three is...Cargo checks search it for substrings. It is not
     * part of the Parcel, so a copy rebuilt from a Parcel returns false from all three checks.
     */
    public String tagsJson;

    /**
     * A default message set by the field initializer. When an instance is rebuilt from a Parcel,
     * the value read there overwrites it.
     */
    public String isExpireMessage = "\u8be5\u8d27\u6e90\u5df2\u4e0b\u67b6";
    /**
     * 0 unless the server or setIsExpire sets another value. The value is carried through the
     * Parcel next to isExpireMessage.
     */
    public int isExpire = 0;

    @SerializedName("showDepositGuarantee")
    public boolean isShowDepositGuarantee;
    @SerializedName("depositGuaranteeItem")
    public DepositGuarantee depositGuarantee;

    @SerializedName("estimateDistanceWithUnit")
    public String estimateDistance;

    @SerializedName("overWeight")
    public String overWeight;

    @SerializedName("praiseRate")
    public String praiseRate;
    public String longDistanceTelephoneNumber;
    public String longDistanceTelephoneNumberDesc;

    @SerializedName("cargoLogo")
    public String cargoLogo;

    /**
     * The JSON key is "cargoId", but the field is messageId. getCargoId and getMessageId both
     * return it, it becomes the history record's cargo id, and it is the first value written to
     * and read from the Parcel.
     */
    @SerializedName("cargoId")
    public long messageId;
    /**
     * Boxed, so it stays null when the JSON omits the key. Callers that unbox getOrderPaymentCount
     * must handle null.
     */
    @SerializedName("orderPaymentCount")
    public Integer orderPaymentCount;

    /**
     * Gson matches the JSON key exactly as written in the annotation, so changing the annotation
     * text stops this field from being filled.
     */
    @SerializedName("unloadingAdress")
    public String unloadingAddress;

    public String multipleVehicleLogo;

    /**
     * Starts as an empty list, so getContactedDriverCount returns 0 when the key is absent. Gson
     * can still overwrite it with null when the JSON value is null, which is why the count method
     * checks for null.
     */
    @SerializedName("calleddriverList")
    List<GoodsCallInfo> calleddriverList = new ArrayList<>();

    @SerializedName("roverInfo")
    private RoverInfo roverInfo;

    @SerializedName("secretPhoneBrandArea")
    public SecretPhoneBrandInfo secretPhoneBrand;

    /**
     * Cache for getConsignorUserId. It stays null until the first call and is not part of the
     * Parcel.
     */
    private UserId userIdWrapper;

    /**
     * Read only by generateCargoHistory, where 2 and 4 select special history flags. It is filled
     * by Gson under the name "dealModel" and is not parcelled.
     */
    private int dealModel;

    public String getLoadingDistance() {
        return loadingDistance;
    }

    public void setLoadingDistance(String loadingDistance) {
        this.loadingDistance = loadingDistance;
    }

    /**
     * No annotation, so Gson fills it from the "loadingDistance" key. It is not carried through
     * the Parcel.
     */
    private String loadingDistance;

    // 以下判断均依据 tagsJson 中是否含有对应标签
    public boolean isDetailAddressProtectionCargo() {
        // TextUtils.isEmpty is true for both null and "", so a missing tag string means "not
        // tagged" and contains is never called on null.
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        }
        // A plain substring test: tagsJson = "[\"detailAddressProtection\"]" gives true, but so
        // would any longer tag name that contains the same token.
        return tagsJson.contains("detailAddressProtection");
    }

    public boolean isNotPrivacyCargo() {
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        }
        // True when the tag text contains "virtualContactTrade". This is a different token from
        // the "virtualContactCargo" checked by isVirtualContactCargo, so the two results are
        // independent.
        return tagsJson.contains("virtualContactTrade");
    }

    public boolean isVirtualContactCargo() {
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        }
        return tagsJson.contains("virtualContactCargo");
    }

    /**
     * Returns picture unchanged, whereas getAvatarUrl passes the same field through
     * ConfigUtil.getFileServerUrl before returning it.
     */
    public String getShipperAvatar() {
        return picture;
    }

    @Override
    public int getStart() {
        return start;
    }

    @Override
    public int getEnd() {
        return end;
    }

    @Override
    public String getStartName() {
        return startName;
    }

    @Override
    public String getEndName() {
        return endName;
    }

    @Override
    public String getShipperName() {
        return name;
    }

    @Override
    public long getConsignorTelephone() {
        // The result is whatever StringUtil.toLong produces for the stored string, including for
        // empty or non-numeric text.
        long l = StringUtil.toLong(telephone);
        return l;
    }

    @Override
    public int getConsignorTag() {
        return consignorTag;
    }

    @Override
    public int getMessageCount() {
        return messageCount;
    }

    @Override
    public String getTradeInfoTag() {
        return tradeInfoTag;
    }

    @Override
    public boolean isShipperMember() {
        // Any positive value counts as membership: shipperMember 1 gives true, while 0 (also the
        // default when the key is absent) or a negative value gives false.
        return shipperMember > 0;
    }

    @Override
    public String getPraiseRate() {
        return praiseRate;
    }

    @Override
    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public String getTruckLengths() {
        return truckLengthSet;
    }

    @Override
    public int getTruckType() {
        return truckType;
    }

    @Override
    public double getWeight() {
        return weight;
    }

    @Override
    public double getCapacity() {
        return capacity;
    }

    public String getWeightRangeStr() {
        return weightRange;
    }

    public String getCapacityRangeStr() {
        return capacityRange;
    }

    @Override
    public String getWeightRange() {
        return weightRange;
    }

    @Override
    public void setWeightRange(final String weightRange) {
        this.weightRange = weightRange;
    }

    @Override
    public String getCapacityRange() {
        return capacityRange;
    }

    @Override
    public void setCapacityRange(final String capacityRange) {
        this.capacityRange = capacityRange;
    }

    @Override
    public long getFreight() {
        // charges is widened from int to long, for example 3500 becomes 3500L. This is unrelated
        // to the String freight in PayInfo and the long freight in RoverFeeInfoBean.
        return charges;
    }

    @Override
    public void setUpdateTime(final long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String getLoadTime() {
        // Parses the stored timestamp with LoadTimeHelper and formats it with the arguments false
        // and "". getUnloadTime uses the same arguments, so both times render in the same style.
        return LoadTimeHelper.parse(loadingTime).getFormattedTimeNormal(false, "");
    }

    @Override
    public String getUnloadTime() {
        return LoadTimeHelper.parse(unloadingTime).getFormattedTimeNormal(false, "");
    }

    @Override
    public String getCargoName() {
        return cargoName;
    }

    @Override
    public String getLoadType() {
        // Looks up the loadingMethod code through PluginCargoConfiguration and casts the result to
        // String. A null result passes the cast, but a non-String result would throw
        // ClassCastException.
        return (String) PluginCargoConfiguration.loadingMethodApi().get(loadingMethod);
    }

    @Override
    public int getContactedDriverCount() {
        // Counts the entries in calleddriverList, not the separate calledDriverCount field. A null
        // list gives 0, and a list of 3 call records gives 3.
        int contactedDriverCount = calleddriverList == null ? 0 : calleddriverList.size();
        return contactedDriverCount;
    }

    @Override
    public String getRemark() {
        return description;
    }

    @Override
    public String getPayMethod() {
        return payMethod;
    }

    @Override
    public int getIsExpire() {
        return isExpire;
    }

    @Override
    public void setIsExpire(int isExpire) {
        this.isExpire = isExpire;
    }

    @Override
    public int getCargoType() {
        return cargoType;
    }

    @Override
    public String getContactCount() {
        // The string form of getContactedDriverCount: 3 entries give "3", and a null or empty list
        // gives "0".
        return String.valueOf(getContactedDriverCount());
    }

    @Override
    public String getTruckTypeSet() {
        return truckTypeSet;
    }

    @Override
    public void setPraiseRate(final String praiseRate) {
        this.praiseRate = praiseRate;
    }

    @Override
    public String getTruckLengthSet() {
        return truckLengthSet;
    }

    @Override
    public void setTruckLengthSet(final String truckLengthSet) {
        this.truckLengthSet = truckLengthSet;
    }

    @Override
    public String getAvatarUrl() {
        // Builds the avatar address by passing picture through ConfigUtil.getFileServerUrl. Use
        // getShipperAvatar for the stored value itself.
        return ConfigUtil.getFileServerUrl(picture);
    }

    @Override
    public String getConsignorName() {
        return name;
    }

    @Override
    public int getDepositStatus() {
        return isDeposit;
    }

    @Override
    public String getCompanyName() {
        return companyName;
    }

    @Override
    public String getParkName() {
        return parkName;
    }

    @Override
    public String getContactName() {
        return this.name;
    }

    @Override
    public String getTelephone() {
        return telephone;
    }

    @Override
    public long getConsignorId() {
        return cargoUserId;
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel written by writeToParcel is not marked as containing file
        // descriptors.
        return 0;
    }


    @Override
    public long getCargoId() {
        return messageId;
    }

    @SerializedName("securedTran")
    private int securedTran;

    public int getSecuredTran() {
        return securedTran;
    }

    public void setSecuredTran(final int securedTran) {
        this.securedTran = securedTran;
    }

    public int getFreightUnit() {
        return freightUnit;
    }

    public void setFreightUnit(final int freightUnit) {
        this.freightUnit = freightUnit;
    }

    @SerializedName("freightUnit")
    int freightUnit;

    @Override
    public String getShipperTel() {
        return this.telephone;
    }

    @Override
    public UserId getConsignorUserId() {
        // The wrapper is built from cargoUserId on the first call and then reused. A later change
        // to cargoUserId is not reflected in the cached UserId.
        if (userIdWrapper == null) {
            userIdWrapper = new UserId(cargoUserId);
        }
        return userIdWrapper;
    }

    public String getInvisibleHint() {
        // Always returns null, whatever the server sent.
        return null;
    }

    @Override
    @Deprecated
    public boolean isBidCargo() {
        // Always false. generateCargoHistory likewise always records biddingCargo as 0.
        return false;
    }

    public String getLoadingUnloadingInfoTag() {
        return loadingUnloadingInfoTag;
    }

    public void setLoadingUnloadingInfoTag(final String loadingUnloadingInfoTag) {
        this.loadingUnloadingInfoTag = loadingUnloadingInfoTag;
    }

    public String getUpdateTimeTag() {
        return updateTimeTag;
    }

    public String getBeyondCarriageSpecsInfoTag() {
        // Returns beyondCarriageSpecsTag, and getOtherInfoTag returns otherDescriptionTag: the
        // getter names differ from the field names they read.
        return beyondCarriageSpecsTag;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getOtherInfoTag() {
        return otherDescriptionTag;
    }

    public int getLclCargo() {
        return lclCargo;
    }

    public void setLclCargo(final int lclCargo) {
        this.lclCargo = lclCargo;
    }

    public String geteValueDisplay() {
        return eValueDisplay;
    }

    public void seteValueDisplay(final String eValueDisplay) {
        this.eValueDisplay = eValueDisplay;
    }

    public RoverInfo getRoverInfo() {
        return roverInfo;
    }

    public void setRoverInfo(final RoverInfo roverInfo) {
        this.roverInfo = roverInfo;
    }

    // 超限超载货源标签
    @SerializedName("beyondCarriageSpecsTag")
    public String beyondCarriageSpecsTag;

    // 是否为散货
    @SerializedName("lclCargo")
    private int lclCargo;

    // 货物信息（非结构化）
    @SerializedName("tradeInfoTag")
    public String tradeInfoTag;

    // 货物包装类型
    @SerializedName("packageType")
    public String packageType;

    // 装卸货信息（非结构化）
    @SerializedName("loadingUnloadingInfoTag")
    public String loadingUnloadingInfoTag;

    // 其他说明（非结构化）
    @SerializedName("otherDescriptionTag")
    public String otherDescriptionTag;

    @SerializedName("shipperMember")
    public int shipperMember;

    // 货主用车端头像
    @SerializedName("brokerCargoUserAvatarUrl")
    public String brokerCargoUserAvatarUrl;

    // 中介货主类型
    @SerializedName("brokerCargoType")
    public int brokerCargoType;

    @SerializedName("assignButton")
    public AssignButton assignButton;

    @SerializedName("cargoTips")
    public List<CargoDetailTag> cargoTips;
    public Long gasCard;

    /**
     * Rebuilds instances through the protected Parcel constructor, so every Parcel read goes
     * through that constructor's fixed field order.
     */
    public static final Parcelable.Creator<CargoDetailModel> CREATOR = new Parcelable.Creator<CargoDetailModel>() {
        @Override
        public CargoDetailModel createFromParcel(Parcel in) {
            return new CargoDetailModel(in);
        }

        @Override
        public CargoDetailModel[] newArray(int size) {
            return new CargoDetailModel[size];
        }
    };

    /**
     * Takes a snapshot of the current field values into a new CargoHistoryInfo on each call. Later
     * changes to this model do not update a record that was already generated.
     */
    public CargoHistoryInfo generateCargoHistory() {
        CargoHistoryInfo cargoHistoryInfo = new CargoHistoryInfo();
        cargoHistoryInfo.setContactName(name);
        cargoHistoryInfo.setEnd(end);
        cargoHistoryInfo.setStart(start);
        cargoHistoryInfo.setGoods_picture(picture);
        cargoHistoryInfo.setCargoId(messageId);
        cargoHistoryInfo.setUserId(getConsignorId());
        // The owner is the account signed in when this method runs, taken from AccountService, not
        // the consignor stored on this cargo.
        cargoHistoryInfo.setOwnerId(ApiManager.getImpl(AccountService.class).getUserIdAsLong());
        cargoHistoryInfo.setTruckLengthSet(truckLengthSet);
        cargoHistoryInfo.setTruckTypeSet(truckTypeSet);
        cargoHistoryInfo.setWeight(weight);
        cargoHistoryInfo.setVolume(capacity);
        cargoHistoryInfo.setWeightRange(weightRange);
        cargoHistoryInfo.setCapacityRange(capacityRange);
        cargoHistoryInfo.setFreightUnit(freightUnit);
        cargoHistoryInfo.setConveyFee(charges);
        cargoHistoryInfo.setStart(start);
        cargoHistoryInfo.setCargoName(cargoName);
        cargoHistoryInfo.setContactNumber(telephone);
        cargoHistoryInfo.setBiddingCargo(0);
        // The creation time is the moment this method is called, in epoch milliseconds, not any
        // time sent by the server.
        cargoHistoryInfo.setCreateTime(System.currentTimeMillis());

        // dealModel 2 gives buyoutPrice 1 and bargain false. dealModel 4 gives buyoutPrice 0 and
        // bargain true. Any other value, including the default 0, gives 0 and false.
        cargoHistoryInfo.setBuyoutPrice(dealModel == 2 ? 1 : 0);
        cargoHistoryInfo.setTradeBarginPriceCargo(dealModel == 4);
        return cargoHistoryInfo;
    }

    /**
     * Gson uses this no-arg constructor when it is present, so the field initializers (the default
     * expiry message, isExpire 0, the empty call list and the empty contactInfo) apply to parsed
     * instances.
     */
    public CargoDetailModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go in at
     * the same position in both methods, because one mismatch shifts every later read. Fields not
     * read here, such as tagsJson, roverInfo, dealModel and the refer values, stay at their
     * initializers or defaults.
     */
    protected CargoDetailModel(Parcel in) {
        messageId = in.readLong();
        start = in.readInt();
        end = in.readInt();
        updateTime = in.readLong();
        weight = in.readDouble();
        capacity = in.readDouble();
        truckLengthSet = in.readString();
        truckType = in.readInt();
        charges = in.readInt();
        description = in.readString();
        loadingTime = in.readLong();
        unloadingTime = in.readLong();
        loadAddress = in.readString();
        unloadingAddress = in.readString();
        cargoName = in.readString();
        loadingMethod = in.readInt();
        payMethod = in.readString();
        name = in.readString();
        picture = in.readString();
        companyName = in.readString();
        companyAddress = in.readString();
        parkName = in.readString();
        telephone = in.readString();
        isDeposit = in.readInt();
        cargoType = in.readInt();
        cargoUserId = in.readLong();
        isExpire = in.readInt();
        // Overwrites the initializer's default message, and becomes null if null was written.
        isExpireMessage = in.readString();
        contactInfo = in.readString();
        compenRuleUrl = in.readString();
        consignorTag = in.readInt();
        cargoTips = in.readArrayList(CargoDetailTag.class.getClassLoader());
        truckTypeSet = in.readString();
        lclCargo = in.readInt();
        messageCount = in.readInt();
        orderCount = in.readInt();
        weightRange = in.readString();
        capacityRange = in.readString();
        depositPayee = in.readInt();
        eValueDisplay = in.readString();
        cargoInsuranceUrl = in.readString();
        unpopularTip = in.readString();
        detailUnpopularTip = in.readString();
        detailUnpopularSign = in.readString();
        commonQuesCount = in.readInt();
        // createStringArrayList returns null when writeStringList was given null, so a missing
        // list stays missing after the round trip.
        commonQuesInfo = in.createStringArrayList();
        driveGuide = in.readString();
        expectFreightInfo = in.readString();
        loadingMethodStr = in.readString();
        loadDateTimeStr = in.readString();
        unloadingDateTimeStr = in.readString();
        isNeedTelephone = in.readInt();
        cargoImages = in.createStringArrayList();
        depositInfo = in.readString();
        mybCompanyLogo = in.readString();
        mybCompanyName = in.readString();
        otherDescriptionStr = in.readString();
        biddingSchemaTips = in.readString();
        visitorsNum = in.readInt();
        calledDriverCount = in.readInt();
        // The boolean travels as a byte: 1 for true and 0 for false. Any nonzero byte reads back
        // as true.
        isShowDepositGuarantee = in.readByte() != 0;
        // Reads the guarantee with DepositGuarantee's class loader. A null written by
        // writeParcelable reads back as null.
        depositGuarantee = in.readParcelable(DepositGuarantee.class.getClassLoader());
        estimateDistance = in.readString();
        tipsOfDepositForDriver = in.readString();
        platformPriceVoiceTipForDriver = in.readString();
        platformPriceFieldName = in.readString();
        longDistanceTelephoneNumber = in.readString();
        longDistanceTelephoneNumberDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the Parcel constructor one to one, from messageId down to
        // longDistanceTelephoneNumberDesc.
        dest.writeLong(messageId);
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeLong(updateTime);
        dest.writeDouble(weight);
        dest.writeDouble(capacity);
        dest.writeString(truckLengthSet);
        dest.writeInt(truckType);
        dest.writeInt(charges);
        dest.writeString(description);
        dest.writeLong(loadingTime);
        dest.writeLong(unloadingTime);
        dest.writeString(loadAddress);
        dest.writeString(unloadingAddress);
        dest.writeString(cargoName);
        dest.writeInt(loadingMethod);
        dest.writeString(payMethod);
        dest.writeString(name);
        dest.writeString(picture);
        dest.writeString(companyName);
        dest.writeString(companyAddress);
        dest.writeString(parkName);
        dest.writeString(telephone);
        dest.writeInt(isDeposit);
        dest.writeInt(cargoType);
        dest.writeLong(cargoUserId);
        dest.writeInt(isExpire);
        dest.writeString(isExpireMessage);
        dest.writeString(contactInfo);
        dest.writeString(compenRuleUrl);
        dest.writeInt(consignorTag);
        dest.writeList(cargoTips);
        dest.writeString(truckTypeSet);
        dest.writeInt(lclCargo);
        dest.writeInt(messageCount);
        dest.writeInt(orderCount);
        dest.writeString(weightRange);
        dest.writeString(capacityRange);
        dest.writeInt(depositPayee);
        dest.writeString(eValueDisplay);
        dest.writeString(cargoInsuranceUrl);
        dest.writeString(unpopularTip);
        dest.writeString(detailUnpopularTip);
        dest.writeString(detailUnpopularSign);
        dest.writeInt(commonQuesCount);
        dest.writeStringList(commonQuesInfo);
        dest.writeString(driveGuide);
        dest.writeString(expectFreightInfo);
        dest.writeString(loadingMethodStr);
        dest.writeString(loadDateTimeStr);
        dest.writeString(unloadingDateTimeStr);
        dest.writeInt(isNeedTelephone);
        dest.writeStringList(cargoImages);
        dest.writeString(depositInfo);
        dest.writeString(mybCompanyLogo);
        dest.writeString(mybCompanyName);
        dest.writeString(otherDescriptionStr);
        dest.writeString(biddingSchemaTips);
        dest.writeInt(visitorsNum);
        dest.writeInt(calledDriverCount);
        dest.writeByte(isShowDepositGuarantee ? (byte) 1 : (byte) 0);
        // The caller's flags are passed on unchanged to the nested DepositGuarantee.
        dest.writeParcelable(depositGuarantee, flags);
        dest.writeString(estimateDistance);
        dest.writeString(tipsOfDepositForDriver);
        dest.writeString(platformPriceVoiceTipForDriver);
        dest.writeString(platformPriceFieldName);
        dest.writeString(longDistanceTelephoneNumber);
        dest.writeString(longDistanceTelephoneNumberDesc);
    }

    public List<CargoDetailTag> getCargoTips() {
        return cargoTips;
    }

    public void setCargoTips(final List<CargoDetailTag> cargoTips) {
        this.cargoTips = cargoTips;
    }

    /**
     * 保价服务的详情页
     */
    public String getCargoInsuranceUrl() {
        return cargoInsuranceUrl;
    }

    public void setCargoInsuranceUrl(String cargoInsuranceUrl) {
        this.cargoInsuranceUrl = cargoInsuranceUrl;
    }

    public Integer getOrderPaymentCount() {
        // Can return null when the server omitted orderPaymentCount.
        return orderPaymentCount;
    }

    public void setOrderPaymentCount(final Integer orderPaymentCount) {
        this.orderPaymentCount = orderPaymentCount;
    }

    /**
     * 超限超载相关字段
     */
    public String getOverWeight() {
        return overWeight;
    }

    public void setReferPage(final String mReferPage) {
        // The refer page, floor and tab are only stored by these setters. They are neither parsed
        // under a key nor carried through the Parcel.
        this.mReferPage = mReferPage;
    }

    public void setReferFloor(final String mReferFloor) {
        this.mReferFloor = mReferFloor;
    }

    public void setReferTab(final String mReferTab) {
        this.mReferTab = mReferTab;
    }

    public long getMessageId() {
        // Returns the same value as getCargoId.
        return messageId;
    }

    public void setMessageId(final long messageId) {
        this.messageId = messageId;
    }

    /**
     * One loading or unloading stop. Gson fills it by field name because nothing here is
     * annotated, and its cargoId is a String, unlike the outer model's long id.
     */
    public static class CargoStevedore implements IGsonBean {

        public boolean isLoad() {
            // type 0 gives true, and any other value, for example 1, gives false. An absent type
            // also defaults to 0 and reads as loading.
            return type == 0;
        }

        private String cargoId;
        private long stevedoreTime;
        private String stevedoreTimeStr;
        /**
         * Absent coordinates stay at 0.0 and cannot be told apart from a real zero value.
         */
        private double lat;
        private double lon;
        public String provinceName;
        public String cityName;
        public String districtName;

        public String getPoiName() {
            return poiName;
        }

        public void setPoiName(final String poiName) {
            this.poiName = poiName;
        }

        private String poiName;
        private String cargoAddressId;
        // 装车卸车类型，0 为装车
        private int type;
        private int timeShowType;
        private int orderBy;
        private int districtId;
        private String detailAddress;

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(final String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public long getStevedoreTime() {
            return stevedoreTime;
        }

        public void setStevedoreTime(long stevedoreTime) {
            this.stevedoreTime = stevedoreTime;
        }

        public String getStevedoreTimeStr() {
            return stevedoreTimeStr;
        }

        public void setStevedoreTimeStr(String stevedoreTimeStr) {
            this.stevedoreTimeStr = stevedoreTimeStr;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public String getCargoAddressId() {
            return cargoAddressId;
        }

        public void setCargoAddressId(String cargoAddressId) {
            this.cargoAddressId = cargoAddressId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTimeShowType() {
            return timeShowType;
        }

        public void setTimeShowType(int timeShowType) {
            this.timeShowType = timeShowType;
        }

        public int getOrderBy() {
            return orderBy;
        }

        public void setOrderBy(int orderBy) {
            this.orderBy = orderBy;
        }

        public int getDistrictId() {
            return districtId;
        }

        public void setDistrictId(int districtId) {
            this.districtId = districtId;
        }

        public String getCargoId() {
            return cargoId;
        }

        public void setCargoId(final String cargoId) {
            this.cargoId = cargoId;
        }
    }

    /**
     * Payment details. Unlike the outer model's int charges, freight here is kept as the server's
     * String.
     */
    public static class PayInfo implements IGsonBean {

        @SerializedName("extraPriceTip")
        private String extraPriceTip;
        @SerializedName("freight")
        private String freight;

        @SerializedName("couponTip")
        private String couponTip;
        @SerializedName("payStatus")
        private int payStatus;
        @SerializedName("paymentWay")
        private int paymentWay;

        @SerializedName("description")
        private String description;

        /**
         * Filled from the JSON key "costDetailUrl" but exposed as chargeDetailUrl.
         */
        @SerializedName("costDetailUrl")
        private String chargeDetailUrl;

        public String getExtraPriceTip() {
            return extraPriceTip;
        }

        public void setExtraPriceTip(final String extraPriceTip) {
            this.extraPriceTip = extraPriceTip;
        }

        public void setFreight(final String freight) {
            this.freight = freight;
        }

        public String getCouponTip() {
            return couponTip;
        }

        public void setCouponTip(final String couponTip) {
            this.couponTip = couponTip;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(final int payStatus) {
            this.payStatus = payStatus;
        }

        public int getPaymentWay() {
            return paymentWay;
        }

        // paymentWay 为 1 表示在线支付
        public boolean isPayOnline() {
            return paymentWay == 1;
        }

        public void setPaymentWay(final int paymentWay) {
            this.paymentWay = paymentWay;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(final String description) {
            this.description = description;
        }

        public String getFreight() {
            return freight;
        }

        public String getChargeDetailUrl() {
            return chargeDetailUrl;
        }

        public void setChargeDetailUrl(final String chargeDetailUrl) {
            this.chargeDetailUrl = chargeDetailUrl;
        }
    }

    public static class TitleButtonEntity implements IGsonBean {
        /**
         * Filled from the JSON key "identifine". icon and schema are matched by their field names.
         */
        @SerializedName("identifine")
        String identifier;
        String icon;
        String schema;

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(final String identifier) {
            this.identifier = identifier;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(final String icon) {
            this.icon = icon;
        }

        public String getSchema() {
            return schema;
        }

        public void setSchema(final String schema) {
            this.schema = schema;
        }
    }

    /**
     * Implements Serializable, as its nested beans do, so it travels with the outer model's Java
     * serialization. It is not part of the Parcel.
     */
    public static class RoverInfo implements IGsonBean, Serializable {

        /**
         * Codes for comparing with roverStatus. An absent roverStatus defaults to 0, which equals
         * STATUS_NORMAL.
         */
        public static final int STATUS_NORMAL = 0;
        public static final int STATUS_AUDIT = 10;
        public static final int STATUS_FAILED = 20;

        @SerializedName("roverLogo")
        private String roverLogo;

        @SerializedName("statusDes")
        private String statusDes;

        @SerializedName("recommend")
        private String recommend;

        @SerializedName("roverStatus")
        private int roverStatus;

        @SerializedName("recommendButtonDes")
        private String recommendButtonDes;

        @SerializedName("roverFeeInfo")
        private RoverFeeInfoBean roverFeeInfo;

        @SerializedName("roverVehicle")
        private RoverVehicleBean roverVehicle;

        @SerializedName("roverDriver")
        private RoverDriverBean roverDriver;

        @SerializedName("roverAuditTips")
        private String roverAuditTips;

        /**
         * Public, and also reachable through getRoverAdsTipInfo and setRoverAdsTipInfo.
         */
        @SerializedName("roverAdsTipInfo")
        public RoverAdsTipInfo roverAdsTipInfo;

        public String getRoverLogo() {
            return roverLogo;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRoverLogo(final String roverLogo) {
            this.roverLogo = roverLogo;
        }

        public String getStatusDes() {
            return statusDes;
        }

        public void setStatusDes(final String statusDes) {
            this.statusDes = statusDes;
        }

        public int getRoverStatus() {
            return roverStatus;
        }

        public void setRoverStatus(final int roverStatus) {
            this.roverStatus = roverStatus;
        }

        public RoverFeeInfoBean getRoverFeeInfo() {
            return roverFeeInfo;
        }

        public void setRoverFeeInfo(final RoverFeeInfoBean roverFeeInfo) {
            this.roverFeeInfo = roverFeeInfo;
        }

        public RoverVehicleBean getRoverVehicle() {
            return roverVehicle;
        }

        public void setRoverVehicle(final RoverVehicleBean roverVehicle) {
            this.roverVehicle = roverVehicle;
        }

        public RoverDriverBean getRoverDriver() {
            return roverDriver;
        }

        public void setRoverDriver(final RoverDriverBean roverDriver) {
            this.roverDriver = roverDriver;
        }

        public String getRoverAuditTips() {
            return roverAuditTips;
        }

        public void setRoverAuditTips(final String roverAuditTips) {
            this.roverAuditTips = roverAuditTips;
        }

        public RoverAdsTipInfo getRoverAdsTipInfo() {
            return roverAdsTipInfo;
        }

        public void setRoverAdsTipInfo(final RoverAdsTipInfo roverAdsTipInfo) {
            this.roverAdsTipInfo = roverAdsTipInfo;
        }

        public String getRecommendButtonDes() {
            return recommendButtonDes;
        }

        public void setRecommendButtonDes(final String recommendButtonDes) {
            this.recommendButtonDes = recommendButtonDes;
        }

        /**
         * Driver details shown with the rover offer. Praise rate, auth days and transaction count
         * are kept as the server's strings.
         */
        public static class RoverDriverBean implements IGsonBean, Serializable {
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("driverId")
            private long driverId;
            @SerializedName("driverName")
            private String driverName;
            @SerializedName("driverPraiseRate")
            private String driverPraiseRate;
            @SerializedName("authDays")
            private String authDays;
            @SerializedName("driverTransactionNum")
            private String driverTransactionNum;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(final String avatar) {
                this.avatar = avatar;
            }

            public long getDriverId() {
                return driverId;
            }

            public void setDriverId(final long driverId) {
                this.driverId = driverId;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(final String driverName) {
                this.driverName = driverName;
            }

            public String getDriverPraiseRate() {
                return driverPraiseRate;
            }

            public void setDriverPraiseRate(final String driverPraiseRate) {
                this.driverPraiseRate = driverPraiseRate;
            }

            public String getAuthDays() {
                return authDays;
            }

            public void setAuthDays(final String authDays) {
                this.authDays = authDays;
            }

            public String getDriverTransactionNum() {
                return driverTransactionNum;
            }
        }

        public static class RoverVehicleBean implements IGsonBean, Serializable {
            @SerializedName("vehicleLength")
            private String vehicleLength;
            @SerializedName("vehicleNumber")
            private String vehicleNumber;
            @SerializedName("vehicleType")
            private String vehicleType;
            @SerializedName("vehicleLoad")
            private String vehicleLoad;
            @SerializedName("loadTime")
            private String loadTime;
            /**
             * The image and tag lists stay null when the JSON omits them, so callers must check
             * before iterating.
             */
            @SerializedName("vehicleImages")
            private List<String> vehicleImages;
            @SerializedName("vehicleTags")
            private List<String> vehicleTags;
            @SerializedName("vehicleAge")
            private String vehicleAge;
            @SerializedName("canLoadCapacityDesc")
            private String canLoadCapacityDesc;

            public String getVehicleNumber() {
                return vehicleNumber;
            }

            public void setVehicleNumber(final String vehicleNumber) {
                this.vehicleNumber = vehicleNumber;
            }

            public String getVehicleLength() {
                return vehicleLength;
            }

            public void setVehicleLength(final String vehicleLength) {
                this.vehicleLength = vehicleLength;
            }

            public String getVehicleType() {
                return vehicleType;
            }

            public void setVehicleType(final String vehicleType) {
                this.vehicleType = vehicleType;
            }

            public String getVehicleLoad() {
                return vehicleLoad;
            }

            public void setVehicleLoad(final String vehicleLoad) {
                this.vehicleLoad = vehicleLoad;
            }

            public String getLoadTime() {
                return loadTime;
            }

            public void setLoadTime(final String loadTime) {
                this.loadTime = loadTime;
            }

            public List<String> getVehicleImages() {
                return vehicleImages;
            }

            public void setVehicleImages(final List<String> vehicleImages) {
                this.vehicleImages = vehicleImages;
            }

            public List<String> getVehicleTags() {
                return vehicleTags;
            }

            public void setVehicleTags(final List<String> vehicleTags) {
                this.vehicleTags = vehicleTags;
            }

            public String getVehicleAge() {
                return vehicleAge;
            }

            public void setVehicleAge(final String vehicleAge) {
                this.vehicleAge = vehicleAge;
            }

            public String getCanLoadCapacityDesc() {
                return canLoadCapacityDesc;
            }

            public void setCanLoadCapacityDesc(final String canLoadCapacityDesc) {
                this.canLoadCapacityDesc = canLoadCapacityDesc;
            }
        }

        /**
         * freight is a primitive long that defaults to 0, while unitFreight is boxed and stays
         * null when absent. This lets a missing unit price be told apart from a price of 0.
         */
        public static class RoverFeeInfoBean implements IGsonBean, Serializable {


            @SerializedName("freightSuffix")
            private String freightSuffix;
            @SerializedName("freightPrefix")
            private String freightPrefix;
            @SerializedName("freightUnit")
            private String freightUnit;
            @SerializedName("freight")
            private long freight;
            @SerializedName("intro")
            private String intro;
            @SerializedName("unitFreight")
            private Integer unitFreight;

            public long getFreight() {
                return freight;
            }

            public void setFreight(final long freight) {
                this.freight = freight;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(final String intro) {
                this.intro = intro;
            }

            public String getFreightPrefix() {
                return freightPrefix;
            }

            public void setFreightPrefix(final String freightPrefix) {
                this.freightPrefix = freightPrefix;
            }

            public String getFreightSuffix() {
                return freightSuffix;
            }

            public void setFreightSuffix(final String freightSuffix) {
                this.freightSuffix = freightSuffix;
            }

            public String getFreightUnit() {
                return freightUnit;
            }

            public void setFreightUnit(final String freightUnit) {
                this.freightUnit = freightUnit;
            }

            public Integer getUnitFreight() {
                return unitFreight;
            }

            public void setUnitFreight(final Integer unitFreight) {
                this.unitFreight = unitFreight;
            }
        }

        /**
         * Ad text paired with the link it points to.
         */
        public static class RoverAdsTipInfo implements IGsonBean, Serializable {
            @SerializedName("adsTips")
            private String adsTips;
            @SerializedName("adsTipsUrl")
            private String adsTipsUrl;

            public String getAdsTips() {
                return adsTips;
            }

            public void setAdsTips(final String adsTips) {
                this.adsTips = adsTips;
            }

            public String getAdsTipsUrl() {
                return adsTipsUrl;
            }

            public void setAdsTipsUrl(final String adsTipsUrl) {
                this.adsTipsUrl = adsTipsUrl;
            }
        }
    }

    /**
     * Defaults to "", so a parsed instance without this key has an empty rather than null value.
     * It is carried through the Parcel right after isExpireMessage; its position there is fixed by
     * the read and write order, not by where it is declared.
     */
    public String contactInfo = "";
}
