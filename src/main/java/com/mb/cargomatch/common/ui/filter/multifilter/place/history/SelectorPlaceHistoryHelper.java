/*
 * Keeps a history of place codes for each page and direction in module storage, newest first and
 * at most ten long. saveHistory writes this history; the get methods read the same key, optionally
 * cut it to a limit, and map codes to Place objects. getHistoryWithRecommend sends the last three
 * codes to the server and passes the result to a callback, falling back to the local history on
 * failure. Start and end histories live under separate keys for each page.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.place.history;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.core.SilentCallback;
import com.mb.lib.network.error.ErrorInfo;
import com.mb.lib.network.response.BizObjResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 地区历史记录的枚举单例，由 JVM 保证唯一性
 */
public enum  SelectorPlaceHistoryHelper {

    INSTANCE;

    public void saveHistory(String pageName, boolean isStart, Place place) {
        if (place == null) return;
        // Reads the stored codes; a missing or empty entry starts a fresh list.
        List<Integer> lastPlaces = CMModuleHelper.getStorage().get(getHistoryStorageKey(pageName, isStart),
                new TypeToken<List<Integer>>() {
                }.getType());
        if (CollectionUtil.isEmpty(lastPlaces)) {
            lastPlaces = new ArrayList<>();
        }

        // A code that is already present is moved rather than duplicated; the Integer cast selects
        // remove(Object) over remove(int index). With [5, 7, 9] stored, saving 7 gives [7, 5, 9].
        if (lastPlaces.contains(place.getCode())) {
            lastPlaces.remove((Integer) place.getCode());
        }
        lastPlaces.add(0, place.getCode());
        // Caps the list at ten: an eleventh code pushes out the oldest one, which sits last.
        CMModuleHelper.getStorage().put(getHistoryStorageKey(pageName, isStart),
                lastPlaces.size() > 9
                        ? lastPlaces.subList(0, 10)
                        : lastPlaces);

    }

    /**
     * Returns whatever storage holds for the key; the callers below guard against a null result.
     */
    public List<Integer> getHistoryCodeList(String pageName, boolean isStart) {
        return CMModuleHelper.getStorage().get(getHistoryStorageKey(pageName, isStart),
                new TypeToken<List<Integer>>() {
                }.getType());
    }


    public List<Integer> getHistoryCodeListByNum(String pageName, boolean isStart,int limit) {
        List<Integer> result =  getHistoryCodeList(pageName, isStart);
        // With at least limit codes, the first limit codes are returned as a subList view; shorter
        // lists and null are returned unchanged. With five codes and a limit of 3, the three
        // newest come back.
        if (result != null && result.size() >= limit) {
            List<Integer> historyCodeList = result.subList(0, limit);
            return  historyCodeList;
        }
        return result;
    }

    public List<Place> getHistoryPlaceList(String pageName, boolean isStart){
        List<Integer> result =  getHistoryCodeList(pageName, isStart);
        if(result == null)
            return  null;

        List<Place> placeList = new ArrayList<>();
        // Each code is looked up through PlaceManager, keeping the newest-first order.
        for(Integer temp : result){
            placeList.add(PlaceManager.getInstance(ContextUtil.get())
                    .getPlace(temp));
        }

        return placeList;

    }

    public List<Place> getHistoryPlaceListByNum(String pageName, boolean isStart,int limit) {
        List<Place> result =  getHistoryPlaceList(pageName, isStart);
        // The same cut as for codes, except that every stored code is converted to a Place before
        // the list is shortened.
        if (result != null && result.size() >= limit) {
            List<Place> historyPlaceList = result.subList(0, limit);
            return  historyPlaceList;
        }
        return result;
    }



    /**
     * The page's last three places with the places that the server recommends beside them, as
     * codes; when the request fails, the history alone.
     */
    public void getHistoryWithRecommend(String pageName, boolean isStart, final OnHistoryRecommendCallBack callBack) {
        // Codes are sent as strings; when there is no history, an empty list is sent.
        final List<String> history = new ArrayList<>();
        List<Integer> codes = getHistoryCodeListByNum(pageName, isStart, 3);
        if (codes != null) {
            for (Integer code : codes) {
                history.add(String.valueOf(code));
            }
        }
        Map<String, Object> request = new HashMap<>();
        request.put("pageName", pageName);
        request.put("isStart", isStart);
        request.put("historyPlaces", history);
        // callBack is invoked on both the success and the failure path without a null check, so it
        // must be non-null.
        CMModuleHelper.getNetwork().getService(Service.class).getHistoryWithRecommend(request)
                .enqueue(new SilentCallback<BizObjResponse<HistoryRecommend>>() {
                    @Override
                    public void onBizSuccess(BizObjResponse<HistoryRecommend> response) {
                        // A null response or null data counts as failure: the callback gets false,
                        // the local codes and no extra map.
                        HistoryRecommend data = response == null ? null : response.getData();
                        if (data == null) {
                            callBack.onGetResult(false, history, null);
                        } else {
                            callBack.onGetResult(true, data.places, data.extra);
                        }
                    }

                    @Override
                    public void onError(Call<BizObjResponse<HistoryRecommend>> call, ErrorInfo errorInfo) {
                        // After the base class handles the error, the callback gets the same
                        // fallback as for empty data.
                        super.onError(call, errorInfo);
                        callBack.onGetResult(false, history, null);
                    }
                });
    }

    /**
     * Holder for the response data: recommended place codes as strings, plus a string map that is
     * passed to the callback as it is.
     */
    static class HistoryRecommend {
        List<String> places;
        Map<String, String> extra;
    }

    /**
     * Network service interface; the request map is sent as the POST body.
     */
    interface Service {
        @POST("/cargo-search-gateway/place/historyWithRecommend")
        Call<BizObjResponse<HistoryRecommend>> getHistoryWithRecommend(@Body Map<String, Object> request);
    }

    /**
     * 查询地区历史数据的回调接口
     */
    public interface OnHistoryRecommendCallBack {

        void onGetResult(boolean success , List<String> places, Map<String,String> map);
    }


    /**
     * 历史的缓存的Key
     */
    private String getHistoryStorageKey(String pageName, boolean isStart) {
        // For page list and start, the key is this class's name followed by _list_start_history,
        // so each page keeps its start and end histories apart.
        return getClass().getName() + "_" + pageName + "_" +
                (isStart ? "start_history"
                        : "end_history");
    }




}
