/*
 * Shows a three-column province, city and county picker built on PlacePicker, with a
 * PlaceV2Adapter in every column. County lists (type 2) are filtered through the straight-city and
 * three-level search settings, and they may end with a "-2" entry. setPlaceLoader must run before
 * any selection. Its first call creates the three adapters and binds them to their RecyclerViews,
 * later calls only swap the loader, and the start/end flag is copied into the county adapter.
 * selectPlace(codes) works down the levels, flushing each child column before selecting in it.
 * selectPlace(place) reacts to a tapped row by its level and passes finished county or
 * frequent-place choices to the listener.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.PlaceSelector;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.SelectPlaceHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.CheckHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择器V2
 */
public class PlaceV2Picker extends PlacePicker {

    /**
     * Mirrors the flag given to the county adapter in setPlaceLoader. setSelectStartCity below
     * changes only this field, so the adapter keeps the value passed at the last setPlaceLoader
     * call.
     */
    private boolean isSelectStartCity = true;

    public PlaceV2Picker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaceV2Picker(Context context) {
        super(context);
    }

    public boolean isSelectStartCity() {
        return isSelectStartCity;
    }

    public void setSelectStartCity(boolean selectStartCity) {
        isSelectStartCity = selectStartCity;
    }

    /**
     * The two-argument form passes false for the start-city flag. The county adapter therefore
     * takes the endPlaceIsShowAllCity branch unless the three-argument form is called.
     */
    @Override
    public void setPlaceLoader(PlaceLoader placeLoader, CommonPlaceLoader commonLoader) {
        AppMethodBeat.i(222345);
        setPlaceLoader(placeLoader, commonLoader, false);
        AppMethodBeat.o(222345);
    }

    public void setPlaceLoader(PlaceLoader placeLoader, CommonPlaceLoader commonLoader, boolean isSelectStartCity) {
        AppMethodBeat.i(222346);
        // A null mPlaceLoader serves as the "not yet set up" test. The three new adapters share
        // this picker as their PlaceSelector and share the same mStraightCityData.
        if (mPlaceLoader == null) {
            mProvinceAdapter = new PlaceV2Adapter(placeLoader, this, mStraightCityData);
            mProvincePicker.setAdapter(mProvinceAdapter);
            mCityAdapter = new PlaceV2Adapter(placeLoader, this, mStraightCityData);
            mCityPicker.setAdapter(mCityAdapter);
            mCountyAdapter = new PlaceV2Adapter(placeLoader, this, mStraightCityData);
            mCountyPicker.setAdapter(mCountyAdapter);
        } else {
            mProvinceAdapter.setPlaceLoader(placeLoader);
            mCityAdapter.setPlaceLoader(placeLoader);
            mCountyAdapter.setPlaceLoader(placeLoader);
        }
        // Only the county adapter receives the flag. The province and city adapters keep their
        // default of true.
        if (mCountyAdapter instanceof PlaceV2Adapter) {
            ((PlaceV2Adapter) mCountyAdapter).setSelectStartCity(isSelectStartCity);
        }
        // The loader is stored after the adapters are handled, so the null check above still sees
        // the previous value during this call.
        this.mPlaceLoader = placeLoader;
        this.mCommonPlaceLoader = commonLoader;
        this.isSelectStartCity = isSelectStartCity;
        AppMethodBeat.o(222346);
    }

