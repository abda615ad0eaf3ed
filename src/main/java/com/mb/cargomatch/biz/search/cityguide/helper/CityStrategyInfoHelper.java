/*
 * Renders the top section of the city guide from the city news in an already fetched top-info
 * response. initHeadMenu turns the news strings into a CityStrategyItemBean with transfer,
 * serializes it to a JSON tree and passes it to initViewData. initViewData loads the
 * "item_city_strategy_top" Davinci template asynchronously and binds the tree to it. No network
 * call is made here.
 */
package com.mb.cargomatch.biz.search.cityguide.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mb.cargomatch.biz.search.cityguide.model.CityNews;
import com.mb.cargomatch.biz.search.cityguide.model.CityRaidersTopInfoResponse;
import com.mb.cargomatch.common.list.list.model.CityStrategyItemBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.log.statistics.Ymmlog;

import io.manbang.davinci.service.DavinciService;
import io.manbang.davinci.service.engine.IViewModel;
import io.manbang.davinci.service.load.DavinciLoadCallback;
import io.manbang.davinci.service.load.ILoadResult;

import java.util.ArrayList;

public class CityStrategyInfoHelper {
    private static final String TAG = "CityStrategyInfoHelper";
    private CityRaidersTopInfoResponse mData;
    private JsonObject jsonObject;

    /**
     * response must be non-null, since getCityNews is called on it right away; a null news object
     * is handled later by transfer.
     */
    public void initHeadMenu(Context context, ViewGroup container, CityRaidersTopInfoResponse response) {
        mData = response;
        CityStrategyItemBean cityStrategyItem = transfer(mData.getCityNews());
        String json = new Gson().toJson(cityStrategyItem);
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(json);
        initViewData(jsonObject, context, container);
    }

    /**
     * Wraps each news string in its own CityNewsList entry as textAd and keeps the original order,
     * e.g. ["a","b"] gives two entries. A null response or an empty news list gives an empty
     * cityNewsList rather than null, so the template always gets the key.
     */
    public CityStrategyItemBean transfer(CityNews response) {
        CityStrategyItemBean cityStrategyItemBean = new CityStrategyItemBean();
        cityStrategyItemBean.cityNewsList = new ArrayList<>();
        if (response != null && CollectionUtil.isNotEmpty(response.getNews())) {
            if (response.getNews().size() > 0) {
                for (String news : response.getNews()) {
                    CityStrategyItemBean.CityNewsList cityNewsList = new CityStrategyItemBean.CityNewsList();
                    cityNewsList.textAd = news;
                    cityStrategyItemBean.cityNewsList.add(cityNewsList);
                }
            }
        }
        return cityStrategyItemBean;
    }

    private void initViewData(JsonObject jsonObject, Context context, final ViewGroup container) {
        if (jsonObject == null) {
            Ymmlog.i(TAG, "CityStrategyInfo menu configData json is null");
            container.removeAllViews();
            return;
        }
        // Stored in the field so the load callback binds the same tree that was passed in.
        this.jsonObject = jsonObject;
        final Context pluginContextProxy = ScaleDisplayUtils.createScaledPluginContextProxy(context, "com.solnorix.phantom.plugin.ymm.cargo");
        ApiManager.getImpl(DavinciService.class).loadAsyncView(
                pluginContextProxy,
                "cargo_match", "item_city_strategy_top",
                new DavinciLoadCallback() {
                    @Override
                    public void onLoadResult(ILoadResult result) {
                        IViewModel viewModel = result.getViewModel();
                        // Cleared before checking success, so a failed load leaves the container
                        // empty rather than keeping an earlier view.
                        container.removeAllViews();
                        if (result.isSuccess()) {
                            View view = result.getView();
                            container.addView(view);
                            viewModel.update(jsonObject);
                        }
                    }
                });

    }
}
