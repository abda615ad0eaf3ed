/*
 * Supports inserting similar-cargo (cc) cards into a cargo list. addInfo scans a CargoListAdapter
 * for the clicked SubscribeMessage and collects up to three neighbouring card ids on each side. It
 * then either stores them, with the request duration, on the clicked item or posts them in a
 * TJIntersperseEvent. bindRequiredParameters copies a SubscribeMessage's fields into a Gson
 * JsonObject. InterspersedPresenter builds a CargoListRequest for one cargo, sends it to one of
 * two search services, maps the reply into SubscribeMessage elements and hands them to the
 * OnResponseCallBack stored by requestData.
 */
package com.mb.cargomatch.common.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.cold.cold.CCAPICommonService;
import com.mb.cargomatch.cold.cold.CCExperiment;
import com.mb.cargomatch.common.constant.ListPageNameConstant;
import com.mb.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.mb.cargomatch.common.list.list.model.SubscribeMessage;
import com.mb.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.mb.cargomatch.common.model.TJIntersperseEvent;
import com.mb.cargomatch.common.model.list.commonsearch.BusinessInfoDto;
import com.mb.cargomatch.common.model.list.commonsearch.CargoDto;
import com.mb.cargomatch.common.model.list.commonsearch.CargoListRequest;
import com.mb.cargomatch.common.model.list.commonsearch.ExtraInfoDto;
import com.mb.cargomatch.common.model.list.commonsearch.PageAndSortDto;
import com.mb.cargomatch.common.network.CMApi;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.CommonConfig;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：穿插cc货源工具类
 * <p>
 */
public class InterspersedHelper {

