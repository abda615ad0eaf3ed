/*
 * Holds one block of list-filter and page configuration as public fields and moves it between
 * Android components as a Parcelable, with Java serialization as a second route. Values arrive by
 * direct field assignment after the no-argument constructor. writeToParcel writes most fields in
 * one fixed sequence. The protected Parcel constructor, reached through CREATOR, and
 * readFromParcel read them back in that same sequence. Beyond the fields themselves, the three
 * methods share nothing, so the read and write order is their only contract.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.TrucoraSettingPage;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.ReceiveCallTime;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.RecommendItem;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.TRUCORASearch;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.TabsType;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.TruckLengthType;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.TrucoraTruckType;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.TruckLengthBean;
import com.lorvonix.biz.cargomatch.common.oldserverconfig.MorningMarketConfig;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Parcelable lets an instance travel inside an Intent or Bundle. Serializable covers every
 * non-transient field, including the eight that the parcel methods skip. IGsonBean adds no methods
 * to implement in this class.
 */
public class ShortFilterInfo implements Parcelable, IGsonBean, Serializable {
    /**
     * Public String codes that this class never reads itself. All twenty-five values are distinct.
     * Because they are Strings, callers must compare them with equals rather than ==.
     */
    public static final String BIZ_FILTER = "14000";
    public static final String AGREEMENT_GUIDE = "24000";
    public static final String BIZ_DRIVER_RIGHT = "22000";
    public static final String TRUCORA_MAIN = "27000";
    public static final String SUBSCRIBE_NOTIFY = "29000";
    public static final String SHORT_ENABLE_PUSH = "1800";
    public static final String BIZ_EXPRESS = "17000";
    public static final String CAPACITY_ASSISTANT = "21000";
    public static final String TRUCORA_WILL = "45000";
    public static final String TRUCORA_WILL_EXTREMELY = "47000";
    public static final String CARGO_LINE_GUIDE_PUSH = "46002";
    public static final String CARGO_LINE_UI_TYPE = "46010";
    public static final String TRUCK_PICK_OFTEN = "41000";
    public static final String TRUCK_PICK_HELP = "41001";
    public static final String PRIORITY_FIND_TOP_REMINDER = "41002";
    public static final String PRIORITY_FIND_CARGO_NOT_FOUND_REMINDER = "41003";
    public static final String LIST_FILTER_SOURCE_DATA = "42000";
    public static final String USER_INTENTION_CARGO_UPLOAD = "44000";
    public static final String USE_COLLECT = "39000";
    public static final String USE_AUTHSTATUS = "40000";
    public static final String COLD_FILTER = "38000";
    public static final String LTL_CARPOOL_OPTION = "49000";
    //附近货源
    public static final String NEARBY_CARGO = "51000";
    //优先找货出入口
    public static final String PRIOR_CARGO_ENTRANCE_CHANNEL = "50001";
    public static final String CARGO_NO_INTEREST = "50100";

