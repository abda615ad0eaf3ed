/*
 * Builds and sends the paged cargo list search for a list page, turning the user's filter
 * selections into a CargoListRequest and passing the result to a caller's callback. doRequest
 * calls buildRequest, enqueues the call through CMApi.getCommonSearchList, and on business success
 * keeps the response in mLastResponse. The next non-refresh request reads offset, baseTime,
 * floorMark and parametersPassedMap back from that saved response, so loading more continues from
 * the last successful page, while a refresh starts from offset "0". Setters let the host page
 * inject start and end cities, truck lengths, a location city id and a source cargo id, which
 * buildRequest applies only for certain page names.
 */
package com.mb.cargomatch.common.list.net;

import android.content.Context;
import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.constant.ListPageNameConstant;
import com.mb.cargomatch.common.list.GeocodeSearchHelper;
import com.lorvonix.biz.cargomatch.ui.list.contract.BaseSearchCargoNet;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.mb.cargomatch.common.model.list.commonsearch.BusinessInfoDto;
import com.mb.cargomatch.common.model.list.commonsearch.CargoDto;
import com.mb.cargomatch.common.model.list.commonsearch.CargoListRequest;
import com.mb.cargomatch.common.model.list.commonsearch.ExtraInfoDto;
import com.mb.cargomatch.common.model.list.commonsearch.PageAndSortDto;
import com.mb.cargomatch.common.model.list.commonsearch.TruckInfoDto;
import com.mb.cargomatch.common.network.CMApi;
import com.mb.cargomatch.common.serverconfig.config.WanderCarRouteGeneralizationConfig;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.mb.cargomatch.common.utils.ListSwipeDeleteUtil;
import com.tencent.mmkv.MMKV;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 列表接口封装 刷新&上拉加载
 * 带用筛选组织参数
 */
public class CommonSearchCargoNet extends BaseSearchCargoNet {

    /**
     * Sent as the location city id only on the "City_express_cargolist", "City_strategy_list" and
     * "City_strategy2" pages; it stays null until setLocationCityId receives a non-null value.
     */
    protected Integer mLocationCityId;

    /**
     * Source of paging state for the next load-more request; it is public and also replaceable
     * through setmLastResponse, so outside code can seed or clear paging.
     */
    public CargoesWithRecommendsResponse mLastResponse;

    /**
     * Replaces the filter's start cities on "City_strategy_list" and "City_express_cargolist"; if
     * it is null, those pages send a null start list.
     */
    private List<String> mStartCityList;

    /**
     * Replaces the filter's destination cities only on "City_express_cargolist", even when null.
     */
    private List<String> mEndCityList;
    /**
     * Replaces the filter's truck lengths only on "City_express_cargolist", even when null.
     */
    private List<String> mTruckLengthList;

    public CommonSearchCargoNet(String pageName, Context context) {
        super(pageName, context);
    }

    public void setmLastResponse(CargoesWithRecommendsResponse response) {
        mLastResponse = response;
    }

    /**
     * Defaults to 0; buildRequest sends it as the cargo id only when it is greater than 0, so a
     * zero or negative value is never sent.
     */
    protected long ccSourceCargoId;

    /**
     * 设置货源id 数据
     */
    public void setCargoId(Long cargoId) {
        // A null id keeps the previous value instead of clearing it.
        if (cargoId == null) {
            return;
        }
        ccSourceCargoId = cargoId;
    }

    /**
     * 调用列表接口
     * 刷新时不使用上次接口返回的参数
     *
     * @param isRefresh true-刷新
     */
    @Override
    public void doRequest(final boolean isRefresh, ListParam listParam, final NetCallBack callBack) {

        // Null and empty page names are both rejected, because buildRequest derives the business
        // party and source from the name and matches page-specific rules against it.
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null..");
        }

        // With no live context the request is dropped silently, and no callback method runs.
        if (context.get() == null) {
            return;
        }

