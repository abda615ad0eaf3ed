/*
 * Lets the user type a place name and pick a city or county from the matches, then reports the
 * choice to the hosting activity. On attach the host activity is kept as an OnCitySearchListener.
 * onCreate reads the place type argument and the cached straight-city settings, and onCreateView
 * wires the search box, the result list and the empty view. Each keyword change runs search, which
 * merges city matches, county matches and the counties under matched cities, removes duplicates
 * and hands the rows to the adapter. Tapping a row logs the tap and passes the place code, search
 * level and straight name to the listener. Exit or clear pops the fragment off the back stack.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity;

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

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.ui.components.citychooser.activity.adapter.SearchPlaceResultAdapter;
import com.mb.cargomatch.common.ui.components.citychooser.activity.data.SearchPlaceResult;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.SearchView;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.CheckHelper.PublishStraightBean;
import com.lorvonix.biz.cargo.impl.consignor.cargo.category.ILogInfo;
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
     * Page name used by the tap log for result rows; the search-dialog logs use a separate page id
     * sent through the activity's log builder.
     */
    private static final String PAGE_NAME = "publish_common_region";

    private SearchView mSearchView;

    protected ListView mListView;
    protected XwEmptyLayout mXwEmptyLayout;
    protected SearchPlaceResultAdapter mAdapter;

    /**
     * Last keyword passed to search, including an empty one; search compares against it to skip
     * repeating the same query.
     */
    protected String keyword;
    /**
     * Parsed from the cache in initData; stays null when nothing is cached, and each reader checks
     * for null before using it.
     */
    protected PublishStraightBean mStraightCityData;
    /**
     * 0 means the origin side and any other value the destination side; it chooses which all-city
     * rule search applies and is sent with the tap log.
     */
    private int mPlaceType;
    private ValidPlaceManager mValidPlaceManager;

    /**
     * Null when the host activity does not implement the interface; item taps are then logged but
     * not delivered.
     */
    private OnCitySearchListener mOnCitySearchListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast throws if the activity lacks the interface; the exception is caught and
            // printed so attachment still completes.
            mOnCitySearchListener = (OnCitySearchListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is created; a missing place_type key falls
        // back to 0, the origin side.
        mPlaceType = getArguments().getInt("place_type", 0);
        initData();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cargo_activity_search_place, container, false);
        initView(view);
        return view;
    }

    private void initData() {
        // Reads the straight-city settings stored in the cache under the bean's tag; a missing
        // entry or missing data leaves mStraightCityData null.
        CacheEntry cache = SimpCache.getInstance().getCache(PublishStraightBean.TAG);
        if (cache != null && cache.data != null) {
            mStraightCityData = JsonUtil.fromJson(cache.data, PublishStraightBean.class);
        }
    }

    private void initView(View view) {
        // Must be set before any search runs, since searchCities, searchCounties and fetchCounties
        // all use it.
        mValidPlaceManager = ValidPlaceManager.getInstance(getContext());
        mSearchView = (SearchView) view.findViewById(R.id.search_input_view);
        mListView = (ListView) view.findViewById(R.id.search_result_listView);

        mXwEmptyLayout = (XwEmptyLayout) view.findViewById(R.id.empty_view);
        mAdapter = new SearchPlaceResultAdapter(getContext());
        mListView.setAdapter(mAdapter);
        initEvent();
        mSearchView.setEditTextHint(getString(R.string.find_citys));
        mSearchView.setCancelButtonHidden(true);
        // Opens the soft keyboard while the view is built so typing can start at once.
        showKeyBoard();

        // The page-view log is sent only while the fragment is active and the activity supplies a
        // log builder through ILogInfo.
        if (LifecycleUtils.isActive(this)) {
          if (getActivity() instanceof ILogInfo) {
              ((ILogInfo) getActivity()).getCommonLogBuilder().page("page_prepose_location_city_search_dialog").elementPageView().view().enqueue();
          }
        }
    }

    private void initEvent() {

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Hides the keyboard only when a finger drag starts; flings and the idle state
                // leave it as it is.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    hideKeyboard();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final SearchPlaceResult item = mAdapter.getItem(position);
                Place area = item.getPlaceResult();
                // Rows without a place result are ignored, so nothing is logged and the listener
                // is not called.
                if (area != null) {
                    YmmLogger.commonLog().page(PAGE_NAME)
                            .elementId("region_search_results")
                            .tap()
                            .param("type", mPlaceType)
                            .param("code", area.getCode()).enqueue();

                    if (LifecycleUtils.isActive(SearchPlaceDialogFragment.this)) {
                        if (getActivity() instanceof ILogInfo) {
                            ((ILogInfo) getActivity()).getCommonLogBuilder().page("page_prepose_location_city_search_dialog")
                                    .elementId("page_prepose_location_city_search_result_click")
                                    .tap()
                                    .param("code", area.getCode()).enqueue();
                        }

                    }

                    // The listener receives the row's place code together with the search level
                    // and straight name that searchCounties may have set.
                    if(mOnCitySearchListener != null){
                        mOnCitySearchListener.onCitySelected(area.getCode(),item.getSearchLevel(),item.getStraightName());
                    }
                }
            }
        });

        mSearchView.setInputCallBack(new SearchView.InputCallBack() {
            @Override
            public void onKeywordChange(String searchKeyword) {
                search(searchKeyword);
            }

            @Override
            public void onManualSearch(String searchKeyword) {
                search(searchKeyword);
            }

            @Override
            public void onExit() {
                // Exit and clear both remove this fragment by popping the activity's back stack.
                getActivity().getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onClear() {
                // Clear hides the keyboard before popping; exit does not.
                hideKeyboard();
                getActivity().getSupportFragmentManager().popBackStack();
            }

        });

    }


    /**
     * The results come from three lookups: cities matching the text, counties matching the text,
     * and every county under each matched city. They are appended in that order, duplicates are
     * dropped, and the adapter is refreshed.
     */
    protected void search(String keyword) {

        // An empty keyword clears the list and leaves the empty view as it is. The stored keyword
        // is still reset to empty below, so retyping the previous text runs a fresh search.
        // Example: "ab", then "", then "ab" searches twice, while "ab" followed by "ab" searches
        // once.
        if (TextUtils.isEmpty(keyword)) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        } else {
            if (keyword.equals(this.keyword)) {
                return;
            }
            List<SearchPlaceResult> searchPlaceList = new ArrayList<>();
            // 搜索市
            List<SearchPlaceResult> cityResult = searchCities(keyword);
            // 搜索区县
            List<SearchPlaceResult> countyResult = searchCounties(keyword);
            // 查询区县，决定返回定级的哪一级
            List<SearchPlaceResult> districtList = null;
            // Whole-city rows and the counties under each city are considered only when at least
            // one city matched.
            if (CollectionUtil.isNotEmpty(cityResult)) {
                // 只有市级数据，才查询区县数据，进行拆分
                List<String> cityList = new ArrayList<>();
                boolean hitGrayUser = false;
                PublishStraightBean.CitySearchData data = null;
                if (mStraightCityData != null) {
                    data = mStraightCityData.getThreeLevelCitySearch();
                }
                if (data != null) {
                    cityList = data.getCityList();
                    hitGrayUser = data.isHitGrayUser();
                }

                // For gray users no whole-city rows are added at all; the counties under the
                // matched cities are still fetched below.
                if (!hitGrayUser) {
                    for (SearchPlaceResult result : cityResult) {
                        int parentCode = result.getCity().getCode();
                        // 获取拆分区县列表
                        List<Place> children = PlaceManager.getInstance(getContext()).getChildren(parentCode);
                        // A city is dropped as a whole-city row only when it has children, the
                        // settings exist, isContains is false and its code is in the city list.
                        // Example: with isContains false and a list holding "100", a matched city
                        // with code 100 that has counties is skipped, while city 200 goes on to
                        // the all-city check.
                        if (CollectionUtil.isNotEmpty(children)) {
                            boolean contain = false;
                            if (CollectionUtil.isNotEmpty(cityList)) {
                                contain = cityList.contains(String.valueOf(parentCode));
                            }
                            if (data != null) {
                                // 包含包不上，不包含包上
                                if (!data.isContains() && contain) {
                                    // Only this city is skipped; later cities in cityResult are
                                    // still checked for a whole-city entry.
                                    continue;
                                }

                            }
                        }

                        // 按始发地/目的地判断是否能搜出全市
                        if (mPlaceType == 0) {
                            // A city that passes the check above is listed only if the helper
                            // allows whole-city selection for its code on the origin side (type 0)
                            // or the destination side.
                            if (SelectPlaceHelper.getInstance().startPlaceIsShowAllCity(parentCode + "")) {
                                searchPlaceList.add(result);
                            }
                        } else {
                            if (SelectPlaceHelper.getInstance().endPlaceIsShowAllCity(parentCode + "")) {
                                searchPlaceList.add(result);
                            }
                        }
                    }
                }

                // Counties under every matched city are collected whether or not the city itself
                // was listed.
                districtList = fetchCounties(cityResult);
            }

            // 如果包含区县，加入到返回结果中
            if (CollectionUtil.isNotEmpty(countyResult)) {
                // Result order is whole-city rows, then counties matched by name, then counties
                // under matched cities.
                searchPlaceList.addAll(countyResult);
            }

            if (CollectionUtil.isNotEmpty(districtList)) {
                searchPlaceList.addAll(districtList);
            }

            // The empty view is shown and attached to the list only when nothing matched;
            // otherwise it is hidden.
            if (CollectionUtil.isEmpty(searchPlaceList)) {
                mXwEmptyLayout.setVisibility(View.VISIBLE);
                mListView.setEmptyView(mXwEmptyLayout);
            } else {
                mXwEmptyLayout.setVisibility(View.GONE);
            }

            // Logs the keyword and the full result list as JSON, before duplicates are removed.
            if (LifecycleUtils.isActive(SearchPlaceDialogFragment.this)) {
                if (getActivity() instanceof ILogInfo) {
                    ((ILogInfo) getActivity()).getCommonLogBuilder().page("page_prepose_location_city_search_dialog")
                            .elementId("page_prepose_location_city_search_result")
                            .tap()
                            .param("keyword", keyword)
                            .param("search_data", JsonUtil.toJson(searchPlaceList)).enqueue();
                }
            }

            // Duplicates are removed keeping the first occurrence, using SearchPlaceResult
            // equality; a county found both by name and under a matched city shows once, at its
            // by-name position.
            List<SearchPlaceResult> data = new ArrayList<>();
            for (SearchPlaceResult result : searchPlaceList) {
                if (!data.contains(result)) {
                    data.add(result);
                }
            }

            mAdapter.updateItems(data);
            mAdapter.notifyDataSetChanged();
        }

        // Stored after both branches, so an empty keyword is remembered too.
        this.keyword = keyword;
    }


    /**
     * Looks up places under key "2" that match the text and keeps those with status "1". It
     * returns null when the lookup finds nothing, and an empty list when there are matches but
     * none has that status.
     */
    protected List<SearchPlaceResult> searchCities(final String match) {
        // 搜索
        List<Place> placeList = mValidPlaceManager.getPlaceListByKey(String.valueOf(2), match);
        if (CollectionUtil.isNotEmpty(placeList)) {
            List<SearchPlaceResult> result = new ArrayList<>();
            for (int index = 0; index < placeList.size(); index++) {

                Place place = placeList.get(index);
                if ("1".equals(place.getStatus())) {
                    result.add(new SearchPlaceResult(String.valueOf(2), place));
                }


            }
            return result;
        }
        return null;
    }

    /**
     * Looks up places under key "3" that match the text, keeps those with status "1" and pairs
     * each with its parent from the valid-place manager. Like searchCities, it returns null when
     * the lookup is empty.
     */
    protected List<SearchPlaceResult> searchCounties(final String match) {
        List<Place> placeList = mValidPlaceManager.getPlaceListByKey(String.valueOf(3), match);
        if (CollectionUtil.isNotEmpty(placeList)) {

            List<String> straightCityList = new ArrayList<>();
            PublishStraightBean.CitySearchData data = null;
            if (mStraightCityData != null) {
                straightCityList = mStraightCityData.getStraightCityList();
                data = mStraightCityData.getShowUpLevelCitySearch();
            }

            List<SearchPlaceResult> result = new ArrayList<>();
            for (int index = 0; index < placeList.size(); index++) {
                Place place = placeList.get(index);
                if ("1".equals(place.getStatus())) {
                    Place parent = mValidPlaceManager.getParent(place);
                    SearchPlaceResult placeResult = new SearchPlaceResult(String.valueOf(3), parent, place);
                    // The county's own name becomes the straight name when its parent's code is in
                    // the cached straight-city list.
                    if (CollectionUtil.isNotEmpty(straightCityList)) {
                        if (straightCityList.contains(String.valueOf(parent.getCode()))) {
                            placeResult.setStraightName(place.getName());
                        }
                    }

                    // When the settings hold a non-empty city list, the level is "city" only if
                    // isContains is true and the parent is listed; otherwise it is "district".
                    // Example: isContains false always gives "district". Without such settings the
                    // level is left unset here.
                    if (data != null && (!CollectionUtil.isEmpty(data.getCityList()))) {
                        List<String> cityList = data.getCityList();
                        boolean straightCity = false;

                        if (data.isContains()) {
                            straightCity = cityList.contains(String.valueOf(parent.getCode()));
                        }

                        placeResult.setSearchLevel(straightCity ? "city" : "district");

                    }
                    result.add(placeResult);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Expands each city result into one row per child of that city, keeping the city as the row's
     * parent. It returns null for a null or empty input and an empty list when no city has
     * children.
     */
    protected List<SearchPlaceResult> fetchCounties(final List<SearchPlaceResult> result) {
        if (CollectionUtil.isEmpty(result)) {
            return null;
        }
        List<SearchPlaceResult> resultList = new ArrayList<>();
        for (int index = 0; index < result.size(); index++) {
            SearchPlaceResult city = result.get(index);
            Place cityPlace = city.getCity();
            if (cityPlace != null) {
                List<Place> children = mValidPlaceManager.getChildren(cityPlace.getCode());
                if (CollectionUtil.isNotEmpty(children)) {
                    for (int temp = 0; temp < children.size(); temp++) {
                        Place county = children.get(temp);
                        // Children are added without the status "1" check that the two search
                        // methods apply.
                        resultList.add(new SearchPlaceResult(String.valueOf(3), cityPlace, county));
                    }
                }
            }
        }
        return resultList;
    }


    /**
     * toggleSoftInput flips the current state, so the keyboard closes if it is already open.
     */
    public void showKeyBoard() {
        // 得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 切换软键盘显示状态
        imm.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Uses the window token of the activity's currently focused view to close the keyboard.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Null or empty text is ignored, and the search box keeps its current contents.
     */
    public void setSearchKeyword(String city) {
        if (!TextUtils.isEmpty(city)) {
            mSearchView.setSearchKeyword(city);
        }
    }

    /**
     * 设置弹出层的参数
     */
    private void setWindowParas(int marign) {
        Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = getActivity().getWindow().getAttributes(); // 获取对话框当前的参数值
        // Example: on a display 2000 pixels tall, with dip2px turning the margin into 100 pixels,
        // the window height becomes 1900.
        p.height = d.getHeight() - PixelUtil.dip2px(getContext(), marign); // 高度为屏幕高度减去边距
        p.width = d.getWidth(); // 宽度为屏幕宽度
        getActivity().getWindow().setAttributes(p); // 设置生效
        getActivity().getWindow().setGravity(Gravity.BOTTOM); // 设置靠底部对齐
    }

    /**
     * Implemented by the host activity to receive the tapped row's place code, search level and
     * straight name.
     */
    public interface OnCitySearchListener{
         void onCitySelected( int code,String searchLevel, String straightName);
    }

}
