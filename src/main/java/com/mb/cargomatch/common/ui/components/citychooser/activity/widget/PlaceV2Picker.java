/*
 * Three-column place picker (province, city, county) that puts a PlaceV2Adapter on each column and
 * extends the selection and row rendering of its PlacePicker base. setPlaceLoader must run first:
 * it builds the three adapters once and later only hands them a new loader. Selecting by codes
 * cascades down the columns, and each selection reloads the next column through flushDataSet with
 * the parent code. A tap goes through selectPlace(SelectablePlace), which dispatches on the row
 * type (0 province, 1 city, 2 county, 3 frequent place). PlaceV2Adapter.addPlaceData filters
 * loaded rows by the PublishStraightBean rules, and PlaceViewV2Holder renders county rows with an
 * optional remark line.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.ui.components.citychooser.activity.PlaceSelector;
import com.mb.cargomatch.common.ui.components.citychooser.activity.SelectPlaceHelper;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.CheckHelper.PublishStraightBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class PlaceV2Picker extends PlacePicker {

    public PlaceV2Picker(Context context) {
        super(context);
    }


    public PlaceV2Picker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Mirrors the flag last passed to setPlaceLoader; the county adapter holds its own copy.
     */
    private boolean isSelectStartCity = true;

    @Override
    public void setPlaceLoader(PlaceLoader placeLoader, CommonPlaceLoader commonLoader) {
        // The two-argument form always passes false, so the county column uses the end-place
        // whole-city rule.
        setPlaceLoader(placeLoader, commonLoader, false);
    }

    public void setPlaceLoader(PlaceLoader placeLoader, CommonPlaceLoader commonLoader, boolean isSelectStartCity) {
        // A null loader marks the first call. Only then are the adapters created and bound to the
        // three pickers, all sharing the current mStraightCityData; later calls just give each
        // adapter the new loader.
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
        // default of true, which decides whether addPlaceData asks startPlaceIsShowAllCity or
        // endPlaceIsShowAllCity.
        if (mCountyAdapter instanceof PlaceV2Adapter) {
            ((PlaceV2Adapter) mCountyAdapter).setSelectStartCity(isSelectStartCity);
        }
        // Assigned after the adapter setup because the null test above reads the previous loader.
        mPlaceLoader = placeLoader;
        mCommonPlaceLoader = commonLoader;
        this.isSelectStartCity = isSelectStartCity;
    }

    @Override
    public void selectPlace(String provinceCode, String cityCode, String countyCode) {
        // Each level is selected before the next column is reloaded, since setSelected on the city
        // and county adapters can only match rows already loaded. When a code has no match, the
        // child column is still reloaded with the raw code passed in, and that column is not
        // scrolled.
        SelectablePlace place = mProvinceAdapter.setSelected(provinceCode, true);
        if (place != null) {
            mProvincePicker.smoothScrollToPosition(place.getPos());
            mCityAdapter.flushDataSet(place.getCode(), 1, false);
        } else {
            mCityAdapter.flushDataSet(provinceCode, 1, false);
        }
        place = mCityAdapter.setSelected(cityCode, true);
        if (place != null) {
            mCityPicker.smoothScrollToPosition(place.getPos());
            mCountyAdapter.flushDataSet(place.getCode(), 2, false);
        } else {
            mCountyAdapter.flushDataSet(cityCode, 2, false);
        }
        place = mCountyAdapter.setSelected(countyCode, true);
        if (place != null) {
            mCountyPicker.smoothScrollToPosition(place.getPos());
        } else {
            // On an empty county list nothing is selected. Otherwise an unmatched code falls back
            // to the last row for -2 when that row is the whole-city entry, and to the first row
            // otherwise.
            if (CollectionUtil.isNotEmpty(mCountyAdapter.getDataCopy())) {
                //编码为-2的是全城市项，位于列表末尾
                int size = mCountyAdapter.getDataCopy().size();
                if (String.valueOf(-2).equals(countyCode)
                        && String.valueOf(-2).equals(mCountyAdapter.getItem(size - 1).getCode())) {
                    mCountyPicker.smoothScrollToPosition(size - 1);
                    mCountyAdapter.getItem(size - 1).setSelected(true);
                } else {
                    mCountyPicker.smoothScrollToPosition(0);
                    mCountyAdapter.getItem(0).setSelected(true);
                }
            }
        }
    }

    @Override
    public void selectPlace(SelectablePlace place) {
        // Type 3 frequent places go straight to the listener without touching any column. Type 2
        // moves the county selection and reports the full chain from getSelectedPlaces. Types 1
        // and 0 return early when the tapped row is already the selected one, which also skips
        // pickItemClickListener below.
        switch (place.getType()) {
            case 3:
                if (mOnSelectCompleteListener != null) {
                    mOnSelectCompleteListener.onSelectFrequentPlace(place);
                }
                break;
            case 2:
                SelectablePlace select = mCountyAdapter.getSelectPlace();
                updateSelectState(select, place, mCountyAdapter);
                if (mOnSelectCompleteListener != null) {
                    mOnSelectCompleteListener.onSelectPlace(getSelectedPlaces());
                }
                break;
            case 1:
                SelectablePlace selectPlace = mCityAdapter.getSelectPlace();
                if (isSame(place, selectPlace)) {  //用户点击的省市与默认选中的省市相同
                    return;
                }
                updateSelectState(selectPlace, place, mCityAdapter);
                // Reloads the counties for the tapped city with default selection on. When
                // addPlaceData made the whole-city entry the default, it sits last, so the picker
                // scrolls to size - 1; with five counties plus that entry, that is position 5.
                mCountyAdapter.flushDataSet(place.getCode(), 2, true);
                if (String.valueOf(-2).equals(mCountyAdapter.getSelectPlace().getCode())) {
                    int size = mCountyAdapter.getDataCopy().size();
                    mCountyPicker.smoothScrollToPosition(size - 1);
                }
                break;
            case 0:
                SelectablePlace selectPlace1 = mProvinceAdapter.getSelectPlace();
                if (isSame(place, selectPlace1)) {  //用户点击的省市与默认选中的省市相同
                    return;
                }
                updateSelectState(selectPlace1, place, mProvinceAdapter);
                // Province changes are passed to the inherited onProvinceSelected; the city and
                // county columns are not reloaded in this method.
                onProvinceSelected(place);
                break;
            default:
                break;
        }
        // Reached for every type unless a tap on the already selected row returned early above.
        if (pickItemClickListener != null) {
            pickItemClickListener.clickPlace(place);
        }
    }

    /**
     * Adapter for all three columns. Beyond the base behaviour, it filters rows in addPlaceData,
     * takes the view type from each row's type and inflates the remark layout for county rows.
     */
    static class PlaceV2Adapter extends PlaceAdapter {


        /**
         * Defaults to true; setPlaceLoader sets it only on the county adapter.
         */
        private boolean isSelectStartCity = true;

        public PlaceV2Adapter(PlaceLoader loader, PlaceSelector placeSelector, PublishStraightBean straightCityData) {
            super(loader, placeSelector, straightCityData);
        }

        public boolean isSelectStartCity() {
            return isSelectStartCity;
        }

        /**
         * 是否是选择起始城市
         */
        public void setSelectStartCity(boolean selectStartCity) {
            isSelectStartCity = selectStartCity;
        }

        /**
         * code is the parent's code (the city code when type is 2, as selectPlace passes it) and
         * data is the loaded list. Rows are filtered, marked and indexed in mDataMap. The
         * whole-city row with code -2 is never added inside the loop, but it may be appended at
         * the end.
         */
        @Override
        List<SelectablePlace> addPlaceData(String code, int type, List<SelectablePlace> data,
                                           boolean isSelectDefault) {
            List<String> straightCitySelectList = new ArrayList<>();//直营城市，用于展示直营名称
            List<String> threeLevelCitySearchList = new ArrayList<>();//三级城市搜索列表
            //定义返回哪一层级
            String searchLevel = "";
            // These defaults mean no gray user, block-list mode, empty lists and an empty
            // searchLevel. They stay when mStraightCityData is null, and the three-level values
            // also stay unless type is 2.
            boolean mThreeLevelCitySearchListHitGrayUser = false;
            boolean isContains = false;
            if (mStraightCityData != null) {
                straightCitySelectList = mStraightCityData.getStraightCityList();
                PublishStraightBean.CitySearchData mShowUpLevelCitySearch =
                        mStraightCityData.getShowUpLevelCitySearch();
                PublishStraightBean.CitySearchData mThreeLevelCitySearch =
                        mStraightCityData.getThreeLevelCitySearch();

                if (type == 2 && mThreeLevelCitySearch != null) {
                    threeLevelCitySearchList = mThreeLevelCitySearch.getCityList();
                    mThreeLevelCitySearchListHitGrayUser = mThreeLevelCitySearch.isHitGrayUser();
                    isContains = mThreeLevelCitySearch.isContains();
                }

                // isContains turns the up-level list into an allow list or a block list. Example:
                // list [A] with isContains true gives city for code A and district for code B;
                // with isContains false the result is reversed. An empty or missing list leaves
                // searchLevel empty.
                if (type == 2 && mShowUpLevelCitySearch != null) {
                    List<String> mShowUpLevelCityList = mShowUpLevelCitySearch.getCityList();
                    if (CollectionUtil.isNotEmpty(mShowUpLevelCityList)) {
                        boolean isShowUpLevelCity =
                                mShowUpLevelCitySearch.isContains() ? mShowUpLevelCityList.contains(code) :
                                        !mShowUpLevelCityList.contains(code);
                        if (isShowUpLevelCity) {
                            searchLevel = "city";
                        } else {
                            searchLevel = "district";
                        }
                    }
                }
            }

            List<SelectablePlace> result = new ArrayList<>();
            SelectablePlace allCity = null;

            for (int i = 0; i < data.size(); i++) {
                SelectablePlace place = data.get(i);
                //灰度用户判断，不展示全城市项（编码为-2）
                if (mThreeLevelCitySearchListHitGrayUser) {
                    if (!String.valueOf(-2).equals(place.getCode())) {
                        // straightCitySelectList holds parent codes, so every child of a listed
                        // parent gets its own name as straightName.
                        if (straightCitySelectList.contains(code)) {
                            place.setStraightName(place.getName());
                        }
                        place.setSearchLevel(searchLevel);
                        place.setSelected(isDefaultSelectedPlaceForStraight(data, i) && isSelectDefault);
                        place.setType(type);
                        result.add(place);
                        mDataMap.put(place.getCode(), place);
                    }
                } else {
                    //城市是否在三级城市搜索列表中
                    boolean isInThreeLevelCitySearchList = false;

                    // Membership is tested on the parent code, so every row in data takes the same
                    // branch.
                    if (CollectionUtil.isNotEmpty(threeLevelCitySearchList)) {
                        isInThreeLevelCitySearchList = threeLevelCitySearchList.contains(code) ? true : false;
                    }

                    // The whole-city row is collected only when list membership agrees with
                    // isContains: inside the list with isContains true, or outside it with
                    // isContains false; the other two branches drop it. Example: on a type-1 load
                    // the three-level list stays empty and isContains stays false, so the last
                    // branch runs and a -2 row is kept.
                    if (isContains) {
                        if (isInThreeLevelCitySearchList) {
                            if (!String.valueOf(-2).equals(place.getCode())) {
                                if (straightCitySelectList.contains(code)) {
                                    place.setStraightName(place.getName());
                                }
                                place.setSearchLevel(searchLevel);
                                // In the branches that can keep the whole-city row, county rows
                                // use the straight-city default rule and other types use
                                // isDefaultSelectedPlace; the dropping branches use the straight
                                // rule for every type.
                                if (type == 2) {
                                    place.setSelected(isDefaultSelectedPlaceForStraight(data, i) && isSelectDefault);
                                } else {
                                    place.setSelected(isDefaultSelectedPlace(data, i) && isSelectDefault);
                                }
                                place.setType(type);
                                result.add(place);
                                mDataMap.put(place.getCode(), place);
                            } else {
                                allCity = place;
                            }
                        } else {
                            if (!String.valueOf(-2).equals(place.getCode())) {
                                if (straightCitySelectList.contains(code)) {
                                    place.setStraightName(place.getName());
                                }
                                place.setSearchLevel(searchLevel);
                                place.setSelected(isDefaultSelectedPlaceForStraight(data, i) && isSelectDefault);
                                place.setType(type);
                                result.add(place);
                                mDataMap.put(place.getCode(), place);
                            }
                        }
                    } else {
                        if (isInThreeLevelCitySearchList) {
                            if (!String.valueOf(-2).equals(place.getCode())) {
                                if (straightCitySelectList.contains(code)) {
                                    place.setStraightName(place.getName());
                                }
                                place.setSearchLevel(searchLevel);
                                place.setSelected(isDefaultSelectedPlaceForStraight(data, i) && isSelectDefault);
                                place.setType(type);
                                result.add(place);
                                mDataMap.put(place.getCode(), place);
                            }
                        } else {
                            if (!String.valueOf(-2).equals(place.getCode())) {
                                if (straightCitySelectList.contains(code)) {
                                    place.setStraightName(place.getName());
                                }
                                place.setSearchLevel(searchLevel);
                                if (type == 2) {
                                    place.setSelected(isDefaultSelectedPlaceForStraight(data, i) && isSelectDefault);
                                } else {
                                    place.setSelected(isDefaultSelectedPlace(data, i) && isSelectDefault);
                                }
                                place.setType(type);
                                result.add(place);
                                mDataMap.put(place.getCode(), place);
                            } else {
                                allCity = place;
                            }
                        }
                    }
                }
            }

            //需要加入默认的全城市
            if (null != allCity) {
                //根据之前获取到的数据判断该城市是否能显示全城市
                if (isSelectStartCity) {
                    //起始城市是否展示全城市
                    boolean show = SelectPlaceHelper.getInstance().startPlaceIsShowAllCity(code);
                    if (show) {
                        // Its position is the row count before it is appended, so it always ends
                        // up last; with four kept rows it gets pos 4. It starts unselected, and
                        // takes the default from the first row only on a default-selecting county
                        // load. On an empty result the first row is the entry itself, which ends
                        // up selected.
                        allCity.setPos(result.size());  //设置该项的位置
                        allCity.setSelected(false);
                        result.add(allCity);
                        if (isSelectDefault && type == 2) {
                            result.get(0).setSelected(false);
                            allCity.setSelected(true);
                        }
                    }
                } else {
                    //结束城市是否展示全城市
                    boolean show = SelectPlaceHelper.getInstance().endPlaceIsShowAllCity(code);
                    if (show) {
                        // Same steps as the start-place branch, gated by the end-place rule.
                        allCity.setPos(result.size());  //设置该项的位置
                        allCity.setSelected(false);
                        result.add(allCity);
                        if (isSelectDefault && type == 2) {
                            result.get(0).setSelected(false);
                            allCity.setSelected(true);
                        }
                    }
                }
            }

            return result;
        }

        @Override
        public int getItemViewType(int position) {
            // The row type doubles as the view type; a missing item counts as 0 and gets the plain
            // layout.
            SelectablePlace item = getItem(position);
            if (item != null) {
                return item.getType();
            }
            return 0;
        }

        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only county rows (type 2) use item_select_place_v2 and PlaceViewV2Holder, the one
            // holder with a remark line.
            if (viewType == 2) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.item_select_place_v2, parent, false);
                return new PlaceViewV2Holder(view);
            } else {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View view = inflater.inflate(R.layout.item_place, parent, false);
                return new PlaceViewHolder(view);
            }
        }
    }

    //支持二级文本
    static class PlaceViewV2Holder extends PlaceViewHolder {

        private TextView tvRemark;

        public PlaceViewV2Holder(View itemView) {
            super(itemView);
            // Rebinds the inherited textView and ivLeftArrow fields to the ids in the v2 layout.
            textView = (TextView) itemView.findViewById(R.id.place_name);
            tvRemark = (TextView) itemView.findViewById(R.id.place_name_remark);
            ivLeftArrow = (ImageView) itemView.findViewById(R.id.arrow_left);
        }

        @Override
        public void setData(final SelectablePlace place, final PlaceSelector placeSelector) {
            textView.setText(place.getName());
            // The remark is hidden on every bind and shown again only by updateRemarkTheme, so a
            // reused holder does not keep a previous row's remark.
            tvRemark.setVisibility(View.GONE);
            switch (place.getType()) {
                case 0:
                    // Province rows are deep grey when unselected and white when selected.
                    if (!place.isSelected()) {
                        itemView.setBackgroundColor(getContext().getResources().getColor(R.color.deep_grey));
                    } else {
                        itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    }
                    break;
                case 3:
                    //常用地点背景设置成白色
                    itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    break;
                case 2:
                    itemView.setBackgroundColor(getContext().getResources().getColor(R.color.white));
                    //需要添加备注
                    if (SelectPlaceHelper.getInstance().isNeedAddRemark(place.getCode())) {
                        tvRemark.setText(SelectPlaceHelper.getInstance().getAddRemark());
                        updateRemarkTheme(textView, tvRemark, place, placeSelector.getTheme());
                    } else {
                        updateRemarkTheme(textView, null, place, placeSelector.getTheme());
                    }
                    break;
                case 1:
                    itemView.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
                    // The arrow appears for the selected city except under LIGHT_CITY; for a
                    // selected row under LIGHT_CITY its visibility is left as it was.
                    if (!place.isSelected()) {
                        ivLeftArrow.setVisibility(View.GONE);
                    } else {
                        if (placeSelector.getTheme() != Theme.LIGHT_CITY) {
                            ivLeftArrow.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Every non-county type gets the no-remark styling here, after its background is set.
            if (place.getType() != 2) {
                updateRemarkTheme(textView, null, place, placeSelector.getTheme());
            }
            // The listener is set on each bind so it captures the current place; a tap goes back
            // to the picker's selectPlace(SelectablePlace).
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    placeSelector.selectPlace(place);
                }
            });
        }

        //根据不同的主题样式来区分显示
        protected void updateRemarkTheme(TextView htTextView, TextView htTvRemark, SelectablePlace place,
                                         Theme theme) {
            // Nothing is styled when the name view, place or theme is null, or when the name
            // view's params are not LinearLayout params; in that case the remark stays hidden.
            if (htTextView == null || place == null || theme == null) {
                return;
            }
            if (!(htTextView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                return;
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) htTextView.getLayoutParams();
            if (htTvRemark == null) {
                //没有remark，只设置一级文本
                switch (theme) {
                    case LIGHT_CITY:
                    case LIGHT_ALL:
                        if (!place.isSelected()) {
                            htTextView.setTextColor(getContext().getResources().getColor(R.color.text_666666));
                            htTextView.getPaint().setFakeBoldText(false);
                        } else {
                            htTextView.setTextColor(getContext().getResources().getColor(R.color.place_sel_color));
                            htTextView.getPaint().setFakeBoldText(true);
                        }
                        htTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        break;
                    default:
                        if (!place.isSelected()) {
                            htTextView.setTextColor(getContext().getResources().getColor(R.color.light_black));
                        } else {
                            htTextView.setTextColor(getContext().getResources().getColor(R
                                    .color.cargo_common_ob__color));
                        }
                        htTextView.getPaint().setFakeBoldText(false);
                        htTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        break;
                }
            } else {
                //有remark，二级文本显示出来
                htTvRemark.setVisibility(View.VISIBLE);
                // Same scheme as above, with the remark taking the name's colour and boldness; the
                // remark's text size is not set here.
                switch (theme) {
                    case LIGHT_CITY:
                    case LIGHT_ALL:
                        if (!place.isSelected()) {
                            htTextView.setTextColor(getContext().getResources().getColor(R.color.text_666666));
                            htTextView.getPaint().setFakeBoldText(false);
                            htTvRemark.setTextColor(getContext().getResources().getColor(R.color.text_666666));
                            htTvRemark.getPaint().setFakeBoldText(false);
                        } else {
                            htTextView.setTextColor(getContext().getResources().getColor(R.color.place_sel_color));
                            htTextView.getPaint().setFakeBoldText(true);
                            htTvRemark.setTextColor(getContext().getResources().getColor(R.color.place_sel_color));
                            htTvRemark.getPaint().setFakeBoldText(true);
                        }
                        htTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        break;
                    default:
                        if (!place.isSelected()) {
                            htTextView.setTextColor(getContext().getResources().getColor(R.color.light_black));
                            htTvRemark.setTextColor(getContext().getResources().getColor(R.color.light_black));
                        } else {
                            htTextView.setTextColor(getContext().getResources().getColor(R
                                    .color.cargo_common_ob__color));
                            htTvRemark.setTextColor(getContext().getResources().getColor(R
                                    .color.cargo_common_ob__color));
                        }
                        htTextView.getPaint().setFakeBoldText(false);
                        htTvRemark.getPaint().setFakeBoldText(false);
                        htTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        break;
                }
            }
            // params are written back unchanged; setLayoutParams also requests a new layout.
            htTextView.setLayoutParams(params);
        }
    }


}
