/*
 * Builds and sends the common cargo search request, and keeps the last response so that the next
 * page can continue from it. doRequest checks the page name and the context, then turns the page
 * name and the ListParam filters into a CargoListRequest through buildRequest. It enqueues that
 * request on CMApi and forwards success, error and completion to the NetCallBack. On success the
 * response is stored in mLastResponse, and on a non-refresh call buildRequest reads back its
 * offset, base time, floor mark and pass-through map. A refresh ignores that stored state and asks
 * for the first page.
 */
package com.lorvonix.biz.cargomatch.ui.list.net;

import android.content.Context;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.util.ListSwipeDeleteUtil;
import com.lorvonix.biz.cargomatch.common.list.GeocodeSearchHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.constant.ListPageNameConstant;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.BusinessInfoDto;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.CargoDto;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.CargoListRequest;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.ExtraInfoDto;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.PageAndSortDto;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.TruckInfoDto;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam;
import com.lorvonix.biz.cargomatch.ui.list.contract.BaseSearchCargoNet;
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
import java.util.List;

public class CommonSearchCargoNet extends BaseSearchCargoNet {

    /**
     * Paging state from the latest successful response; while it is null, every request is built
     * as a first page, whatever isReFresh says.
     */
    private CargoesWithRecommendsResponse mLastResponse;

    /**
     * Source cargo id sent as the CargoDto cargo id; it stays 0 until setCargoId gets a non-null
     * value, and it is sent only when the request carries filter data.
     */
    protected long ccSourceCargoId;

    public CommonSearchCargoNet(String pageName, Context context) {
        super(pageName, context);
    }

    /**
     * Lets a caller seed or clear the paging state; passing null makes the next load-more start
     * again from offset "0" with no pass-through map.
     */
    public void setmLastResponse(CargoesWithRecommendsResponse mLastResponse) {
        this.mLastResponse = mLastResponse;
    }

    public void setCargoId(Long cargoId) {
        // A null id is ignored, so the id set earlier stays in effect rather than being cleared.
        if (cargoId == null) {
            return;
        }
        ccSourceCargoId = cargoId;
    }


