/*
 * Builds the request body for a cargo list query with near-range and transit options, on top of
 * the recommend and ad fields inherited from its parents. Both constructors copy the near-range
 * settings, replace startList with one city id when a driver client asks for a near query, then
 * read two gray switches from NewConfigUtil. The field constructor also stores its JSON through
 * RecommendGoodsUtil.saveReq and takes a last city id from SubscribeCookies, while the copy
 * constructor does neither. Other options are set afterwards through setters, so they are absent
 * from the saved JSON.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.google.gson.annotations.SerializedName;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.util.ListSwipeDeleteUtil;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.RecommendGoodsUtil;
import com.lorvonix.biz.cargomatch.common.list.list.FindGoodsMenuCookies;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.data.UserProfile;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class CargoesWithDistanceRequest extends CargoesWithRecommendsRequest {

    public String expandLineInfo;

    /**
     * 1--代表近邻查询；0或者null代表非近邻查询
     */
    @SerializedName("nearRange")
    private int nearRange;

    @SerializedName("transitRangeList")
    private List<String> transitRangeList;
    /**
     * Starts at -1 and is overwritten in both constructors by
     * NewConfigUtil.accuracyPrecisionGrayValue.
     */
    public int precisionGrayValue = -1;

    @SerializedName("rangeTruckCapacity")
    protected String cargoVolume;

    public int shareTruckStatus;

    //筛选项码
    @SerializedName("screenItemCodes")
    protected List<String> screenItemCodes;

    //货物标识
    protected String cargoAttributionList;
    public boolean routeReportHitGray;

    public String searchType;
    private String searchScene;
    public List<Long> manualRemoveCargoIds;

    public int locationCityCode;
    //相同起点终点推荐借用接口逻辑标识
    public String recommendCrossScene;

    public String operationType;

    // 1 for the first request after start or a tab tap, 2 for a pull to refresh, else 0
    public int triggerType;

    public int listenTab;

    // cargo ids already shown elsewhere, for the server to leave out
    public Set<Long> exposureCargos;

    // gray labels the request was built under, one per matching label
    public List<String> businessGray;



    /**
     * Makes a request for another page: every inherited filter comes from the given request, while
     * recCargoOffset takes the new value. Of this class's own fields only nearRange and
     * transitRangeList are copied; searchType, screenItemCodes, exposureCargos and the other
     * setter-filled fields start unset, and fontType is not passed on, so any that are needed have
     * to be set again.
     */
    public CargoesWithDistanceRequest(CargoesWithDistanceRequest cargoesWithDistanceRequest, String recCargoOffset) {
        super(cargoesWithDistanceRequest.startList,
                cargoesWithDistanceRequest.endList,
                cargoesWithDistanceRequest.truckTypeList,
                cargoesWithDistanceRequest.truckLengthList,
                cargoesWithDistanceRequest.truckLengthInterval,
                cargoesWithDistanceRequest.cargoTagList,
                cargoesWithDistanceRequest.onlyLclCargo,
                cargoesWithDistanceRequest.loadingTime,
                cargoesWithDistanceRequest.cargoTypes,
                cargoesWithDistanceRequest.cargoCategoryList,
                cargoesWithDistanceRequest.cargoWeight,
                cargoesWithDistanceRequest.after,
                cargoesWithDistanceRequest.nearbyFlag,
                cargoesWithDistanceRequest.location,
                cargoesWithDistanceRequest.adOffset,
                cargoesWithDistanceRequest.appClientId,
                cargoesWithDistanceRequest.visitSummary,
                recCargoOffset,
                cargoesWithDistanceRequest.orderBy,
                cargoesWithDistanceRequest.sessionId
                );
        AppMethodBeat.i(236425);
        this.nearRange = cargoesWithDistanceRequest.nearRange;
        this.transitRangeList = cargoesWithDistanceRequest.transitRangeList;

        // Reads the field just copied, so this check must follow the assignment above; with
        // nearRange 0 the inherited start list stays.
        if (ClientUtil.isDriverClient() && nearRange > 0) {  // 近邻查询 Start city id(仅司机端)
            this.startList = getNearByStartCityId();
        }

        precisionGrayValue = NewConfigUtil.accuracyPrecisionGrayValue();

        fillConfigGray();
        AppMethodBeat.o(236425);
    }

    /**
     * Unlike the copy constructor, this one saves the request and fills locationCityCode.
     */
    public CargoesWithDistanceRequest(Collection<Integer> startList,
                                      Collection<Integer> endList,
                                      Collection<Integer> truckTypeList,
                                      TruckLength truckLengthList,
                                      String truckLengthInterval,
                                      int onlyLclCargo,
                                      String loadingTime,
                                      String cargoTypes,
                                      String cargoCategoryList,
                                      long cargoWeight,
                                      boolean after,
                                      String nearbyFlag,
                                      String recCargoOffset,
                                      String location,
                                      String adOffset,
                                      String orderBy,
                                      int nearRange,
                                      List<String> transitRangeList,
                                      String sessionId){
        super(startList,
                endList,
                truckTypeList,
                truckLengthList,
                truckLengthInterval,
                onlyLclCargo,
                loadingTime,
                cargoTypes,
                cargoCategoryList,
                cargoWeight,
                after,
                nearbyFlag,
                recCargoOffset,
                location,
                adOffset,
                orderBy,
                sessionId
                );

        AppMethodBeat.i(236424);
        this.nearRange = nearRange;
        this.transitRangeList = transitRangeList;

        // Here nearRange is the parameter, which equals the field just assigned.
        if (ClientUtil.isDriverClient() && nearRange > 0) {  // 近邻查询 Start city id(仅司机端)
            this.startList = getNearByStartCityId();
        }

        precisionGrayValue = NewConfigUtil.accuracyPrecisionGrayValue();

        fillConfigGray();
        // Runs after startList and the gray values are set, so the stored JSON has them;
        // locationCityCode is filled only below, so the stored copy keeps 0 there.
        this.save();

        // A last city id of 0 or less leaves locationCityCode at 0.
        if(SubscribeCookies.getLastCityId() > 0){
            locationCityCode = SubscribeCookies.getLastCityId();
        }
        AppMethodBeat.o(236424);
    }

    public int getShareTruckStatus() {
        return shareTruckStatus;
    }

    public void setShareTruckStatus(int shareTruckStatus) {
        this.shareTruckStatus = shareTruckStatus;
    }

    /**
     * Each later source overrides the earlier one: the built-in default, then the logged-in
     * profile location when positive and not in the excluded regions, then
     * FindGoodsMenuCookies.startCity, then SubscribeCookies.getLastCityId, each only when above 0.
     * Example: profile location 100200, menu city 0 and last city 300400 give "300400"; with no
     * login and both cookies at 0 the default is returned as a string.
     */
    public static String getNearByStartCityId() {
        AppMethodBeat.i(236426);
        int startCityId = 310100;

        if (ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            UserProfile profile = ApiManager.getImpl(AccountService.class).getAccount();
            if (profile != null && profile.getLocation() > 0 && !isTaiWanOrHongKongOrAomen(profile.getLocation())) {
                startCityId = profile.getLocation();
            }
        }

        if (FindGoodsMenuCookies.startCity > 0){
            startCityId = FindGoodsMenuCookies.startCity;
        }

        if (SubscribeCookies.getLastCityId() > 0){
            startCityId = SubscribeCookies.getLastCityId();
        }

        String startCityIdSrt = String.valueOf(startCityId);
        AppMethodBeat.o(236426);
        return startCityIdSrt;
    }

    /**
     * Serialises the whole object with JsonUtils and hands the text to RecommendGoodsUtil.saveReq,
     * so only fields set before the call appear in it.
     */
    private void save() {
        AppMethodBeat.i(236427);
        RecommendGoodsUtil.saveReq(JsonUtils.toJson(this));
        AppMethodBeat.o(236427);
    }

    public void setSearchScene(String searchScene){
        this.searchScene = searchScene;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    /**
     * Fills manualRemoveCargoIds from ListSwipeDeleteUtil only when the multi-search gray is on;
     * otherwise any earlier value is kept.
     */
    public void addSwipedCargoIds(){
        AppMethodBeat.i(236428);
        if (CargoDynamicConfigDataSource.isMultiSearchGray()) {
            this.manualRemoveCargoIds = ListSwipeDeleteUtil.getSwipedCargoList();
        }
        AppMethodBeat.o(236428);
    }

    public void setCargoVolume(String cargoVolume) {
        this.cargoVolume = cargoVolume;
    }

    public void setCargoAttributionList(String cargoAttributionList) {
        this.cargoAttributionList = cargoAttributionList;
    }

    public void setScreenItemCodes(List<String> screenItemCodes) {
        this.screenItemCodes = screenItemCodes;
    }

    public void setExpandLineInfo(String expandLineInfo) {
        this.expandLineInfo = expandLineInfo;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public void setTriggerType(int triggerType) {
        this.triggerType = triggerType;
    }

    public void setListenTab(int listenTab) {
        this.listenTab = listenTab;
    }

    public void setExposureCargos(Set<Long> exposureCargos) {
        this.exposureCargos = exposureCargos;
    }

    /**
     * Creates the list on first use and appends; repeated calls with the same label keep
     * duplicates.
     */
    public void setBusinessGray(String gray) {
        if (businessGray == null) {
            businessGray = new ArrayList<>();
        }
        businessGray.add(gray);
    }

    /**
     * Appends all given labels to the lazily created list; a null list makes ArrayList.addAll
     * throw NullPointerException.
     */
    public void setBusinessGray(List<String> grays) {
        if (businessGray == null) {
            businessGray = new ArrayList<>();
        }
        businessGray.addAll(grays);
    }

    /**
     * Stores whether the line guide gray is hit, read once at construction.
     */
    private void fillConfigGray() {
        AppMethodBeat.i(236429);
        this.routeReportHitGray = NewConfigUtil.isHitLineGuideGray();
        AppMethodBeat.o(236429);
    }

    /**
     * 是否是台湾、香港或者澳门
     * 有影响 近邻查询搜索 请慎重处理
     */
    private static boolean isTaiWanOrHongKongOrAomen(int cityId){
        AppMethodBeat.i(236430);
        boolean isTaiWanOrHongKongOrAomen = false;
        // Matches on the prefix of the decimal text, so an id starting with any of the five listed
        // prefixes returns true whatever its length: 710000 and 7100 are both true, 71 is false,
        // and negative ids start with '-' and are false.
        String cityIdStr = String.valueOf(cityId);
        if (cityIdStr.startsWith("710") || cityIdStr.startsWith("720")
                || cityIdStr.startsWith("730") || cityIdStr.startsWith("810")
                || cityIdStr.startsWith("820")) {
            isTaiWanOrHongKongOrAomen = true;
        }
        AppMethodBeat.o(236430);
        return isTaiWanOrHongKongOrAomen;
    }
}