    /**
     * carpoolGray through shortDistanceGrayCity are never written to or read from a Parcel. After
     * a parcel round trip, an instance built by the constructor has them at 0 or null.
     * readFromParcel leaves them at whatever they held before. They do take part in Java
     * serialization, which then needs morningMarketConfig's class to be Serializable whenever that
     * field is set.
     */
    public int carpoolGray;
    public int graySwitch;
    public String lineDesc;
    public int lineExpand;
    public MorningMarketConfig morningMarketConfig;
    public String renewTime;
    public String selectItemToast;
    public int shortDistanceGrayCity;
    /**
     * First entry in the parcel sequence, and every reader starts with it.
     */
    public String businessType;
    /**
     * Copied as a plain int; this class applies no range check or unit conversion.
     */
    public int interval;
    public boolean popAutoOpenSwitch;
    public String businessName;
    public String appBackgroundTip;
    public String categoryId;
    public String title;
    public boolean multipleSelected;
    public String defaultIndex;
    public String requestName;
    /**
     * Written with writeList, which tags each element with its type. A null list is written as
     * length -1, and readList then adds nothing, so the receiver gets an empty ArrayList rather
     * than null.
     */
    public List<ShortFilterModel> list;
    /**
     * Travels the same way as list, with the same null-to-empty behaviour. The
     * TruckLengthModelInfo class loader lets the Parcel create its Parcelable elements.
     */
    public List<TruckLengthModelInfo> dynamics;
    /**
     * Booleans cross the Parcel as one byte, 1 for true and 0 for false. On reading, any nonzero
     * byte counts as true.
     */
    public boolean enable;
    public boolean timeEnable;
    public String tabName;
    public boolean cityEnable;
    public int showFold;
    //预计接听时长
    public int clientAnsweringDuration;
    /**
     * Nested Parcelable written with writeParcelable, which stores the class name before the body.
     * A null value goes across and comes back as null.
     */
    public ReceiveCallTime receiveCallTime;
    //悬浮按钮
    public FloatingLayerControl floatingLayerControl;
    //车长车型
    public List<TruckLengthType> truckConfig;
    public List<TrucoraTruckType> trucoraTruckConfig;
    public List<TruckLengthType> goodRecommendTruckConfig;
    public TrucoraSettingPage settingPage;
    public String entranceText;
    public List<TabsType> tabs;
    /**
     * No relation among minHour, maxHour and defaultHour is enforced here. Each one is copied as
     * an independent int.
     */
    public int minHour;
    public int maxHour;
    public int defaultHour;
    //通用配置
    public ShortCommonConfig commonConfig;
    public String imageUrl;
    public String subtitle;
    public String buttonText;
    public String jumpPath;
    /**
     * Written with writeStringList and rebuilt with createStringArrayList, so null stays null and
     * an empty list stays empty.
     */
    public List<String> pageList;
    //是否展示司机权益卡
    public boolean rightsCardEntrance;
    public int alertIntervalTime;
    public int alertNumber;
    /**
     * This flag and the int switches below it are ints, not booleans. The full int value survives
     * the Parcel, so a value such as 2 stays 2 instead of being reduced to true.
     */
    public int isGray;
    public int subscribeListTriggerNum;
    public int todayCargoMaxShowCount;
    public int todayCargoSystemNotifyEnable;
    public int distributionHallAdIntervalSeconds;
    public int distributionHallAdIntervalEnable;
    public String todayCargoSystemNotifyText;
    public String distributionHallRouteRecommendScene;
    public String distributionHallSystemGuideText;
    /**
     * truckLength and truckType share the type RecommendItem and are parceled back to back. If
     * their order were swapped in one method only, the two values would trade places with no
     * error.
     */
    public RecommendItem truckLength;
    public RecommendItem truckType;
    public boolean hitGray;
    public int syncPromptMaxTotalCount;
    public int syncPromptOneDayCount;
    /**
     * Another nested Parcelable. Like the others, it is null-safe in both directions.
     */
    public TRUCORASearch searchPage;
    public String routeTitle;
    public String mainRouteChooseTitle;
    /**
     * The Html variants are kept as raw Strings. This class neither parses nor escapes them.
     */
    public String mainRouteChooseTitleHtml;
    public String topWideRouteChooseTitle;
    public String underWideRouteChooseTitle;
    public String topAddWideRouteTitle;
    public String topAddWideRouteTitleHtml;
    public String topAddWideRouteOkButtonName;
    public String underAddWideRouteTitle;
    public String addWideRouteFixButtonName;
    public String newCargoShowTitle;
    public String goTopShowTitle;
    public String goUnderShowTitle;
    public String recommendedRouteTitle;
    public String locationTip;
    public boolean autoFilterEnable;

