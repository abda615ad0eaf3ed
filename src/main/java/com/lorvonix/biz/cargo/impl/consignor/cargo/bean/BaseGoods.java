/*
 * Holds one cargo listing and derives yes/no answers about it from three sources: substring checks
 * on the raw tagsJson text, the numeric dealModel code, and other int codes such as securedTran
 * and presentStatus. Instances are filled in one of three ways: by Gson from server JSON
 * (SerializedName maps the keys), by the create factories from a JSONObject or a blackboard
 * component bean, or rebuilt from a Parcel. writeToParcel and the Parcel constructor must list the
 * same fields in the same order, and only that subset survives a round trip. The nested static
 * classes model sub-objects of the payload: price schemas, driver contact info, stevedore stops,
 * countdowns, tips and reminders. equals compares route, truck, load and payment attributes, not
 * the id.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.Option;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.ship.bean.MBCommonItemComponentBean;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.ship.bean.view.MBBlackboardUserInteractionViewBean;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargomatch.common.driver.model.CargoDetailModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.FastDeliverInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 货源基类
 */
public class BaseGoods implements Parcelable, IGsonBean, Loggable {

    /**
     * Read from the "payStatusInfo" key; it has no slot in the parcel, so it is null after
     * unparceling.
     */
    @SerializedName("payStatusInfo")
    private CargoDetailModel.PayInfo payInfo;
    /**
     * Read from the "cargoId" key, and the create factories fill it from the same source. equals
     * does not compare it, so two goods with different ids but the same route and load are equal.
     */
    @SerializedName("cargoId")
    protected long id;
    @SerializedName("start")
    protected int start;
    @SerializedName("end")
    protected int end;
    @SerializedName("type")
    protected int flag;
    @SerializedName("cargoType")
    protected int densityLevel;
    @SerializedName("expectFreight")
    protected int conveyFee;
    @SerializedName("contact")
    protected String contactName;
    @SerializedName("telephone")
    protected String contactNumber;
    @SerializedName("truckWeight")
    protected double weight;

    @SerializedName("truckUseTypeDesc")
    public String useTruckTypeStr;

    @SerializedName("presentStatusDesc")
    public String presentStatusDesc;

    @SerializedName("cargoInsuranceIcon")
    public String cargoInsuranceIcon;

    @SerializedName("cargoCapacity")
    protected double volume;
    @SerializedName("truckLength")
    protected double length;
    // truckLengthSet是车长的集合
    @SerializedName("truckLengthSet")
    protected String truckLengthSet = "";
    /**
     * This deprecated single truck type still has a fixed parcel slot, which keeps later reads
     * aligned. equals compares truckTypeList instead.
     */
    @SerializedName("truckType")
    @Deprecated
    protected int truckType;
    @SerializedName("truckTypeSet")
    protected String truckTypeList;
    @SerializedName("description")
    protected String description;
    @SerializedName("updateTime")
    protected long updateTime;
    /**
     * ownerId has no SerializedName, so Gson matches it by the field name itself. It is carried in
     * the parcel.
     */
    protected long ownerId;
    @SerializedName("des")
    protected String des;
    /**
     * securityTran is distinct from securedTran below: equals compares securityTran, while the
     * isEnterpriseMYB and isNormalMYB checks read securedTran.
     */
    @SerializedName("securityTran")
    protected int securityTran;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * Set by Gson and by both create factories. Only the exact values 2 and 8 are tested by this
     * class.
     */
    @SerializedName("securedTran")
    protected int securedTran;
    @SerializedName("cargoName")
    protected String cargoName = "";
    @SerializedName("loadingTime")
    protected long loadingTime;
    @SerializedName("loadingMethod")
    protected int loadingMethod;
    @SerializedName("payMethod")
    protected String payMethod = "";
    @SerializedName("depositMethod")
    protected int depositMethod;
    /**
     * list and isAutoRefresh map by their own field names. list is the only collection written to
     * the parcel. equals treats two null lists as equal, but a null list and an empty list as
     * different.
     */
    protected List<Integer> list;
    protected int isAutoRefresh;
    @SerializedName("visitorsNum")
    protected int readCnt;

    @SerializedName("manualTime")
    protected long manualTime;
    @SerializedName("calledDriverCount")
    protected int contactedDriverCount = 0;
    @SerializedName("companyName")
    protected String companyName;
    @SerializedName("companyAddress")
    protected String companyAddress;
    @SerializedName("landlines")
    protected String landlines;
    @SerializedName("picture")
    protected String goodsPicture;

