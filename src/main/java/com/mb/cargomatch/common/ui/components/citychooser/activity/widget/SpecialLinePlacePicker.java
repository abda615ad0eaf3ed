/*
 * Shows a three-column place picker (province, city, county) as a horizontal LinearLayout holding
 * three vertical RecyclerViews, each driven by the nested PlaceAdapter. Callers must call
 * setPlaceLoader before showCities, or showCities throws. showCities loads provinces, puts
 * synthetic "enabled" and "common" entries in front when their loaders return data, and then
 * restores a preset code or selects a default province. Item taps come back through
 * selectPlace(SelectablePlace), which switches on the place type to refresh the child column or to
 * notify the OnSelectCompleteListener. Straight-city data read from SimpCache at construction is
 * handed to each adapter, which uses it to tag places as they load.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity.widget;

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

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.ui.components.citychooser.activity.PlaceSelector;
import com.mb.cargomatch.common.ui.components.citychooser.activity.widget.PlacePicker.EmptyPlace;
import com.mb.cargomatch.common.ui.components.citychooser.activity.widget.PlacePicker.SelectablePlace;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.CheckHelper.PublishStraightBean;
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

/**
 * Implements PlaceSelector so that its view holders can report taps and read the theme. Selection
 * state lives on the SelectablePlace objects held by the three adapters, not in this view.
 */
public class SpecialLinePlacePicker extends LinearLayout implements PlaceSelector {

    /**
     * Label of the synthetic province entry for common places. isCommonSelected recognises that
     * entry by this name, because the entry gets no code.
     */
    private static final String COMMON_USE = "常用";
    private static final String ENABLE_USE = "已开通";
    /**
     * Page name passed to the tap log that handleEnableSelected sends.
     */
    public static final String PAGE_NAME = "lcl_publish";
    private static final String TAG = "SpecialLinePlacePicker";

    private PlacePicker.OnSelectCompleteListener mOnSelectCompleteListener;

    private RecyclerView mProvincePicker;
    private RecyclerView mCityPicker;
    private RecyclerView mCountyPicker;

    protected PlaceAdapter mProvinceAdapter;
    protected PlaceAdapter mCityAdapter;
    protected PlaceAdapter mCountyAdapter;

    private PlacePicker.PlaceLoader mPlaceLoader;
    private PlacePicker.CommonPlaceLoader mCommonPlaceLoader;
    private EnablePlaceLoader mEnablePlaceLoader;

    private PlacePicker.Theme mTheme = PlacePicker.Theme.NORMAL;

    /**
     * hasOuterPlace treats this as a preset only when it parses to a number above zero. With the
     * "-1" default, showCities falls back to selectedDefaultProvince.
     */
    private String mDefaultSelectedPlaceCode = "-1";

    /**
     * Province, city and county codes worked out from the preset in showCities and then passed to
     * selectPlace(String, String, String).
     */
    private String outerSelectedProvinceCode = "";
    private String outerSelectedCityCode = "";
    private String outerSelectedCountyCode = "";

    /**
     * Cached loader results, where null means not loaded yet. hasCommonPlaces and hasEnablePlaces
     * write the result of each load back into these fields.
     */
    private List<SelectablePlace> mCommonPlaces;
    private List<SelectablePlace> mEnablePlaces;

    /**
     * Filled by initData during construction and passed to each adapter's constructor in
     * setPlaceLoader. Assigning a new value later does not reach adapters that already exist.
     */
    public PublishStraightBean mStraightCityData;
    /**
     * Only decides whether picking the enabled entry sends a tap log.
     */
    private boolean isStart = false;

    public SpecialLinePlacePicker(Context context) {
        this(context, null);
    }

    public SpecialLinePlacePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setTheme(PlacePicker.Theme theme) {
        this.mTheme = theme;
        // In the LIGHT_CITY theme the county column is hidden, so only two columns show.
        mCountyPicker.setVisibility(theme == PlacePicker.Theme.LIGHT_CITY ? GONE : VISIBLE);
    }

