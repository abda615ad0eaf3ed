/*
 * Lets the user type a place keyword and pick a matching city or county, then hands the choice
 * back to the calling activity. enterForResult starts the screen with a place type. onCreate loads
 * cached straight-city settings into mStraightCityData, wires up the list and the SearchView, and
 * opens the keyboard. Each keyword change or manual search runs search, which merges city matches,
 * county matches and the children of matched cities, drops duplicates and gives the list to the
 * adapter. Tapping a row that holds a place logs the tap and finishes with RESULT_OK, passing the
 * code, search level and straight name as extras.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.adapter.SearchPlaceResultAdapter;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.SearchPlaceResult;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.SearchView;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.CheckHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.place.ValidPlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.lib_simpcache.CacheEntry;
import com.lorvonix.lib.lib_simpcache.SimpCache;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceActivity extends YmmCompatActivity {

    private static final String PAGE_NAME = "publish_common_region";

    public static final int REQUEST_CODE = 1000;

    private SearchView mSearchView;
    private SearchPlaceResultAdapter mAdapter;
    private ListView mListView;
    /**
     * Last key passed to search, including an empty one, so a repeat of the same non-empty text is
     * skipped without querying again.
     */
    private String keyword;

    private ValidPlaceManager mValidPlaceManager;
    private int mPlaceType;

    /**
     * Settings parsed from the cache in initData; when null, search does no three-level filtering
     * and searchCounties sets no straight name or search level.
     */
    private CheckHelper.PublishStraightBean mStraightCityData;

    /**
     * The caller receives the picked place in onActivityResult under the requestCode it passes
     * here; placeType is only used as the "type" param in the tap log.
     */
    public static void enterForResult(Activity activity, int placeType, int requestCode) {
        AppMethodBeat.i(221765);
        Intent intent = new Intent(activity, SearchPlaceActivity.class);
        intent.putExtra("place_type", placeType);
        activity.startActivityForResult(intent, requestCode);
        AppMethodBeat.o(221765);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(221766);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_search_place);
        // Runs before any search can happen, so mStraightCityData is already settled when the
        // first keyword arrives.
        initData();
        mValidPlaceManager = ValidPlaceManager.getInstance(this);
        mPlaceType = getIntent().getIntExtra("place_type", 0);
        mSearchView = this.findViewById(R.id.search_input_view);
        mListView = this.findViewById(R.id.search_result_listView);
        mAdapter = new SearchPlaceResultAdapter(this);
        mListView.setAdapter(mAdapter);
        // The listeners read mAdapter, mListView and mSearchView, so this must come after those
        // fields are assigned.
        initEvent();
        mSearchView.setEditTextHint(getString(R.string.find_citys));
        showKeyBoard();
        AppMethodBeat.o(221766);
    }

    private void initData() {
        AppMethodBeat.i(221767);
        // The cached entry holds JSON that is parsed into PublishStraightBean; if there is no
        // entry or its data is null, the field stays null.
        CacheEntry entry = SimpCache.getInstance()
                .getCache(CheckHelper.PublishStraightBean.TAG);
        if (entry != null && entry.data != null) {
            mStraightCityData = JsonUtil.fromJson(entry.data, CheckHelper.PublishStraightBean.class);
        }
        AppMethodBeat.o(221767);
    }


    private void initEvent() {
        AppMethodBeat.i(221768);
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Rows whose SearchPlaceResult has no place are ignored, so the screen stays open.
            SearchPlaceResult result = (SearchPlaceResult) mAdapter.getItem(position);
            Place place = result.getPlaceResult();
            if (place != null) {
                YmmLogger.commonLog().page(PAGE_NAME).elementId("region_search_results")
                        .tap()
                        .param("type", mPlaceType)
                        .param("code", place.getCode()).enqueue();
                Intent intent = new Intent();
                // The code is sent as a String, so callers must read it with getStringExtra.
                intent.putExtra("data_place", "" + place.getCode());
                intent.putExtra("searchLevel", result.getSearchLevel());
                intent.putExtra("township", result.getStraightName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mListView.setOnTouchListener((v, event) -> {
            hideKeyBoard();
            // Returning false lets the ListView still scroll and handle item clicks after the
            // keyboard is hidden.
            return false;
        });

        mSearchView.setInputCallBack(new SearchView.InputCallBack() {
            @Override
            public void onClear() {
            }

            @Override
            public void onKeywordChange(String s) {
                search(s);
            }

            @Override
            public void onManualSearch(String s) {
                search(s);
            }

            @Override
            public void onExit() {
                // The keyboard is hidden before finish so it does not stay up over the previous
                // screen.
                hideKeyBoard();
                finish();
            }
        });
        AppMethodBeat.o(221768);
    }

    @Override
    protected void onStop() {
        AppMethodBeat.i(221769);
        // Hidden on every stop, which pairs with the forced show in onCreate.
        hideKeyBoard();
        super.onStop();
        AppMethodBeat.o(221769);
    }

    private void search(String key) {
        AppMethodBeat.i(221770);
        // Clearing the list still sets keyword to "" below. So typing "ab", deleting it all and
        // typing "ab" again runs a fresh search, while a second "ab" in a row returns early.
        if (TextUtils.isEmpty(key)) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            if (key.equals(keyword)) {
                AppMethodBeat.o(221770);
                return;
            }
            List<SearchPlaceResult> datas = new ArrayList<>();
            List<SearchPlaceResult> resultCities = searchCities(key);
            List<SearchPlaceResult> resultCounties = searchCounties(key);
            List<SearchPlaceResult> straightCitys = null;
            if (CollectionUtil.isNotEmpty(resultCities)) {
                List<String> citys = new ArrayList<>();
                CheckHelper.PublishStraightBean.CitySearchData mThreeLevelCitySearch = null;
                boolean mIsHitGrayThreeLevelCitySearchUser = false;
                if (mStraightCityData != null) {
                    mThreeLevelCitySearch = mStraightCityData.getThreeLevelCitySearch();
                    citys = mThreeLevelCitySearch.getCityList();
                    mIsHitGrayThreeLevelCitySearchUser = mThreeLevelCitySearch.isHitGrayUser();
                }
                // Matched cities are listed only for users outside the gray flag. For a city that
                // has children, is in the three-level list and has isContains false, that city
                // alone is left out.
                if(!mIsHitGrayThreeLevelCitySearchUser){
                    for (SearchPlaceResult searchPlaceResult : resultCities) {
                        int code = searchPlaceResult.getCity().getCode();
                        List<Place> children = PlaceManager.getInstance(this).getChildren(code);
                        if (CollectionUtil.isNotEmpty(children)) {
                            boolean isInCity = false;
                            if (CollectionUtil.isNotEmpty(citys)) {
                                if (citys.contains(String.valueOf(code))) {
                                    isInCity = true;
                                }
                            }
                            if (mThreeLevelCitySearch != null) {
                                boolean contains = mThreeLevelCitySearch.isContains();
                                if (!contains && isInCity) {
                                    continue;
                                }
                            }
                        }
                        datas.add(searchPlaceResult);
                    }
                }
                // Runs whether or not the gray flag kept the matched cities out of datas, so the
                // counties under every matched city are still listed.
                straightCitys = fetchCounties(resultCities);
            }
            // Resulting order is: kept cities, then keyword-matched counties, then children of
            // matched cities.
            if (CollectionUtil.isNotEmpty(resultCounties)) {
                datas.addAll(resultCounties);
            }
            if (CollectionUtil.isNotEmpty(straightCitys)) {
                datas.addAll(straightCitys);
            }

            // Duplicates are dropped by SearchPlaceResult's equals, keeping the first copy. A
            // county that matches the keyword and also sits under a matched city stays in the
            // county block.
            List<SearchPlaceResult> datas1 = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                SearchPlaceResult result = datas.get(i);
                if (!datas1.contains(result)) {
                    datas1.add(result);
                }
            }

            mAdapter.updateItems(datas1);
            mAdapter.notifyDataSetChanged();
        }
        keyword = key;
        AppMethodBeat.o(221770);
    }

    private List<SearchPlaceResult> searchCities(String key) {
        AppMethodBeat.i(221771);
        // Only places whose status equals "1" are kept, each tagged with level key "2". An empty
        // list from the manager gives null, which callers check with CollectionUtil.
        List<Place> results = mValidPlaceManager.getPlaceListByKey(String.valueOf(2), key);
        if (CollectionUtil.isNotEmpty(results)) {
            List<SearchPlaceResult> datas = new ArrayList<>();
            for (int i = 0; i < results.size(); i++) {
                Place city = results.get(i);
                if ("1".equals(city.getStatus())) {
                    datas.add(new SearchPlaceResult(String.valueOf(2), city));
                }
            }
            AppMethodBeat.o(221771);
            return datas;
        } else {
            AppMethodBeat.o(221771);
            return null;
        }
    }

    private List<SearchPlaceResult> searchCounties(String key) {
        AppMethodBeat.i(221772);
        // Each kept county is paired with its parent from getParent; the code then reads the
        // parent's code to check it against the straight-city list and the up-level list.
        List<Place> results = mValidPlaceManager.getPlaceListByKey(String.valueOf(3), key);
        if (CollectionUtil.isNotEmpty(results)) {
            List<String> citys = new ArrayList<>();
            CheckHelper.PublishStraightBean.CitySearchData mShowUpLevelCitySearch = null;
            if (mStraightCityData != null) {
                citys = mStraightCityData.getStraightCityList();
                mShowUpLevelCitySearch = mStraightCityData.getShowUpLevelCitySearch();
            }
            List<SearchPlaceResult> datas = new ArrayList<>();
            for (int i = 0; i < results.size(); i++) {
                Place county = results.get(i);
                if ("1".equals(county.getStatus())) {
                    Place city = mValidPlaceManager.getParent(county);
                    SearchPlaceResult result = new SearchPlaceResult(String.valueOf(3), city, county);
                    if (CollectionUtil.isNotEmpty(citys) && citys.contains(String.valueOf(city.getCode()))) {
                        //区县列表展示为直辖市，则增加直辖市标志--和主流城市样式一致
                        result.setStraightName(county.getName());
                    }

                    // The search level is set only when the up-level settings have a non-empty
                    // city list. It is "city" only when isContains is true and the parent city is
                    // in that list. For example, with isContains false every county here gets
                    // "district".
                    if (mShowUpLevelCitySearch != null && !CollectionUtil.isEmpty(mShowUpLevelCitySearch.getCityList())) {
                        List<String> cityList = mShowUpLevelCitySearch.getCityList();
                        boolean isInCityList = cityList.contains(String.valueOf(city.getCode()));
                        boolean isFromCity = mShowUpLevelCitySearch.isContains() && isInCityList;
                        result.setSearchLevel(isFromCity ? "city" : "district");
                    }
                    datas.add(result);
                }
            }
            AppMethodBeat.o(221772);
            return datas;
        } else {
            AppMethodBeat.o(221772);
            return null;
        }
    }


    /**
     * Returns null for a null or empty input. Otherwise it lists every child from
     * mValidPlaceManager under each non-null city, tagged with level key "3", even when no child
     * matches the keyword.
     */
    private List<SearchPlaceResult> fetchCounties(List<SearchPlaceResult> citys) {
        AppMethodBeat.i(221773);
        if (CollectionUtil.isEmpty(citys)) {
            AppMethodBeat.o(221773);
            return null;
        }
        List<SearchPlaceResult> list = new ArrayList<>();
        for (int i = 0; i < citys.size(); i++) {
            Place city = citys.get(i).getCity();
            if (city != null) {
                List<Place> counties = mValidPlaceManager.getChildren(city.getCode());
                if (CollectionUtil.isNotEmpty(counties)) {
                    for (int j = 0; j < counties.size(); j++) {
                        Place county = counties.get(j);
                        list.add(new SearchPlaceResult(String.valueOf(3), city, county));
                    }
                }
            }
        }
        AppMethodBeat.o(221773);
        return list;
    }


    public void showKeyBoard() {
        AppMethodBeat.i(221774);
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which hideKeyBoard does
        // on list touch, exit and onStop.
        manager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
        AppMethodBeat.o(221774);
    }

    protected void hideKeyBoard() {
        AppMethodBeat.i(221775);
        // Without a focused view there is no window token to pass, so nothing is hidden.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        AppMethodBeat.o(221775);
    }

}