    @Override
    public void selectPlace(String provinceCode, String cityCode, String countyCode) {
        AppMethodBeat.i(222347);
        // 省
        PlacePicker.SelectablePlace provincePlace;
        // setSelected returns the matching place or null. On a match, the column scrolls to the
        // position stored in the place.
        if ((provincePlace = mProvinceAdapter.setSelected(provinceCode, true)) != null) {
            mProvincePicker.smoothScrollToPosition(provincePlace.getPos());
            mCityAdapter.flushDataSet(provincePlace.getCode(), 1, false);
        } else {
            mCityAdapter.flushDataSet(provinceCode, 1, false);
        }

        // 市
        PlacePicker.SelectablePlace cityPlace;
        if ((cityPlace = mCityAdapter.setSelected(cityCode, true)) != null) {
            mCityPicker.smoothScrollToPosition(cityPlace.getPos());
            mCountyAdapter.flushDataSet(cityPlace.getCode(), 2, false);
        } else {
            mCountyAdapter.flushDataSet(cityCode, 2, false);
        }

        // 区县
        PlacePicker.SelectablePlace countyPlace;
        if ((countyPlace = mCountyAdapter.setSelected(countyCode, true)) != null) {
            mCountyPicker.smoothScrollToPosition(countyPlace.getPos());
        } else if (CollectionUtil.isNotEmpty(mCountyAdapter.getDataCopy())) {
            // When present, the "-2" entry is added last by PlaceV2Adapter, so it is selected by
            // index rather than by code.
            int size = mCountyAdapter.getDataCopy().size();
            // Worked example: with 5 county rows, countyCode "-2" and a last row whose code is
            // "-2", row 4 is scrolled to and marked selected. In any other case, row 0 is marked.
            // The early return calls AppMethodBeat.o first, so the i/o pair stays matched.
            if (String.valueOf(-2).equals(countyCode)
                    && String.valueOf(-2).equals(((PlacePicker.SelectablePlace) mCountyAdapter.getItem(size - 1)).getCode())) {
                mCountyPicker.smoothScrollToPosition(size - 1);
                ((PlacePicker.SelectablePlace) mCountyAdapter.getItem(size - 1)).setSelected(true);
                AppMethodBeat.o(222347);
                return;
            }
            // This fallback marks the first row directly on the item, without going through the
            // adapter's setSelected.
            mCountyPicker.smoothScrollToPosition(0);
            ((PlacePicker.SelectablePlace) mCountyAdapter.getItem(0)).setSelected(true);
        }
        AppMethodBeat.o(222347);
    }

    @Override
    public void selectPlace(PlacePicker.SelectablePlace place) {
        AppMethodBeat.i(222348);
        switch (place.getType()) {
            case 0:
                PlacePicker.SelectablePlace province = mProvinceAdapter.getSelectPlace();
                if (isSame(place, province)) {
                    AppMethodBeat.o(222348);
                    return;
                }

                // Moves the selection mark from the old place to the new one in this column.
                // onProvinceSelected then takes over the province change.
                updateSelectState(province, place, mProvinceAdapter);
                onProvinceSelected(place);
                break;
            case 1:
                PlacePicker.SelectablePlace city = mCityAdapter.getSelectPlace();
                if (isSame(place, city)) {
                    AppMethodBeat.o(222348);
                    return;
                }

                updateSelectState(city, place, mCityAdapter);
                // Passing true as the last argument lets addPlaceData apply default selection.
                // When it chooses the appended "-2" entry, the county column scrolls to its last
                // row, where that entry sits.
                mCountyAdapter.flushDataSet(place.getCode(), 2, true);
                if (String.valueOf(-2).equals(mCountyAdapter.getSelectPlace().getCode())) {
                    int size = mCountyAdapter.getDataCopy().size();
                    mCountyPicker.smoothScrollToPosition(size - 1);
                }
                break;
            case 2:
                PlacePicker.SelectablePlace county = mCountyAdapter.getSelectPlace();
                updateSelectState(county, place, mCountyAdapter);

                if (mOnSelectCompleteListener != null) {
                    // The listener receives the full province, city and county selection, taken
                    // after updateSelectState has marked the tapped county.
                    mOnSelectCompleteListener.onSelectPlace(getSelectedPlaces());
                }
                break;
            case 3:
                // 常用城市仅仅支持点击，不记录选中状态
                if (mOnSelectCompleteListener != null) {
                    mOnSelectCompleteListener.onSelectFrequentPlace(place);
                }
                break;
            default:
        }

        // Runs for every type that did not return early, including unknown types that fall to
        // default.
        if (pickItemClickListener != null) {
            pickItemClickListener.clickPlace(place);
        }
        AppMethodBeat.o(222348);
    }

    /**
     * Column adapter that builds each list through addPlaceData and creates V2 rows for county
     * items.
     */
    static class PlaceV2Adapter extends PlaceAdapter {

        /**
         * Defaults to true. PlaceV2Picker overrides it only on the county adapter.
         */
        private boolean isSelectStartCity = true;

        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppMethodBeat.i(222340);
            PlaceViewHolder holder = onCreateViewHolder_2(parent, viewType);
            AppMethodBeat.o(222340);
            return holder;
        }

        public PlaceV2Adapter(PlaceLoader placeLoader, PlaceSelector placeSelector, CheckHelper.PublishStraightBean straightCityData) {
            super(placeLoader, placeSelector, straightCityData);
        }

        public boolean isSelectStartCity() {
            return isSelectStartCity;
        }

        public void setSelectStartCity(boolean selectStartCity) {
            isSelectStartCity = selectStartCity;
        }