    /**
     * roverInfo is declared at the end of the class. It is the one parceled field written with
     * writeSerializable, so its type must be Serializable for the parcel calls to compile.
     */
    public CargoDetailModel.RoverInfo getRoverInfo() {
        return roverInfo;
    }

    public String getOccupyTruckLength() {
        return occupyTruckLength;
    }

    public void setOccupyTruckLength(String occupyTruckLength) {
        this.occupyTruckLength = occupyTruckLength;
    }

    private String occupyTruckLength;

    public int getPresentStatus() {
        return presentStatus;
    }

    public void setPresentStatus(int presentStatus) {
        this.presentStatus = presentStatus;
    }

    /**
     * presentStatus is set only by Gson or setPresentStatus and has no parcel slot, so after a
     * parcel round trip this returns false.
     */
    public boolean isReject() {
        return presentStatus == 13;
    }

    /**
     * True only for the code 1. Any other value, including the default 0, means not editable, and
     * the field is not parceled.
     */
    public boolean isEditableCargo() {
        return editableCargo == 1;
    }

    public PrivacyCargoTipsData getPrivacyCargoBlackBoardTips() {
        return privacyCargoBlackBoardTips;
    }

    public boolean isRapidExposureCargo() {
        return isRapidExposureCargo == 1;
    }

    public FastDeliverInfo getExposureCargoCardInfo() {
        return exposureCargoCardInfo;
    }

    public String getCargoSecuredTranLogo() {
        return cargoSecuredTranLogo;
    }

    /**
     * dealModel has no SerializedName, so Gson reads the "dealModel" key. It is tested for 2 here,
     * 4 in isBargainCargo, 5 in isPlatformPrice, and 8 in isCloseRate. It is not parceled, so all
     * four read false on an unparceled copy.
     */
    public boolean isBuyoutPrice() {
        return dealModel == 2;
    }