    /**
     * Only a CargoListAdapter is handled; null or any other adapter returns before anything
     * changes. The ids are attached only when an item whose id matches cargoId is found, and the
     * whole adapter is then refreshed.
     */
    public static void addInfo(RecyclerView.Adapter adapter, long cargoId, long ccCargoRequestDuration, String pageName, String tabName) {
        List<String> ccCargoIds = new ArrayList<>();
        if (adapter == null || !(adapter instanceof CargoListAdapter)) {
            return;
        }
        int size = adapter.getItemCount();
        //点击位置前面的cc卡片数
        int hasFront = 0;
        //点击位置后面的cc卡片数
        int hasBack = 0;
        // clickRow stays -1 until the clicked card is seen, and that decides whether later ids
        // count toward the front window or the back window.
        int clickRow = -1;
        SubscribeMessage clickItem = null;
        for (int i = 0; i < size; i++) {
            ListElement listElement = ((CargoListAdapter) adapter).getItem(i);
            //找到点击位置
            if (listElement instanceof SubscribeMessage) {
                SubscribeMessage item = (SubscribeMessage) listElement;
                // Ids are compared as strings, so cargoId and item.getId() match when their
                // decimal forms are equal.
                if (TextUtils.equals(item.getId() + "", cargoId + "")) {
                    clickRow = i;
                    clickItem = item;
                } else {
                    // Before the click the list keeps a sliding window of the last three ids by
                    // dropping the oldest. After the click the fourth id is taken back out and the
                    // scan stops. Example: cards A B C D, clicked X, then E F G H gives B C D E F
                    // G, in list order.
                    ccCargoIds.add(item.getId() + "");
                    if (clickRow == -1) {
                        if (++hasFront > 3) {
                            ccCargoIds.remove(0);
                        }
                    } else {
                        if (++hasBack > 3) {
                            ccCargoIds.remove(ccCargoIds.size() - 1);
                            break;
                        }
                    }
                }
            }
        }
        if (clickRow != -1 && clickItem != null) {
            // On the listen second cargo list page the ids go out as an event instead, skipped for
            // items flagged isListenV2Insert, and the item is not changed. On every other page
            // they are stored on the clicked item.
            if (TextUtils.equals(pageName, "trucora_listen_second_cargolist")) {
                if (!clickItem.isListenV2Insert) {
                    EventBus.getDefault().post(new TJIntersperseEvent(ccCargoRequestDuration, ccCargoIds, tabName));
                }
            } else {
                clickItem.ccDuration = ccCargoRequestDuration;
                clickItem.ccCargoIds = ccCargoIds;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each value is written under a fixed key of the cold storage cargo search request. Lists and
     * nested objects become Gson trees through a serialize-then-parse round trip. A null object
     * field becomes a JSON null entry rather than a missing key.
     */
    public static JsonObject bindRequiredParameters(SubscribeMessage subscribeMessage, String pageName, String tabName) {
        JsonObject searchColdStorageCargoesRequestParameters = new JsonObject();
        searchColdStorageCargoesRequestParameters.addProperty("interruptableCargoType", subscribeMessage.interruptableCargoType);
        searchColdStorageCargoesRequestParameters.addProperty("virtualContactCargo", subscribeMessage.virtualContactCargo);
        searchColdStorageCargoesRequestParameters.addProperty("cargoUserId", subscribeMessage.cargoUserId);
        searchColdStorageCargoesRequestParameters.addProperty("cargoId", subscribeMessage.cargoId);
        searchColdStorageCargoesRequestParameters.addProperty("privilegeCheck", subscribeMessage.privilegeCheck);
        searchColdStorageCargoesRequestParameters.addProperty("securedTran", subscribeMessage.securedTran);
        searchColdStorageCargoesRequestParameters.add("tags", subscribeMessage.tags == null ? null : JsonUtil.fromJson(JsonUtil.toJson(subscribeMessage.tags), JsonArray.class));
        searchColdStorageCargoesRequestParameters.add("blockWindow", subscribeMessage.blockWindow == null ? null : JsonUtil.fromJson(JsonUtil.toJson(subscribeMessage.blockWindow), JsonObject.class));
        searchColdStorageCargoesRequestParameters.add("hitScenes", subscribeMessage.hitScenes == null ? null : JsonUtil.fromJson(JsonUtil.toJson(subscribeMessage.hitScenes), JsonObject.class));
        searchColdStorageCargoesRequestParameters.addProperty("pageName", pageName);
        searchColdStorageCargoesRequestParameters.addProperty("tabName", tabName);
        searchColdStorageCargoesRequestParameters.addProperty("floorName", subscribeMessage.floorName);
        // allowGrab is wrapped by hand, so the null check keeps a missing value away from the
        // JsonPrimitive constructor, which rejects null.
        searchColdStorageCargoesRequestParameters.add("allowGrab", subscribeMessage.allowGrab == null ? null : new JsonPrimitive(subscribeMessage.allowGrab));
        searchColdStorageCargoesRequestParameters.addProperty("trackInfo", subscribeMessage.trackInfo);
        searchColdStorageCargoesRequestParameters.add("telephoneList", subscribeMessage.telephoneList == null ? null : JsonUtil.fromJson(JsonUtil.toJson(subscribeMessage.telephoneList), JsonArray.class));
        return searchColdStorageCargoesRequestParameters;
    }

    //传递穿插cc货源使用的信息
    public static class InterspersedPresenter {
        /**
         * mPageName picks the search service and the business party when a request is built. The
         * constructor also derives cargoListSource from it.
         */
        protected String mPageName;
        private CommonConfig mConfig;
        /**
         * excludeCargoIds, stayTimeMillsAtDetail and cargoListSource are passed unchanged into the
         * request's ExtraInfoDto.
         */
        private List<String> excludeCargoIds;
        private long stayTimeMillsAtDetail;
        protected long cargoId;
        private String cargoListSource;

        /**
         * Set by requestData and read when the reply or error arrives; each new request replaces
         * it.
         */
        private OnResponseCallBack mOnResponseCallBack;
        private CargoListMapper cargoListMapper = new CargoListMapper();

        /**
         * pageName must not be null, because a switch on a null String throws
         * NullPointerException. Names outside the listed cases leave cargoListSource null. All
         * three cold storage page names map to coldStorageCargo.
         */
        public InterspersedPresenter(String pageName, long cargoId, List<String> excludeCargoIds, long stayTimeMillsAtDetail) {
            this.mPageName = pageName;
            this.cargoId = cargoId;
            this.excludeCargoIds = excludeCargoIds;
            this.stayTimeMillsAtDetail = stayTimeMillsAtDetail;
            switch (pageName) {
                case "cargolist":
                    cargoListSource = "todayCargo";
                    break;
                case "pushedlist":
                    cargoListSource = "broadcastRecord";
                    break;
                case "subscribe_cargolist":
                    cargoListSource = "subscribe";
                    break;
                case "nearby_recommend_list":
                    cargoListSource = "nearby";
                    break;
                case "cold_storage_cargo_list":
                case "cold_storage_cargo_list_mainpage":
                case "cold_specialLine_cargo_list":
                    cargoListSource = "coldStorageCargo";
                default:
                    break;
            }

            // The network config is read once here and reused for every request this presenter
            // sends.
            mConfig = FindGoodsPresenter.getCargoConfig();
        }

        public void requestData(Context context, OnResponseCallBack onResponseCallBack) {
            this.mOnResponseCallBack = onResponseCallBack;
            CargoListRequest cargoListRequest = buildRequest();
            Call<CargoesWithRecommendsResponse> call;
            // The cold storage service is used only when the page is a cold cargo page and the
            // SEARCH_LIST dispatch experiment is on. Every other case sends the same request to
            // CMApi.
            boolean b = ListPageNameConstant.isColdCargoPage(mPageName);
            if (b && CCExperiment.getDispatchExperiment(CCExperiment.Scene.SEARCH_LIST)) {
                call = ServiceManager.getService(mConfig, CCAPICommonService.class).getCommonSearchList(cargoListRequest);
            } else {
                call = ServiceManager.getService(mConfig, CMApi.class).getCommonSearchList(cargoListRequest);
            }
            call.enqueue(context, new YmmBizCallback<CargoesWithRecommendsResponse>(context) {

                @Override
                public void onComplete(Call<CargoesWithRecommendsResponse> call) {
                    super.onComplete(call);
                }

                @Override
                public void onBizSuccess(CargoesWithRecommendsResponse cargoesWithRecommendsResponse) {
                    // A null body ends here without calling the callback, so in that case the
                    // caller hears nothing.
                    if (cargoesWithRecommendsResponse == null) return;
                    onDataResult(cargoesWithRecommendsResponse);
                }

                @Override
                public void onError(Call<CargoesWithRecommendsResponse> call, ErrorInfo errorInfo) {
                    super.onError(call, errorInfo);
                    // After the base class handling, a failure reaches the callback as a null
                    // list.
                    mOnResponseCallBack.onGetResponse(null);
                }
            });
        }

        private void onDataResult(CargoesWithRecommendsResponse cargoesWithRecommendsResponse) {
            List<ListElement> dataList = formatListFromResponse(cargoesWithRecommendsResponse);
            if (mOnResponseCallBack != null) {
                mOnResponseCallBack.onGetResponse(dataList);
            }
        }

        /**
         * Only SubscribeMessage elements of the mapped list are kept, in their original order, and
         * other element types are dropped. Each kept card gets its read flag from the current
         * user's recent read records and the response-level blockWindow. isFirstCargo is true only
         * for the first kept card.
         */
        private List<ListElement> formatListFromResponse(CargoesWithRecommendsResponse cargoesWithRecommendsResponse) {
            List<ListElement> noDupCargoes = new ArrayList<>();
            List<ListElement> recommendElements = cargoListMapper.getRefreshCargoListDatas(cargoesWithRecommendsResponse.getList());
            HashSet<Long> recentReadRecord = null;
            recentReadRecord = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(),
                    ApiManager.getImpl(AccountService.class).getUserIdAsLong());
            for (ListElement listElement : recommendElements) {
                if (listElement instanceof SubscribeMessage) {
                    SubscribeMessage subscribeMessage = (SubscribeMessage) listElement;
                    subscribeMessage.setRead(recentReadRecord.contains(subscribeMessage.getId()));
                    //屏蔽包车
                    subscribeMessage.blockWindow = cargoesWithRecommendsResponse.blockWindow;
                    subscribeMessage.isFirstCargo = noDupCargoes.isEmpty() ? true : false;
                    noDupCargoes.add(listElement);
                }
            }
            return noDupCargoes;
        }

        /**
         * Asks for the first page, offset 0, of cargo similar to cargoId. Cold cargo pages use
         * their own business party. Protected so a subclass can build a different request.
         */
        protected CargoListRequest buildRequest() {
            CargoListRequest cargoListRequest = new CargoListRequest();

            //businessInfoDto
            BusinessInfoDto businessInfoDto = new BusinessInfoDto();

            //冷运货源 获取 相似货源 使用单独接口
            if (ListPageNameConstant.isColdCargoPage(mPageName)) {
                businessInfoDto.setAccessBusinessParty("coldStorageSimilarCargo");
            } else {
                businessInfoDto.setAccessBusinessParty("similarCargo");
            }
            cargoListRequest.setBusinessInfoDto(businessInfoDto);

            //cargoDto
            CargoDto cargoDto = new CargoDto();
            cargoDto.setCargoId(cargoId);
            cargoListRequest.setCargoDto(cargoDto);

            //pageAndSortDto
            PageAndSortDto pageAndSortDto = new PageAndSortDto();
            pageAndSortDto.setOffset("0");
            cargoListRequest.setPageAndSortDto(pageAndSortDto);

            //extraInfoDto
            ExtraInfoDto extraInfoDto = new ExtraInfoDto();
            extraInfoDto.setExcludeCargoIds(excludeCargoIds);
            extraInfoDto.setStayTimeMillsAtDetail(stayTimeMillsAtDetail);
            extraInfoDto.setCargoListSource(cargoListSource);
            cargoListRequest.setExtraInfoDto(extraInfoDto);

            return cargoListRequest;
        }

        /**
         * Receives the mapped card list on success, or null when the request fails.
         */
        public interface OnResponseCallBack {
            void onGetResponse(List<ListElement> elements);
        }
    }

}
