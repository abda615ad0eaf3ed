package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import android.text.TextUtils;
import android.view.View;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.SearchPlaceResult;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.CheckHelper.PublishStraightBean;
import com.lorvonix.biz.cargo.impl.consignor.cargo.category.ILogInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The place search of the special-line picker: a city that has districts is offered through its
 * districts only.
 */
public class SpecialLineSearchPlaceDialogFragment extends SearchPlaceDialogFragment {

    /**
     * While this is true, a city that has children is never added itself. Only childless cities,
     * county matches and fetched counties appear.
     */
    protected boolean isHintAllCity = true;

    @Override
    protected void search(String key) {
        if (TextUtils.isEmpty(key)) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            // Repeating the last key returns without touching the list. An empty key also updates
            // keyword, so the same text typed again after clearing runs a fresh search.
            if (key.equals(keyword)) {
                return;
            }
            List<SearchPlaceResult> result = new ArrayList<>();
            List<SearchPlaceResult> cites = searchCities(key);
            List<SearchPlaceResult> counties = searchCounties(key);

            List<SearchPlaceResult> fetchCounties = null;
            if (CollectionUtil.isNotEmpty(cites)) {
                List<String> countiesCode = new ArrayList<>();
                boolean isGrayUser = false;
                PublishStraightBean.CitySearchData data = null;
                if (mStraightCityData != null) {
                    data = mStraightCityData.getThreeLevelCitySearch();
                    if (data != null) {
                        countiesCode = data.getCityList();
                        isGrayUser = data.isHitGrayUser();
                    }
                }
                boolean isAllCity;

                for (SearchPlaceResult searchPlaceResult : cites) {
                    int cityCode = searchPlaceResult.getCity().getCode();
                    List<Place> children =
                            PlaceManager.getInstance(getContext()).getChildren(cityCode);
                    // Cities without children are added regardless of the gray-user flags.
                    if (!CollectionUtil.isNotEmpty(children)) {
                        // 没有子集直接添加
                        result.add(searchPlaceResult);
                        continue;
                    }
                    // True when the city's code, as a string, is in the server's three-level city
                    // list.
                    isAllCity = CollectionUtil.isNotEmpty(countiesCode)
                            && countiesCode.contains(cityCode + "");

                    // The continue skips only this city; later cities are still checked.
                    // fetchCounties still gets every city.
                    if (data != null && !data.isContains() && isAllCity) {
                        continue;
                    }
                    if (!isGrayUser && !isHintAllCity) {
                        result.add(searchPlaceResult);
                    }
                }
                fetchCounties = fetchCounties(cites);
            }
            if (CollectionUtil.isNotEmpty(counties)) {
                // Result order is: cities, then matched counties, then fetched counties.
                result.addAll(counties);
            }
            if (CollectionUtil.isNotEmpty(fetchCounties)) {
                result.addAll(fetchCounties);
            }
            if (CollectionUtil.isEmpty(result)) {
                mXwEmptyLayout.setVisibility(View.VISIBLE);
                mListView.setEmptyView(mXwEmptyLayout);
            } else {
                mXwEmptyLayout.setVisibility(View.GONE);
            }
            // 记录搜索结果
            ((ILogInfo) getActivity())
                    .getCommonLogBuilder()
                    .page("page_prepose_location_city_search_dialog")
                    .elementId("page_prepose_location_city_search_result")
                    .tap()
                    .param("keyword", key)
                    .param("search_data", JsonUtil.toJson(result))
                    .enqueue();
            mAdapter.updateItems(result);
            mAdapter.notifyDataSetChanged();
        }
        keyword = key;
    }
}