    /**
     * @param code 默认选中编号
     */
    public void setDefaultSelectedPlaceCode(String code) {
        this.mDefaultSelectedPlaceCode = code;
    }

    /**
     * The first call, or the first call after clearData, creates the three adapters. Later calls
     * only swap the place loader on the existing adapters. Only the city adapter gets the enable
     * loader.
     */
    public void setPlaceLoader(PlacePicker.PlaceLoader placeLoader, PlacePicker.CommonPlaceLoader commonPlaceLoader, EnablePlaceLoader enablePlaceLoader, boolean isStart) {
        // A null mPlaceLoader marks that no adapters exist yet. clearData resets it to null.
        if (this.mPlaceLoader == null) {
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

        // Type 0 loads provinces, and the code argument is not used for that type. If the loader
        // returns no provinces, flushDataSet returns without loading anything.
        mProvinceAdapter.flushDataSet(null, 0, true);
        // The enabled entry is inserted at index 0 first. The common entry is inserted at index 0
        // later, so when both exist, common sits at 0 and enabled at 1, matching the positions set
        // by getEnableProvince.
        if (hasEnablePlaces()) {
            mProvinceAdapter.insert(0, getEnableProvince());
        }

        // Preset path. The parent of the preset code decides whether the preset is a city or a
        // county.
        if (hasOuterPlace()) {
            SelectablePlace place = mPlaceLoader.getParentPlace(mDefaultSelectedPlaceCode);
            if (place != null) {
                // A type-0 parent means the preset is a city. For example, preset city C with
                // province P gives selectPlace(P, C, "-2").
                if (place.getType() == 0) {
                    outerSelectedCityCode = mDefaultSelectedPlaceCode;
                    outerSelectedProvinceCode = place.getCode();
                    // addPlaceData drops places coded "-2", so this county code matches nothing.
                    // selectPlace then falls back to the first county.
                    outerSelectedCountyCode = "-2";
                } else {
                    // Otherwise the preset is a county. Its parent is the city, and the city's
                    // parent is the province.
                    outerSelectedCityCode = place.getCode();
                    outerSelectedCountyCode = mDefaultSelectedPlaceCode;
                    outerSelectedProvinceCode = mPlaceLoader.getParentPlace(place.getCode()).getCode();
                }
                // The common entry is inserted here, before selectPlace runs, so province
                // positions already include it when the match scrolls.
                if (hasCommonPlaces()) {
                    mProvinceAdapter.insert(0, getCommonProvince());
                }

                selectPlace(outerSelectedProvinceCode, outerSelectedCityCode, outerSelectedCountyCode);
            } else {
                if (hasCommonPlaces()) {
                    mProvinceAdapter.insert(0, getCommonProvince());
                }
                // setSelected returns the matching item or null. A null result leaves the city and
                // county columns unfilled.
                SelectablePlace province = mProvinceAdapter.setSelected(mDefaultSelectedPlaceCode, true);
                if (province != null) {
                    mProvincePicker.smoothScrollToPosition(province.getPos());
                    onProvinceSelected(province);
                }
            }

        } else {
            // No preset code, so the default province path is taken.
            selectedDefaultProvince();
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
     * Inflates view_layout_place_picker into this layout and sets up each list with no item
     * animator, so notifyItemChanged redraws rows without a change animation. It then reads the
     * cached straight-city data.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);

        inflate(context, R.layout.view_layout_place_picker, this);

        mProvincePicker = findViewById(R.id.province_picker);
        mProvincePicker.setItemAnimator(null);
        mProvincePicker.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        mCityPicker = findViewById(R.id.city_picker);
        mCityPicker.setItemAnimator(null);
        mCityPicker.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        mCountyPicker = findViewById(R.id.county_picker);
        mCountyPicker.setItemAnimator(null);
        mCountyPicker.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        initData();
    }

    private void initData() {
        // When the cache entry or its data is absent, mStraightCityData stays null. addPlaceData
        // then skips straight-city tagging and search levels.
        CacheEntry cache = SimpCache.getInstance().getCache(PublishStraightBean.TAG);
        if (cache == null || cache.data == null) {
            return;
        } else {
            mStraightCityData = JsonUtil.fromJson(cache.data, PublishStraightBean.class);
        }
    }

    /**
     * When common places exist, the common entry is inserted and selected. Otherwise the item at
     * index 0 is selected, and that is the enabled entry when showCities inserted one.
     * onProvinceSelected then fills the other columns.
     */
    protected void selectedDefaultProvince() {
        SelectablePlace province;
        if (hasCommonPlaces()) {
            province = getCommonProvince();
            mProvinceAdapter.insert(0, province);
        } else {
            province = mProvinceAdapter.getItem(0);
        }
        province.setSelected(true);
        mProvinceAdapter.notifyItemChanged(province.getPos());

        onProvinceSelected(province);
    }

    /**
     * 获取常用省份
     */
    private SelectablePlace getCommonProvince() {
        // Type 0 so that taps on it are handled as a province. It gets no code, which is why
        // matching uses the name.
        SelectablePlace province = new EmptyPlace();
        province.setName(COMMON_USE);
        province.setType(0);
        province.setPos(0);
        return province;
    }

    /**
     * 获取已开通省份
     */
    private SelectablePlace getEnableProvince() {
        // Code "-2" and position 1 when a common entry will sit in front of it, otherwise position
        // 0.
        SelectablePlace province = new EmptyPlace();
        province.setName(ENABLE_USE);
        province.setType(0);
        if (hasCommonPlaces()) {
            province.setPos(1);
        } else {
            province.setPos(0);
        }
        province.setCode("-2");
        return province;
    }

    private boolean hasOuterPlace() {
        return Numbers.parseIntegerSafely(mDefaultSelectedPlaceCode) > 0;
    }

    /**
     * Returns the cached list if present. Without a loader it returns a new empty list without
     * caching it. A null result from the loader leaves the cache null, so the loader is asked
     * again next time.
     */
    protected List<SelectablePlace> loadCommonPlaces() {
        if (mCommonPlaces != null) {
            return mCommonPlaces;
        }
        if (mCommonPlaceLoader == null) {
            return new ArrayList<>();
        }
        mCommonPlaces = mCommonPlaceLoader.getCommonPlaces();
        return mCommonPlaces;
    }

    protected List<SelectablePlace> loadEnablePlaces() {
        if (mEnablePlaces != null) {
            return mEnablePlaces;
        } else if (mEnablePlaceLoader == null) {
            return new ArrayList<>();
        }
        mEnablePlaces = mEnablePlaceLoader.getEnablePlaces();
        return mEnablePlaces;
    }

    /**
     * The result is stored back into mEnablePlaces. When no loader is set, the empty list is
     * cached, and later loads return it without asking a loader.
     */
    protected boolean hasEnablePlaces() {
        mEnablePlaces = loadEnablePlaces();
        return mEnablePlaces != null && mEnablePlaces.size() > 0;
    }


    protected boolean hasCommonPlaces() {
        mCommonPlaces = loadCommonPlaces();
        return mCommonPlaces != null && mCommonPlaces.size() > 0;
    }

    /**
     * Walks down the three levels. At each level it selects the matching code, scrolls to it and
     * loads the children with isSelectDefault false. If a level has no match, its children are
     * still loaded using the raw code passed in.
     */
    public void selectPlace(String provinceCode, String cityCode, String countyCode) {
        SelectablePlace item = mProvinceAdapter.setSelected(provinceCode, true);
        if (item != null) {
            mProvincePicker.smoothScrollToPosition(item.getPos());
            mCityAdapter.flushDataSet(item.getCode(), 1, false);
        } else {
            // 当状态更新无法匹配到是哪一级时，采取强刷的方式处理
            mCityAdapter.flushDataSet(provinceCode, 1, false);
        }

        item = mCityAdapter.setSelected(cityCode, true);
        if (item != null) {
            mCityPicker.smoothScrollToPosition(item.getPos());
            mCountyAdapter.flushDataSet(item.getCode(), 2, false);
        } else {
            // 当状态更新无法匹配到是哪一级时，采取强刷的方式处理
            mCountyAdapter.flushDataSet(cityCode, 2, false);
        }

        // When the county code matches nothing, the first county is marked selected, if the list
        // is not empty.
        item = mCountyAdapter.setSelected(countyCode, true);
        if (item != null) {
            mCountyPicker.smoothScrollToPosition(item.getPos());
        } else {
            // 选中第一个
            if (CollectionUtil.isNotEmpty(mCountyAdapter.getDataCopy())) {
                mCountyPicker.smoothScrollToPosition(0);
                mCountyAdapter.getItem(0).setSelected(true);
            }
        }
    }

    /**
     * Called from row taps. The place type tells which column was tapped.
     */
    @Override
    public void selectPlace(SelectablePlace place) {
        switch (place.getType()) {
            case 0:
                SelectablePlace oldProvince = mProvinceAdapter.getSelectPlace();
                // Tapping the province that is already selected returns early and does not reload
                // the child columns.
                if (isSame(place, oldProvince)) return;

                updateSelectState(oldProvince, place, mProvinceAdapter);
                onProvinceSelected(place);

                break;

            case 1:
                SelectablePlace lastCity = mCityAdapter.getSelectPlace();
                // Tapping the city that is already selected changes nothing.
                if (isSame(place, lastCity)) return;

                updateSelectState(lastCity, place, mCityAdapter);
                // 刷新子类目
                mCountyAdapter.flushDataSet(place.getCode(), 2, true);
                break;

            case 2:
                // Counties have no same-place check, so tapping the selected county again still
                // notifies the listener.
                SelectablePlace lastCounty = mCountyAdapter.getSelectPlace();
                updateSelectState(lastCounty, place, mCountyAdapter);

                if (mOnSelectCompleteListener != null) {
                    mOnSelectCompleteListener.onSelectPlace(getSelectedPlaces());
                }
                break;
            // Type 3 only forwards the place to the listener. No selection state changes.
            case 3:
                if (mOnSelectCompleteListener != null) {
                    mOnSelectCompleteListener.onSelectFrequentPlace(place);
                }

                break;
        }
    }

    @Override
    public PlacePicker.Theme getTheme() {
        return this.mTheme;
    }

    /**
     * False when either place is null, so a null old selection never counts as the same place.
     */
    private boolean isSame(SelectablePlace place1, SelectablePlace place2) {
        return place1 != null && place2 != null &&
                TextUtils.equals(place2.getCode(), place1.getCode());
    }

    /**
     * When the common entry is selected, the city column shows common places, so a one-element
     * array holds that choice. Otherwise it returns province, city and county, and any of them may
     * be null.
     */
    public SelectablePlace[] getSelectedPlaces() {
        SelectablePlace province = mProvinceAdapter.getSelectPlace();
        SelectablePlace city = mCityAdapter.getSelectPlace();
        if (isCommonSelected(province)) {
            return new SelectablePlace[]{city};
        }
        SelectablePlace county = mCountyAdapter.getSelectPlace();
        return new SelectablePlace[]{province, city, county};
    }

    /**
     * The old item is cleared only if its code differs, so reselecting a code does not clear the
     * flag just set. Each change triggers a redraw of that row's position.
     */
    private void updateSelectState(SelectablePlace old, SelectablePlace place, PlaceAdapter adapter) {
        if (old != null && !equals(old.getCode(), place.getCode())) {
            old.setSelected(false);
            adapter.notifyItemChanged(old.getPos());
        }
        if (place != null) {
            place.setSelected(true);
            adapter.notifyItemChanged(place.getPos());
        }
    }

    /**
     * Null-safe equality: two nulls count as equal.
     */
    private static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Column widths are set first. Then the common entry, the enabled entry and a regular province
     * are tried in that order, and the first one that applies ends the method.
     */
    private void onProvinceSelected(SelectablePlace place) {

        updateColumnCount(isCommonSelected(place));

        if (handleCommonSelected(place)) {
            return;
        }
        if (handleEnableSelected(place)) {
            return;
        }

        unionChangeSub(place);
    }

    /**
     * Common places are shown in the city column and the first one is preselected. The county
     * column is not refreshed here, because updateColumnCount has already shrunk it to zero
     * weight.
     */
    private boolean handleCommonSelected(SelectablePlace place) {
        if (isCommonSelected(place)) {
            List<SelectablePlace> commonPlaces = loadCommonPlaces();
            if (commonPlaces == null || commonPlaces.size() == 0) {
                mCityAdapter.flushDataSet(new ArrayList<>());
            } else {
                // 默认选中第一个常用
                commonPlaces.get(0).setSelected(true);
                mCityAdapter.flushDataSet(commonPlaces);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true when the enabled entry is the province, after filling the city column with
     * enabled places.
     */
    private boolean handleEnableSelected(SelectablePlace place) {
        if (isEnableSelected(place)) {
            if (isStart) {
                //特殊城市选择按钮埋点
                YmmLogger.commonLog()
                        .page(PAGE_NAME).elementId("lcl_opened_city_btn").tap().enqueue();
            }
            List<SelectablePlace> enablePlaces = loadEnablePlaces();
            if (enablePlaces == null || enablePlaces.size() == 0) {
                mCityAdapter.flushDataSet(new ArrayList<>());
            } else {
                // 默认选中第一个已开通
                for (SelectablePlace temp : enablePlaces) {
                    temp.setSelected(false);
                }
                enablePlaces.get(0).setSelected(true);
                mCityAdapter.loadData(enablePlaces);
                if (mCityAdapter.getItemCount() > 0) {
                    mCountyAdapter.flushDataSet(mCityAdapter.getItem(0).getCode(), 2, true);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Loads the province's cities with default selection, then the counties of the city at index
     * 0.
     */
    private void unionChangeSub(SelectablePlace province) {
        String defaultSelectCode = province.getCode();
        mCityAdapter.flushDataSet(defaultSelectCode, 1, true);
        // 默认选中第一个市
        if (mCityAdapter.getItemCount() > 0) {
            mCountyAdapter.flushDataSet(mCityAdapter.getItem(0).getCode(), 2, true);
        }
    }

    /**
     * The casts need the lists to be direct children of this LinearLayout. The common layout gives
     * the city column weight 2 and the county column weight 0, so the city column takes the
     * county's space.
     */
    private void updateColumnCount(boolean isCommonSelected) {
        // 常用选项
        if (isCommonSelected) {
            LayoutParams layoutParams = (LayoutParams) mCityPicker.getLayoutParams();
            layoutParams.weight = 2;
            mCityPicker.setLayoutParams(layoutParams);
            layoutParams = (LayoutParams) mCountyPicker.getLayoutParams();
            layoutParams.weight = 0;
            mCountyPicker.setLayoutParams(layoutParams);
            mCityPicker.setBackgroundColor((getContext().getResources().getColor(R.color.white)));
        } else {
            LayoutParams layoutParams = (LayoutParams) mCityPicker.getLayoutParams();
            layoutParams.weight = 1;
            mCityPicker.setLayoutParams(layoutParams);
            layoutParams = (LayoutParams) mCountyPicker.getLayoutParams();
            layoutParams.weight = 1;
            mCountyPicker.setLayoutParams(layoutParams);
            mCityPicker.setBackgroundResource(R.drawable.place_border_bg);
        }
    }


    // 当前选中的是常用列表
    protected boolean isCommonSelected(SelectablePlace province) {
        if (province == null) {
            return false;
        }
        return hasCommonPlaces() && province.getName().equals(COMMON_USE);
    }

    // 当前选中的是已开通列表
    protected boolean isEnableSelected(SelectablePlace province) {
        if (province == null) {
            return false;
        }
        return hasEnablePlaces() && province.getName().equals(ENABLE_USE);
    }

    /**
     * Used for city lists. Only index 0 qualifies, and only when the loader gave that item a type
     * other than 0. addPlaceData checks this before it overwrites the type.
     */
    protected static boolean isDefaultSelectedPlace(List<SelectablePlace> places, int index) {
        return index == 0 && places.get(index).getType() != 0;
    }

    /**
     * Used for every list type except cities. Only index 1 qualifies, under the same rule that the
     * type is not 0.
     */
    protected static boolean isDefaultSelectedPlaceForStraight(List<SelectablePlace> places, int index) {
        return index == 1 && places.get(index).getType() != 0;
    }

    /**
     * Province-level places always return false. A depth-3 place is replaced by its parent, so the
     * check runs at city level. A depth-2 place is checked as it is.
     */
    public boolean isSpecialLine(Place place) {
        if (mEnablePlaceLoader == null || place == null) {
            return false;
        }

        if (place.getDepth() == 1) {
            return false;
        } else if (place.getDepth() == 3) {
            //这里的目的是，如果是3级地点，那么取2级地点
            place = PlaceManagerFactory.getValid().getPlace(place.getParentCode());
        }

        return mEnablePlaceLoader.isSpecialLine(place.getCode() + "");
    }

    /**
     * Drops loaders, caches and listeners, but the adapters stay attached to the RecyclerViews.
     * showCities throws until setPlaceLoader is called again, which builds new adapters.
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

    /**
     * Row holder for item_special_line_place. Its extra view is the enabled-city marker.
     */
    static class PlaceViewHolder extends PlacePicker.PlaceViewHolder {

        TextView tvEnable;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            tvEnable = itemView.findViewById(R.id.icon_enable_first_type);
        }


        @Override
        public void setData(SelectablePlace place, PlaceSelector placeSelector) {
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
                    if (!place.isSelected()) {
                        ivLeftArrow.setVisibility(View.GONE);
                    } else if (placeSelector.getTheme() != PlacePicker.Theme.LIGHT_CITY) {
                        ivLeftArrow.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 2:
                    itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    break;
            }
            // Only cities flagged as enabled show the marker. Every other row hides it, which also
            // resets recycled rows.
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
         * Does nothing unless the row root is an AutoNewLineRelativeLayout.
         */
        protected void showEnableIcon(boolean boo) {
            if (itemView instanceof AutoNewLineRelativeLayout) {
                ((AutoNewLineRelativeLayout) itemView).setBooleanShowSpecialLineIcon(boo);
            }
        }
    }


    /**
     * Adapter that inflates the special-line row layout and, in addPlaceData, tags places with
     * straight-city and search-level data.
     */
    static class PlaceAdapter extends PlacePicker.PlaceAdapter {

        EnablePlaceLoader mEnablePlaceLoader;

        public void setmEnablePlaceLoader(EnablePlaceLoader mEnablePlaceLoader) {
            this.mEnablePlaceLoader = mEnablePlaceLoader;
        }

        public PlaceAdapter(PlacePicker.PlaceLoader placeLoader, PlaceSelector placeSelector, PublishStraightBean straightCityData) {
            super(placeLoader, placeSelector, straightCityData);
        }

        @Override
        public PlacePicker.PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_line_place, parent, false);
            return new PlaceViewHolder(root);
        }

        @Override
        public void onBindViewHolder(PlacePicker.PlaceViewHolder holder, int position) {
            holder.setData(getItem(position), mPlaceSelector);
        }

        @Override
        public void flushDataSet(String pCode, int type, boolean isSelectDefault) {
            List<SelectablePlace> places = new ArrayList<>();
            switch (type) {
                case 0:
                    places = mInnerPlaceLoader.getProvinces();
                    break;

                case 1:
                    places = mInnerPlaceLoader.getCities(pCode);
                    break;

                case 2:
                    places = mInnerPlaceLoader.getCounties(pCode);
                    break;
            }
            if (CollectionUtil.isEmpty(places)) {
                return;
            }

            // A one-item result goes through addPlaceData and its item is then marked selected.
            if (places.size() == 1) {
                List<SelectablePlace> singleList = addPlaceData(pCode, type, places, isSelectDefault);
                if (CollectionUtil.isNotEmpty(singleList)) {
                    singleList.get(0).setSelected(true);
                }
                loadData(singleList);
                return;
            }

            List<SelectablePlace> selectableList = addPlaceData(
                    pCode, type, places, isSelectDefault);
            loadData(selectableList);
        }

        @Override
        List<SelectablePlace> addPlaceData(String pCode, int type, List<SelectablePlace> places, boolean isSelectDefault) {
            String searchLevel = "";
            List<String> cities = new ArrayList<>();
            List<String> straightCityList = new ArrayList<>();
            if (mStraightCityData != null) {
                //直达城市
                straightCityList = mStraightCityData.getStraightCityList();
                PublishStraightBean.CitySearchData showUpLevelCitySearch = mStraightCityData.getShowUpLevelCitySearch();
                PublishStraightBean.CitySearchData threeLevelCitySearch = mStraightCityData.getThreeLevelCitySearch();

                if (type == 2 && threeLevelCitySearch != null) {
                    cities = threeLevelCitySearch.getCityList();
                    boolean boo = threeLevelCitySearch.isHitGrayUser();
                    boolean isContains = threeLevelCitySearch.isContains();
                }


                // For counties, the search level is "city" when membership of the parent code in
                // the list agrees with isContains, and "district" otherwise. For example,
                // isContains true with pCode listed gives "city", while isContains false with
                // pCode listed gives "district". With an empty list it stays "".
                if (type == 2 && showUpLevelCitySearch != null) {
                    cities = showUpLevelCitySearch.getCityList();
                    if (CollectionUtil.isNotEmpty(cities)) {
                        boolean isContains = showUpLevelCitySearch.isContains();
                        if (isContains && cities.contains(pCode)) {
                            searchLevel = "city";
                        } else if (!isContains && !cities.contains(pCode)) {
                            searchLevel = "city";
                        } else {
                            searchLevel = "district";
                        }
                    }
                }
            }

            List<SelectablePlace> list = new ArrayList<>();
            for (int i = 0; i < places.size(); i++) {
                SelectablePlace place = places.get(i);
                // These places are neither returned nor added to mDataMap.
                if (String.valueOf(-2).equals(place.getCode())) {
                    //屏蔽
                } else {
                    // Every child of a parent code in the straight-city list gets its own name as
                    // its straight name.
                    if (straightCityList.contains(pCode)) {
                        place.setStraightName(place.getName());
                    }
                    place.setSearchLevel(searchLevel);
                    // Cities use the index-0 rule. Provinces and counties use the index-1 rule,
                    // and both rules also need isSelectDefault.
                    switch (type) {
                        case 1:
                            place.setSelected(isDefaultSelectedPlace(places, i) && isSelectDefault);
                            break;
                        default:
                            place.setSelected(isDefaultSelectedPlaceForStraight(places, i) && isSelectDefault);
                            break;
                    }
                    place.setType(type);
                    // Only counties get positions renumbered from the kept list, so skipped "-2"
                    // entries leave no gaps. Other levels keep the positions the loader set.
                    if (type == 2) {
                        place.setPos(list.size());
                    }
                    list.add(place);
                    mDataMap.put(place.getCode(), place);
                }
            }
            return list;
        }


    }

    /**
     * Supplies the list shown under the enabled entry and answers whether a city-level code is a
     * special line. getEnablePlaces is called again only while the cached result is null.
     */
    public interface EnablePlaceLoader {
        /**
         * 已开通地区
         */
        List<SelectablePlace> getEnablePlaces();

        /**
         * 该地点是否是特殊线路
         */
        boolean isSpecialLine(String placeCode);
    }
}