        @Override
        List<PlacePicker.SelectablePlace> addPlaceData(String id, int type, List<SelectablePlace> places, boolean cleanOld) {
            AppMethodBeat.i(222337);
            boolean isOneLevelGrayUser = false;
            boolean isThreeLevelGrayUser = false;
            boolean threeLevelContain = false;
            String searchLevel = "";
            List<String> straightCityList = new ArrayList<>();
            List<String> threeLevelCityList = new ArrayList<>();
            // Without straight data, all lists stay empty and no place gets a straight name.
            if (mStraightCityData != null) {
                straightCityList = mStraightCityData.getStraightCityList();
                CheckHelper.PublishStraightBean.CitySearchData showUpLevelCitySearch = mStraightCityData.getShowUpLevelCitySearch();
                CheckHelper.PublishStraightBean.CitySearchData threeLevelCitySearch = mStraightCityData.getThreeLevelCitySearch();
                if (type == 2 && threeLevelCitySearch != null) {
                    threeLevelCityList = threeLevelCitySearch.getCityList();
                    isThreeLevelGrayUser = threeLevelCitySearch.isHitGrayUser();
                    threeLevelContain = threeLevelCitySearch.isContains();
                }
                // searchLevel is "city" when isOneLevelGrayUser is true, "district" otherwise, and
                // stays "" when cityList is empty or type is not 2. isContains flips the test.
                // Example: cityList ["A"], isContains false and id "B" give isOneLevelGrayUser
                // true and searchLevel "city".
                if (type == 2 && showUpLevelCitySearch != null) {
                    List<String> cityList = showUpLevelCitySearch.getCityList();
                    if (CollectionUtil.isNotEmpty(cityList)) {
                        boolean isContains = showUpLevelCitySearch.isContains();
                        if (isContains) {
                            isOneLevelGrayUser = cityList.contains(id);
                        } else {
                            isOneLevelGrayUser = !cityList.contains(id);
                        }
                        searchLevel = isOneLevelGrayUser ? "city" : "district";
                    }
                }
            }
            List<PlacePicker.SelectablePlace> selectablePlaceList = new ArrayList<>();
            PlacePicker.SelectablePlace allCityPlace = null;
            for (int i = 0, len = places.size(); i < len; i++) {
                PlacePicker.SelectablePlace place = places.get(i);
                // 是否是灰度用户
                if (isThreeLevelGrayUser) {
                    // On this path every place except "-2" is kept. The straight default-selection
                    // rule is used, which matches type 2, the only type that can set
                    // isThreeLevelGrayUser.
                    if (!String.valueOf(-2).equals(place.getCode())) {
                        if (straightCityList.contains(id)) {
                            place.setStraightName(place.getName());
                        }
                        place.setSearchLevel(searchLevel);
                        // The selection flag is set only when cleanOld is true. A refresh with
                        // cleanOld false, as in selectPlace(codes), leaves every row unselected
                        // until setSelected chooses one.
                        place.setSelected(isDefaultSelectedPlaceForStraight(places, i) && cleanOld);
                        place.setType(type);
                        selectablePlaceList.add(place);
                        // A later place with the same code replaces the earlier one in mDataMap,
                        // although both stay in the list.
                        mDataMap.put(place.getCode(), place);
                    }
                } else {
                    // 是否是三级地址
                    boolean isThreeLevelCity = false;
                    if (CollectionUtil.isNotEmpty(threeLevelCityList)) {
                        if (threeLevelCityList.contains(id)) {
                            isThreeLevelCity = true;
                        }
                    }
                    // threeLevelContain flips the membership test. When it is true, parents not in
                    // threeLevelCityList are filtered. When it is false, parents in the list are
                    // filtered. Every other case falls through to the general path below.
                    if (threeLevelContain) {
                        if (!isThreeLevelCity) {
                            if (!String.valueOf(-2).equals(place.getCode())) {
                                if (straightCityList.contains(id)) {
                                    place.setStraightName(place.getName());
                                }
                                place.setSearchLevel(searchLevel);
                                place.setSelected(isDefaultSelectedPlaceForStraight(places, i) && cleanOld);
                                place.setType(type);
                                selectablePlaceList.add(place);
                                mDataMap.put(place.getCode(), place);
                            }
                            continue;
                        }
                    } else {
                        if (isThreeLevelCity) {
                            if (!String.valueOf(-2).equals(place.getCode())) {
                                if (straightCityList.contains(id)) {
                                    place.setStraightName(place.getName());
                                }
                                place.setSearchLevel(searchLevel);
                                place.setSelected(isDefaultSelectedPlaceForStraight(places, i) && cleanOld);
                                place.setType(type);
                                selectablePlaceList.add(place);
                                mDataMap.put(place.getCode(), place);
                            }
                            continue;
                        }
                    }
                    // 如果是-2,就先存起来,然后添加数据源的时候,把它加到列表的最后
                    if (String.valueOf(-2).equals(place.getCode())) {
                        allCityPlace = place;
                        continue;
                    }
                    // General path. This is also the path taken for province and city columns.
                    if (straightCityList.contains(id)) {
                        place.setStraightName(place.getName());
                    }
                    place.setSearchLevel(searchLevel);
                    // County rows use the straight default-selection rule. The other levels use
                    // isDefaultSelectedPlace.
                    if (type == 2) {
                        place.setSelected(isDefaultSelectedPlaceForStraight(places, i) && cleanOld);
                    } else {
                        place.setSelected(isDefaultSelectedPlace(places, i) && cleanOld);
                    }
                    place.setType(type);
                    selectablePlaceList.add(place);
                    mDataMap.put(place.getCode(), place);
                }
            }
            // The held-back "-2" entry is appended only when SelectPlaceHelper allows it for this
            // parent id. The start-place or end-place check is chosen by isSelectStartCity.
            if (allCityPlace != null) {
                if (isSelectStartCity) {
                    if (SelectPlaceHelper.getInstance().startPlaceIsShowAllCity(id)) {
                        // The position equals the list size before the add, so it matches the
                        // entry's final index. For example, after 3 rows the entry gets position
                        // 3.
                        allCityPlace.setPos(selectablePlaceList.size());
                        allCityPlace.setSelected(false);
                        selectablePlaceList.add(allCityPlace);
                        // On a fresh county load, selection moves from row 0 to the appended
                        // entry. If no other row was kept, row 0 is the entry itself, and the next
                        // line marks it selected again.
                        if (cleanOld && type == 2) {
                            selectablePlaceList.get(0).setSelected(false);
                            allCityPlace.setSelected(true);
                        }
                    }
                } else {
                    if (SelectPlaceHelper.getInstance().endPlaceIsShowAllCity(id)) {
                        allCityPlace.setPos(selectablePlaceList.size());
                        allCityPlace.setSelected(false);
                        selectablePlaceList.add(allCityPlace);
                        if (cleanOld && type == 2) {
                            selectablePlaceList.get(0).setSelected(false);
                            allCityPlace.setSelected(true);
                        }
                    }
                }
            }
            AppMethodBeat.o(222337);
            return selectablePlaceList;
        }