    /**
     * isColdPreferDriver and the cold-storage settings that follow are parceled in declaration
     * order, three bytes and then four ints.
     */
    public boolean isColdPreferDriver;
    public boolean coldStorageDefaultSelectEnable;
    public int autoFilterNum;
    public int coldStorageDefaultSelectTimes;
    public int coldStorageNoSelectCancelDefaultTimes;
    public int coldStorageTruckType;
    public boolean needHide;
    /**
     * Both lists use TruckLengthBean.CREATOR, so their order in the parcel is the only thing that
     * keeps them apart.
     */
    public List<TruckLengthBean> truckLengthList;
    public List<TruckLengthBean> truckTypeList;
    public boolean needCollect;
    public String enterDetailThroughCargoListText;
    public String callCargoThroughCargoListText;
    public String tips;
    public String buttonName;
    public String jumpLinkUrl;
    public String priorityFindListPageTitle;
    /**
     * Held as one opaque String. Any structure inside it is not interpreted here.
     */
    public String filterData;
    public int reqCargoDetailToOpenNums;
    public String popupTitleText;
    public String popupText;
    public String startAddressText;
    public String endAddressText;
    public String mainTitle;
    public String chooseStartButtonTitle;
    public String confirmTitle;
    public String startTitle;
    public String startReselectTitle;
    public String addRouteTitle;
    public String editRouteTitle;
    /**
     * Copied as plain ints, with no bound applied in this class.
     */
    public int lineLimitSize;
    public int startEndChooseLimitSize;
    //附近货源
    public List<Integer> nearbyConfig;
    /**
     * Like filterData, these are carried as unparsed Strings.
     */
    public String ltlConfig;
    public String cardMenuConfig;
    public int browseTimesThreshold;
    public int browseDurationThreshold;
    public String popupTitle;
    public String popupContent;
    public String popupButtonText;
    public int popupTimesLimit;
    public int popupIntervalDuration;
    public int suspensionTime;
    public int validCargoNum;
    /**
     * Last entry in the parcel sequence. A new parceled field must be appended at the same point
     * in writeToParcel, the Parcel constructor and readFromParcel. Inserting it anywhere else
     * shifts every later read.
     */
    public String priorGoodCargoRemindTitle;

    /**
     * Leaves every field at its Java default of 0, false or null. Because all fields are public,
     * callers or a JSON mapper fill them in afterwards.
     */
    public ShortFilterInfo() {
    }

