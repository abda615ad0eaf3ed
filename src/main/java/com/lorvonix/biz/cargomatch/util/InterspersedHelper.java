/*
 * Gathers and fetches cargo data around a single list entry. addInfo walks a CargoListAdapter to
 * find the SubscribeMessage for a given id, stores a duration and up to three neighbouring cargo
 * ids on each side on it, and refreshes the adapter. InterspersedPresenter builds a similar-cargo
 * search request from a page name and one cargo id, sends it through CMApi, and hands its callback
 * a list holding only SubscribeMessage entries, marked for read state and display.
 * bindRequiredParameters copies a SubscribeMessage's fields into a JsonObject used as grab-order
 * parameters.
 */
package com.lorvonix.biz.cargomatch.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.common.list.bookmark.MessageReadRecordDao;
import com.lorvonix.biz.cargomatch.common.list.list.mapper.CargoListMapper;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.BusinessInfoDto;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.CargoDto;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.CargoListRequest;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.ExtraInfoDto;
import com.lorvonix.biz.cargomatch.model.list.commonsearch.PageAndSortDto;
import com.lorvonix.biz.cargomatch.restapi.CMApi;
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper;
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

public class InterspersedHelper {
    /**
     * Only SubscribeMessage items are counted. Other elements are skipped and take no place in the
     * neighbour window. Nothing happens for a null adapter or one that is not a CargoListAdapter.
     */
    public static void addInfo(RecyclerView.Adapter adapter, long requestId, long duration) {
        List<String> cargoIds = new ArrayList();
        if (adapter != null && adapter instanceof CargoListAdapter) {
            int position = -1;
            int beforeIndex = 0;
            int afterIndex = 0;
            int count = adapter.getItemCount();
            SubscribeMessage subscribeMessage = null;
            for (int i = 0; i < count; i++) {
                ListElement listElement = (ListElement) ((CargoListAdapter) adapter).getItem(i);
                if (listElement instanceof SubscribeMessage) {
                    SubscribeMessage item = (SubscribeMessage) listElement;
                    // Ids are compared through their string form, so requestId matches an element
                    // whose id prints the same.
                    if (TextUtils.equals(item.getId() + "", requestId + "")) {
                        position = i;
                        subscribeMessage = item;
                    } else {
                        cargoIds.add(item.getId() + "");
                        // Before the match is found, ids go into a sliding window. After it is
                        // found, they are appended until the limit is reached.
                        if (position == -1) {
                            beforeIndex++;
                            // Keeps only the three ids closest before the match: a fourth one
                            // pushes out the oldest.
                            if (beforeIndex > 3) cargoIds.remove(0);
                        } else {
                            afterIndex++;
                            // The fourth id after the match is removed again and the scan stops,
                            // which leaves at most three ids on this side. Example: ids A B C D R
                            // E F G H, with R matching, give B C D E F G.
                            if (afterIndex > 3) {
                                cargoIds.remove(cargoIds.size() - 1);
                                break;
                            }
                        }
                    }
                }
            }
            // Without a match the adapter is left untouched. With one, the entry gets the duration
            // and neighbour ids, and the whole list is redrawn.
            if (position != -1 && subscribeMessage != null) {
                subscribeMessage.ccDuration = duration;
                subscribeMessage.ccCargoIds = cargoIds;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Holds one similar-cargo query. The constructor fixes its parameters, requestData sends it,
     * and the result arrives through OnResponseCallBack.
     */
    public static class InterspersedPresenter {
        protected String mPageName;
        protected long cargoId;
        private List<String> excludeCargoIds;
        private long stayTimeMillsAtDetail;
        private String cargoListSource;
        private CommonConfig mConfig;
        private OnResponseCallBack mOnResponseCallBack;
        private CargoListMapper cargoListMapper;

        public InterspersedPresenter(String pageName, long cargoId, List<String> excludeCargoIds, long stayTimeMillsAtDetail) {
            cargoListMapper = new CargoListMapper();
            this.mPageName = pageName;
            this.cargoId = cargoId;
            this.excludeCargoIds = excludeCargoIds;
            this.stayTimeMillsAtDetail = stayTimeMillsAtDetail;
            // pageName must not be null, because a switch on a null String throws
            // NullPointerException. Page names not listed leave cargoListSource null, and the
            // request carries that null.
            switch (mPageName) {
                case "cargolist":
                    cargoListSource = "todayCargo";
                    break;
                case "nearby_recommend_list":
                    cargoListSource = "nearby";
                    break;
                case "pushedlist":
                    cargoListSource = "broadcastRecord";
                    break;
                case "subscribe_cargolist":
                    cargoListSource = "subscribe";
                    break;
                case "cold_storage_cargo_list":
                    cargoListSource = "coldStorageCargo";
                    break;
            }
            // Uses the same network config that FindGoodsPresenter supplies for cargo requests.
            mConfig = FindGoodsPresenter.getCargoConfig();
        }

        public void requestData(Context context, OnResponseCallBack callBack) {
            // The callback is kept in a field so the async handlers can reach it; a later
            // requestData replaces it.
            this.mOnResponseCallBack = callBack;
            CMApi api = ServiceManager.getService(mConfig, CMApi.class);
            Call<CargoesWithRecommendsResponse> call = api.getCommonSearchList(buildRequest());
            call.enqueue(context, new YmmBizCallback<CargoesWithRecommendsResponse>(context) {
                @Override
                public void onComplete(Call<CargoesWithRecommendsResponse> call) {
                    super.onComplete(call);
                }

                @Override
                public void onBizSuccess(CargoesWithRecommendsResponse response) {
                    // A null body returns here without calling back, so the caller gets no
                    // callback at all for this request.
                    if (response == null) {
                        return;
                    }
                    onDataResult(response);
                }

                @Override
                public void onError(Call<CargoesWithRecommendsResponse> call, ErrorInfo e) {
                    // A failure is passed on as a null list, which callers must tell apart from an
                    // empty result.
                    super.onError(call, e);
                    if (mOnResponseCallBack != null) {
                        mOnResponseCallBack.onGetResponse(null);
                    }
                }
            });
        }

        private void onDataResult(CargoesWithRecommendsResponse data) {

            List<ListElement> result = formatListFromResponse(data);

            if (mOnResponseCallBack != null) {
                mOnResponseCallBack.onGetResponse(result);
            }

        }

        private List<ListElement> formatListFromResponse(CargoesWithRecommendsResponse response) {
            List<ListElement> tempList = new ArrayList<>();

            List<ListElement> listElements = cargoListMapper.getRefreshCargoListDatas(response.getList());

            // Recent read records for the current user are loaded once and then checked for each
            // element.
            HashSet<Long> cargoList = MessageReadRecordDao.getInstance().queryRecentReadRecord(PluginCargoContextUtil.get(), ApiManager.getImpl(AccountService.class).getUserIdAsLong());
            for (ListElement element : listElements) {
                // Elements that are not SubscribeMessage are dropped from the result.
                if (element instanceof SubscribeMessage) {
                    SubscribeMessage message = (SubscribeMessage) element;
                    message.setRead(cargoList.contains(message.getId()));
                    message.blockWindow = response.blockWindow;
                    message.isSwipeEnable = CommonListHelper.INSTANCE.needSwipe(mPageName);
                    // isFirstCargo is true only for the first kept message, because tempList is
                    // still empty at that point.
                    message.isFirstCargo = tempList.isEmpty();
                    tempList.add(element);
                }
            }
            return tempList;
        }

        public interface OnResponseCallBack {
            void onGetResponse(List<ListElement> data);
        }

        /**
         * Asks for the first page (offset "0") of cargo related to cargoId, leaving out
         * excludeCargoIds. The cold storage page sends its own business party value.
         */
        protected CargoListRequest buildRequest() {
            CargoListRequest request = new CargoListRequest();

            BusinessInfoDto businessInfoDto = new BusinessInfoDto();
            if ("cold_storage_cargo_list".equals(mPageName)) {
                businessInfoDto.setAccessBusinessParty("coldStorageSimilarCargo");
            } else {
                businessInfoDto.setAccessBusinessParty("similarCargo");
            }
            request.setBusinessInfoDto(businessInfoDto);
            CargoDto cargoDto = new CargoDto();
            cargoDto.setCargoId(cargoId);
            request.setCargoDto(cargoDto);
            PageAndSortDto pageAndSortDto = new PageAndSortDto();
            pageAndSortDto.setOffset("0");
            request.setPageAndSortDto(pageAndSortDto);
            ExtraInfoDto extraInfoDto = new ExtraInfoDto();
            extraInfoDto.setExcludeCargoIds(excludeCargoIds);
            extraInfoDto.setStayTimeMillsAtDetail(stayTimeMillsAtDetail);
            extraInfoDto.setCargoListSource(cargoListSource);
            request.setExtraInfoDto(extraInfoDto);
            return request;
        }
    }

    /**
     * 构建抢单所需的参数
     *
     * @param subscribeMessage 货源
     * @param pageName         页面
     * @param tabName          按钮名字
     */
    public static JsonObject bindRequiredParameters(SubscribeMessage subscribeMessage, String pageName, String tabName) {
        // Null nested fields become JSON null. Non-null lists and objects are serialised with
        // JsonUtil and parsed back into Gson trees, so they nest as JSON arrays or objects rather
        // than strings.
        JsonObject dataSend = new JsonObject();
        dataSend.addProperty("interruptableCargoType", subscribeMessage.interruptableCargoType);
        dataSend.addProperty("virtualContactCargo", subscribeMessage.virtualContactCargo);
        dataSend.addProperty("cargoUserId", subscribeMessage.cargoUserId);

        dataSend.addProperty("cargoId", subscribeMessage.cargoId);
        dataSend.addProperty("privilegeCheck", subscribeMessage.privilegeCheck);

        dataSend.addProperty("securedTran", subscribeMessage.securedTran);
        dataSend.add("tags", subscribeMessage.tags == null ? null : JsonUtil.fromJson(JsonUtil.toJson(subscribeMessage.tags), JsonArray.class));

        dataSend.add("blockWindow", subscribeMessage.blockWindow == null ? null : JsonUtil.fromJson(JsonUtil.toJson(subscribeMessage.blockWindow), JsonObject.class));
        dataSend.add("hitScenes", subscribeMessage.hitScenes == null ? null : JsonUtil.fromJson(JsonUtil.toJson(subscribeMessage.hitScenes), JsonObject.class));

        dataSend.addProperty("pageName", pageName);//页面
        dataSend.addProperty("tabName", tabName);//按钮名字

        dataSend.addProperty("floorName", subscribeMessage.floorName);
        // The null check is needed because JsonPrimitive does not accept null; a missing allowGrab
        // is stored as JSON null.
        dataSend.add("allowGrab", subscribeMessage.allowGrab == null ? null : new JsonPrimitive(subscribeMessage.allowGrab));

        dataSend.addProperty("trackInfo", subscribeMessage.trackInfo);
        dataSend.add("telephoneList", subscribeMessage.telephoneList == null ? null : JsonUtil.fromJson(JsonUtil.toJson(subscribeMessage.telephoneList), JsonArray.class));
        return dataSend;
    }
}