        @Override
        public int getItemViewType(int position) {
            AppMethodBeat.i(222338);
            int type = 0;

            PlacePicker.SelectablePlace place = (PlacePicker.SelectablePlace) getItem(position);
            if (place != null) {
                type = place.getType();
            }
            AppMethodBeat.o(222338);
            return type;
        }

        @Override
        public PlaceViewHolder onCreateViewHolder_2(ViewGroup parent, int viewType) {
            AppMethodBeat.i(222339);
            // Only view type 2 gets the item_select_place_v2 row with a remark view. Every other
            // type uses item_place.
            if (viewType == 2) {
                PlaceViewV2Holder holder = new PlaceViewV2Holder(LayoutInflater
                        .from(parent.getContext()).inflate(R.layout.item_select_place_v2, parent, false));
                AppMethodBeat.o(222339);
                return holder;
            }
            PlaceViewHolder holder = new PlaceViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_place, parent, false));
            AppMethodBeat.o(222339);
            return holder;
        }
    }

    /**
     * Row holder for the V2 layout. It adds a remark text and applies theme-based text styling.
     */
    static class PlaceViewV2Holder extends PlaceViewHolder {

        private TextView tvRemark;

        public PlaceViewV2Holder(View itemView) {
            super(itemView);
            AppMethodBeat.i(222342);
            // These are assigned after super(itemView), so the inherited fields point at the views
            // of the V2 layout.
            textView = itemView.findViewById(R.id.place_name);
            tvRemark = itemView.findViewById(R.id.place_name_remark);
            ivLeftArrow = itemView.findViewById(R.id.arrow_left);
            AppMethodBeat.o(222342);
        }

        @Override
        public void setData(PlacePicker.SelectablePlace place, PlaceSelector placeSelector) {
            AppMethodBeat.i(222343);
            textView.setText(place.getName());
            // The remark is hidden on every bind because holders are recycled. updateRemarkTheme
            // makes it visible again only when a remark is shown.
            tvRemark.setVisibility(View.GONE);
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
                    } else {
                        // The left arrow is shown for a selected city row unless the theme is
                        // LIGHT_CITY.
                        if (placeSelector.getTheme() != Theme.LIGHT_CITY) {
                            ivLeftArrow.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 2:
                    itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    // A county row shows the remark from SelectPlaceHelper only when
                    // isNeedAddRemark accepts its code. Otherwise only the name is styled.
                    if (SelectPlaceHelper.getInstance().isNeedAddRemark(place.getCode())) {
                        tvRemark.setText(SelectPlaceHelper.getInstance().getAddRemark());
                        updateRemarkTheme(textView, tvRemark, place, placeSelector.getTheme());
                    } else {
                        updateRemarkTheme(textView, null, place, placeSelector.getTheme());
                    }
                    break;
                case 3:
                    itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    break;
            }
            // Type 2 was already styled in its case above. Every other type gets name-only styling
            // here.
            if (place.getType() != 2) {
                updateRemarkTheme(textView, null, place, placeSelector.getTheme());
            }
            // A new listener is set on each bind and captures the bound place, so a tap reports
            // the row's current place to placeSelector.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(222341);
                    placeSelector.selectPlace(place);
                    AppMethodBeat.o(222341);
                }
            });
            AppMethodBeat.o(222343);
        }

        /**
         * Does nothing unless textView, place and theme are non-null and the text has LinearLayout
         * params. A null tvRemark means only the name is styled. The LIGHT_CITY and LIGHT_ALL
         * themes use 15sp with bold when selected. Other themes use 16sp and are never bold. The
         * remark's text size is not changed.
         */
        protected void updateRemarkTheme(TextView textView, TextView tvRemark, PlacePicker.SelectablePlace place, Theme theme) {
            AppMethodBeat.i(222344);
            if (textView != null && place != null && theme != null
                    && textView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) textView.getLayoutParams();
                // 仅有textView
                if (tvRemark == null) {
                    // 根据主题进行设置
                    switch (theme) {
                        case LIGHT_CITY:
                        case LIGHT_ALL:
                            if (!place.isSelected()) {
                                textView.setTextColor(getContext().getResources().getColor(R.color.text_666666));
                                textView.getPaint().setFakeBoldText(false);
                            } else {
                                textView.setTextColor(getContext().getResources().getColor(R.color.place_sel_color));
                                textView.getPaint().setFakeBoldText(true);
                            }
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            break;
                        default:
                            if (!place.isSelected()) {
                                textView.setTextColor(getContext().getResources().getColor(R.color.light_black));
                            } else {
                                textView.setTextColor(getContext().getResources().getColor(R.color.cargo_common_ob__color));
                            }
                            textView.getPaint().setFakeBoldText(false);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            break;
                    }
                } else {
                    // Undoes the GONE set in setData, for rows that carry a remark.
                    tvRemark.setVisibility(View.VISIBLE);
                    // 根据主题进行设置
                    switch (theme) {
                        case LIGHT_CITY:
                        case LIGHT_ALL:
                            if (!place.isSelected()) {
                                textView.setTextColor(getContext().getResources().getColor(R.color.text_666666));
                                textView.getPaint().setFakeBoldText(false);
                                tvRemark.setTextColor(getContext().getResources().getColor(R.color.text_666666));
                                tvRemark.getPaint().setFakeBoldText(false);
                            } else {
                                textView.setTextColor(getContext().getResources().getColor(R.color.place_sel_color));
                                textView.getPaint().setFakeBoldText(true);
                                tvRemark.setTextColor(getContext().getResources().getColor(R.color.place_sel_color));
                                tvRemark.getPaint().setFakeBoldText(true);
                            }
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            break;
                        default:
                            if (!place.isSelected()) {
                                textView.setTextColor(getContext().getResources().getColor(R.color.light_black));
                                tvRemark.setTextColor(getContext().getResources().getColor(R.color.light_black));
                            } else {
                                textView.setTextColor(getContext().getResources().getColor(R.color.cargo_common_ob__color));
                                tvRemark.setTextColor(getContext().getResources().getColor(R.color.cargo_common_ob__color));
                            }
                            textView.getPaint().setFakeBoldText(false);
                            tvRemark.getPaint().setFakeBoldText(false);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            break;
                    }
                }
                // Sets the same params object again, which asks the view for a new layout pass.
                textView.setLayoutParams(layoutParams);
            }
            AppMethodBeat.o(222344);
        }
    }
}