    @Override
    public void doRequest(boolean isReFresh, ListParam listParam, NetCallBack callBack) {
        // An empty page name is rejected up front because buildRequest derives the business party
        // and the source from it.
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null..");
        }
        // If the context reference has been cleared, no request is sent and the callback is never
        // called.
        if (context.get() == null) {
            return;
        }
        ServiceManager.getService(mConfig, CMApi.class)
                .getCommonSearchList(buildRequest(isReFresh, pageName, listParam))
                .enqueue(context, new YmmBizCallback<CargoesWithRecommendsResponse>(context.get()) {

                    @Override
                    public void onBizSuccess(CargoesWithRecommendsResponse response) {
                        // Without a callback the response is not stored either, so mLastResponse
                        // only advances for calls that have a callback.
                        if (callBack == null) {
                            return;
                        }
                        mLastResponse = response;
                        callBack.onBizSuccess(response);
                    }

                    @Override
                    public void onComplete(Call call) {
                        // The base callback handles completion before the caller is notified;
                        // onError below follows the same order.
                        super.onComplete(call);
                        if (callBack == null) {
                            return;
                        }
                        callBack.onComplete(call);
                    }

                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                        if (callBack == null) {
                            return;
                        }
                        callBack.onError(call, error);
                    }
                });
    }

    /**
     * Fills the request in a fixed order: pass-through map, business info, then truck, cargo,
     * paging and extra info from the filter selection. Business info is always set, but if
     * listParam or its filterSelectedData is null the request is returned at that point. Such a
     * request has no paging data, cargo id, swiped ids or routes.
     */
    protected CargoListRequest buildRequest(boolean isReFresh, String pageName, ListParam listParam) {

        CargoListRequest request = new CargoListRequest();

        // 设置底层返回的透传字段
        if (mLastResponse != null && !isReFresh) {
            // The server's pass-through map is echoed back only when loading a following page, so
            // a refresh starts without it.
            request.setParametersPassedMap(mLastResponse.parametersPassedMap);
        }

        //设置业务方
        BusinessInfoDto businessInfoDto = new BusinessInfoDto();
        businessInfoDto.setAccessBusinessParty(ListPageNameConstant.getHumpName(pageName));
        businessInfoDto.setSource(ListPageNameConstant.getSourceName(pageName));
        request.setBusinessInfoDto(businessInfoDto);
        if (listParam == null) {
            return request;
        }
        FilterSelectedData selectedData = listParam.filterSelectedData;
        if (selectedData == null) {
            return request;
        }

        // 车辆相关请求
        TruckInfoDto truckInfoDto = new TruckInfoDto();
        // Each filter group falls back to null when its result object is absent, so no value is
        // sent for that group.
        truckInfoDto.setTruckLengthList(selectedData.truckLengthResult == null ? null : selectedData.truckLengthResult.truckLengthList);
        truckInfoDto.setTruckTypeList(selectedData.truckTypeResult == null ? null : selectedData.truckTypeResult.truckTypeList);
        truckInfoDto.setRangeTruckWeight(selectedData.cargoWeightResult == null ? null : selectedData.cargoWeightResult.cargoWeightList);
        truckInfoDto.setRemainTruckWeight(selectedData.cargoWeightResult == null ? null : selectedData.cargoWeightResult.remainTruckWeight);
        truckInfoDto.setRemainCargoVolume(selectedData.cargoVolumeResult == null ? null : selectedData.cargoVolumeResult.remainCargoVolume);
        truckInfoDto.setUseCarType(selectedData.useCarTypeResult == null ? null : selectedData.useCarTypeResult.useCarType);
        request.setTruckInfoDto(truckInfoDto);

        // 货源相关 + 地区/附近服务筛选
        CargoDto cargoDto = new CargoDto();
        cargoDto.setStartList(selectedData.startCityResult == null ? null : selectedData.startCityResult.getCityIdsList());
        // When a nearby distance is chosen, the start cities picked in the filter are replaced by
        // a single entry. That entry is the city of the last successful device location, or "0"
        // when there is no location or no place is found for it.
        if (selectedData.startCityResult != null && CollectionUtil.isNotEmpty(selectedData.startCityResult.distances)) {
            List<String> cityIds = new ArrayList<>();
            String cityId = "0";
            LocationInfo info = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
            if (info != null) {
                Place curPlace = GeocodeSearchHelper.getCityIdFromLocation(info);
                if (curPlace != null) {
                    // 塞入当前城市
                    cityId = String.valueOf(curPlace.getCode());
                }
            }
            cityIds.add(cityId);
            cargoDto.setStartList(cityIds);
        }
        // Only the first entry of distances is sent as the near range; any further entries are
        // dropped.
        cargoDto.setNearRange(selectedData.startCityResult == null || CollectionUtil.isEmpty(selectedData.startCityResult.distances) ? null : selectedData.startCityResult.distances.get(0));
        cargoDto.setEndList(selectedData.endCityResult == null ? null : selectedData.endCityResult.getCityIdsList());
        cargoDto.setCargoStartLatitude(selectedData.startCityResult == null ? null : selectedData.startCityResult.latitude);
        cargoDto.setCargoStartLongitude(selectedData.startCityResult == null ? null : selectedData.startCityResult.longitude);
        cargoDto.setCargoEndLatitude(selectedData.endCityResult == null ? null : selectedData.endCityResult.latitude);
        cargoDto.setCargoEndLongitude(selectedData.endCityResult == null ? null : selectedData.endCityResult.longitude);
        cargoDto.setCargoCategoryList(selectedData.cargoTypeResult == null ? null : selectedData.cargoTypeResult.cargoTypeList);
        // With no cargo type result the category type is sent as 0 instead of null.
        cargoDto.setCargoCategoryType(selectedData.cargoTypeResult == null ? 0 : selectedData.cargoTypeResult.cargoCategoryType);
        cargoDto.setExclusiveCargoCategoryList(selectedData.cargoTypeResult == null ? null : selectedData.cargoTypeResult.exclusiveCargoCategoryList);
        cargoDto.setLoadDateTimeType(selectedData.loadTimeResult == null ? null : selectedData.loadTimeResult.loadTimeList);
        cargoDto.setSearchOnlyList(selectedData.searchOnlyResult == null ? null : selectedData.searchOnlyResult.searchOnlyList);
        cargoDto.setNeedReturnDeposit(selectedData.extraDataResult == null ? null : selectedData.extraDataResult.getNeedReturnDeposit());
        cargoDto.setVehicleKm(selectedData.extraDataResult == null ? null : selectedData.extraDataResult.getVehicleKm());
        cargoDto.setTelBargainMode(selectedData.extraDataResult == null ? null : selectedData.extraDataResult.getTelBargainMode());
        //信用分
        if (CollectionUtil.isEmpty(FilterDataHelper.INSTANCE.getExtraInfo().getColdCargoList().getConsignorCreditScoreModelV2List())) {
            cargoDto.setConsignorCreditScoreModelV2(null);
        } else {
            cargoDto.setConsignorCreditScoreModelV2(selectedData.extraDataResult == null ? null : selectedData.extraDataResult.getCreditScoreV2());//V2
        }
        cargoDto.setCargoId(ccSourceCargoId);
        cargoDto.setCargoLabel(selectedData.extraDataResult == null ? null : selectedData.extraDataResult.getSelectLabel());
        // Only the first selected attribution is sent, as a single string.
        String cargoAttri = selectedData.cargoAttributionResult == null || CollectionUtil.isEmpty(selectedData.cargoAttributionResult.cargoAttributionList) ? null : selectedData.cargoAttributionResult.cargoAttributionList.get(0);
        cargoDto.setCargoAttributionList(cargoAttri);

        //货源标签，未选中时为 "-1"
        String tag = (selectedData.searchOnlyResult == null || selectedData.searchOnlyResult.searchOnlyList == null) ? "-1" : selectedData.searchOnlyResult.searchOnlyList.contains(FilterDataHelper.MYB_UNIQ.key) ? FilterDataHelper.MYB_UNIQ.key : "-1";
        // The tag is the MYB_UNIQ key only when the search-only list contains it; any other
        // search-only entries never become a tag, and a missing list also yields "-1".
        cargoDto.setCargoTagList(tag);

        if (selectedData.extraDataResult != null) {
            // Null loading-time levels become 0, while an absent extraDataResult leaves both
            // levels unset.
            cargoDto.setLoadingTimeFirstLevel(selectedData.extraDataResult.getLoadingTimeFirstLevel() == null ? 0 : selectedData.extraDataResult.getLoadingTimeFirstLevel());
            cargoDto.setLoadingTimeSecondLevel(selectedData.extraDataResult.getLoadingTimeSecondLevel() == null ? 0 : selectedData.extraDataResult.getLoadingTimeSecondLevel());
        }

        request.setCargoDto(cargoDto);

        //设置 分页和排序
        PageAndSortDto pageSortDto = new PageAndSortDto();
        // Paging continues from the last response only on load-more. For example, if the previous
        // response reported offset 20, the next call sends "20", while a refresh or a first call
        // sends "0" with no base time and no floor mark.
        pageSortDto.setOffset(isReFresh || mLastResponse == null ? "0" : String.valueOf(mLastResponse.getOffset()));
        pageSortDto.setBaseTime(isReFresh || mLastResponse == null ? null : String.valueOf(mLastResponse.baseTime));
        pageSortDto.setOrderBy(selectedData.sortResult == null ? null : selectedData.sortResult.sortValue);
        String floorMark = !isReFresh && mLastResponse != null ? mLastResponse.floorMark : null;
        pageSortDto.setFloorMark(floorMark);
        // The shipper centre log page also pages by size and counts. A first or refreshed page
        // asks for 20 items, while later pages reuse the size, shelf count and queried total from
        // the previous response. The shipper id is read from shared preferences.
        if ("shipper_center_log".equals(pageName)) {
            pageSortDto.setSize(isReFresh || mLastResponse == null ? 20 : mLastResponse.size);
            pageSortDto.setOnShelfCount(isReFresh || mLastResponse == null ? null : mLastResponse.onShelfCount);
            pageSortDto.setQueriedTotal(isReFresh || mLastResponse == null ? null : mLastResponse.queriedTotal);
            request.setShipperId(NumberUtil.getLong(SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "CONSIGNOR_CONTRO", "CONSIGNOR_ID", "")));
        }
        request.setPageAndSortDto(pageSortDto);

        //额外的，滑动删除的cargoIds
        ExtraInfoDto extraInfoDto = new ExtraInfoDto();
        // Ids from ListSwipeDeleteUtil are sent on every request, refresh or not.
        extraInfoDto.setManualRemoveCargoIds(ListSwipeDeleteUtil.getSwipedCargoStringList());
        if (selectedData.extraDataResult != null) {
            // The nearby and on-the-way acceptance flags default to 0 when unset, but are only set
            // when extraDataResult is present.
            extraInfoDto.setSearchCargoAcceptNearby(selectedData.extraDataResult.getSearchCargoAcceptNearby() == null ? 0 : selectedData.extraDataResult.getSearchCargoAcceptNearby());
            extraInfoDto.setSearchCargoAcceptOneTheWay(selectedData.extraDataResult.getSearchCargoAcceptOneTheWay() == null ? 0 : selectedData.extraDataResult.getSearchCargoAcceptOneTheWay());
            extraInfoDto.setCategoryName(selectedData.extraDataResult.getCategoryName());
            extraInfoDto.setScreenItemCode(selectedData.extraDataResult != null ? selectedData.extraDataResult.getScreenItemCode() : 0);
        }
        // Track info and the route list come straight from listParam rather than from the filter
        // selection, but are reached only when filter data is present.
        extraInfoDto.setTrackInfo(listParam.trackInfo);
        request.setExtraInfoDto(extraInfoDto);
        //多选路线
        request.setRouteList(listParam.routeList);
        return request;
    }
}
