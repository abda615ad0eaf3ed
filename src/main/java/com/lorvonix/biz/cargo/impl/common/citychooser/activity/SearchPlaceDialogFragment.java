/*
 * A search fragment that looks up cities and counties matching typed text, shows them in a list,
 * and reports the tapped entry to the host activity. onAttach takes the host as the listener,
 * onCreate reads the place type and the cached city-search config, and onCreateView inflates the
 * layout and wires the listeners. Each keyword change or manual search runs search(), which merges
 * filtered city hits, county hits and every county under the matched cities, removes duplicates
 * and refills the adapter. The last key is stored in keyword, so the same non-empty text entered
 * twice is not searched again.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.adapter.SearchPlaceResultAdapter;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.SearchPlaceResult;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.SearchView;
import com.lorvonix.biz.cargo.impl.consignor.cargo.category.ILogInfo;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.CheckHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.place.ValidPlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.lib_simpcache.CacheEntry;
import com.lorvonix.lib.lib_simpcache.SimpCache;
import com.lorvonix.lib.ui.util.PixelUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceDialogFragment extends Fragment {

    /**
     * Last key handled by search(); after an empty key it holds that empty or null value, so the
     * next non-empty key always runs a full search.
     */
    protected String keyword;
    private static final String PAGE_NAME = "publish_common_region";
    protected ListView mListView;
    protected SearchPlaceResultAdapter mAdapter;
    protected XwEmptyLayout mXwEmptyLayout;
    private SearchView mSearchView;
    private OnCitySearchListener mOnCitySearchListener;
    /**
     * Read from the "place_type" argument, default 0; 0 selects the start-place check in search(),
     * any other value selects the end-place check, and it is logged as "type" on taps.
     */
    private int mPlaceType;
    private ValidPlaceManager mValidPlaceManager;
    /**
     * Parsed from the cache in initData(); stays null when nothing is cached, and then every
     * config-based branch in the search methods is skipped.
     */
    protected CheckHelper.PublishStraightBean mStraightCityData;

    /**
     * The host activity implements this, and onAttach casts it to get the callback for a tapped
     * result.
     */
    public interface OnCitySearchListener {
        void onCitySelected(int city, String searchType, String straightName);
    }

    @Override
    public void onAttach(Activity activity) {
        AppMethodBeat.i(221783);
        super.onAttach(activity);
        try {
            // A host that does not implement the interface throws ClassCastException here, which
            // is caught, so the listener stays null and taps are logged but reported to no one.
            mOnCitySearchListener = (OnCitySearchListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(221783);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(221784);
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle.
        mPlaceType = getArguments().getInt("place_type", 0);
        // Runs before onCreateView, so the config is loaded before any search can happen.
        initData();
        AppMethodBeat.o(221784);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.i(221785);
        View view = inflater.inflate(R.layout.cargo_activity_search_place, container, false);
        initView(view);
        AppMethodBeat.o(221785);
        return view;
    }

    private void initData() {
        AppMethodBeat.i(221786);
        // The cache entry under the bean's TAG holds JSON, and it is parsed only when both the
        // entry and its data are present.
        CacheEntry cacheEntry = SimpCache.getInstance().getCache(CheckHelper.PublishStraightBean.TAG);
        if (null != cacheEntry && null != cacheEntry.data) {
            mStraightCityData = (CheckHelper.PublishStraightBean) JsonUtil.fromJson(cacheEntry.data, CheckHelper.PublishStraightBean.class);
        }
        AppMethodBeat.o(221786);
    }

    private void initView(View view) {
        AppMethodBeat.i(221787);
        mValidPlaceManager = ValidPlaceManager.getInstance(getContext());
        mSearchView = view.findViewById(R.id.search_input_view);
        mListView = view.findViewById(R.id.search_result_listView);
        mXwEmptyLayout = view.findViewById(R.id.empty_view);

        mAdapter = new SearchPlaceResultAdapter(getContext());
        // The adapter is set before initEvent() because the click listener reads items from
        // mAdapter.
        mListView.setAdapter(mAdapter);

        initEvent();
        mSearchView.setEditTextHint(getString(R.string.find_citys));
        mSearchView.setCancelButtonHidden(true);
        showKeyBoard();
        // The page-view event is sent only while the fragment is active and the host implements
        // ILogInfo.
        if (LifecycleUtils.isActive(this) && getActivity() instanceof ILogInfo) {
            ((ILogInfo) getActivity()).getCommonLogBuilder()
                    .page("page_prepose_location_city_search_dialog")
                    .elementPageView()
                    .view()
                    .enqueue();
        }
        AppMethodBeat.o(221787);
    }

    private void initEvent() {
        AppMethodBeat.i(221788);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                AppMethodBeat.i(221777);
                // Only a finger drag hides the keyboard; a fling or idle state change leaves it as
                // it is.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    hideKeyboard();
                }
                AppMethodBeat.o(221777);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppMethodBeat.i(221778);
                SearchPlaceResult item = mAdapter.getItem(position);
                // A null place ends the tap: no events are logged and the listener is not called.
                Place place = item.getPlaceResult();
                if (place != null) {
                    YmmLogger.commonLog()
                            .page(PAGE_NAME)
                            .elementId("region_search_results")
                            .tap()
                            .param("type", mPlaceType)
                            .param("code", place.getCode())
                            .enqueue();
                    if (LifecycleUtils.isActive(SearchPlaceDialogFragment.this)
                            && getActivity() instanceof ILogInfo) {
                        ((ILogInfo) getActivity()).getCommonLogBuilder()
                                .page("page_prepose_location_city_search_dialog")
                                .elementId("page_prepose_location_city_search_result_click")
                                .tap()
                                .param("code", place.getCode())
                                .enqueue();
                    }
                    if (mOnCitySearchListener != null) {
                        // The search level and straight name are set only by searchCounties(), so
                        // they keep the SearchPlaceResult defaults for city rows and for counties
                        // added under a matched city.
                        mOnCitySearchListener.onCitySelected(place.getCode(), item.getSearchLevel(), item.getStraightName());
                    }
                }
                AppMethodBeat.o(221778);
            }
        });

        mSearchView.setInputCallBack(new SearchView.InputCallBack() {
            @Override
            public void onKeywordChange(String key) {
                AppMethodBeat.i(221779);
                search(key);
                AppMethodBeat.o(221779);
            }

            @Override
            public void onManualSearch(String key) {
                AppMethodBeat.i(221780);
                search(key);
                AppMethodBeat.o(221780);
            }

            @Override
            public void onExit() {
                AppMethodBeat.i(221781);
                // Pops the top back-stack entry of the host's fragment manager; getActivity() must
                // be non-null here.
                FragmentManager manager = getActivity().getSupportFragmentManager();
                manager.popBackStack();
                AppMethodBeat.o(221781);
            }

            @Override
            public void onClear() {
                AppMethodBeat.i(221782);
                // Unlike onExit, clearing also hides the keyboard before popping the back stack.
                hideKeyboard();
                FragmentManager manager = getActivity().getSupportFragmentManager();
                manager.popBackStack();
                AppMethodBeat.o(221782);
            }
        });
        AppMethodBeat.o(221788);
    }

    protected void search(String key) {
        AppMethodBeat.i(221789);
        // An empty key clears the list but leaves the empty view's visibility unchanged.
        if (TextUtils.isEmpty(key)) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            if (key.equals(keyword)) {
                // The trace exit call must come before each early return so that every enter has a
                // matching exit.
                AppMethodBeat.o(221789);
                return;
            }
            List<SearchPlaceResult> result = new ArrayList<>();
            List<SearchPlaceResult> cities = searchCities(key);
            List<SearchPlaceResult> counties = searchCounties(key);

            List<SearchPlaceResult> counties2 = null;

            if (CollectionUtil.isNotEmpty(cities)) {
                //灰度门控城市
                List<String> cityList = new ArrayList<>();
                boolean isHitGrayUser = false;
                CheckHelper.PublishStraightBean.CitySearchData city = null;
                // Without the three-level config, cityList stays empty, isHitGrayUser stays false
                // and city stays null, so no city is skipped by the config check below.
                if (null != mStraightCityData && null != mStraightCityData.getThreeLevelCitySearch()) {
                    city = mStraightCityData.getThreeLevelCitySearch();
                    cityList = city.getCityList();
                    isHitGrayUser = city.isHitGrayUser();
                }
                // For a gray user no city rows are added at all; only county rows reach the list.
                // With isHitGrayUser false, each city goes through the child check and then
                // through SelectPlaceHelper.
                if (!isHitGrayUser) {//不是灰度用户展示所有城市
                    for (SearchPlaceResult place : cities) {
                        int id = place.getCity().getCode();
                        List<Place> children = PlaceManager.getInstance(getContext()).getChildren(id);
                        if (CollectionUtil.isNotEmpty(children)) {
                            // True only when the city code, as a string, is in the config list;
                            // for example, code 12 matches the entry "12".
                            boolean inCityList = CollectionUtil.isNotEmpty(cityList) && cityList.contains(String.valueOf(id));
                            // This skips only this city. A city that has children and is listed
                            // in a config with isContains false is dropped, and the scan goes on
                            // with the cities after it.
                            if (null != city && !city.isContains() && inCityList) {
                                continue;
                            }
                        }
                        // A city is added only when SelectPlaceHelper allows all cities for its
                        // code; for example, with mPlaceType 0 and startPlaceIsShowAllCity("12")
                        // returning false, city 12 is left out.
                        if (mPlaceType == 0) {
                            if (SelectPlaceHelper.getInstance().startPlaceIsShowAllCity("" + id)) {
                                result.add(place);
                            }
                        } else {
                            if (SelectPlaceHelper.getInstance().endPlaceIsShowAllCity("" + id)) {
                                result.add(place);
                            }
                        }
                    }
                }
                //只要匹配到城市, 就把它的所有下属区县添加进结果里
                counties2 = fetchCounties(cities);
            }

            if (CollectionUtil.isNotEmpty(counties)) {
                // The order of the results is city rows, then directly matched counties, then
                // counties under matched cities.
                result.addAll(counties);
            }

            if (CollectionUtil.isNotEmpty(counties2)) {
                result.addAll(counties2);
            }

            if (CollectionUtil.isEmpty(result)) {
                mXwEmptyLayout.setVisibility(View.VISIBLE);
                // The layout is also set as the ListView's empty view, so the list shows it
                // whenever the adapter is empty.
                mListView.setEmptyView(mXwEmptyLayout);
            } else {
                mXwEmptyLayout.setVisibility(View.GONE);
            }

            // The logged search_data is the merged list before duplicates are removed.
            if (LifecycleUtils.isActive(this) && getActivity() instanceof ILogInfo) {
                ((ILogInfo) getActivity()).getCommonLogBuilder()
                        .page("page_prepose_location_city_search_dialog")
                        .elementId("page_prepose_location_city_search_result")
                        .tap()
                        .param("keyword", key)
                        .param("search_data", JsonUtil.toJson(result))
                        .enqueue();
            }
            //过滤重复项
            List<SearchPlaceResult> list = new ArrayList<>();
            // Duplicates are found with SearchPlaceResult.equals, and the first occurrence keeps
            // its place. This is a quadratic scan, so a county both matched directly and listed
            // under its matched city stays at its earlier, direct-match position as far as equals
            // treats the two as equal.
            for (SearchPlaceResult data : result) {
                if (!list.contains(data)) {
                    list.add(data);
                }
            }
            mAdapter.updateItems(list);
            mAdapter.notifyDataSetChanged();
        }
        // The key is stored for both empty and non-empty input, which lets the duplicate check
        // above compare against the last handled text.
        this.keyword = key;
        AppMethodBeat.o(221789);
    }

    protected List<SearchPlaceResult> searchCities(String key) {
        AppMethodBeat.i(221790);
        // Level "2" asks the place manager for cities; only places with status "1" are kept. It
        // returns null when nothing matches and an empty list when matches exist but none has
        // status "1".
        List<Place> cities = mValidPlaceManager.getPlaceListByKey(String.valueOf(2), key);
        if (CollectionUtil.isNotEmpty(cities)) {
            List<SearchPlaceResult> result = new ArrayList<>();
            for (int i = 0; i < cities.size(); i++) {
                Place city = cities.get(i);
                if ("1".equals(city.getStatus())) {//过滤出可用的地区
                    result.add(new SearchPlaceResult(String.valueOf(2), city));
                }
            }
            AppMethodBeat.o(221790);
            return result;
        }
        AppMethodBeat.o(221790);
        return null;
    }

    protected List<SearchPlaceResult> searchCounties(String key) {
        AppMethodBeat.i(221791);
        // Level "3" asks for counties; the same status "1" filter and the same null versus
        // empty-list returns as searchCities apply.
        List<Place> counties = mValidPlaceManager.getPlaceListByKey(String.valueOf(3), key);
        if (CollectionUtil.isNotEmpty(counties)) {
            //直辖市
            List<String> straightCityList = new ArrayList<>();
            CheckHelper.PublishStraightBean.CitySearchData city = null;
            if (null != mStraightCityData) {
                // getStraightCityList() may return null, which the isNotEmpty check below handles.
                straightCityList = mStraightCityData.getStraightCityList();
                city = mStraightCityData.getShowUpLevelCitySearch();
            }
            List<SearchPlaceResult> result = new ArrayList<>();
            for (int i = 0; i < counties.size(); i++) {
                Place county = counties.get(i);
                if ("1".equals(county.getStatus())) {//过滤出可用的地区
                    // The parent city must be non-null, since its code is read below without a
                    // check.
                    Place city1 = mValidPlaceManager.getParent(county);
                    SearchPlaceResult searchPlaceResult = new SearchPlaceResult(String.valueOf(3), city1, county);
                    if (CollectionUtil.isNotEmpty(straightCityList)) {
                        // When the parent city's code is in the straight-city list, the county's
                        // own name becomes the straight name passed to the listener.
                        if (straightCityList.contains(String.valueOf(city1.getCode()))) {
                            searchPlaceResult.setStraightName(county.getName());
                        }
                    }
                    if (null != city && !CollectionUtil.isEmpty(city.getCityList())) {
                        List<String> cityList = city.getCityList();
                        // For example, with isContains true and the parent code "12" in the list,
                        // the level is "city"; with isContains false or a code not in the list, it
                        // is "district".
                        String keyword = city.isContains() && cityList.contains(String.valueOf(city1.getCode())) ? "city" : "district";
                        searchPlaceResult.setSearchLevel(keyword);
                    }
                    result.add(searchPlaceResult);
                }
            }
            AppMethodBeat.o(221791);
            return result;
        }
        AppMethodBeat.o(221791);
        return null;
    }

    protected List<SearchPlaceResult> fetchCounties(List<SearchPlaceResult> cities) {
        AppMethodBeat.i(221792);
        // Null or empty input returns null, which search() treats the same as an empty list.
        if (CollectionUtil.isEmpty(cities)) {
            AppMethodBeat.o(221792);
            return null;
        }

        List<SearchPlaceResult> result = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            Place city = cities.get(i).getCity();
            if (city != null) {
                // Children come from the valid-place manager and are added without the status "1"
                // filter used in the search methods.
                List<Place> counties = mValidPlaceManager.getChildren(city.getCode());
                if (CollectionUtil.isNotEmpty(counties)) {
                    for (int j = 0; j < counties.size(); j++) {
                        Place county = counties.get(j);
                        // These rows get no straight name or search level, so a tap reports the
                        // SearchPlaceResult defaults.
                        result.add(new SearchPlaceResult(String.valueOf(3), city, county));
                    }
                }
            }
        }

        AppMethodBeat.o(221792);
        return result;
    }

    public void showKeyBoard() {
        AppMethodBeat.i(221793);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so this
        // relies on the keyboard being hidden when the view is first built.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        AppMethodBeat.o(221793);
    }

    private void hideKeyboard() {
        AppMethodBeat.i(221794);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus() must be non-null, or reading the window token throws.
        inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        AppMethodBeat.o(221794);
    }

    public void setSearchKeyword(String key) {
        AppMethodBeat.i(221795);
        // An empty key is ignored, and mSearchView exists only after onCreateView, so this must be
        // called after the view is created.
        if (!TextUtils.isEmpty(key)) {
            mSearchView.setSearchKeyword(key);
        }
        AppMethodBeat.o(221795);
    }

    private void setWindowParas(int draggableViewHeight) {
        AppMethodBeat.i(221796);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // The height is the display height minus draggableViewHeight dp in pixels; for example, a
        // 2000 px display with 56 dp at density 3 gives about 2000 − 168 = 1832 px.
        params.height = display.getHeight() - PixelUtil.dip2px(getContext(), draggableViewHeight);
        params.width = display.getWidth();
        getActivity().getWindow().setAttributes(params);
        // Bottom gravity keeps the shortened window at the bottom of the screen and leaves a strip
        // of the given height free at the top.
        getActivity().getWindow().setGravity(Gravity.BOTTOM);
        AppMethodBeat.o(221796);
    }
}
