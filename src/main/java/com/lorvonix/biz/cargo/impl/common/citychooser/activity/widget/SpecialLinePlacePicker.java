/*
 * A horizontal three-column place picker: province, city and county lists, each a RecyclerView fed
 * by its own PlaceAdapter. setPlaceLoader must run before showCities, which otherwise throws; it
 * builds the adapters, and showCities fills the province column and makes the first selection.
 * Above the real provinces, the province column can hold two synthetic rows: a COMMON_USE row that
 * opens the common places and an ENABLE_USE row that opens the enabled places. A tap on a row goes
 * through the view holder to selectPlace(SelectablePlace), which refills the columns to its right.
 * A county tap reports the finished selection to the listener. Straight-city data, read once from
 * SimpCache at construction, lets the adapters tag names and search levels.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.PlaceSelector;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.CheckHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManagerFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.lib_simpcache.CacheEntry;
import com.lorvonix.lib.lib_simpcache.SimpCache;

import java.util.ArrayList;
import java.util.List;

public class SpecialLinePlacePicker extends LinearLayout implements PlaceSelector {
    /**
     * Page name for the tap log written when the ENABLE_USE row is chosen in start mode.
     */
    public static final String PAGE_NAME = "lcl_publish";
    /**
     * Name given to the synthetic enabled-places row. isEnableSelected finds that row by this
     * name, not by its code.
     */
    private static final String ENABLE_USE = "已开通";
    /**
     * Name given to the synthetic common-places row. isCommonSelected finds that row by this name.
     */
    private static final String COMMON_USE = "常用";
    private static final String TAG = "SpecialLinePlacePicker";
    private RecyclerView mProvincePicker;
    private RecyclerView mCityPicker;
    private RecyclerView mCountyPicker;

    private PlacePicker.OnSelectCompleteListener mOnSelectCompleteListener;

    /**
     * Only a code that parses to a positive integer counts as a preset place in hasOuterPlace. The
     * initial "-1" therefore sends showCities to selectedDefaultProvince.
     */
    private String mDefaultSelectedPlaceCode = "-1";
    /**
     * Derived in showCities from the default code. The county is set to "-2" when the default is a
     * city; no county row then matches that code, so selectPlace falls back to the first county.
     */
    private String outerSelectedProvinceCode = "", outerSelectedCityCode = "", outerSelectedCountyCode = "";

    protected PlaceAdapter mProvinceAdapter;
    protected PlaceAdapter mCityAdapter;
    protected PlaceAdapter mCountyAdapter;
    private PlacePicker.PlaceLoader mPlaceLoader;
    private PlacePicker.CommonPlaceLoader mCommonPlaceLoader;
    private EnablePlaceLoader mEnablePlaceLoader;
    /**
     * Memoized by loadCommonPlaces and hasCommonPlaces, and cleared only by clearData.
     */
    private List<PlacePicker.SelectablePlace> mCommonPlaces;
    private List<PlacePicker.SelectablePlace> mEnablePlaces;
    private PlacePicker.Theme mTheme = PlacePicker.Theme.NORMAL;
    /**
     * Its only effect is to turn on the tap log in handleEnableSelected.
     */
    private boolean isStart = false;
    /**
     * Filled by initData at construction. setPlaceLoader hands it to the adapters when it first
     * creates them.
     */
    public CheckHelper.PublishStraightBean mStraightCityData;

    public SpecialLinePlacePicker(Context context) {
        this(context, null);
    }

    public SpecialLinePlacePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * LIGHT_CITY hides the county column. ViewHolder binding also reads the theme through getTheme
     * to decide on the city arrow.
     */
    public void setTheme(PlacePicker.Theme theme) {
        mTheme = theme;
        mCountyPicker.setVisibility(theme == PlacePicker.Theme.LIGHT_CITY ? GONE : VISIBLE);
    }

    public void setDefaultSelectedPlaceCode(String defaultSelectedPlaceCode) {
        this.mDefaultSelectedPlaceCode = defaultSelectedPlaceCode;
    }

    /**
     * On the first call this creates three adapters that share the loader and use this picker as
     * their selector. Only the city adapter gets the enable loader. Later calls keep the adapters
     * and their data and just swap the loader. It must run before showCities, which throws while
     * mPlaceLoader is null.
     */
    public void setPlaceLoader(PlacePicker.PlaceLoader placeLoader, PlacePicker.CommonPlaceLoader commonPlaceLoader, EnablePlaceLoader enablePlaceLoader, boolean isStart) {
        if (mPlaceLoader == null) {
            mProvinceAdapter = new PlaceAdapter(placeLoader, this, mStraightCityData);
            mProvincePicker.setAdapter(mProvinceAdapter);
            mCityAdapter = new PlaceAdapter(placeLoader, this, mStraightCityData);
            mCityAdapter.setmEnablePlaceLoader(enablePlaceLoader);
            mCityPicker.setAdapter(mCityAdapter);
            mCountyAdapter = new PlaceAdapter(placeLoader, this, mStraightCityData);
            mCountyPicker.setAdapter(mCountyAdapter);
        } else {
            mProvinceAdapter.setPlaceLoader(placeLoader);
            mCityAdapter.setPlaceLoader(placeLoader);
            mCountyAdapter.setPlaceLoader(placeLoader);
        }

        this.mPlaceLoader = placeLoader;
        this.mCommonPlaceLoader = commonPlaceLoader;
        this.mEnablePlaceLoader = enablePlaceLoader;
        this.isStart = isStart;
    }

    public void showCities() {
        if (mPlaceLoader == null) {
            throw new IllegalStateException("please init placeLoader by call setPlaceLoader first");
        }

        // Rebuilds the province list, then inserts at index 0. The enable row goes in first and
        // the common row is inserted ahead of it, which gives the order common, enable, provinces
        // and matches the pos of 1 that getEnableProvince assigns.
        mProvinceAdapter.flushDataSet(null, 0, true);
        if (hasEnablePlaces()) {
            mProvinceAdapter.insert(0, getEnableProvince());
        }
        if (hasOuterPlace()) {
            // The parent's type tells the depth of the default code. If the parent is a province,
            // the default is a city. Otherwise the default is a county, and its grandparent is the
            // province.
            final PlacePicker.SelectablePlace parentPlace = mPlaceLoader.getParentPlace(mDefaultSelectedPlaceCode);
            // A code without a parent is taken as a province code.
            if (parentPlace != null) {
                if (parentPlace.getType() == 0) {
                    outerSelectedCityCode = mDefaultSelectedPlaceCode;
                    outerSelectedProvinceCode = parentPlace.getCode();
                    outerSelectedCountyCode = "-2";
                } else {
                    outerSelectedCityCode = parentPlace.getCode();
                    outerSelectedCountyCode = mDefaultSelectedPlaceCode;
                    outerSelectedProvinceCode = mPlaceLoader.getParentPlace(parentPlace.getCode()).getCode();
                }
                if (hasCommonPlaces()) {
                    mProvinceAdapter.insert(0, getCommonProvince());
                }
                selectPlace(outerSelectedProvinceCode, outerSelectedCityCode, outerSelectedCountyCode);
            } else {
                if (hasCommonPlaces()) {
                    mProvinceAdapter.insert(0, getCommonProvince());
                }
                // Here the default code is treated as a province code. setSelected returns the
                // matching row, or null when there is no match; with null, nothing is selected.
                PlacePicker.SelectablePlace province = mProvinceAdapter.setSelected(mDefaultSelectedPlaceCode, true);
                if (province != null) {
                    mProvincePicker.smoothScrollToPosition(province.getPos());
                    onProvinceSelected(province);
                }
            }
        } else {
            this.selectedDefaultProvince();
        }
    }

    public PlacePicker.CommonPlaceLoader getCommonPlaceLoader() {
        return mCommonPlaceLoader;
    }

    public PlacePicker.OnSelectCompleteListener getOnSelectCompleteListener() {
        return mOnSelectCompleteListener;
    }

    public void setOnSelectCompleteListener(PlacePicker.OnSelectCompleteListener onSelectCompleteListener) {
        this.mOnSelectCompleteListener = onSelectCompleteListener;
    }

    /**
     * Inflates the three columns into this horizontal layout. Item animators are turned off, so
     * the notifyItemChanged calls used to move the highlight rebind rows without a change
     * animation.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.view_layout_place_picker, this);
        mProvincePicker = findViewById(R.id.province_picker);
        mProvincePicker.setItemAnimator(null);
        mProvincePicker.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mCityPicker = findViewById(R.id.city_picker);
        mCityPicker.setItemAnimator(null);
        mCityPicker.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mCountyPicker = findViewById(R.id.county_picker);
        mCountyPicker.setItemAnimator(null);
        mCountyPicker.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        initData();
    }

    /**
     * Parses the cached straight-city JSON. With no cache entry, mStraightCityData stays null, and
     * addPlaceData then skips straight names and search levels.
     */
    private void initData() {
        CacheEntry straightCity = SimpCache.getInstance().getCache(CheckHelper.PublishStraightBean.TAG);
        if (null != straightCity && null != straightCity.data) {
            mStraightCityData = JsonUtil.fromJson(straightCity.data, CheckHelper.PublishStraightBean.class);
        }
    }

    /**
     * Used when no preset place exists. The common row is inserted here because showCities does
     * not insert it on this path.
     */
    protected void selectedDefaultProvince() {
        PlacePicker.SelectablePlace place;
        if (hasCommonPlaces()) {
            place = getCommonProvince();
            mProvinceAdapter.insert(0, place);
        } else {//这里可能会出现已开通
            place = (PlacePicker.SelectablePlace) mProvinceAdapter.getItem(0);
        }
        place.setSelected(true);
        mProvinceAdapter.notifyItemChanged(place.getPos());
        onProvinceSelected(place);
    }

    /**
     * An EmptyPlace of type 0 so that it renders and routes as a province row. It has no code set
     * and is recognized by its name.
     */
    private PlacePicker.SelectablePlace getCommonProvince() {
        PlacePicker.SelectablePlace place = new PlacePicker.EmptyPlace();
        place.setName(COMMON_USE);
        place.setType(0);
        place.setPos(0);
        return place;
    }

    /**
     * Its pos is 1 when a common row will sit above it and 0 otherwise. Its code is "-2".
     */
    private PlacePicker.SelectablePlace getEnableProvince() {
        PlacePicker.SelectablePlace place = new PlacePicker.EmptyPlace();
        place.setName(ENABLE_USE);
        place.setType(0);

        if (hasCommonPlaces()) {
            place.setPos(1);
        } else {
            place.setPos(0);
        }
        place.setCode("-2");
        return place;
    }

    private boolean hasOuterPlace() {
        return Numbers.parseIntegerSafely(mDefaultSelectedPlaceCode) > 0;
    }

    /**
     * When no loader is set, this returns a fresh empty list without caching it. However,
     * hasCommonPlaces stores whatever it gets, including that empty list, into mCommonPlaces.
     */
    protected List<PlacePicker.SelectablePlace> loadCommonPlaces() {
        if (mCommonPlaces != null) {
            return mCommonPlaces;
        }

        if (mCommonPlaceLoader == null) {
            return new ArrayList<>();
        }

        mCommonPlaces = mCommonPlaceLoader.getCommonPlaces();
        return mCommonPlaces;
    }

    protected List<PlacePicker.SelectablePlace> loadEnablePlaces() {
        if (mEnablePlaces != null) {
            return mEnablePlaces;
        }

        if (mEnablePlaceLoader == null) {
            return new ArrayList<>();
        }

        mEnablePlaces = mEnablePlaceLoader.getEnablePlaces();
        return mEnablePlaces;
    }

    /**
     * Stores the loaded list as the cache. It returns true only for a non-null, non-empty list.
     */
    protected boolean hasEnablePlaces() {
        List<PlacePicker.SelectablePlace> enablePlaces = loadEnablePlaces();
        this.mEnablePlaces = enablePlaces;
        return enablePlaces != null && enablePlaces.size() > 0;
    }

    protected boolean hasCommonPlaces() {
        List<PlacePicker.SelectablePlace> commonPlaces = loadCommonPlaces();
        this.mCommonPlaces = commonPlaces;
        return commonPlaces != null && commonPlaces.size() > 0;
    }

    /**
     * Cascades a preset selection. It selects the province and fills its cities without a default
     * pick, then selects the city and fills its counties. If the province or city row is not
     * found, the raw code is still used to load the next column. A county that is not found falls
     * back to the first county when any exist.
     */
    public void selectPlace(String province, String city, String county) {
        PlacePicker.SelectablePlace currentProvince = mProvinceAdapter.setSelected(province, true);
        if (currentProvince != null) {
            mProvincePicker.smoothScrollToPosition(currentProvince.getPos());
            mCityAdapter.flushDataSet(currentProvince.getCode(), 1, false);
        } else {
            mCityAdapter.flushDataSet(province, 1, false);
        }
        PlacePicker.SelectablePlace currentCity = this.mCityAdapter.setSelected(city, true);
        if (currentCity != null) {
            mCityPicker.smoothScrollToPosition(currentCity.getPos());
            mCountyAdapter.flushDataSet(currentCity.getCode(), 2, false);
        } else {
            mCountyAdapter.flushDataSet(city, 2, false);
        }
        PlacePicker.SelectablePlace currentCounty = this.mCountyAdapter.setSelected(county, true);
        if (currentCounty != null) {
            mCountyPicker.smoothScrollToPosition(currentCounty.getPos());
        } else if (CollectionUtil.isNotEmpty(mCountyAdapter.getDataCopy())) {
            mCountyPicker.smoothScrollToPosition(0);
            ((PlacePicker.SelectablePlace) mCountyAdapter.getItem(0)).setSelected(true);
        }
    }

    /**
     * Every row tap lands here; the place type picks the column. Re-tapping the same province or
     * city is ignored. A county tap has no such check and always reports the selection. Type 3 is
     * passed straight to the listener as a frequent place.
     */
    @Override
    public void selectPlace(PlacePicker.SelectablePlace place) {
        switch (place.getType()) {
            case 0:
                PlacePicker.SelectablePlace oldProvice = mProvinceAdapter.getSelectPlace();
                if (isSame(place, oldProvice)) {
                    return;
                }
                updateSelectState(oldProvice, place, mProvinceAdapter);

                onProvinceSelected(place);
                break;
            case 1:
                PlacePicker.SelectablePlace oldCity = mCityAdapter.getSelectPlace();
                if (isSame(place, oldCity)) {
                    return;
                }
                updateSelectState(oldCity, place, mCityAdapter);
                // The true flag makes addPlaceData apply its default pick, which for counties is
                // the row at index 1.
                mCountyAdapter.flushDataSet(place.getCode(), 2, true);
                break;
            case 2:
                PlacePicker.SelectablePlace oldCounty = mCountyAdapter.getSelectPlace();
                updateSelectState(oldCounty, place, mCountyAdapter);

                if (mOnSelectCompleteListener != null) {
                    mOnSelectCompleteListener.onSelectPlace(getSelectedPlaces());
                }
                break;
            case 3:
                if (mOnSelectCompleteListener != null) {
                    mOnSelectCompleteListener.onSelectFrequentPlace(place);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public PlacePicker.Theme getTheme() {
        return mTheme;
    }

    private boolean isSame(PlacePicker.SelectablePlace place1, PlacePicker.SelectablePlace place2) {
        return place1 != null && place2 != null && TextUtils.equals(place2.getCode(), place1.getCode());
    }

    /**
     * While the common row is selected, the city column holds the common places, so only that pick
     * is returned. Otherwise the array has province, city and county, and any of them may be null.
     */
    public PlacePicker.SelectablePlace[] getSelectedPlaces() {
        PlacePicker.SelectablePlace province = mProvinceAdapter.getSelectPlace();
        PlacePicker.SelectablePlace city = mCityAdapter.getSelectPlace();
        if (isCommonSelected(province)) {
            return new PlacePicker.SelectablePlace[]{city};
        } else {
            PlacePicker.SelectablePlace county = mCountyAdapter.getSelectPlace();
            return new PlacePicker.SelectablePlace[]{province, city, county};
        }
    }

    /**
     * The old row is cleared only when its code differs, so re-selecting the same row leaves it
     * highlighted. Each change is followed by notifyItemChanged at the row's pos so it rebinds.
     */
    private void updateSelectState(PlacePicker.SelectablePlace old, PlacePicker.SelectablePlace current, PlaceAdapter adapter) {
        if (old != null && !equals(old.getCode(), current.getCode())) {
            old.setSelected(false);
            adapter.notifyItemChanged(old.getPos());
        }
        if (current != null) {
            current.setSelected(true);
            adapter.notifyItemChanged(current.getPos());
        }
    }

    private static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The column weights are adjusted before the city column is refilled. The common row is
     * checked first, then the enabled row, then a regular province.
     */
    private void onProvinceSelected(PlacePicker.SelectablePlace province) {
        boolean isCommo = isCommonSelected(province);
        updateColumnCount(isCommo);
        if (handleCommonSelected(province)) {
            return;
        }
        if (handleEnableSelected(province)) {
            return;
        }

        unionChangeSub(province);
    }

    /**
     * Fills the city column with the common places and marks the first one selected. The county
     * column is left as it is, but updateColumnCount has already set its weight to 0.
     */
    private boolean handleCommonSelected(PlacePicker.SelectablePlace place) {
        if (isCommonSelected(place)) {
            List<PlacePicker.SelectablePlace> commonPlaces = loadCommonPlaces();
            if (commonPlaces == null || commonPlaces.size() == 0) {
                mCityAdapter.flushDataSet(new ArrayList<>());
                return true;
            }

            commonPlaces.get(0).setSelected(true);
            mCityAdapter.flushDataSet(commonPlaces);
            return true;
        }

        return false;
    }

    /**
     * Every enabled place is unselected first and only the first is marked. The list goes in
     * through loadData directly, so addPlaceData's tagging and "-2" filtering do not run. Counties
     * are then loaded for the first city.
     */
    private boolean handleEnableSelected(PlacePicker.SelectablePlace place) {
        if (isEnableSelected(place)) {
            if (isStart) {
                YmmLogger.commonLog().page(PAGE_NAME).elementId("lcl_opened_city_btn").tap().enqueue();
            }

            List<PlacePicker.SelectablePlace> enablePlaces = loadEnablePlaces();
            if (enablePlaces == null || enablePlaces.size() == 0) {
                mCityAdapter.flushDataSet(new ArrayList<>());
                return true;
            }

            for (PlacePicker.SelectablePlace item : enablePlaces) {
                item.setSelected(false);
            }
            enablePlaces.get(0).setSelected(true);
            mCityAdapter.loadData(enablePlaces);

            if (mCityAdapter.getItemCount() > 0) {
                //默认选中
                mCountyAdapter.flushDataSet(((PlacePicker.SelectablePlace) mCityAdapter.getItem(0)).getCode(), 2, true);
            }
            return true;
        }

        return false;
    }

    /**
     * The cities are loaded with a default pick, which is the row at index 0 when that row is not
     * of type 0. The counties are then loaded for whatever row is first in the city list.
     */
    private void unionChangeSub(PlacePicker.SelectablePlace place) {
        mCityAdapter.flushDataSet(place.getCode(), 1, true);
        if (mCityAdapter.getItemCount() > 0) {
            //默认选中
            mCountyAdapter.flushDataSet(((PlacePicker.SelectablePlace) mCityAdapter.getItem(0)).getCode(), 2, true);
        }
    }

    /**
     * In common mode, the city column gets weight 2 and the county column weight 0, so the city
     * list spans both columns. Otherwise the weights are 1:1 and the city list gets a bordered
     * background.
     */
    private void updateColumnCount(boolean isCommonSelected) {
        if (isCommonSelected) {
            LayoutParams params = (LayoutParams) mCityPicker.getLayoutParams();
            params.weight = 2;
            mCityPicker.setLayoutParams(params);
            params = (LayoutParams) mCountyPicker.getLayoutParams();
            params.weight = 0;
            mCountyPicker.setLayoutParams(params);
            mCityPicker.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        } else {
            LayoutParams params = (LayoutParams) mCityPicker.getLayoutParams();
            params.weight = 1;
            mCityPicker.setLayoutParams(params);
            params = (LayoutParams) mCountyPicker.getLayoutParams();
            params.weight = 1;
            mCountyPicker.setLayoutParams(params);
            mCityPicker.setBackgroundResource(R.drawable.place_border_bg);
        }
    }


    /**
     * A match needs both a non-empty common list and a row name equal to COMMON_USE. This call may
     * trigger the common-place load.
     */
    protected boolean isCommonSelected(PlacePicker.SelectablePlace place) {
        if (place == null) {
            return false;
        }
        return hasCommonPlaces() && place.getName().equals(COMMON_USE);
    }

    protected boolean isEnableSelected(PlacePicker.SelectablePlace place) {
        if (place == null) {
            return false;
        }
        return hasEnablePlaces() && place.getName().equals(ENABLE_USE);
    }

    /**
     * True only at position 0, and only when that row's type is not 0. For example, position 0 of
     * type 1 gives true, position 0 of type 0 gives false, and position 3 gives false. The type
     * checked is the one the row has before addPlaceData calls setType.
     */
    protected static boolean isDefaultSelectedPlace(List<PlacePicker.SelectablePlace> data, int position) {
        boolean isDefault = position == 0;
        return !(data.get(position).getType() == 0 && isDefault) ? isDefault : false;
    }

    /**
     * The same rule as isDefaultSelectedPlace, applied to position 1. For example, position 1 of
     * type 2 gives true. addPlaceData uses it for every type except cities.
     */
    protected static boolean isDefaultSelectedPlaceForStraight(List<PlacePicker.SelectablePlace> data, int position) {
        boolean isDefault = position == 1;
        return !(data.get(position).getType() == 0 && isDefault) ? isDefault : false;
    }

    /**
     * Swaps in the special-line row layout. It reuses the parent adapter's loader, selector, data
     * map and straight-city data, since this static class cannot reach the picker's fields.
     */
    static class PlaceAdapter extends PlacePicker.PlaceAdapter {
        EnablePlaceLoader mEnablePlaceLoader;

        public void setmEnablePlaceLoader(EnablePlaceLoader mEnablePlaceLoader) {
            this.mEnablePlaceLoader = mEnablePlaceLoader;
        }

        public PlaceAdapter(PlacePicker.PlaceLoader placeLoader, PlaceSelector placeSelector, CheckHelper.PublishStraightBean publishStraightBean) {
            super(placeLoader, placeSelector, publishStraightBean);
        }

        @Override
        public PlacePicker.PlaceViewHolder onCreateViewHolder_2(ViewGroup parent, int viewType) {
            return new PlaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_line_place, parent, false));
        }

        @Override
        public void onBindViewHolder(PlacePicker.PlaceViewHolder holder, int position) {
            holder.setData((PlacePicker.SelectablePlace) this.getItem(position), mPlaceSelector);
        }

        /**
         * Type 0 loads provinces, 1 loads cities and 2 loads counties; any other type loads
         * nothing. When nothing loads, the current rows stay unchanged. A single place is marked
         * selected and loaded as it is, so it skips addPlaceData's tagging, filtering and pos
         * numbering.
         */
        public void flushDataSet(String parentCode, int type, boolean defaltSelected) {
            List<PlacePicker.SelectablePlace> data = new ArrayList<>();
            switch (type) {
                case 0:
                    data = mInnerPlaceLoader.getProvinces();
                    break;
                case 1:
                    data = mInnerPlaceLoader.getCities(parentCode);
                    break;
                case 2:
                    data = mInnerPlaceLoader.getCounties(parentCode);
                    break;
                default:
                    break;
            }
            if (CollectionUtil.isEmpty(data)) {
                return;
            }
            if (data.size() == 1) {
                data.get(0).setSelected(true);
                loadData(data);
                return;
            }

            data = addPlaceData(parentCode, type, data, defaltSelected);
            loadData(data);
        }

        /**
         * Edits and returns the loaded places, dropping any with code "-2". For counties, the
         * search level inverts with isContains. With isContains true, a parent code in the list
         * gives "city" and any other gives "district"; with isContains false, the result is
         * reversed. For other types the level stays "". The default-pick checks use index i into
         * the unfiltered list.
         */
        List<PlacePicker.SelectablePlace> addPlaceData(final String parentCode, int type, final List<PlacePicker.SelectablePlace> oriData, boolean defaltSelected) {
            final List<PlacePicker.SelectablePlace> data = oriData;
            List<String> straightCity = new ArrayList<>();
            List<String> commonCityName = new ArrayList<>();

            String cityType = "";

            if (mStraightCityData != null) {
                straightCity = mStraightCityData.getStraightCityList();

                CheckHelper.PublishStraightBean.CitySearchData showUpLevelCity = mStraightCityData.getShowUpLevelCitySearch();
                CheckHelper.PublishStraightBean.CitySearchData threeCitysList = mStraightCityData.getThreeLevelCitySearch();
                if (type == 2 && threeCitysList != null) {
                    commonCityName = threeCitysList.getCityList();
                    boolean hitGrayUser = threeCitysList.isHitGrayUser();
                    boolean isContain = threeCitysList.isContains();
                }
                if (type == 2 && showUpLevelCity != null) {
                    List<String> cityNames = showUpLevelCity.getCityList();
                    if (CollectionUtil.isNotEmpty(cityNames)) {
                        boolean isContain = showUpLevelCity.isContains();
                        cityType = isContain ? (cityNames.contains(parentCode) ? "city" : "district") : (cityNames.contains(parentCode) ? "district" : "city");
                    }
                }
            }
            List<PlacePicker.SelectablePlace> list = new ArrayList<>();
            int i = 0;
            for (int count = data.size(); i < count; ++i) {
                if (!String.valueOf(-2).equals(data.get(i).getCode())) {
                    // straightCity starts as an empty list, so without cached data no straight
                    // name is set.
                    if (straightCity.contains(parentCode)) {
                        data.get(i).setStraightName(data.get(i).getName());
                    }
                    data.get(i).setSearchLevel(cityType);
                    if (type == 1) {
                        data.get(i).setSelected(defaltSelected && isDefaultSelectedPlace(data, i));
                    } else {
                        data.get(i).setSelected(defaltSelected && isDefaultSelectedPlaceForStraight(data, i));
                    }
                    data.get(i).setType(type);
                    if (type == 2) {
                        // Only counties get a pos here, taken from the filtered list, so the
                        // positions stay contiguous after "-2" entries are dropped.
                        data.get(i).setPos(list.size());
                    }
                    list.add(data.get(i));
                    // Each kept place is registered by code in the adapter's map.
                    mDataMap.put(data.get(i).getCode(), data.get(i));
                }
            }
            return list;
        }
    }

    /**
     * Adds a lookup of the enable-icon TextView to the parent row holder.
     */
    static class PlaceViewHolder extends PlacePicker.PlaceViewHolder {
        TextView tvEnable;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            tvEnable = itemView.findViewById(R.id.icon_enable_first_type);
        }

        /**
         * The background depends on the row type. A province row is grey when unselected and white
         * when selected. A city row is transparent, with a left arrow shown only when it is
         * selected and the theme is not LIGHT_CITY. Counties and type 3 rows are white. The click
         * listener hands the bound place back to the selector.
         */
        public void setData(PlacePicker.SelectablePlace place, PlaceSelector placeSelector) {
            textView.setText(place.getName());

            switch (place.getType()) {
                case 0:
                    if (!place.isSelected()) {
                        itemView.setBackgroundColor(getContext().getResources().getColor(R.color.deep_grey));
                    } else {
                        itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    }
                    break;
                case 1:
                    itemView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
                    //leftClickView左边的三角
                    if (!place.isSelected()) {
                        ivLeftArrow.setVisibility(View.GONE);
                    } else if (placeSelector.getTheme() != PlacePicker.Theme.LIGHT_CITY) {
                        ivLeftArrow.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 3:
                    itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    break;
                default:
                    break;
            }
            if (place.getType() == 1 && place.isEnableCity()) {
                showEnableIcon(true);
            } else {
                showEnableIcon(false);
            }

            updateTheme(textView, place, placeSelector.getTheme());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    placeSelector.selectPlace(place);
                }
            });

        }

        /**
         * Has an effect only when the row root is an AutoNewLineRelativeLayout; for any other root
         * it does nothing.
         */
        protected void showEnableIcon(boolean isShow) {
            if (itemView instanceof AutoNewLineRelativeLayout) {
                ((AutoNewLineRelativeLayout) itemView).setBooleanShowSpecialLineIcon(isShow);
            }
        }

    }

    /**
     * Supplies the list behind the ENABLE_USE row and answers whether a code string is a special
     * line.
     */
    public interface EnablePlaceLoader {
        List<PlacePicker.SelectablePlace> getEnablePlaces();

        boolean isSpecialLine(String content);
    }

    /**
     * 判断地址是否为已开通的专线城市，区县按其所属城市判断，省份不算
     */
    public boolean isSpecialLine(Place place) {
        if (mEnablePlaceLoader != null && place != null) {
            if (place.getDepth() == 1) {
                return false;
            }
            if (place.getDepth() == 3) {
                place = PlaceManagerFactory.getValid().getPlace(place.getParentCode());
            }
            // Returns false when there is no enable loader or the place is null. A depth-3 place
            // is replaced by its parent from the valid place manager before its code is turned
            // into a string and checked.
            return mEnablePlaceLoader.isSpecialLine("" + place.getCode());
        }
        return false;
    }

    /**
     * After this, showCities throws until setPlaceLoader runs again, and that call builds new
     * adapters because mPlaceLoader is null. The RecyclerViews keep their last adapters until
     * then. The default code becomes null rather than "-1".
     */
    public void clearData() {
        mProvinceAdapter = null;
        mCityAdapter = null;
        mCountyAdapter = null;
        mPlaceLoader = null;
        mCommonPlaceLoader = null;
        mEnablePlaceLoader = null;
        mOnSelectCompleteListener = null;
        mDefaultSelectedPlaceCode = null;
        outerSelectedProvinceCode = "";
        outerSelectedCityCode = "";
        outerSelectedCountyCode = "";
        mCommonPlaces = null;
        mEnablePlaces = null;
    }
}