        ((CMApi) ServiceManager.getService(mConfig, CMApi.class))
                .getCommonSearchList(buildRequest(isRefresh, pageName, listParam))
                .enqueue(context, new YmmBizCallback<CargoesWithRecommendsResponse>(context.get()) {
                    @Override
                    public void onComplete(Call<CargoesWithRecommendsResponse> call) {
                        // Base handling runs before the caller is told that the call finished.
                        super.onComplete(call);
                        if (callBack == null) {
                            return;
                        }
                        callBack.onComplete(call);
                    }

                    @Override
                    public void onBizSuccess(CargoesWithRecommendsResponse response) {
                        if (callBack == null) {
                            return;
                        }
                        // The response is saved before forwarding, so a callback that asks for the
                        // next page right away already sees the new offset and baseTime. When no
                        // callback was given, the saved response stays unchanged.
                        mLastResponse = response;
                        callBack.onBizSuccess(response);
                    }


                    @Override
                    public void onError(Call<CargoesWithRecommendsResponse> call, ErrorInfo error) {
                        // The base class handles the error first, and the caller then gets the
                        // same call and error info. mLastResponse is kept, so a retried load-more
                        // reuses the old paging state.
                        super.onError(call, error);
                        if (callBack == null) {
                            return;
                        }
                        callBack.onError(call, error);
                    }
                });
    }

    /**
     * 构建接口请求参数
     * 使用上次请求保存的信息如：offset、baseTime、parametersPassedMap(key,value)
     * 使用列表传递的筛选参数
     */
    protected CargoListRequest buildRequest(boolean isRefresh, String currentPageName, ListParam listParam) {
        // Fields are filled in stages: business info, truck, cargo, page and sort, extra info,
        // then the route list. Within a stage, page-specific steps run after the filter values and
        // overwrite them.
        CargoListRequest request = new CargoListRequest();

        //历史请求参数全部作为下次请求的参数
        if (null != mLastResponse && !isRefresh) {
            // The server's map is sent back unchanged, which carries its state across pages; a
            // refresh sends none.
            request.setParametersPassedMap(mLastResponse.parametersPassedMap);
        }
        BusinessInfoDto businessInfoDto = new BusinessInfoDto();
        businessInfoDto.setAccessBusinessParty(ListPageNameConstant.getHumpName(currentPageName));
        businessInfoDto.setSource(ListPageNameConstant.getSourceName(currentPageName));
        request.setBusinessInfoDto(businessInfoDto);

        // Without a ListParam or a filter selection, the request carries only business info and,
        // on load-more, the saved map; no paging, truck, cargo or extra info is set.
        if (listParam == null) {
            return request;
        }
        FilterSelectedData filterSelectedData = listParam.filterSelectedData;
        if (filterSelectedData == null) {
            return request;
        }

        TruckInfoDto truckInfoDto = new TruckInfoDto();
        // Each filter result is optional, and a missing result sends null for its fields rather
        // than a default.
        truckInfoDto.setTruckLengthList(filterSelectedData.truckLengthResult == null ? null : filterSelectedData.truckLengthResult.truckLengthList);
        truckInfoDto.setTruckTypeList(filterSelectedData.truckTypeResult == null ? null : filterSelectedData.truckTypeResult.truckTypeList);
        truckInfoDto.setRangeTruckWeight(filterSelectedData.cargoWeightResult == null ? null : filterSelectedData.cargoWeightResult.cargoWeightList);
        truckInfoDto.setRemainTruckWeight(filterSelectedData.cargoWeightResult == null ? null : filterSelectedData.cargoWeightResult.remainTruckWeight);
        truckInfoDto.setRemainCargoVolume(filterSelectedData.cargoVolumeResult == null ? null : filterSelectedData.cargoVolumeResult.remainCargoVolume);
        truckInfoDto.setUseCarType(filterSelectedData.useCarTypeResult == null ? null : filterSelectedData.useCarTypeResult.useCarType);
        //速运期望车长通过外场传递
        if ("City_express_cargolist".equals(currentPageName)) {
            // This runs after the filter truck lengths are set, so on this page the injected list
            // wins, even if it is null.
            truckInfoDto.setTruckLengthList(mTruckLengthList);
        }
        request.setTruckInfoDto(truckInfoDto);

        CargoDto cargoDto = new CargoDto();
        cargoDto.setStartList(filterSelectedData.startCityResult == null ? null : filterSelectedData.startCityResult.getCityIdsList());
        //附近搜索时出发地改用最近一次成功定位的城市
        if (filterSelectedData.startCityResult != null && CollectionUtil.isNotEmpty(filterSelectedData.startCityResult.distances)) {
            List<String> origins = new ArrayList<>();
            String originCityId = "0";
            LocationInfo bdLocation = (ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get()));
            if (bdLocation != null) {
                Place cityIdFromLocation = GeocodeSearchHelper.getCityIdFromLocation(bdLocation);
                if (cityIdFromLocation != null) {
                    originCityId = String.valueOf(cityIdFromLocation.getCode());
                }
            }
            origins.add(originCityId);
            cargoDto.setStartList(origins);
        }
        // Only the first distance is sent.
        cargoDto.setNearRange(filterSelectedData.startCityResult != null && !CollectionUtil.isEmpty(filterSelectedData.startCityResult.distances) ? filterSelectedData.startCityResult.distances.get(0) : null);
        cargoDto.setEndList(filterSelectedData.endCityResult == null ? null : filterSelectedData.endCityResult.getCityIdsList());
        cargoDto.setCargoStartLatitude(filterSelectedData.startCityResult == null ? null : filterSelectedData.startCityResult.latitude);
        cargoDto.setCargoStartLongitude(filterSelectedData.startCityResult == null ? null : filterSelectedData.startCityResult.longitude);
        cargoDto.setCargoEndLatitude(filterSelectedData.endCityResult == null ? null : filterSelectedData.endCityResult.latitude);
        cargoDto.setCargoEndLongitude(filterSelectedData.endCityResult == null ? null : filterSelectedData.endCityResult.longitude);
        cargoDto.setCargoCategoryList(filterSelectedData.cargoTypeResult == null ? null : filterSelectedData.cargoTypeResult.cargoTypeList);
        // Unlike the other cargo fields, the category type defaults to 0, not null, when there is
        // no cargo type result.
        cargoDto.setCargoCategoryType(filterSelectedData.cargoTypeResult == null ? 0 : filterSelectedData.cargoTypeResult.cargoCategoryType);
        cargoDto.setExclusiveCargoCategoryList(filterSelectedData.cargoTypeResult == null ? null : filterSelectedData.cargoTypeResult.exclusiveCargoCategoryList);
        cargoDto.setLoadDateTimeType(filterSelectedData.loadTimeResult == null ? null : filterSelectedData.loadTimeResult.loadTimeList);
        cargoDto.setSearchOnlyList(filterSelectedData.searchOnlyResult == null ? null : filterSelectedData.searchOnlyResult.searchOnlyList);
        cargoDto.setNeedReturnDeposit(filterSelectedData.extraDataResult == null ? null : filterSelectedData.extraDataResult.getNeedReturnDeposit());
        cargoDto.setVehicleKm(filterSelectedData.extraDataResult == null ? null : filterSelectedData.extraDataResult.getVehicleKm());
        cargoDto.setTelBargainMode(filterSelectedData.extraDataResult == null ? null : filterSelectedData.extraDataResult.getTelBargainMode());

        //攻略搜索用外场传递
        if ("City_strategy_list".equals(currentPageName)) {
            cargoDto.setStartList(mStartCityList);
        } else if ("trucora_listen_MBchoice_cargo_list".equals(currentPageName)) {
            Integer mLastPosition = CMUtil.INSTANCE.getLastSuccessLocationCity();
            if (mLastPosition != null) {
                cargoDto.setStartList(Collections.singletonList(String.valueOf(mLastPosition)));
            }
        }
        //速运出发目的地用外场传递
        if ("City_express_cargolist".equals(currentPageName)) {
            // This runs after the strategy branch, so on the express page both the start and
            // destination lists come from the injected values.
            cargoDto.setStartList(mStartCityList);
            cargoDto.setEndList(mEndCityList);
        }
        if ("City_guide_single".equals(currentPageName)) {
            List<Long> cargoIds = new ArrayList<>();
            // Reads the stored cargo id, or -1 when none was saved, and sends it as a one-element
            // render list.
            long cargoId = MMKV.defaultMMKV().getLong("CARGO_ID", -1L);
            cargoIds.add(cargoId);
            request.setRenderCargoList(cargoIds);
        }

        // The credit score filter is sent only when the page's filter config offers at least one
        // credit score option. Cold cargo pages read the cold config and other pages the regular
        // one, and both go through getColdCargoList().
        if (CollectionUtil.isEmpty((ListPageNameConstant.isColdCargoPage(currentPageName) ?
                FilterDataHelper.INSTANCE.getCCExtraInfo() :
                FilterDataHelper.INSTANCE.getExtraInfo()).getColdCargoList().getConsignorCreditScoreModelV2List())) {
            cargoDto.setConsignorCreditScoreModelV2(null);
        } else {
            cargoDto.setConsignorCreditScoreModelV2(filterSelectedData.extraDataResult == null ? null : filterSelectedData.extraDataResult.getCreditScoreV2());
        }
        // Only the first load distance is sent.
        cargoDto.setLoadDistance(filterSelectedData.loadDistanceResult != null && !CollectionUtil.isEmpty(filterSelectedData.loadDistanceResult.loadDistance) ?
                filterSelectedData.loadDistanceResult.loadDistance.get(0) : null);
        if (ccSourceCargoId > 0) {
            cargoDto.setCargoId(ccSourceCargoId);
        }
        cargoDto.setCargoLabel(filterSelectedData.extraDataResult == null ? null : filterSelectedData.extraDataResult.getSelectLabel());
        // Only the first cargo attribution is sent.
        cargoDto.setCargoAttributionList(filterSelectedData.cargoAttributionResult != null && !CollectionUtil.isEmpty(filterSelectedData.cargoAttributionResult.cargoAttributionList) ?
                filterSelectedData.cargoAttributionResult.cargoAttributionList.get(0) : null);
        // The tag is the MYB_UNIQ key when that key is among the search-only selections; otherwise
        // it is the literal "-1".
        cargoDto.setCargoTagList(filterSelectedData.searchOnlyResult != null && filterSelectedData.searchOnlyResult.searchOnlyList != null && filterSelectedData.searchOnlyResult.searchOnlyList.contains(FilterDataHelper.MYB_UNIQ.key)
                ? FilterDataHelper.MYB_UNIQ.key : "-1");
        if (filterSelectedData.extraDataResult != null) {
            // Null loading-time levels become 0; without an extra-data result these fields are not
            // set at all.
            cargoDto.setLoadingTimeFirstLevel(filterSelectedData.extraDataResult.getLoadingTimeFirstLevel() == null ? 0 : filterSelectedData.extraDataResult.getLoadingTimeFirstLevel());
            cargoDto.setLoadingTimeSecondLevel(filterSelectedData.extraDataResult.getLoadingTimeSecondLevel() == null ? 0 : filterSelectedData.extraDataResult.getLoadingTimeSecondLevel());
        }
        request.setCargoDto(cargoDto);

        PageAndSortDto pageAndSortDto = new PageAndSortDto();
        // For example, a refresh sends offset "0" with no baseTime or floorMark. A load-more after
        // a response with offset 20 sends "20" plus that response's baseTime and floorMark. A
        // load-more with no saved response pages like a refresh.
        pageAndSortDto.setOffset(isRefresh ? "0" : (null == mLastResponse ? "0" : String.valueOf(mLastResponse.getOffset())));
        pageAndSortDto.setBaseTime(isRefresh ? null : (null == mLastResponse ? null : String.valueOf(mLastResponse.baseTime)));
        // The sort order comes from the filter on both refresh and load-more.
        pageAndSortDto.setOrderBy(filterSelectedData.sortResult == null ? null : filterSelectedData.sortResult.sortValue);
        pageAndSortDto.setFloorMark(isRefresh ? null : (mLastResponse == null ? null : mLastResponse.floorMark));
        if ("shipper_center_log".equals(currentPageName)) {
            // 货主id
            String consignorID = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "CONSIGNOR_CONTRO", "CONSIGNOR_ID", "");
            request.setShipperId(consignorID);
        }
        request.setPageAndSortDto(pageAndSortDto);


        ExtraInfoDto extraInfoDto = new ExtraInfoDto();
        // Swiped-away cargo ids are sent on every request, refresh or not.
        extraInfoDto.setManualRemoveCargoIds(ListSwipeDeleteUtil.getSwipedCargoStringList());
        // 城市搜索外场传递
        if ("City_express_cargolist".equals(currentPageName)
                || "City_strategy_list".equals(currentPageName)
                || "City_strategy2".equals(currentPageName)) {
            // A null location city id leaves the field unset.
            if (mLocationCityId != null) {
                extraInfoDto.setLocationCityId(mLocationCityId);
            }
        }
        if (filterSelectedData.extraDataResult != null) {
            // Null accept-nearby and accept-on-the-way flags are sent as 0.
            extraInfoDto.setSearchCargoAcceptNearby(filterSelectedData.extraDataResult.getSearchCargoAcceptNearby() == null ? 0 : filterSelectedData.extraDataResult.getSearchCargoAcceptNearby());
            extraInfoDto.setSearchCargoAcceptOneTheWay(filterSelectedData.extraDataResult.getSearchCargoAcceptOneTheWay() == null ? 0 : filterSelectedData.extraDataResult.getSearchCargoAcceptOneTheWay());
            extraInfoDto.setCategoryName(filterSelectedData.extraDataResult.getCategoryName());
            extraInfoDto.setScreenItemCode(filterSelectedData.extraDataResult.getScreenItemCode());
            if ("roam_region".equals(currentPageName)) {
                WanderCarRouteGeneralizationConfig config = WanderCarRouteGeneralizationConfig.getConfig();
                // The route generalization flag is sent only on "roam_region" when the server
                // config exists and is grayed, reading the stored value with true as the default.
                // Because this sits inside the extra-data check, the flag is not sent when there
                // is no extra-data result.
                if (null != config && config.grayed) {
                    extraInfoDto.setRouteGeneralization(MMKV.defaultMMKV().getBoolean("routeGeneralization", true));
                }
            }
        }
        // Track info and the route list are copied from listParam as they are.
        extraInfoDto.setTrackInfo(listParam.trackInfo);
        if ("trucora_listen_MBchoice_cargo_list".equals(currentPageName)) {
            extraInfoDto.setCargoListSource("homeListeningDirectEntrust");
        }
        request.setExtraInfoDto(extraInfoDto);

        request.setRouteList(listParam.routeList);
        return request;
    }

    /**
     * 设置当前列表定位的城市Id
     *
     * @param cityId cityId
     */
    public void setLocationCityId(Integer cityId) {
        if (cityId == null) {// null 保持上次值的情况
            return;
        }
        mLocationCityId = cityId;
    }

    public void setStartCityList(List<String> startCityList) {
        // The caller's list reference is kept, so later changes to that list show up in the next
        // request.
        mStartCityList = startCityList;
    }

    public void setEndCityList(List<String> mEndCityList) {
        this.mEndCityList = mEndCityList;
    }

    public void setTruckLengthList(List<String> mTruckLengthList) {
        this.mTruckLengthList = mTruckLengthList;
    }
}