    public boolean isNewBuyoutPrice() {
        // Tag checks scan the raw tagsJson text with String.contains instead of parsing it. A null
        // or empty string returns false, and any occurrence of the text counts: for example,
        // ["buyoutPriceCargo","lclCargo"] gives true. tagsJson is parceled, so tag-based answers
        // survive a round trip.
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        } else {
            return tagsJson.contains("buyoutPriceCargo");
        }
    }

    public boolean isThirdPartyNormalCargo() {
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        } else {
            return tagsJson.contains("third_party_normal_cargo");
        }
    }

    public boolean isNewBuyoutModeTl() {
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        } else {
            return tagsJson.contains("buyout_price_mode_tl");
        }
    }

    public boolean isDirectConsignorCargo() {
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        } else {
            return tagsJson.contains("directConsignorCargo");
        }
    }

    public boolean isFirsthandEntrustCargo() {
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        } else {
            return tagsJson.contains("first_hand_cargo_entrust");
        }
    }

    public boolean isCloseRate() {
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        } else {
            // Both conditions must hold. With the tag present but dealModel 2, the result is false
            // while isBuyoutPrice is true.
            return tagsJson.contains("deal_rate_mode_buyout_price") && dealModel == 8;
        }
    }

    public boolean isBargainCargo() {
        return dealModel == 4;
    }

    public boolean isPlatformPrice() {
        return dealModel == 5;
    }

    /**
     * This method and the next one test different tag strings independently, so both can be true
     * when both texts appear in tagsJson.
     */
    public boolean isColoTruckForAllDriver() {
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        } else {
            return tagsJson.contains("cold_truck_for_all_driver");
        }
    }

    public boolean isColoTruckForOnlyPrefer() {
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        } else {
            return tagsJson.contains("cold_truck_for_only_prefer");
        }
    }

    public boolean isAuctionCargo() {
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        } else {
            return tagsJson.contains("auctionCargo");
        }
    }

    /**
     * True only when insuranceStatus is exactly 1. That public field is not parceled.
     */
    public boolean hasBuyInsurance() {
        return insuranceStatus == 1;
    }

    public String getCargoInsuranceIcon() {
        return cargoInsuranceIcon;
    }

    public CountDownBean getSelectionCargoCountDownDTO() {
        return selectionCargoCountDownDTO;
    }

    public boolean isPlatformDealRateCargo() {
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        } else {
            return tagsJson.contains("platform_deal_rate_cargo");
        }
    }

    private int dealModel;
    // 是否展示加价按钮
    public boolean showRaisePriceButton;

    // 加价按钮文案
    public String raisePrice;

    // 竞价次数
    public int negotiationCount;
    // 竞价最低价格
    public int negotiationLowestPrice;
    // 竞价最低价格文案
    public String negotiationLowestOffer;
    // 竞价文案
    public String negotiationPriceText;

    public int negotiationUnreadNum;

    public boolean shareableCargo;

    public boolean privacyCargo;

    /**
     * 货源可否编辑 1.可编辑
     */
    private int editableCargo;

    /**
     * 隐私货源黑板提示
     */
    private PrivacyCargoTipsData privacyCargoBlackBoardTips;

    /**
     * 是否是快速曝光货源 1.是
     */
    private int isRapidExposureCargo;

    /**
     * 快速曝光货源卡片信息
     */
    private FastDeliverInfo exposureCargoCardInfo;

    private String cargoSecuredTranLogo;

    /**
     * schemaType selects the case, and the constants 1 to 7 are the recognised values. Each isXxx
     * method below tests exactly one constant, so an unrecognised value makes all of them false.
     */
    public static class PlatformRateInfo implements IGsonBean {

        // 不含运费
        public static final int NONE_FREIGHT = 1;
        // 加价模块
        public static final int RAISE_PRICE = 2;
        // 新加价
        public static final int NEW_RAISE_PRICE = 3;
        public static final int CLOSE_RATE_ZB = 4;
        // 相似货源加价
        public static final int SIMILAR_RAISE_PRICE = 5;
        // 一口价
        public static final int BUYOUT = 6;
        public static final int BUYOUT_PHONE = 7;

        // 1,不含运费 2,加价模块 3,新加价
        public int schemaType;
        public String schemaText;
        public String content;
        public int suggestedPrice;
        public List<Integer> raisePrice;

        public boolean isNoneFreight() {
            return schemaType == NONE_FREIGHT;
        }

        public boolean isCloseRateZB() {
            return schemaType == CLOSE_RATE_ZB;
        }

        public boolean isRaisePrice() {
            return schemaType == RAISE_PRICE;
        }

        public boolean isNewRaisePrice() {
            return schemaType == NEW_RAISE_PRICE;
        }

        public boolean isSimilarRaisePrice() {
            return schemaType == SIMILAR_RAISE_PRICE;
        }

        public boolean isBuyout() {
            return schemaType == BUYOUT;
        }

        public boolean isBuyoutPhone() {
            return schemaType == BUYOUT_PHONE;
        }

        /**
         * Wraps a JSON fragment under a "data" key without checking it. combineData("[100,200]")
         * returns {"data":[100,200]}, and a null argument yields {"data":null} because
         * String.format prints null as "null".
         */
        public static String combineData(String data) {
            return String.format("{\"data\":%s}", data);
        }

        @Override
        public String toString() {
            // suggestedPrice is not part of this text.
            return "PlatformRateInfo{" +
                    "schemaType=" + schemaType +
                    ", schemaText='" + schemaText + '\'' +
                    ", content='" + content + '\'' +
                    ", raisePrice=" + raisePrice +
                    '}';
        }

        /**
         * A code/name/tips triple whose toString assembles JSON text by concatenation. Unit(2,
         * "kg", "per item") prints {"code":2,"name":"kg","tips":"per item"}.
         */
        public static class Unit implements IGsonBean {
            public int code;
            public String name;
            public String tips;

            public Unit(int code, String name, String tips) {
                this.code = code;
                this.name = name;
                this.tips = tips;
            }

            @Override
            public String toString() {
                return "{\"code\":" + code + ",\"name\":\"" + name + "\",\"tips\":\"" + tips + "\"}";
            }
        }
    }

    /**
     * Filled only by Gson. It has no parcel slot.
     */
    public PlatformRateInfo platformRateInfo;

    /**
     * Android finds this factory by the name CREATOR when unparceling. createFromParcel delegates
     * to the protected Parcel constructor, and newArray returns an array of nulls for the caller
     * to fill.
     */
    public static final Parcelable.Creator<BaseGoods> CREATOR = new Parcelable.Creator<BaseGoods>() {
        public BaseGoods createFromParcel(Parcel source) {
            return new BaseGoods(source);
        }

        public BaseGoods[] newArray(int size) {
            return new BaseGoods[size];
        }
    };
    public boolean closeAssignDriverButton;
    private String buyoutPriceText;
    private String auditNotPassReason;
    public String deleteMessage;
    private String depositGuidance;
    public boolean showUrgentTruckButton;
    public String urgentTruckButtonText;

    public String commonText;
    public Option option;

    /**
     * The only value tested is 13, in isReject.
     */
    private int presentStatus;

    /* 精选货源倒计时*/
    private CountDownBean selectionCargoCountDownDTO;
    public long shelfTime;
    public int delaySecond;
    public int insuranceStatus;
    public String visitorsNumDesc;
    /**
     * The raw tag text behind every contains-based query in this class. It is written to the
     * parcel, unlike dealModel.
     */
    @SerializedName("tagsJson")
    public String tagsJson;
    @SerializedName("needReturnDeposit")
    public int needReturnDeposit;
    @SerializedName("deposit")
    public int deposit;
    @SerializedName("gasCard")
    public int gasCard;

    // 更新时间标签，如“11分钟前”
    @SerializedName("updateTimeTag")
    private String updateTimeTag;

    @SerializedName("weightRange")
    private String weightRange;
    @SerializedName("capacityRange")
    private String capacityRange;
    @SerializedName("depositPayee")
    private int depositPayee;

    /**
     * startName and endName have no SerializedName, so Gson maps them by field name. Both are
     * parceled and also settable through setters.
     */
    private String startName;
    private String endName;

    @SerializedName("brokerCargoCompanyTitle")
    private String brokerCargoCompanyTitle;
    @SerializedName("brokerCargoCompanyLogo")
    private String brokerCargoCompanyLogo;

    @SerializedName("lowestBiddingDataTag")
    private String lowestBiddingDataTag;

    @SerializedName("brokerCargoType")
    private int brokerCargoType;

    /**
     * freightUnit is compared in equals and set by both factories. freightUnitDesc is the last
     * value in the parcel.
     */
    @SerializedName("freightUnit")
    protected int freightUnit;
    public String freightUnitDesc;
    /**
     * Any positive lclCargo makes isLTL true. equals compares it as a raw int.
     */
    @SerializedName("lclCargo")
    protected int lclCargo;
    // 加价提醒弹框信息
    public DirectConsignorAddPriceRemindInfo directConsignorAddPriceRemindInfo;

    /**
     * Returns true only when tagsJson contains "standardCargo". Null or empty tagsJson gives false
     * before contains is reached.
     */
    public boolean isStepCargo() {
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        }
        return tagsJson.contains("standardCargo");
    }

    // 是否展开查看更多找车司机
    public boolean isShowMoreDriver() {
        if (TextUtils.isEmpty(tagsJson)) {
            return false;
        }
        return tagsJson.contains("jumpToCargoDetailCargo");
    }

    public String getTruckTypeList() {
        return truckTypeList;
    }

    public void setTruckTypeList(String truckTypeList) {
        this.truckTypeList = truckTypeList;
    }

    public int getLclCargo() {
        return lclCargo;
    }

    // 是否是零担
    public boolean isLTL() {
        // Any positive code counts, so 1 and 2 both give true, while 0 and negatives give false.
        return lclCargo > 0;
    }

    public void setLclCargo(int lclCargo) {
        this.lclCargo = lclCargo;
    }

    public String getUpdateTimeTag() {
        return updateTimeTag;
    }

    public void setUpdateTimeTag(String updateTimeTag) {
        this.updateTimeTag = updateTimeTag;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding, removing or reordering a field on one side only shifts every later read
     * onto the wrong data. Fields not listed here, such as dealModel, presentStatus,
     * editableCargo, platformRateInfo, contactDriverInfo and stepCargoStevedoreInfoList, come back
     * at their defaults.
     */
    protected BaseGoods(Parcel in) {
        id = in.readLong();
        start = in.readInt();
        end = in.readInt();
        flag = in.readInt();
        densityLevel = in.readInt();
        conveyFee = in.readInt();
        contactName = in.readString();
        contactNumber = in.readString();
        weight = in.readDouble();
        volume = in.readDouble();
        length = in.readDouble();
        // If a null was written, this overwrites the "" initializer with null.
        truckLengthSet = in.readString();
        truckType = in.readInt();
        truckTypeList = in.readString();
        description = in.readString();
        updateTime = in.readLong();
        ownerId = in.readLong();
        des = in.readString();
        securityTran = in.readInt();
        securedTran = in.readInt();
        cargoName = in.readString();
        loadingTime = in.readLong();
        loadingMethod = in.readInt();
        payMethod = in.readString();
        depositMethod = in.readInt();
        // A fresh ArrayList is created so readList has a target to fill. Integer's class loader is
        // enough to rebuild boxed integers.
        list = new ArrayList<Integer>();
        in.readList(list, Integer.class.getClassLoader());
        isAutoRefresh = in.readInt();
        readCnt = in.readInt();
        contactedDriverCount = in.readInt();
        manualTime = in.readLong();
        companyName = in.readString();
        companyAddress = in.readString();
        landlines = in.readString();
        goodsPicture = in.readString();
        freightUnit = in.readInt();
        lclCargo = in.readInt();
        updateTimeTag = in.readString();
        weightRange = in.readString();
        capacityRange = in.readString();
        depositPayee = in.readInt();
        startName = in.readString();
        endName = in.readString();
        brokerCargoCompanyTitle = in.readString();
        brokerCargoCompanyLogo = in.readString();
        lowestBiddingDataTag = in.readString();
        brokerCargoType = in.readInt();
        tagsJson = in.readString();
        needReturnDeposit = in.readInt();
        deposit = in.readInt();
        gasCard = in.readInt();
        // Must mirror writeSerializable at the same position, second to last, and is cast back to
        // RoverInfo.
        roverInfo = (CargoDetailModel.RoverInfo) in.readSerializable();
        freightUnitDesc = in.readString();
    }

    /**
     * Keeps the field initializers, so truckLengthSet, cargoName and payMethod start as empty
     * strings. Gson also uses this constructor, so those three stay non-null when their JSON keys
     * are absent.
     */
    public BaseGoods() {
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

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getVolume() {
        return volume;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    @Deprecated
    public int getTruckType() {
        return truckType;
    }

    @Deprecated
    public void setTruckType(int truckType) {
        this.truckType = truckType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getConveyFee() {
        return conveyFee;
    }

    public long getManualTime() {
        return manualTime;
    }

    public String getBrokerCargoCompanyTitle() {
        return brokerCargoCompanyTitle;
    }

    public String getBrokerCargoCompanyLogo() {
        return brokerCargoCompanyLogo;
    }

    public String getTruckLengthSet() {
        return truckLengthSet;
    }

    public void setTruckLengthSet(String truckLengthSet) {
        this.truckLengthSet = truckLengthSet;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public long getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(long loadingTime) {
        this.loadingTime = loadingTime;
    }

    public int getLoadingMethod() {
        return loadingMethod;
    }

    public void setLoadingMethod(int loadingMethod) {
        this.loadingMethod = loadingMethod;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * Returns the internal list reference itself, so a caller's changes alter this object and what
     * equals sees.
     */
    public List<Integer> getList() {
        return list;
    }

    public int getReadCount() {
        return readCnt;
    }

    public int getContactedDriverCount() {
        return contactedDriverCount;
    }

    public int getFreightUnit() {
        return freightUnit;
    }

    public void setFreightUnit(int freightUnit) {
        this.freightUnit = freightUnit;
    }

    public int getSecurityTran() {
        return securityTran;
    }

    public int getSecuredTran() {
        return securedTran;
    }

    /**
     * True only when securedTran is exactly 2. isNormalMYB needs exactly 8, so the two can never
     * hold at the same time.
     */
    public boolean isEnterpriseMYB() {
        return this.securedTran == 2;
    }

    public boolean isNormalMYB() {
        return this.securedTran == 8;
    }

    /**
     * Uses the same substring rule as the other tag checks, written as one expression: a null or
     * empty tagsJson short-circuits to false.
     */
    public boolean isContainAutoInputWeightCapacity() {
        return !TextUtils.isEmpty(tagsJson) && tagsJson.contains("autoInputWeightCapacity");
    }

    /**
     * The write order must match the Parcel constructor field for field, and flags is not
     * consulted. roverInfo goes through Java serialization via writeSerializable, while every
     * other field uses a primitive or string write.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(start);
        dest.writeInt(end);
        dest.writeInt(flag);
        dest.writeInt(densityLevel);
        dest.writeInt(conveyFee);
        dest.writeString(contactName);
        dest.writeString(contactNumber);
        dest.writeDouble(weight);
        dest.writeDouble(volume);
        dest.writeDouble(length);
        dest.writeString(truckLengthSet);
        dest.writeInt(truckType);
        dest.writeString(truckTypeList);
        dest.writeString(description);
        dest.writeLong(updateTime);
        dest.writeLong(ownerId);
        dest.writeString(des);
        dest.writeInt(securityTran);
        dest.writeInt(securedTran);
        dest.writeString(cargoName);
        dest.writeLong(loadingTime);
        dest.writeInt(loadingMethod);
        dest.writeString(payMethod);
        dest.writeInt(depositMethod);
        dest.writeList(list);
        dest.writeInt(isAutoRefresh);
        dest.writeInt(readCnt);
        dest.writeInt(contactedDriverCount);
        dest.writeLong(manualTime);
        dest.writeString(companyName);
        dest.writeString(companyAddress);
        dest.writeString(landlines);
        dest.writeString(goodsPicture);
        dest.writeInt(freightUnit);
        dest.writeInt(lclCargo);
        dest.writeString(updateTimeTag);
        dest.writeString(weightRange);
        dest.writeString(capacityRange);
        dest.writeInt(depositPayee);
        dest.writeString(startName);
        dest.writeString(endName);
        dest.writeString(brokerCargoCompanyTitle);
        dest.writeString(brokerCargoCompanyLogo);
        dest.writeString(lowestBiddingDataTag);
        dest.writeInt(brokerCargoType);
        dest.writeString(tagsJson);
        dest.writeInt(needReturnDeposit);
        dest.writeInt(deposit);
        dest.writeInt(gasCard);
        dest.writeSerializable(roverInfo);
        dest.writeString(freightUnitDesc);
    }

    /**
     * Returns 0 because no parceled field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a JSON string holding id, start and end; for example, id 7, start 1 and end 2 give
     * {"id":7,"start":1,"end":2}. The declared type is Object, but the value is that String, or
     * null if a put throws JSONException.
     */
    public Object getComposed() {
        try {
            return new JSONObject()
                    .put("id", id)
                    .put("start", start)
                    .put("end", end).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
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

    public int getDepositPayee() {
        return depositPayee;
    }

    /**
     * Compares route codes, truck type and length sets, weight, volume, list, cargo name, loading
     * time and method, pay method, lclCargo, freight unit, securityTran, and broker title and
     * logo. id, conveyFee, contacts and tags are not compared. The instanceof test rejects null
     * first, and the getClass test means a subclass instance never equals a plain BaseGoods.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BaseGoods)) {
            return false;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        BaseGoods baseGoods = (BaseGoods) obj;
        // Because && binds tighter than ||, this is obj == this OR all of the conditions together.
        // Strings go through TextUtils.equals, which treats two nulls as equal. Doubles use ==, so
        // values that differ only in their last bit count as different.
        return (obj == this) || baseGoods.getStart() == getStart() && baseGoods.getEnd() == getEnd()
                && TextUtils.equals(baseGoods.getTruckTypeList(), getTruckTypeList())
                && TextUtils.equals(baseGoods.getTruckLengthSet(), getTruckLengthSet())

                && baseGoods.getWeight() == getWeight() && baseGoods.getVolume() == getVolume()
                && (baseGoods.getList() != null && baseGoods.getList().equals(getList()) || baseGoods.getList() == null && getList() == null)
                && TextUtils.equals(baseGoods.getCargoName(), getCargoName())

                && baseGoods.getLoadingTime() == getLoadingTime()
                && baseGoods.getLoadingMethod() == getLoadingMethod()
                && TextUtils.equals(baseGoods.getPayMethod(), getPayMethod())
                && baseGoods.getLclCargo() == getLclCargo()
                && baseGoods.getFreightUnit() == getFreightUnit()
                && baseGoods.getSecurityTran() == getSecurityTran()
                && TextUtils.equals(baseGoods.getBrokerCargoCompanyTitle(), getBrokerCargoCompanyTitle())
                && TextUtils.equals(baseGoods.getBrokerCargoCompanyLogo(), getBrokerCargoCompanyLogo());
    }

    /**
     * Builds a partial BaseGoods with the opt getters, so a missing key becomes 0 or the empty
     * string instead of throwing. Only the listed payment and freight fields, contactDriverInfo
     * and the stevedore list are set. A null jo returns a default instance with id 0.
     */
    public static BaseGoods create(JSONObject jo) {
        BaseGoods goods = new BaseGoods();
        if (jo != null) {
            goods.id = jo.optLong("cargoId");
            goods.securedTran = jo.optInt("securedTran");
            goods.conveyFee = jo.optInt("expectFreight");
            goods.deposit = jo.optInt("deposit");
            goods.gasCard = jo.optInt("gasCard");
            goods.needReturnDeposit = jo.optInt("needReturnDeposit");
            goods.freightUnit = jo.optInt("freightUnit");
            goods.freightUnitDesc = jo.optString("freightUnitDesc");
            goods.payMethod = jo.optString("payMethod");
            goods.lclCargo = jo.optInt("lclCargo");
            // JsonUtil receives the string form of "contactDriverInfo", which is the empty string
            // when the key is missing.
            goods.contactDriverInfo = JsonUtil.fromJson(jo.optString("contactDriverInfo"), ContactDriverInfo.class);

            // Each array element is turned back into text and parsed into StepCargoStevedoreInfo,
            // keeping array order, with the list presized to the element count. A missing or
            // non-array key leaves the list null rather than empty.
            JSONArray stepCargoStevedoreInfoList = jo.optJSONArray("stepCargoStevedoreInfoList");
            if (stepCargoStevedoreInfoList != null) {
                int count = stepCargoStevedoreInfoList.length();
                goods.stepCargoStevedoreInfoList = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    StepCargoStevedoreInfo info = JsonUtil.fromJson(stepCargoStevedoreInfoList.optJSONObject(i).toString(), StepCargoStevedoreInfo.class);
                    goods.stepCargoStevedoreInfoList.add(info);
                }
            }
        }
        return goods;
    }

    /**
     * Sets the same fields as the JSONObject factory, taken from data.extra, with cargoId
     * converted through NumberUtil.getLong. If data or data.extra is null, the result is a default
     * instance.
     */
    public static BaseGoods create(MBCommonItemComponentBean.Data data) {
        BaseGoods goods = new BaseGoods();
        if (data != null && data.extra != null) {
            goods.id = NumberUtil.getLong(data.extra.cargoId);
            goods.securedTran = data.extra.securedTran;
            goods.conveyFee = data.extra.expectFreight;
            goods.deposit = data.extra.deposit;
            goods.gasCard = data.extra.gasCard;
            goods.needReturnDeposit = data.extra.needReturnDeposit;
            goods.freightUnit = data.extra.freightUnit;
            goods.freightUnitDesc = data.extra.freightUnitDesc;
            goods.payMethod = data.extra.payMethod;
            goods.lclCargo = data.extra.lclCargo;
        }
        return goods;
    }

    /**
     * Builds from the component data first. When bbBiz is non-null, it then assigns bbBiz's
     * contactDriverInfo and stevedore list, so this object and bbBiz hold the same list.
     */
    public static BaseGoods create(MBCommonItemComponentBean.Data data, MBBlackboardUserInteractionViewBean bbBiz) {
        BaseGoods goods = create(data);
        if (bbBiz != null) {
            goods.contactDriverInfo = bbBiz.contactDriverInfo;
            goods.stepCargoStevedoreInfoList = bbBiz.cargoStevedoreExts;
        }
        return goods;
    }


    /**
     * Serializable as well as a Gson bean. contactDriverBtn holds the button keys checked by the
     * two methods below.
     */
    public static class ContactDriverInfo implements IGsonBean, Serializable {
        public String prec;// 被联系率
        public String callTime; //	被联系次数
        public String driverName;// 司机名
        public String picture;// 司机头像url
        public long driverId;
        public String truckType;// 车型
        public String truckLength;// 车长
        public List<String> contactDriverBtn;// 联系司机按钮组，根据返回结果来确定是否显示某些按钮
        // position ：显示卫星按钮
        // image:显示图片按钮

        public boolean isShowPosition() {
            // Returns true only when CollectionUtil reports the list as non-empty and it contains
            // the exact string "position"; contains is reached only after that first check passes.
            if (CollectionUtil.isNotEmpty(contactDriverBtn) && contactDriverBtn.contains("position")) {
                return true;
            }
            return false;
        }

        public boolean isShowImage() {
            // Same rule as isShowPosition, for the exact string "image".
            if (CollectionUtil.isNotEmpty(contactDriverBtn) && contactDriverBtn.contains("image")) {
                return true;
            }
            return false;
        }

    }

    public boolean directShipper;
    // 客服电话
    public String directConsignorCustomerTel;

    public ContactDriverInfo contactDriverInfo;
    /**
     * Filled by Gson or the create factories. It is not parceled.
     */
    public List<StepCargoStevedoreInfo> stepCargoStevedoreInfoList;

    /**
     * lon, lat and order are kept as strings, while the province, city and district ids are ints.
     */
    public static class StepCargoStevedoreInfo implements IGsonBean, Serializable {
        public String poiName;
        public String lon;
        public String lat;
        // 省市区的名称
        public String provinceName;
        public String cityName;
        public String districtName;
        //省市区的id
        public int provinceId;
        public int cityId;
        public int districtId;

        public String detailAddress;
        public String order;
        public int type;
    }

    // 常用车长时间未联系信息
    public FamiliarTruckLongTimeNoContactInfo longTimeNoContactInfo;

    /**
     * invitedTag is a boxed Integer, so an absent value stays null and stays distinct from 0.
     */
    public static class FamiliarTruckLongTimeNoContactInfo implements IGsonBean {
        public boolean pushFamiliarTruck;
        public String familiarTruckLongTimeNoConactTips;
        public String familiarTruckScheme;
        public String buttonName;
        public Integer invitedTag;

        /**
         * An instance constant, not static; it is the value isInvited compares against.
         */
        final int INVITED = 1;

        // 该货源司机是否被邀请过
        public boolean isInvited() {
            // A null invitedTag gives false, so unboxing never sees null. Only the value 1 gives
            // true.
            return invitedTag != null && invitedTag.intValue() == INVITED;
        }

    }

    // 常用车
    public String familiarTruckPushedTips;
    public int familiarTruckPushedNum;

    // 是否有发布按钮导流入口
    public String publishSteveEntrance;

    // 长时间找不到车提示
    @SerializedName("longTimeUnFindCarTip")
    public String longTimeUnFindCarTip;

    // 拍卖成交价
    public int auctionDealFreight;

    // 审核通过提示文案
    public String directConsignorAuditPassDesc;

    /**
     * A title plus a Buttons holder with the texts of four buttons, all read from JSON.
     */
    public static class DirectConsignorAddPriceRemindInfo implements IGsonBean {
        public String addPriceRemindTitle;

        public Buttons addPriceRemindTips;

        public static class Buttons implements IGsonBean {
            public String editButton;
            public String deleteButton;
            public String loadUnloadButton;
            public String addPriceButton;
        }
    }

    /**
     * tipType 1 makes useDefaultTip true and 2 makes useCloseRateTip true. Any other value,
     * including the default 0, makes both false.
     */
    public static class PrivacyCargoTipsData implements IGsonBean {

        public String link;

        private int tipType;
        private String safeIconUrl;
        private String tips;
        public String adIconUrl;

        public boolean useDefaultTip() {
            return tipType == 1;
        }

        public boolean useCloseRateTip() {
            return tipType == 2;
        }

        public String getSafeIconUrl() {
            return safeIconUrl;
        }

        public void setSafeIconUrl(String safeIconUrl) {
            this.safeIconUrl = safeIconUrl;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }

    /**
     * 货源倒计时
     */
    public static class CountDownBean implements IGsonBean {
        /**
         * A plain holder with getters and setters only. No method here computes remaining time
         * from currentTime, countDownTime and expireCargoTime.
         */
        private long currentTime;//当前时间
        private boolean countDownFlag;//是否显示倒计时
        private String countDownTip;//倒计时提示语
        private long countDownTime;//倒计时开始时间
        private long expireCargoTime;//倒计时结束时间
        private int countDownState; //倒计时状态
        private int biddingSize;//竞价总人数
        private String cargoId;//货源id

        public long getCurrentTime() {
            return currentTime;
        }

        public void setCurrentTime(long currentTime) {
            this.currentTime = currentTime;
        }

        public String getCargoId() {
            return cargoId;
        }

        public void setCargoId(String cargoId) {
            this.cargoId = cargoId;
        }

        public boolean isCountDownFlag() {
            return countDownFlag;
        }

        public void setCountDownFlag(boolean countDownFlag) {
            this.countDownFlag = countDownFlag;
        }

        public String getCountDownTip() {
            return countDownTip;
        }

        public void setCountDownTip(String countDownTip) {
            this.countDownTip = countDownTip;
        }

        public long getCountDownTime() {
            return countDownTime;
        }

        public void setCountDownTime(long countDownTime) {
            this.countDownTime = countDownTime;
        }

        public long getExpireCargoTime() {
            return expireCargoTime;
        }

        public void setExpireCargoTime(long expireCargoTime) {
            this.expireCargoTime = expireCargoTime;
        }

        public int getCountDownState() {
            return countDownState;
        }

        public void setCountDownState(int countDownState) {
            this.countDownState = countDownState;
        }

        public int getBiddingSize() {
            return biddingSize;
        }

        public void setBiddingSize(int biddingSize) {
            this.biddingSize = biddingSize;
        }

    }

    // 常用车司机数据
    public static class RoverDriver implements IGsonBean, Serializable {
        /**
         * Serializable as well as a Gson bean. driverPraiseRate and authDays are strings, while
         * driverTransactionNum is an int.
         */
        private String avatar;
        private long driverId;
        private String driverName;
        private String driverPraiseRate;
        private String authDays;

        private int driverTransactionNum;


        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public long getDriverId() {
            return driverId;
        }

        public void setDriverId(long driverId) {
            this.driverId = driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPraiseRate() {
            return driverPraiseRate;
        }

        public void setDriverPraiseRate(String driverPraiseRate) {
            this.driverPraiseRate = driverPraiseRate;
        }

        public String getAuthDays() {
            return authDays;
        }

        public void setAuthDays(String authDays) {
            this.authDays = authDays;
        }

        public int getDriverTransactionNum() {
            return driverTransactionNum;
        }

        public void setDriverTransactionNum(int driverTransactionNum) {
            this.driverTransactionNum = driverTransactionNum;
        }
    }

    /**
     * Declared last but parceled second to last, just before freightUnitDesc. It is exposed
     * through getRoverInfo.
     */
    private CargoDetailModel.RoverInfo roverInfo;
}
