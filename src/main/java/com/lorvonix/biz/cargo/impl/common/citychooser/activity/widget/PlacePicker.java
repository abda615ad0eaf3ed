package com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.PlaceSelector;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.CheckHelper.PublishStraightBean;
import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.RecyclerAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.lib_simpcache.CacheEntry;
import com.lorvonix.lib.lib_simpcache.SimpCache;
import com.lorvonix.lib.ui.util.PixelUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlacePicker extends LinearLayout implements PlaceSelector {

    private static final String TAG = "PlacePicker";

    private static final String COMMON_USE = "常用";
    protected RecyclerView mProvincePicker;
    protected RecyclerView mCityPicker;
    protected RecyclerView mCountyPicker;
    protected PlaceLoader mPlaceLoader;
    protected CommonPlaceLoader mCommonPlaceLoader;
    protected PlaceAdapter mProvinceAdapter;
    protected PlaceAdapter mCityAdapter;
    protected PlaceAdapter mCountyAdapter;
    protected OnSelectCompleteListener mOnSelectCompleteListener;
    protected PickItemClickListener pickItemClickListener;
    private String mDefaultSelectedPlaceCode = "-1";
    private String outerSelectedProvinceCode = "";
    private String outerSelectedCityCode = "";
    private String outerSelectedCountyCode = "";
    private Theme mTheme = Theme.NORMAL;

    private List<SelectablePlace> mCommonPlaces;

    public PublishStraightBean mStraightCityData;

    /**
     * Rows read the theme when bound, so rows already on screen keep their old style until
     * rebound.
     */
    public void setTheme(Theme theme) {
        mTheme = theme;
        //选择城市则隐藏县
        if (theme == Theme.LIGHT_CITY) {
            mCountyPicker.setVisibility(GONE);
        } else {
            mCountyPicker.setVisibility(VISIBLE);
        }
    }

    public Theme getTheme() {
        return mTheme;
    }

    public PlacePicker(Context context) {
        this(context, null);
    }

    public PlacePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * With common places, the synthetic COMMON_USE province is inserted at 0 and selected.
     * Otherwise the first loaded province is selected.
     */
    protected void selectedDefaultProvince() {
        SelectablePlace commonProvince;
        if (hasCommonPlaces()) {
            commonProvince = getCommonProvince();
            mProvinceAdapter.insert(0, commonProvince);
        } else {
            commonProvince = mProvinceAdapter.getItem(0);
        }
        commonProvince.setSelected(true);
        mProvinceAdapter.notifyItemChanged(commonProvince.getPos());
        onProvinceSelected(commonProvince);
    }

    /**
     * The synthetic row keeps EmptyPlace's code "-1" and is recognised by name in
     * isCommonSelected.
     */
    private SelectablePlace getCommonProvince() {
        SelectablePlace commonProvince;
        commonProvince = new EmptyPlace();
        commonProvince.setName(COMMON_USE);
        commonProvince.setType(SelectablePlace.PROVINCE);
        commonProvince.setPos(0);
        return commonProvince;
    }

    /**
     * Only codes parsing above zero count, so the initial "-1" falls through to the default
     * province.
     */
    private boolean hasOuterPlace() {
        return Numbers.parseIntegerSafely(mDefaultSelectedPlaceCode) > 0;
    }

    /**
     * Returns the cached list once it is non-null. Without a loader it returns a fresh empty list
     * and does not cache it itself.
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

    protected boolean hasCommonPlaces() {
        // Assigning here caches the result, including the empty list returned when no
        // CommonPlaceLoader is set. After that, later calls never ask a loader set afterwards.
        mCommonPlaces = loadCommonPlaces();
        return mCommonPlaces != null && mCommonPlaces.size() > 0;
    }

    /**
     * Selects column by column by code. When a province or city code is not found, its raw code is
     * still used to load the next column. When no county matches, the first county is marked
     * selected.
     */
    public void selectPlace(String provinceCode, String cityCode, String countyCode) {
        SelectablePlace province = mProvinceAdapter.setSelected(provinceCode, true);
        if (province != null) {
            mProvincePicker.smoothScrollToPosition(province.getPos());
            mCityAdapter.flushDataSet(province.getCode(), SelectablePlace.CITY, false);
        } else {
            mCityAdapter.flushDataSet(provinceCode, SelectablePlace.CITY, false);
        }

        SelectablePlace city = mCityAdapter.setSelected(cityCode, true);
        if (city != null) {
            mCityPicker.smoothScrollToPosition(city.getPos());
            mCountyAdapter.flushDataSet(city.getCode(), SelectablePlace.COUNTY, false);
        } else {
            mCountyAdapter.flushDataSet(cityCode, SelectablePlace.COUNTY, false);
        }

        SelectablePlace county = mCountyAdapter.setSelected(countyCode, true);
        if (county != null) {
            mCountyPicker.smoothScrollToPosition(county.getPos());
        } else if (CollectionUtil.isNotEmpty(mCountyAdapter.getDataCopy())) {
            mCountyPicker.smoothScrollToPosition(0);
            mCountyAdapter.getItem(0).setSelected(true);
        }
    }

    /**
     * 当前状态：右侧--》下一级->下下级 --》点击下级联动通知刷新数据
     */
    @Override
    public void selectPlace(SelectablePlace place) {
        switch (place.getType()) {
            case SelectablePlace.PROVINCE:
                SelectablePlace provinceSelected = mProvinceAdapter.getSelectPlace();
                if (isSame(place, provinceSelected)) {
                    return;
                }
                updateSelectState(provinceSelected, place, mProvinceAdapter);
                onProvinceSelected(place);
                break;
            case SelectablePlace.CITY:
                SelectablePlace citySelected = mCityAdapter.getSelectPlace();
                //获得了同样的选择的对象，如果在区域选择的界面，不需要去找更新下一个区域的内容
                if (isSame(place, citySelected)) {
                    return;
                }
                updateSelectState(citySelected, place, mCityAdapter);
                mCountyAdapter.flushDataSet(place.getCode(), SelectablePlace.COUNTY, true);
                break;
            case SelectablePlace.COUNTY:
                // There is no isSame check here, so tapping the selected county again reports to
                // the listener again.
                SelectablePlace countySelected = mCountyAdapter.getSelectPlace();
                updateSelectState(countySelected, place, mCountyAdapter);
                if (mOnSelectCompleteListener != null) {
                    mOnSelectCompleteListener.onSelectPlace(getSelectedPlaces());
                }
                break;
            // Frequent places are reported without changing any column's selection.
            case SelectablePlace.FULL_PLACE:
                if (mOnSelectCompleteListener != null) {
                    mOnSelectCompleteListener.onSelectFrequentPlace(place);
                }
                break;
            default:
                break;
        }

        // Runs after every handled tap, but not after the early return for the already selected
        // province or city.
        if (pickItemClickListener != null) {
            pickItemClickListener.clickPlace(place);
        }
    }

    protected boolean isSame(SelectablePlace oldP, SelectablePlace newP) {
        return oldP != null && newP != null && TextUtils.equals(newP.getCode(), oldP.getCode());
    }


    /**
     * With the common row selected, only the city column's pick is returned, as a one-element
     * array. Otherwise the array holds province, city and county in that order, and any of them
     * may be null.
     */
    public SelectablePlace[] getSelectedPlaces() {
        SelectablePlace province = mProvinceAdapter.getSelectPlace();
        SelectablePlace city = mCityAdapter.getSelectPlace();
        if (isCommonSelected(province)) {
            return new SelectablePlace[]{city};
        }
        return new SelectablePlace[]{province, city, mCountyAdapter.getSelectPlace()};
    }

    /**
     * The old entry is cleared only when its code differs, so picking the same code again keeps it
     * selected. The new entry's row is refreshed either way.
     */
    protected void updateSelectState(SelectablePlace oldP, SelectablePlace newP, PlaceAdapter adapter) {
        if (oldP != null && !equals(oldP.getCode(), newP.getCode())) {
            oldP.setSelected(false);
            adapter.notifyItemChanged(oldP.getPos());
        }
        if (newP != null) {
            newP.setSelected(true);
            adapter.notifyItemChanged(newP.getPos());
        }
    }

    private static boolean equals(Object o1, Object o2) {
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    protected void onProvinceSelected(SelectablePlace place) {
        boolean isCommon = isCommonSelected(place);
        updateColumnCount(isCommon);
        if (handleCommonSelected(place)) {
            return;
        }

        unionChangeSub(place);
    }

    /**
     * Returns true for any common selection. An empty common list clears the city column. The
     * first common place is marked selected on every visit, and the cached list keeps flags set on
     * earlier visits.
     */
    private boolean handleCommonSelected(SelectablePlace place) {
        if (isCommonSelected(place)) {
            List<SelectablePlace> commonPlaces = loadCommonPlaces();
            if (commonPlaces == null || commonPlaces.size() == 0) {
                mCityAdapter.flushDataSet(new ArrayList<SelectablePlace>());
                return true;
            }
            SelectablePlace first = commonPlaces.get(0);
            first.setSelected(true);
            mCityAdapter.flushDataSet(commonPlaces);
            return true;
        }
        return false;
    }

    /**
     * Counties load for the first city, which is the row flushDataSet selects by default for
     * cities.
     */
    private void unionChangeSub(SelectablePlace place) {
        mCityAdapter.flushDataSet(place.getCode(), SelectablePlace.CITY, true);
        if (mCityAdapter.getItemCount() > 0) {
            mCountyAdapter.flushDataSet(mCityAdapter.getItem(0).getCode(), SelectablePlace.COUNTY, true);
        }
    }

    /**
     * For the common row, the city column gets weight 2 and the county column weight 0, so the
     * county column takes no space and cities span both. Otherwise the two columns split 1:1 and
     * the city column gets the border background.
     */
    private void updateColumnCount(boolean isCommon) {
        if (isCommon) {
            LinearLayout.LayoutParams cityParam = (LayoutParams) mCityPicker.getLayoutParams();
            cityParam.weight = 2;
            mCityPicker.setLayoutParams(cityParam);

            LinearLayout.LayoutParams countyParam = (LayoutParams) mCountyPicker.getLayoutParams();
            countyParam.weight = 0;
            mCountyPicker.setLayoutParams(countyParam);
            mCityPicker.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        } else {
            LinearLayout.LayoutParams cityParam = (LayoutParams) mCityPicker.getLayoutParams();
            cityParam.weight = 1;
            mCityPicker.setLayoutParams(cityParam);

            LinearLayout.LayoutParams countyParam = (LayoutParams) mCountyPicker.getLayoutParams();
            countyParam.weight = 1;
            mCountyPicker.setLayoutParams(countyParam);
            mCityPicker.setBackgroundResource(R.drawable.place_border_bg);
        }
    }

    /**
     * Matched by name, and only while common places exist. A null place is never common.
     */
    protected boolean isCommonSelected(SelectablePlace place) {
        if (place == null) {
            return false;
        }
        return hasCommonPlaces() && place.getName().equals(COMMON_USE);
    }

    /**
     * setPlaceLoader must run first. It also creates the adapters, so no selection method here
     * works before it.
     */
    public void showCities() {
        if (mPlaceLoader == null) {
            throw new IllegalStateException("please init placeLoader by call setPlaceLoader first");
        }
        mProvinceAdapter.flushDataSet(null, SelectablePlace.PROVINCE, true);
        if (hasOuterPlace()) {
            SelectablePlace parent = mPlaceLoader.getParentPlace(mDefaultSelectedPlaceCode);
            // An unknown code leaves every column unselected, and the common row is not added.
            if (parent != null) {
                // A PROVINCE parent means the default code is a city. Its parent is the
                // province, and county code -2 picks the -2 county entry when one is loaded.
                // Otherwise the default is taken as a county, and the province is the parent of
                // its city.
                if (parent.getType() == SelectablePlace.PROVINCE) {
                    outerSelectedCityCode = mDefaultSelectedPlaceCode;
                    outerSelectedProvinceCode = parent.getCode();
                    outerSelectedCountyCode = Long.toString(-2);
                } else {
                    outerSelectedCityCode = parent.getCode();
                    outerSelectedCountyCode = mDefaultSelectedPlaceCode;
                    outerSelectedProvinceCode = mPlaceLoader.getParentPlace(parent.getCode()).getCode();
                }
                if (hasCommonPlaces()) {
                    mProvinceAdapter.insert(0, getCommonProvince());
                }
                selectPlace(outerSelectedProvinceCode, outerSelectedCityCode, outerSelectedCountyCode);
            }
        } else {
            selectedDefaultProvince();
        }
    }

    /**
     * Only index 0 qualifies, and never a place typed PROVINCE. So flushing several provinces with
     * selectDefault true selects none of them.
     */
    protected static boolean isDefaultSelectedPlace(List<SelectablePlace> data, int index) {
        return index == 0 &&
                data.get(index).getType() != SelectablePlace.PROVINCE;
    }

    /**
     * Same rule at index 1, used when addPlaceData is in a straight mode.
     */
    protected static boolean isDefaultSelectedPlaceForStraight(List<SelectablePlace> data, int index) {
        return index == 1 &&
                data.get(index).getType() != SelectablePlace.PROVINCE;
    }

    /**
     * The first call creates the three adapters and hands them mStraightCityData as loaded in the
     * constructor. Later calls only swap the loader in each adapter and keep the rows already
     * loaded.
     */
    public void setPlaceLoader(PlaceLoader placeLoader, CommonPlaceLoader commonPlaceLoader) {
        if (mPlaceLoader == null) {
            mProvinceAdapter = new PlaceAdapter(placeLoader, this, mStraightCityData);
            mProvincePicker.setAdapter(mProvinceAdapter);
            mCityAdapter = new PlaceAdapter(placeLoader, this, mStraightCityData);
            mCityPicker.setAdapter(mCityAdapter);
            mCountyAdapter = new PlaceAdapter(placeLoader, this, mStraightCityData);
            mCountyPicker.setAdapter(mCountyAdapter);
        } else {
            mProvinceAdapter.setPlaceLoader(placeLoader);
            mCityAdapter.setPlaceLoader(placeLoader);
            mCountyAdapter.setPlaceLoader(placeLoader);
        }
        mPlaceLoader = placeLoader;
        mCommonPlaceLoader = commonPlaceLoader;
    }

    public PlaceLoader getPlaceLoader() {
        return mPlaceLoader;
    }

    public void setPlaceLoader(PlaceLoader placeLoader) {
        setPlaceLoader(placeLoader, null);
    }

    public CommonPlaceLoader getCommonPlaceLoader() {
        return mCommonPlaceLoader;
    }

    public String getDefaultSelectedPlaceCode() {
        return mDefaultSelectedPlaceCode;
    }

    public void setDefaultSelectedPlaceCode(String defaultSelectedCity) {
        mDefaultSelectedPlaceCode = defaultSelectedCity;
    }

    public OnSelectCompleteListener getOnSelectCompleteListener() {
        return mOnSelectCompleteListener;
    }

    public void setOnSelectCompleteListener(OnSelectCompleteListener listener) {
        mOnSelectCompleteListener = listener;
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);

        View.inflate(context, R.layout.view_layout_place_picker, this);
        mProvincePicker = (RecyclerView) findViewById(R.id.province_picker);
        mProvincePicker.setItemAnimator(null);
        mProvincePicker.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mCityPicker = (RecyclerView) findViewById(R.id.city_picker);
        mCityPicker.setItemAnimator(null);
        mCityPicker.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        mCountyPicker = (RecyclerView) findViewById(R.id.county_picker);
        mCountyPicker.setItemAnimator(null);
        mCountyPicker.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        initData();
    }

    /**
     * When the cache holds nothing, mStraightCityData stays null. addPlaceData then applies no
     * straight, three-level or up-level rules and sets search level "".
     */
    private void initData() {
        CacheEntry cacheEntry = SimpCache.getInstance().getCache(PublishStraightBean.TAG);
        if (null != cacheEntry && cacheEntry.data != null) {
            mStraightCityData = JsonUtil.fromJson(cacheEntry.data, PublishStraightBean.class);
        }
    }

    public interface OnSelectCompleteListener {
        void onSelectPlace(SelectablePlace... places);

        void onSelectFrequentPlace(SelectablePlace place);
    }

    /**
     * LIGHT_ALL and LIGHT_CITY share item styling. Only LIGHT_CITY hides the county column and the
     * city arrow.
     */
    public enum Theme {
        NORMAL,
        LIGHT_ALL,
        LIGHT_CITY
    }

    static class PlaceViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ImageView ivLeftArrow;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.place_name);
            ivLeftArrow = (ImageView) itemView.findViewById(R.id.arrow_left);
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public void setData(final SelectablePlace place, final PlaceSelector placeSelector) {

            textView.setText(place.getName());
            switch (place.getType()) {
                case SelectablePlace.PROVINCE:
                    //item背景+一级文字更新
                    if (!place.isSelected()) {
                        itemView.setBackgroundColor(getContext().getResources().getColor(R.color.deep_grey));
                    } else {
                        itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    }
                    break;
                case SelectablePlace.CITY:
                    itemView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
                    // The arrow shows only for the selected city, and never under LIGHT_CITY,
                    // where the county column is hidden.
                    if (!place.isSelected() || placeSelector.getTheme() == Theme.LIGHT_CITY) {
                        ivLeftArrow.setVisibility(GONE);
                    } else {
                        ivLeftArrow.setVisibility(VISIBLE);
                    }
                    break;
                case SelectablePlace.COUNTY:
                case SelectablePlace.FULL_PLACE:
                    itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    break;
                default:
                    break;
            }
            updateTheme(textView, place, placeSelector.getTheme());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    placeSelector.selectPlace(place);
                }
            });
        }

        protected void updateTheme(TextView view, SelectablePlace place, Theme theme) {
            if (view == null || place == null || theme == null) {
                return;
            }

            // Each branch sets one centering rule and removes the other (addRule with 0), because
            // recycled holders may carry the other theme's rule.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            switch (theme) {
                case LIGHT_CITY:
                case LIGHT_ALL:
                    if (!place.isSelected()) {
                        view.setTextColor(getContext().getResources().getColor(R.color.text_666666));
                        view.getPaint().setFakeBoldText(false);
                    } else {
                        view.setTextColor(getContext().getResources().getColor(R.color.place_sel_color));
                        view.getPaint().setFakeBoldText(true);
                    }
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);

                    // 30 dp converted for screen density, for example 90 px at density 3.
                    int padding = PixelUtil.dip2px(getContext(), 30);
                    view.setPadding(padding, 0, 0, 0);

                    break;
                case NORMAL:
                default:
                    if (!place.isSelected()) {
                        view.setTextColor(getContext().getResources().getColor(R.color.light_black));
                    } else {
                        view.setTextColor(getContext().getResources().getColor(R.color.cargo_common_ob__color));
                    }
                    view.getPaint().setFakeBoldText(false);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    view.setPadding(0, 0, 0, 0);

                    break;
            }
            view.setLayoutParams(params);
        }
    }

    static class PlaceAdapter extends RecyclerAdapter<SelectablePlace, PlaceViewHolder> {

        HashMap<String, SelectablePlace> mDataMap = new HashMap<>();
        PlaceLoader mInnerPlaceLoader;
        PlaceSelector mPlaceSelector;
        PublishStraightBean mStraightCityData;

        public PlaceAdapter(PlaceLoader placeLoader, PlaceSelector placeSelector,
                            PublishStraightBean straightCityData) {
            mInnerPlaceLoader = placeLoader;
            mPlaceSelector = placeSelector;
            mStraightCityData = straightCityData;
        }

        /**
         * A code never registered in mDataMap returns null and changes nothing.
         */
        public SelectablePlace setSelected(String code, boolean selected) {
            SelectablePlace place = mDataMap.get(code);
            if (place != null) {
                place.setSelected(selected);
                notifyItemChanged(place.getPos());
            }
            return place;
        }

        public SelectablePlace getSelectPlace() {
            for (SelectablePlace place : getData()) {
                if (place.isSelected()) {
                    return place;
                }
            }
            return null;
        }

        public void setPlaceLoader(PlaceLoader placeLoader) {
            mInnerPlaceLoader = placeLoader;
        }

        public void flushDataSet(List<SelectablePlace> places) {
            for (SelectablePlace place : places) {
                mDataMap.put(place.getCode(), place);
            }
            loadData(places);
        }

        public void flushDataSet(String parentCode, int type, boolean selectDefault) {
            List<SelectablePlace> places = new ArrayList<>();
            switch (type) {
                case SelectablePlace.PROVINCE:
                    places = mInnerPlaceLoader.getProvinces();
                    break;
                case SelectablePlace.CITY:
                    places = mInnerPlaceLoader.getCities(parentCode);
                    break;
                case SelectablePlace.COUNTY:
                    places = mInnerPlaceLoader.getCounties(parentCode);
                    break;
                default:
                    break;
            }
            // An empty or null result returns without touching the list already shown.
            if (CollectionUtil.isEmpty(places)) {
                return;
            }
            // A single entry is selected even when selectDefault is false. It also skips
            // addPlaceData, so it gets no type, search level or straight name here and is not put
            // into mDataMap.
            if (places.size() == 1) {
                places.get(0).setSelected(true);
                loadData(places);
            } else {
                loadData(addPlaceData(parentCode, type, places, selectDefault));
            }
        }

        private void clear() {
            mDataMap.clear();
            loadData(null);
        }

        /**
         * Search level is "district" by default. It becomes "city" when the parent's membership in
         * the up-level list agrees with that list's contains flag. It becomes "" when there is no
         * straight data, the type is not COUNTY, there is no up-level search, or its list is
         * empty.
         */
        List<SelectablePlace> addPlaceData(String parentCode, int type, List<SelectablePlace> places,
                                           boolean selectDefault) {
            List<String> straightCities = new ArrayList<>();
            List<String> threeLevelCities = new ArrayList<>();
            String searchLevel = EmptyPlace.PLACE_SEARCH_LEVEL_DISTRICT;
            boolean hitGrayUser;
            boolean contains;
            if (mStraightCityData != null) {
                straightCities = mStraightCityData.getStraightCityList();
                PublishStraightBean.CitySearchData showUpLevelCitySearch = mStraightCityData.getShowUpLevelCitySearch();
                PublishStraightBean.CitySearchData threeLevelCitySearch = mStraightCityData.getThreeLevelCitySearch();
                if (type == SelectablePlace.COUNTY && threeLevelCitySearch != null) {
                    threeLevelCities = threeLevelCitySearch.getCityList();
                    hitGrayUser = threeLevelCitySearch.isHitGrayUser();
                    contains = threeLevelCitySearch.isContains();
                } else {
                    contains = false;
                    hitGrayUser = false;
                }
                if (type == SelectablePlace.COUNTY && showUpLevelCitySearch != null) {
                    List<String> upLevelCities = showUpLevelCitySearch.getCityList();
                    if (CollectionUtil.isNotEmpty(upLevelCities)) {
                        if (showUpLevelCitySearch.isContains()
                                ? upLevelCities.contains(parentCode)
                                : !upLevelCities.contains(parentCode)) {
                            searchLevel = EmptyPlace.PLACE_SEARCH_LEVEL_CITY;
                        }
                    } else {
                        searchLevel = "";
                    }
                } else {
                    searchLevel = "";
                }
            } else {
                searchLevel = "";
                contains = false;
                hitGrayUser = false;
            }

            // The contains flag flips the three-level list. With contains set, parents in the list
            // keep the -2 entry and all other parents drop it. Without contains, only parents in
            // the list drop it. hitGrayUser drops it for every parent. These flags are read only
            // for COUNTY, so city and province lists always keep -2 and default to index 0.
            boolean inThreeLevel = CollectionUtil.isNotEmpty(threeLevelCities) && threeLevelCities.contains(parentCode);
            List<SelectablePlace> result = new ArrayList<>();
            for (int i = 0; i < places.size(); i++) {
                SelectablePlace place = places.get(i);
                boolean isMinusTwoCode = String.valueOf(-2).equals(place.getCode());
                // in the straight modes the entry with code -2 is left out and the default moves to index 1
                boolean forStraight;
                if (hitGrayUser) {
                    if (isMinusTwoCode) {
                        continue;
                    }
                    forStraight = true;
                } else if (contains) {
                    if (inThreeLevel) {
                        forStraight = false;
                    } else {
                        if (isMinusTwoCode) {
                            continue;
                        }
                        forStraight = true;
                    }
                } else if (inThreeLevel) {
                    if (isMinusTwoCode) {
                        continue;
                    }
                    forStraight = true;
                } else {
                    forStraight = false;
                }

                if (straightCities.contains(parentCode)) {
                    place.setStraightName(place.getName());
                }
                place.setSearchLevel(searchLevel);
                // The default index is checked against the loader's list, not against result. So
                // when a -2 entry at loader index 0 is skipped, the entry at loader index 1 is
                // both the first row shown and the selected one. The type test also sees the
                // loader's type, because setType runs after it.
                boolean isDefault = forStraight
                        ? PlacePicker.isDefaultSelectedPlaceForStraight(places, i)
                        : PlacePicker.isDefaultSelectedPlace(places, i);
                place.setSelected(isDefault && selectDefault);
                place.setType(type);
                result.add(place);
                // mDataMap keeps entries from earlier loads too. A code loaded again maps to the
                // newest object, and setSelected(code) looks codes up here rather than in the
                // shown list.
                mDataMap.put(place.getCode(), place);
            }
            return result;
        }

        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateViewHolder_2(parent, viewType);
        }

        /**
         * Makes the holder of a row; the pickers that show other rows override this.
         */
        public PlaceViewHolder onCreateViewHolder_2(ViewGroup parent, int viewType) {
            return new PlaceViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_place, parent, false));
        }

        @Override
        public void onBindViewHolder(PlaceViewHolder holder, int position) {
            holder.setData(getItem(position), mPlaceSelector);
        }
    }

    public interface SelectablePlace extends Loggable, Serializable {

        int PROVINCE = 0;
        int CITY = 1;
        int COUNTY = 2;
        int FULL_PLACE = 3;

        String getName();

        void setName(String shortName);

        int getType();

        void setType(int type);

        void setSearchLevel(String level);

        String getSearchLevel();

        void setStraightName(String name);

        String getStraightName();

        String getCode();

        void setCode(String code);

        boolean isSelected();

        void setSelected(boolean selected);

        void setPos(int pos);

        int getPos();

        boolean isEnableCity();

        void setEnableCity(boolean enableCity);
    }

    public static class EmptyPlace implements SelectablePlace {

        //三级城市
        public static final String PLACE_SEARCH_LEVEL_DISTRICT = "district";
        //只到二级城市
        public static final String PLACE_SEARCH_LEVEL_CITY = "city";


        protected String shortName = "";
        protected int type;
        protected String searchLevel;
        protected String straightName;
        protected String code = "-1";
        protected boolean isSelected;
        protected int pos;
        protected boolean isEnableCity;

        @Override
        public String getName() {
            return shortName;
        }

        @Override
        public void setName(String shortName) {
            this.shortName = shortName;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public void setType(int type) {
            this.type = type;
        }

        @Override
        public void setSearchLevel(String level) {
            this.searchLevel = level;
        }

        @Override
        public String getSearchLevel() {
            return searchLevel;
        }

        @Override
        public void setStraightName(String name) {
            this.straightName = name;
        }

        @Override
        public String getStraightName() {
            return straightName;
        }

        @Override
        public String getCode() {
            return code;
        }

        @Override
        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public boolean isSelected() {
            return isSelected;
        }

        @Override
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public void setPos(int pos) {
            this.pos = pos;
        }

        @Override
        public int getPos() {
            return pos;
        }

        @Override
        public boolean isEnableCity() {
            return isEnableCity;
        }

        @Override
        public void setEnableCity(boolean enableCity) {
            isEnableCity = enableCity;
        }

        /**
         * Returns a JSON string with id, name and selected, or null on JSONException.
         */
        public Object getComposed() {
            try {
                return new JSONObject()
                        .put("id", getCode())
                        .put("name", getName())
                        .put("selected", isSelected())
                        .toString();
            } catch (JSONException e) {
                return null;
            }
        }
    }

    public interface PlaceLoader {
        List<SelectablePlace> getProvinces();

        List<SelectablePlace> getCities(String provinceCode);

        List<SelectablePlace> getCounties(String cityCode);

        SelectablePlace getParentPlace(String placeCode);
    }

    public interface CommonPlaceLoader {
        List<SelectablePlace> getCommonPlaces();
    }

    public void setPickItemClickListener(PickItemClickListener pickItemClickListener) {
        this.pickItemClickListener = pickItemClickListener;
    }

    public interface PickItemClickListener {
        void clickPlace(SelectablePlace place);
    }
}
