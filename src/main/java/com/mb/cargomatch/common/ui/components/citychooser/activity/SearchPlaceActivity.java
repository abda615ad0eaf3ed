/*
 * Lets the user type a keyword, shows matching cities and counties, and returns the chosen place
 * to the caller. onCreate first loads a cached PublishStraightBean configuration, then wires the
 * list and SearchView, so every keyword change or manual search goes through search(). search()
 * merges city hits from searchCities, county hits from searchCounties and the child counties of
 * each matched city from fetchCounties, then filters, de-duplicates and pushes the list to the
 * adapter. The cached configuration decides which cities are hidden and how county rows are
 * tagged. Tapping a row sets RESULT_OK with the place code, searchLevel and township extras and
 * finishes the activity.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.ui.components.citychooser.activity.adapter.SearchPlaceResultAdapter;
import com.mb.cargomatch.common.ui.components.citychooser.activity.data.SearchPlaceResult;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.SearchView;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.CheckHelper.PublishStraightBean;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.place.ValidPlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.lib_simpcache.CacheEntry;
import com.lorvonix.lib.lib_simpcache.SimpCache;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceActivity extends YmmCompatActivity {

    /**
     * enterForResult does not read this constant; it takes the request code from its caller.
     */
    public static final int REQUEST_CODE = 1000;
    private static final String PAGE_NAME = "publish_common_region";

    private ListView mListView;

    private SearchView mSearchView;

    private SearchPlaceResultAdapter mAdapter;

    private ValidPlaceManager mValidPlaceManager;

    /**
     * Read from the "place_type" extra and defaulting to 0; it is only sent as the "type"
     * parameter of the tap log.
     */
    private int mPlaceType;

    /**
     * Last key passed to search(), including empty ones. For example, "abc" shows results,
     * clearing sets it to "", and typing "abc" again runs the search again because "abc" no longer
     * equals the stored key.
     */
    private String keyword;

    /**
     * 新取直发城市数据
     */
    private PublishStraightBean mStraightCityData;

    /**
     * The place type goes under "place_type", which onCreate reads back; the result reaches the
     * caller's onActivityResult with the given requestCode.
     */
    public static void enterForResult(Activity activity, int placeType, int requestCode) {
        Intent intent = new Intent(activity, SearchPlaceActivity.class);
        intent.putExtra("place_type", placeType);
        activity.startActivityForResult(intent, requestCode);
    }

    public SearchPlaceActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_search_place);
        // Must run before any search. If the cache entry or its data is missing, mStraightCityData
        // stays null and search applies no configured filtering or tagging.
        initData();
        mValidPlaceManager = ValidPlaceManager.getInstance(this);
        mPlaceType = getIntent().getIntExtra("place_type", 0);
        mSearchView = (SearchView) findViewById(R.id.search_input_view);
        mListView = (ListView) findViewById(R.id.search_result_listView);
        // The adapter must exist before initEvent, because the click listener reads items from
        // mAdapter.
        mAdapter = new SearchPlaceResultAdapter(SearchPlaceActivity.this);
        mListView.setAdapter(mAdapter);
        initEvent();
        mSearchView.setEditTextHint(getString(R.string.find_citys));
        showKeyBoard();
    }

    private void initData() {
        // The cached entry is JSON text stored under PublishStraightBean.TAG, parsed into the
        // bean.
        CacheEntry cacheEntry = SimpCache.getInstance().getCache(PublishStraightBean.TAG);
        if (cacheEntry != null && cacheEntry.data != null) {
            mStraightCityData = JsonUtil.fromJson(cacheEntry.data, PublishStraightBean.class);
        }
    }

    private void initEvent() {
        // If the tapped result has no place, the tap is ignored and the screen stays open.
        // "township" carries the straight name, which only searchCounties sets.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            SearchPlaceResult searchPlaceResult = (SearchPlaceResult) mAdapter.getItem(position);
            Place place = searchPlaceResult.getPlaceResult();
            if (place != null) {
                YmmLogger.commonLog().page(PAGE_NAME).elementId("region_search_results")
                        .tap()
                        .param("type", mPlaceType)
                        .param("code", place.getCode())
                        .enqueue();
                Intent intent = new Intent();
                intent.putExtra("data_place", place.getCode() + "");
                // 直发传参 district/city
                intent.putExtra("searchLevel", searchPlaceResult.getSearchLevel());
                intent.putExtra("township", searchPlaceResult.getStraightName());
                SearchPlaceActivity.this.setResult(RESULT_OK, intent);
                SearchPlaceActivity.this.finish();
            }
        });
        // Returning false leaves the touch unconsumed, so the list still scrolls and its item
        // clicks still fire after the keyboard is hidden.
        mListView.setOnTouchListener((v, event) -> {
            hideKeyBoard();
            return false;
        });
        mSearchView.setInputCallBack(new SearchView.InputCallBack() {
            @Override
            public void onKeywordChange(String searchKey) {
                // Keyword changes and manual searches share one path; a repeat of the same
                // non-empty key returns early in search().
                search(searchKey);
            }

            @Override
            public void onManualSearch(String searchKey) {
                search(searchKey);
            }

            @Override
            public void onExit() {
                hideKeyBoard();
                SearchPlaceActivity.this.finish();
            }

            @Override
            public void onClear() {

            }
        });
    }

    @Override
    protected void onStop() {
        // The keyboard is hidden while the window is still in place, before the superclass stops
        // the activity.
        hideKeyBoard();
        super.onStop();
    }

    private void search(String key) {
        // An empty or null key clears the list but still updates keyword at the end.
        if (TextUtils.isEmpty(key)) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            if (key.equals(keyword)) {
                return;
            }
            List<SearchPlaceResult> results = new ArrayList<>();
            List<SearchPlaceResult> cityResult = searchCities(key);
            List<SearchPlaceResult> countyResult = searchCounties(key);
            List<SearchPlaceResult> undoCountyResult = null;
            // The whole city block is skipped when no city matches, so no child counties are
            // fetched either.
            if (CollectionUtil.isNotEmpty(cityResult)) {
                List<String> cityCodeList = new ArrayList<>();
                boolean isDegrade = false;
                PublishStraightBean.CitySearchData threeLevelCitySearch = null;
                // Without a cached configuration, cityCodeList stays empty, isDegrade stays false
                // and threeLevelCitySearch stays null, so every matched city is kept.
                if (mStraightCityData != null) {
                    threeLevelCitySearch = mStraightCityData.getThreeLevelCitySearch();
                    cityCodeList = threeLevelCitySearch.getCityList();
                    isDegrade = threeLevelCitySearch.isHitGrayUser();
                }
                // When the configuration marks a gray user, no city rows are added at all, but
                // their child counties are still fetched below.
                if (!isDegrade) {
                    for (SearchPlaceResult searchPlaceResult : cityResult) {
                        int cityCode = searchPlaceResult.getCity().getCode();
                        // 允许被搜索的城市需要判断是否该城市为城区, 其下没有区的城市即为城区
                        if (CollectionUtil.isNotEmpty(PlaceManager.getInstance(this).getChildren(cityCode))) {
                            // 判断城区是否在可"搜出地市"的范围内
                            boolean needToBeRemoved = false;
                            // Example: for city code 100 with child districts and "100" in
                            // cityCodeList, the city is skipped if isContains() is false and kept
                            // if it is true. A city with no children is always kept.
                            if (CollectionUtil.isNotEmpty(cityCodeList) && cityCodeList.contains(String.valueOf(cityCode))) {
                                needToBeRemoved = true;
                            }
                            // The continue skips only this city, so it is not added. fetchCounties
                            // below still gets the full cityResult.
                            if (threeLevelCitySearch != null && !threeLevelCitySearch.isContains() && needToBeRemoved) {
                                // 屏蔽掉城区搜出
                                continue;
                            }
                        }
                        results.add(searchPlaceResult);
                    }
                }
                // 搜索地市时查询其下区县
                undoCountyResult = fetchCounties(cityResult);
            }
            // Final order: kept cities first, then searched counties, then children of matched
            // cities.
            if (CollectionUtil.isNotEmpty(countyResult)) {
                results.addAll(countyResult);
            }
            if (CollectionUtil.isNotEmpty(undoCountyResult)) {
                results.addAll(undoCountyResult);
            }


            List<SearchPlaceResult> datas = new ArrayList<>();

            // Keeps the first occurrence, so a searched county row, which may carry a straight
            // name and search level, wins over an identical fetched child. Whether rows count as
            // equal depends on SearchPlaceResult.equals.
            for (SearchPlaceResult result : results) {
                if (datas.contains(result)) {
                    continue;
                }
                datas.add(result);
            }

            mAdapter.updateItems(datas);
            mAdapter.notifyDataSetChanged();
        }

        // Stored after either branch, so the early-return check compares against the key of the
        // last call.
        keyword = key;
    }

    private List<SearchPlaceResult> searchCities(String key) {
        // Queries with type "2" and keeps only places whose status is "1". It returns null, not an
        // empty list, when the lookup finds nothing, and an empty list when every match has
        // another status.
        List<Place> places = mValidPlaceManager.getPlaceListByKey(String.valueOf(2), key);
        if (CollectionUtil.isNotEmpty(places)) {
            List<SearchPlaceResult> result = new ArrayList<>();
            for (int i = 0; i < places.size(); i++) {
                Place place = places.get(i);
                //有效的地址通过此检索方法都是1
                if ("1".equals(place.getStatus())) {
                    SearchPlaceResult searchPlaceResult = new SearchPlaceResult(String.valueOf(2), place);
                    result.add(searchPlaceResult);
                }
            }
            return result;
        }
        return null;
    }

    private List<SearchPlaceResult> searchCounties(String key) {
        // Queries with type "3". Each county result is built with its parent place from
        // ValidPlaceManager.
        List<Place> places = mValidPlaceManager.getPlaceListByKey(String.valueOf(3), key);
        if (CollectionUtil.isNotEmpty(places)) {
            List<String> straightCityList = new ArrayList<>();
            PublishStraightBean.CitySearchData showUpNum = null;
            if (mStraightCityData != null) {
                straightCityList = mStraightCityData.getStraightCityList();
                showUpNum = mStraightCityData.getShowUpLevelCitySearch();
            }
            List<SearchPlaceResult> result = new ArrayList<>();
            for (int i = 0; i < places.size(); i++) {
                Place place = places.get(i);
                //有效的地址通过此检索方法都是1
                if ("1".equals(place.getStatus())) {
                    Place parent = mValidPlaceManager.getParent(place);
                    SearchPlaceResult searchPlaceResult = new SearchPlaceResult(String.valueOf(3), parent, place);
                    // 判断配置信息中搜索地市的设置, 并标识
                    if (CollectionUtil.isNotEmpty(straightCityList)) {
                        String parentCode = String.valueOf(parent.getCode());
                        if (straightCityList.contains(parentCode)) {
                            searchPlaceResult.setStraightName(place.getName());
                        }
                    }
                    // searchLevel is set only when the show-up city list is non-empty. It is
                    // "city" when isContains() is true and the parent is listed, otherwise
                    // "district"; with no list it stays unset.
                    if (showUpNum != null && !CollectionUtil.isEmpty(showUpNum.getCityList())) {
                        List<String> cityCodeList = showUpNum.getCityList();
                        // true 则标记为city的搜索结果
                        if (showUpNum.isContains() && cityCodeList.contains(String.valueOf(parent.getCode()))) {
                            searchPlaceResult.setSearchLevel("city");
                        } else {
                            searchPlaceResult.setSearchLevel("district");
                        }
                    }
                    result.add(searchPlaceResult);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * 查询该城市下所有区
     */
    private List<SearchPlaceResult> fetchCounties(List<SearchPlaceResult> cityResults) {
        // Returns null for an empty or null input; search() checks with CollectionUtil before
        // adding the result.
        if (CollectionUtil.isEmpty(cityResults)) {
            return null;
        }
        List<SearchPlaceResult> result = new ArrayList<>();
        for (int i = 0; i < cityResults.size(); i++) {
            SearchPlaceResult cityResult = cityResults.get(i);
            Place city = cityResult.getCity();
            if (city != null) {
                List<Place> counties = mValidPlaceManager.getChildren(city.getCode());
                if (CollectionUtil.isNotEmpty(counties)) {
                    for (int j = 0; j < counties.size(); j++) {
                        Place county = counties.get(j);
                        // Fetched children are typed "3" with the matched city as parent. They
                        // never get a straight name or search level here.
                        SearchPlaceResult searchPlaceResult = new SearchPlaceResult(String.valueOf(3), city, county);
                        result.add(searchPlaceResult);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 弹出输入键盘
     */
    public void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even though no field has been focused by a tap.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyBoard() {
        // With no focused view there is no window token, so nothing is hidden.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