    /**
     * Reached through CREATOR.createFromParcel. It reads exactly what writeToParcel wrote, one
     * call per field in the same order and with the same primitive type. Reading an int where a
     * String was written, or skipping one entry, misaligns every later value.
     */
    protected ShortFilterInfo(Parcel in) {
        businessType = in.readString();
        interval = in.readInt();
        popAutoOpenSwitch = in.readByte() != 0;
        businessName = in.readString();
        appBackgroundTip = in.readString();
        categoryId = in.readString();
        title = in.readString();
        multipleSelected = in.readByte() != 0;
        defaultIndex = in.readString();
        requestName = in.readString();
        // A fresh list is needed because readList appends into the list it is given rather than
        // returning one.
        list = new ArrayList<>();
        in.readList(list, ShortFilterModel.class.getClassLoader());
        dynamics = new ArrayList<>();
        in.readList(dynamics, TruckLengthModelInfo.class.getClassLoader());
        enable = in.readByte() != 0;
        timeEnable = in.readByte() != 0;
        tabName = in.readString();
        cityEnable = in.readByte() != 0;
        showFold = in.readInt();
        clientAnsweringDuration = in.readInt();
        // readParcelable needs a class loader so the Parcel can load the class named in the stream
        // and find its CREATOR.
        receiveCallTime = in.readParcelable(ReceiveCallTime.class.getClassLoader());
        floatingLayerControl = in.readParcelable(FloatingLayerControl.class.getClassLoader());
        // createTypedArrayList returns null when the writer stored -1 for a null list, so these
        // fields keep null distinct from empty.
        truckConfig = in.createTypedArrayList(TruckLengthType.CREATOR);
        trucoraTruckConfig = in.createTypedArrayList(TrucoraTruckType.CREATOR);
        goodRecommendTruckConfig = in.createTypedArrayList(TruckLengthType.CREATOR);
        settingPage = in.readParcelable(TrucoraSettingPage.class.getClassLoader());
        entranceText = in.readString();
        tabs = in.createTypedArrayList(TabsType.CREATOR);
        minHour = in.readInt();
        maxHour = in.readInt();
        defaultHour = in.readInt();
        commonConfig = in.readParcelable(ShortCommonConfig.class.getClassLoader());
        imageUrl = in.readString();
        subtitle = in.readString();
        buttonText = in.readString();
        jumpPath = in.readString();
        // Pairs with writeStringList in writeToParcel. A null list reads back as null.
        pageList = in.createStringArrayList();
        rightsCardEntrance = in.readByte() != 0;
        alertIntervalTime = in.readInt();
        alertNumber = in.readInt();
        isGray = in.readInt();
        subscribeListTriggerNum = in.readInt();
        todayCargoMaxShowCount = in.readInt();
        todayCargoSystemNotifyEnable = in.readInt();
        distributionHallAdIntervalSeconds = in.readInt();
        distributionHallAdIntervalEnable = in.readInt();
        todayCargoSystemNotifyText = in.readString();
        distributionHallRouteRecommendScene = in.readString();
        distributionHallSystemGuideText = in.readString();
        truckLength = in.readParcelable(RecommendItem.class.getClassLoader());
        truckType = in.readParcelable(RecommendItem.class.getClassLoader());
        hitGray = in.readByte() != 0;
        syncPromptMaxTotalCount = in.readInt();
        syncPromptOneDayCount = in.readInt();
        searchPage = in.readParcelable(TRUCORASearch.class.getClassLoader());
        routeTitle = in.readString();
        mainRouteChooseTitle = in.readString();
        mainRouteChooseTitleHtml = in.readString();
        topWideRouteChooseTitle = in.readString();
        underWideRouteChooseTitle = in.readString();
        topAddWideRouteTitle = in.readString();
        topAddWideRouteTitleHtml = in.readString();
        topAddWideRouteOkButtonName = in.readString();
        underAddWideRouteTitle = in.readString();
        addWideRouteFixButtonName = in.readString();
        newCargoShowTitle = in.readString();
        goTopShowTitle = in.readString();
        goUnderShowTitle = in.readString();
        recommendedRouteTitle = in.readString();
        locationTip = in.readString();
        autoFilterEnable = in.readByte() != 0;
        isColdPreferDriver = in.readByte() != 0;
        coldStorageDefaultSelectEnable = in.readByte() != 0;
        autoFilterNum = in.readInt();
        coldStorageDefaultSelectTimes = in.readInt();
        coldStorageNoSelectCancelDefaultTimes = in.readInt();
        coldStorageTruckType = in.readInt();
        needHide = in.readByte()!=0;
        truckLengthList = in.createTypedArrayList(TruckLengthBean.CREATOR);
        truckTypeList = in.createTypedArrayList(TruckLengthBean.CREATOR);
        needCollect = in.readByte()!=0;
        enterDetailThroughCargoListText = in.readString();
        callCargoThroughCargoListText = in.readString();
        tips = in.readString();
        buttonName = in.readString();
        jumpLinkUrl = in.readString();
        priorityFindListPageTitle = in.readString();
        filterData = in.readString();
        reqCargoDetailToOpenNums = in.readInt();
        popupTitleText = in.readString();
        popupText = in.readString();

        // The route-editing strings and the two limit ints follow popupText directly in both the
        // read and the write sequence.
        startAddressText = in.readString();
        endAddressText = in.readString();
        mainTitle = in.readString();
        chooseStartButtonTitle = in.readString();
        confirmTitle = in.readString();
        startTitle = in.readString();
        startReselectTitle = in.readString();
        addRouteTitle = in.readString();
        editRouteTitle = in.readString();
        lineLimitSize = in.readInt();
        startEndChooseLimitSize = in.readInt();
        nearbyConfig = new ArrayList<>();
        // Integer.class.getClassLoader() is the bootstrap loader and may be null. That is enough
        // here, because Integer values are tagged by type and need no class lookup.
        in.readList(nearbyConfig, Integer.class.getClassLoader());
        ltlConfig = in.readString();
        cardMenuConfig = in.readString();
        browseTimesThreshold = in.readInt();
        browseDurationThreshold = in.readInt();
        popupTitle = in.readString();
        popupContent = in.readString();
        popupButtonText = in.readString();
        popupTimesLimit = in.readInt();
        popupIntervalDuration = in.readInt();
        suspensionTime = in.readInt();
        validCargoNum = in.readInt();
        priorGoodCargoRemindTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these calls defines the wire format that both readers follow. flags is
        // passed on to every nested writeParcelable call.
        dest.writeString(businessType);
        dest.writeInt(interval);
        // Booleans are encoded as 1 or 0 to match the `readByte() != 0` reads.
        dest.writeByte(popAutoOpenSwitch ? (byte) 1 : (byte) 0);
        dest.writeString(businessName);
        dest.writeString(appBackgroundTip);
        dest.writeString(categoryId);
        dest.writeString(title);
        dest.writeByte(multipleSelected ? (byte) 1 : (byte) 0);
        dest.writeString(defaultIndex);
        dest.writeString(requestName);
        // writeList is used here because the readers call readList. Switching to writeTypedList
        // would also require createTypedArrayList on the reading side.
        dest.writeList(list);
        dest.writeList(dynamics);
        dest.writeByte(enable ? (byte) 1 : (byte) 0);
        dest.writeByte(timeEnable ? (byte) 1 : (byte) 0);
        dest.writeString(tabName);
        dest.writeByte(cityEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(showFold);
        dest.writeInt(clientAnsweringDuration);
        // A null nested object writes only a null class name, so the reader gets null back without
        // reading a body.
        dest.writeParcelable(receiveCallTime, flags);
        dest.writeParcelable(floatingLayerControl, flags);
        dest.writeTypedList(truckConfig);
        dest.writeTypedList(trucoraTruckConfig);
        dest.writeTypedList(goodRecommendTruckConfig);
        dest.writeParcelable(settingPage, flags);
        dest.writeString(entranceText);
        dest.writeTypedList(tabs);
        dest.writeInt(minHour);
        dest.writeInt(maxHour);
        dest.writeInt(defaultHour);
        dest.writeParcelable(commonConfig, flags);
        dest.writeString(imageUrl);
        dest.writeString(subtitle);
        dest.writeString(buttonText);
        dest.writeString(jumpPath);
        // Paired with createStringArrayList in both readers.
        dest.writeStringList(pageList);
        dest.writeByte(rightsCardEntrance ? (byte) 1 : (byte) 0);
        dest.writeInt(alertIntervalTime);
        dest.writeInt(alertNumber);
        dest.writeInt(isGray);
        dest.writeInt(subscribeListTriggerNum);
        dest.writeInt(todayCargoMaxShowCount);
        dest.writeInt(todayCargoSystemNotifyEnable);
        dest.writeInt(distributionHallAdIntervalSeconds);
        dest.writeInt(distributionHallAdIntervalEnable);
        dest.writeString(todayCargoSystemNotifyText);
        dest.writeString(distributionHallRouteRecommendScene);
        dest.writeString(distributionHallSystemGuideText);
        dest.writeParcelable(truckLength, flags);
        dest.writeParcelable(truckType, flags);
        dest.writeByte(hitGray ? (byte) 1 : (byte) 0);
        dest.writeInt(syncPromptMaxTotalCount);
        dest.writeInt(syncPromptOneDayCount);
        dest.writeParcelable(searchPage, flags);
        dest.writeString(routeTitle);
        dest.writeString(mainRouteChooseTitle);
        dest.writeString(mainRouteChooseTitleHtml);
        dest.writeString(topWideRouteChooseTitle);
        dest.writeString(underWideRouteChooseTitle);
        dest.writeString(topAddWideRouteTitle);
        dest.writeString(topAddWideRouteTitleHtml);
        dest.writeString(topAddWideRouteOkButtonName);
        dest.writeString(underAddWideRouteTitle);
        dest.writeString(addWideRouteFixButtonName);
        dest.writeString(newCargoShowTitle);
        dest.writeString(goTopShowTitle);
        dest.writeString(goUnderShowTitle);
        dest.writeString(recommendedRouteTitle);
        dest.writeString(locationTip);
        dest.writeByte(autoFilterEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(isColdPreferDriver ? (byte) 1 : (byte) 0);
        dest.writeByte(coldStorageDefaultSelectEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(autoFilterNum);
        dest.writeInt(coldStorageDefaultSelectTimes);
        dest.writeInt(coldStorageNoSelectCancelDefaultTimes);
        dest.writeInt(coldStorageTruckType);
        dest.writeByte(needHide ? (byte) 1 : (byte) 0);
        dest.writeTypedList(truckLengthList);
        dest.writeTypedList(truckTypeList);
        dest.writeByte(needCollect ? (byte) 1 : (byte) 0);
        dest.writeString(enterDetailThroughCargoListText);
        dest.writeString(callCargoThroughCargoListText);
        dest.writeString(tips);
        dest.writeString(buttonName);
        dest.writeString(jumpLinkUrl);
        dest.writeString(priorityFindListPageTitle);
        dest.writeString(filterData);
        dest.writeInt(reqCargoDetailToOpenNums);
        dest.writeString(popupTitleText);
        dest.writeString(popupText);

        dest.writeString(startAddressText);
        dest.writeString(endAddressText);
        dest.writeString(mainTitle);
        dest.writeString(chooseStartButtonTitle);
        dest.writeString(confirmTitle);
        dest.writeString(startTitle);
        dest.writeString(startReselectTitle);
        dest.writeString(addRouteTitle);
        dest.writeString(editRouteTitle);
        dest.writeInt(lineLimitSize);
        dest.writeInt(startEndChooseLimitSize);
        // Paired with readList into a new ArrayList, so a null nearbyConfig becomes an empty list
        // on the receiving side.
        dest.writeList(nearbyConfig);
        dest.writeString(ltlConfig);
        dest.writeString(cardMenuConfig);
        dest.writeInt(browseTimesThreshold);
        dest.writeInt(browseDurationThreshold);
        dest.writeString(popupTitle);
        dest.writeString(popupContent);
        dest.writeString(popupButtonText);
        dest.writeInt(popupTimesLimit);
        dest.writeInt(popupIntervalDuration);
        dest.writeInt(suspensionTime);
        dest.writeInt(validCargoNum);
        // The final write. Nothing follows it, so a Parcel holding several objects continues right
        // after this String.
        dest.writeString(priorGoodCargoRemindTitle);
    }

    /**
     * Refills an existing instance from a Parcel positioned at the start of data written by
     * writeToParcel. It repeats the constructor's reads step for step and must stay in the same
     * order. Every parceled field is overwritten, and the eight unparceled fields keep their
     * current values.
     */
    public void readFromParcel(Parcel in) {
        businessType = in.readString();
        interval = in.readInt();
        popAutoOpenSwitch = in.readByte() != 0;
        businessName = in.readString();
        appBackgroundTip = in.readString();
        categoryId = in.readString();
        title = in.readString();
        multipleSelected = in.readByte() != 0;
        defaultIndex = in.readString();
        requestName = in.readString();
        // Assigns a new list instead of clearing the old one, so other code holding the previous
        // list does not see it change.
        list = new ArrayList<>();
        in.readList(list, ShortFilterModel.class.getClassLoader());
        dynamics = new ArrayList<>();
        in.readList(dynamics, TruckLengthModelInfo.class.getClassLoader());
        enable = in.readByte() != 0;
        timeEnable = in.readByte() != 0;
        tabName = in.readString();
        cityEnable = in.readByte() != 0;
        showFold = in.readInt();
        clientAnsweringDuration = in.readInt();
        receiveCallTime = in.readParcelable(ReceiveCallTime.class.getClassLoader());
        floatingLayerControl = in.readParcelable(FloatingLayerControl.class.getClassLoader());
        truckConfig = in.createTypedArrayList(TruckLengthType.CREATOR);
        trucoraTruckConfig = in.createTypedArrayList(TrucoraTruckType.CREATOR);
        goodRecommendTruckConfig = in.createTypedArrayList(TruckLengthType.CREATOR);
        settingPage = in.readParcelable(TrucoraSettingPage.class.getClassLoader());
        entranceText = in.readString();
        tabs = in.createTypedArrayList(TabsType.CREATOR);
        minHour = in.readInt();
        maxHour = in.readInt();
        defaultHour = in.readInt();
        commonConfig = in.readParcelable(ShortCommonConfig.class.getClassLoader());
        imageUrl = in.readString();
        subtitle = in.readString();
        buttonText = in.readString();
        jumpPath = in.readString();
        pageList = in.createStringArrayList();
        rightsCardEntrance = in.readByte() != 0;
        alertIntervalTime = in.readInt();
        alertNumber = in.readInt();
        isGray = in.readInt();
        subscribeListTriggerNum = in.readInt();
        todayCargoMaxShowCount = in.readInt();
        todayCargoSystemNotifyEnable = in.readInt();
        distributionHallAdIntervalSeconds = in.readInt();
        distributionHallAdIntervalEnable = in.readInt();
        todayCargoSystemNotifyText = in.readString();
        distributionHallRouteRecommendScene = in.readString();
        distributionHallSystemGuideText = in.readString();
        truckLength = in.readParcelable(RecommendItem.class.getClassLoader());
        truckType = in.readParcelable(RecommendItem.class.getClassLoader());
        hitGray = in.readByte() != 0;
        syncPromptMaxTotalCount = in.readInt();
        syncPromptOneDayCount = in.readInt();
        searchPage = in.readParcelable(TRUCORASearch.class.getClassLoader());
        routeTitle = in.readString();
        mainRouteChooseTitle = in.readString();
        mainRouteChooseTitleHtml = in.readString();
        topWideRouteChooseTitle = in.readString();
        underWideRouteChooseTitle = in.readString();
        topAddWideRouteTitle = in.readString();
        topAddWideRouteTitleHtml = in.readString();
        topAddWideRouteOkButtonName = in.readString();
        underAddWideRouteTitle = in.readString();
        addWideRouteFixButtonName = in.readString();
        newCargoShowTitle = in.readString();
        goTopShowTitle = in.readString();
        goUnderShowTitle = in.readString();
        recommendedRouteTitle = in.readString();
        locationTip = in.readString();
        autoFilterEnable = in.readByte() != 0;
        isColdPreferDriver = in.readByte() != 0;
        coldStorageDefaultSelectEnable = in.readByte() != 0;
        autoFilterNum = in.readInt();
        coldStorageDefaultSelectTimes = in.readInt();
        coldStorageNoSelectCancelDefaultTimes = in.readInt();
        coldStorageTruckType = in.readInt();
        // Read as a byte, to match the `writeByte` for needHide.
        needHide = in.readByte() != 0;
        truckLengthList = in.createTypedArrayList(TruckLengthBean.CREATOR);
        truckTypeList = in.createTypedArrayList(TruckLengthBean.CREATOR);
        needCollect = in.readByte() != 0;
        enterDetailThroughCargoListText = in.readString();
        callCargoThroughCargoListText = in.readString();
        tips = in.readString();
        buttonName = in.readString();
        jumpLinkUrl = in.readString();
        priorityFindListPageTitle = in.readString();
        filterData = in.readString();
        reqCargoDetailToOpenNums = in.readInt();
        popupTitleText = in.readString();
        popupText = in.readString();

        startAddressText = in.readString();
        endAddressText = in.readString();
        mainTitle = in.readString();
        chooseStartButtonTitle = in.readString();
        confirmTitle = in.readString();
        startTitle = in.readString();
        startReselectTitle = in.readString();
        addRouteTitle = in.readString();
        editRouteTitle = in.readString();
        lineLimitSize = in.readInt();
        startEndChooseLimitSize = in.readInt();
        // Same pattern as list: a new ArrayList is filled by readList, and a null that was written
        // arrives as empty.
        nearbyConfig = new ArrayList<>();
        in.readList(nearbyConfig, Integer.class.getClassLoader());
        ltlConfig = in.readString();
        cardMenuConfig = in.readString();
        browseTimesThreshold = in.readInt();
        browseDurationThreshold = in.readInt();
        popupTitle = in.readString();
        popupContent = in.readString();
        popupButtonText = in.readString();
        popupTimesLimit = in.readInt();
        popupIntervalDuration = in.readInt();
        suspensionTime = in.readInt();
        validCargoNum = in.readInt();
        priorGoodCargoRemindTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable framework finds this public static field by name when it rebuilds an
     * instance.
     */
    public static final Creator<ShortFilterInfo> CREATOR = new Creator<ShortFilterInfo>() {
        @Override
        public ShortFilterInfo createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which performs all the reads.
            return new ShortFilterInfo(in);
        }

        @Override
        public ShortFilterInfo[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new ShortFilterInfo[size];
        }
    };
}
