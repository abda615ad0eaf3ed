/*
 * Shows the currently selected cargo list filters as a horizontally scrolling row of removable
 * tags, followed by a fixed clear button. init(pageName) must run first, because it loads the
 * per-page key-to-text tables from FilterDataHelper, and setSelectedData throws while the page
 * name is empty. setSelectedData stores a JSON deep copy of the incoming selection in
 * mCurrentData. refresh then rebuilds every tag from that copy, one add method per filter
 * category, in a fixed order. Tapping a tag's delete button (or its text, when section-wide clicks
 * are enabled) or the clear button edits mCurrentData in place, rebuilds the row through
 * onListenerCalled, and then tells the registered listener, which can read the edited selection
 * back through getSelectedData.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.constant.ListPageNameConstant;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterLineHintView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.filterlinehint.FilterLineHintData;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoAttributionResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExclusiveRightsResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult;
import com.mb.cargomatch.common.ui.filter.data.result.GoodsCategoryResult;
import com.mb.cargomatch.common.ui.filter.data.result.GoodsPropertyResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.GoodsQualityResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SearchOnlyResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.extra.ExtraInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterLineHintView extends LinearLayout implements IFilterLineHintView {
    /**
     * Fixed-width "清空" button at the right edge. Tapping it replaces the whole selection with
     * empty result objects.
     */
    private TextView mClearTv;
    /**
     * Holds the tag panels and is the only child of the scroll view, so tags scroll while the
     * clear button stays put. Every refresh empties and refills it.
     */
    private LinearLayout mTagContainer;
    /**
     * Working copy of the selection that the tags display and their click handlers change. It
     * stays null until setSelectedData receives data or the clear button builds a fresh one, and
     * refresh must not run before then.
     */
    private FilterLineHintData mCurrentData;

    /**
     * This and the key-to-text tables after it are filled by init for the current page. getValue
     * searches them to turn selected keys into tag text.
     */
    private List<FilterItemData> mTruckTypeSourceList;
    private List<FilterItemData> mLoadingTimeSourceList;
    private List<FilterItemData> mCargoWeightSourceList;
    private List<FilterItemData> mCargoCapacitySourceList;
    private List<FilterItemData> mCargoTypeSourceList;
    private List<FilterItemData> mUseCarTypeSourceList;
    private List<FilterItemData> mSearchOnlySourceList;
    private List<FilterItemData> mCargoAttributionList;
    private List<FilterItemData> mLoadDistanceList;
    /**
     * Notified after each user edit, once the row has already been rebuilt.
     */
    private IFilterLineHintView.LineHintListener mListener;
    private List<FilterItemData> mNeedReturnDepositList;
    private List<FilterItemData> mVehicleKmList;
    private List<FilterItemData> mTelephoneTypeList;
    private List<FilterItemData> mCreditScoreList;
    /**
     * Shared layout params for every tag: wrap content, with a 6dp right margin that spaces
     * neighbouring tags.
     */
    private MarginLayoutParams childLp;
    private String mPageName;
    //是否点击整个筛选项的标识位
    private boolean mIsClickSectionAll = false;
    //冷链筛选项
    private List<String> mColdSelectedData;

    /**
     * Filled on each refresh by refreshShortCutSourceData rather than by init, like the exclusive
     * rights, goods category and goods property tables below.
     */
    private List<FilterItemData> mGoodsQualityList;

    private List<FilterItemData> mExclusiveRightsList;


    private List<FilterItemData> mGoodsCategoryList;

    private List<FilterItemData> mGoodsPropertyList;


    /**
     * Read only when panels are built, so a change affects tags created by the next refresh, not
     * tags already in the row.
     */
    public void setIsClickSectionAll(boolean clickSectionAll) {
        this.mIsClickSectionAll = clickSectionAll;
    }

    public FilterLineHintView(Context context) {
        this(context, null);
    }

    public FilterLineHintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the whole view tree in code: a weighted scroll view holding the tag row, then the
     * clear button.
     */
    public FilterLineHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);

        // Width 0 with weight 1 lets the scroll area fill the space left over by the 52dp clear
        // button instead of pushing the button off screen.
        HorizontalScrollView scrollContainer = new HorizontalScrollView(getContext());
        scrollContainer.setHorizontalScrollBarEnabled(false);
        LayoutParams paramHor = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        paramHor.weight = 1;
        scrollContainer.setLayoutParams(paramHor);
        addView(scrollContainer);

        mClearTv = new TextView(getContext());
        mClearTv.setLayoutParams(new LayoutParams(DensityUtil.dip2px(getContext(), 52), LayoutParams.MATCH_PARENT));
        mClearTv.setTextColor(0xFF999999);
        mClearTv.setTextSize(12);
        mClearTv.setText("清空");
        mClearTv.setGravity(Gravity.CENTER);
        mClearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a brand-new selection rather than clearing lists one by one, so every
                // category assigned below gets an empty result object. Fields not assigned here
                // keep whatever FilterLineHintData's constructor gives them.
                mCurrentData = new FilterLineHintData();
                mCurrentData.truckLengthResult = new TruckLengthResult();
                mCurrentData.truckTypeResult = new TruckTypeResult();
                mCurrentData.loadTimeResult = new LoadTimeResult();
                mCurrentData.cargoWeightResult = new CargoWeightResult();
                mCurrentData.cargoVolumeResult = new CargoVolumeResult();
                mCurrentData.cargoTypeResult = new CargoTypeResult();
                mCurrentData.useCarTypeResult = new UseCarTypeResult();
                mCurrentData.searchOnlyResult = new SearchOnlyResult();
                mCurrentData.cargoAttributionResult = new CargoAttributionResult();
                // Cold-chain labels set through setColdSelectedData are copied into the emptied
                // selection, so those labels survive a clear. When none were set, extraDataResult
                // is left unassigned.
                if (mColdSelectedData != null) {
                    mCurrentData.extraDataResult = new ExtraDataResult();
                    mCurrentData.extraDataResult.setSelectLabel(mColdSelectedData);

                }
                mCurrentData.exclusiveRightsResult = new ExclusiveRightsResult();
                mCurrentData.goodsQualityResult = new GoodsQualityResult();

                mCurrentData.goodsCategoryResult = new GoodsCategoryResult();
                mCurrentData.goodsPropertyResult = new GoodsPropertyResult();
                // Rebuilds the row from the empty selection and notifies the listener with action
                // id -1 and no params.
                onListenerCalled(-1, null);
            }
        });
        addView(mClearTv);

        mTagContainer = new LinearLayout(getContext());
        mTagContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mTagContainer.setOrientation(HORIZONTAL);
        mTagContainer.setGravity(Gravity.CENTER_VERTICAL);
        // 15dp leading and 6dp trailing padding inside the scrolling row. The last tag's 6dp right
        // margin adds to the trailing padding.
        mTagContainer.setPadding(DensityUtil.dip2px(getContext(), 15), 0, DensityUtil.dip2px(getContext(), 6), 0);
        scrollContainer.addView(mTagContainer);
        childLp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        childLp.setMargins(0, 0, DensityUtil.dip2px(getContext(), 6), 0);
    }

    /**
     * Must be called before setSelectedData. Each call reloads every table for the given page
     * except the four shortcut tables, which refresh loads itself.
     */
    public void init(String pageName) {
        mPageName = pageName;
        mTruckTypeSourceList = FilterDataHelper.INSTANCE.getTruckTypeList(pageName);
        mLoadingTimeSourceList = FilterDataHelper.INSTANCE.getLoadingTimeList(mPageName);
        mCargoWeightSourceList = FilterDataHelper.INSTANCE.getCargoWeightList(mPageName);
        mCargoCapacitySourceList = FilterDataHelper.INSTANCE.getCargoCapacityList(mPageName);
        mCargoTypeSourceList = FilterDataHelper.INSTANCE.getCargoTypeList(mPageName);
        mUseCarTypeSourceList = FilterDataHelper.INSTANCE.getUseCarTypeList(mPageName);
        mSearchOnlySourceList = FilterDataHelper.INSTANCE.getSearchOnlyList(mPageName);
        mCargoAttributionList = FilterDataHelper.INSTANCE.getCargoAttributionList(mPageName);
        mLoadDistanceList = FilterDataHelper.INSTANCE.getLoadDistanceList(mPageName);
        // The extra-data tables come from the cold-cargo extra info when ListPageNameConstant
        // marks the page as a cold cargo page, otherwise from the general extra info. Either way
        // all four are read from its cold-cargo list.
        ExtraInfo extraInfo = ListPageNameConstant.isColdCargoPage(mPageName) ? FilterDataHelper.INSTANCE.getCCExtraInfo() : FilterDataHelper.INSTANCE.getExtraInfo();
        mNeedReturnDepositList = extraInfo.getColdCargoList().getNeedReturnDeposit().list;
        mVehicleKmList = extraInfo.getColdCargoList().getVehicleKm().list;
        mTelephoneTypeList = extraInfo.getColdCargoList().getSafeTelBargainModeList();
        mCreditScoreList = extraInfo.getColdCargoList().getConsignorCreditScoreModelV2List();

    }


    @Override
    public void setSelectedData(FilterLineHintData filterLineHintData) {
        // Guards the call order. Without init the source tables are not loaded and tag text could
        // not be resolved.
        if (TextUtils.isEmpty(mPageName)) {
            throw new IllegalArgumentException("mPageName should not be null...");
        }

        // A null selection hides the row and returns before touching mCurrentData, so the previous
        // selection stays in place for getSelectedData.
        if (filterLineHintData == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // 拷贝
        String currentDataTxt = JsonUtil.toJson(filterLineHintData);
        // Serialising to JSON text and parsing it back yields new objects, so tag clicks edit this
        // view's copy and never the caller's object.
        mCurrentData = JsonUtil.fromJson(currentDataTxt, FilterLineHintData.class);

        refresh();
    }

    @Override
    public FilterLineHintData getSelectedData() {
        // Returns the live working copy, not a fresh copy, so later tag clicks keep changing an
        // object a caller already holds.
        return mCurrentData;
    }

    @Override
    public void setDataChangeListener(IFilterLineHintView.LineHintListener listener) {
        mListener = listener;
    }

    /**
     * Rebuilds every tag from mCurrentData, and the order of the calls is the left-to-right order
     * of the tags. Each add method returns early when its result object is null or its list is
     * empty, so only categories with selections produce a tag.
     */
    private void refresh() {
        mTagContainer.removeAllViews();
        addTruckLengthes();
        addTruckTypes();
        addLoadTime();
        addCargoWeight();
        addCargoCapacity();
        addCargoType();
        addUseCarType();
        addCargoAttribution();
        addSearchOnlyTags();
        addNeedReturnDepositPanel();
        addVehicleKmPanel();
        addTelBargainModePanel();
        addCreditScorePanel();
        addLoadDistance();
        // Must stay ahead of the four add calls below, which read the tables this loads. Moved
        // after them, those calls would search tables that are still null on the first refresh.
        refreshShortCutSourceData();
        addGoodsQuality();
        addExclusiveRights();
        addGoodsCategory();
        addGoodsProperty();
        // The row is hidden whenever no tag was produced, including after every category has been
        // cleared.
        setVisibility(mTagContainer.getChildCount() == 0 ? GONE : VISIBLE);
    }

    /**
     * Joins the raw length values with "/" and appends "米" without any table lookup; for example,
     * "4.2" and "6.8" give "4.2/6.8米". The text is never empty here, so the panel is never null
     * and is added directly instead of through addPanel.
     */
    private void addTruckLengthes() {
        if (mCurrentData.truckLengthResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.truckLengthResult.truckLengthList)) {
            return;
        }

        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.truckLengthResult.truckLengthList.size(); i++) {
            displayString.append(mCurrentData.truckLengthResult.truckLengthList.get(i));
            displayString.append(i != mCurrentData.truckLengthResult.truckLengthList.size() - 1 ? "/" : "");
        }
        displayString.append("米");

        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing stores a new empty list, so after the rebuild this category produces no
                // tag and the listener sees no selected lengths.
                mCurrentData.truckLengthResult.truckLengthList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        });
        mTagContainer.addView(panel, childLp);
    }

    /**
     * Maps each selected key to its text through mTruckTypeSourceList and joins the matches with
     * "/". When no key matches, the text is empty, getPanel returns null and no tag is added. The
     * other single-tag categories below follow the same pattern with their own tables.
     */
    private void addTruckTypes() {
        if (mCurrentData.truckTypeResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.truckTypeResult.truckTypeList)) {
            return;
        }

        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.truckTypeResult.truckTypeList.size(); i++) {
            String value = getValue(mTruckTypeSourceList, mCurrentData.truckTypeResult.truckTypeList.get(i));
            // Keys with no matching source entry are skipped. A separator goes before each printed
            // value but the first.
            if (!TextUtils.isEmpty(value)) {
                if (displayString.length() > 0) displayString.append("/");
                displayString.append(value);
            }
        }
        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.truckTypeResult.truckTypeList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        });
        addPanel(panel);
    }

    private void addLoadTime() {
        if (mCurrentData.loadTimeResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.loadTimeResult.loadTimeList)) {
            return;
        }

        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.loadTimeResult.loadTimeList.size(); i++) {
            String value = getValue(mLoadingTimeSourceList, mCurrentData.loadTimeResult.loadTimeList.get(i));
            if (!TextUtils.isEmpty(value)) {
                if (displayString.length() > 0) displayString.append("/");
                displayString.append(value);
            }
        }

        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.loadTimeResult.loadTimeList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        });
        addPanel(panel);
    }

    /**
     * Builds one weight tag from cargoWeightList, where each matched entry before the last shows
     * its table text followed by ",". For example, with two matched keys where the second is
     * "(10-20)", the text is the first key's table text, then ",", then "10-20吨".
     */
    private void addCargoWeight() {
        if (mCurrentData.cargoWeightResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.cargoWeightResult.cargoWeightList)) {
            return;
        }

        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.cargoWeightResult.cargoWeightList.size(); i++) {
            String value = getValue(mCargoWeightSourceList, mCurrentData.cargoWeightResult.cargoWeightList.get(i));
            // A key missing from the table is formatted as a custom range and appended, and the
            // loop then stops, so any later keys are not shown.
            if (value == null) {
                String diyValue = getCargoWeightDiyData(mCurrentData.cargoWeightResult.cargoWeightList.get(i));
                displayString.append(diyValue == null ? "" : diyValue);
                break;
            }
            // Reached only when the key matched the table. For the last entry the raw key is
            // reformatted through getCargoWeightDiyData in place of the matched text, and a null
            // result adds nothing.
            if (i == mCurrentData.cargoWeightResult.cargoWeightList.size() - 1) {
                value = getCargoWeightDiyData(mCurrentData.cargoWeightResult.cargoWeightList.get(i));
                displayString.append(value == null ? "" : value);
            } else {
                displayString.append(value);
                displayString.append(",");
            }

        }
        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.cargoWeightResult.cargoWeightList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        });
        addPanel(panel);
    }

    /**
     * Formats a custom weight range key. The text on either side of the first "-" loses one
     * leading and one trailing character, so the key must hold a "-" past its first character.
     * Examples: "(0-10)" gives "10吨以下", "(30-1000)" gives "30吨以上", "(10-20)" gives "10-20吨",
     * "(0-5)" gives "0-5吨". "(0-1000)" or a key with no "-" gives null, which callers show as
     * nothing.
     */
    private String getCargoWeightDiyData(String str) {
        String startStr;
        String endStr;
        int index = str.indexOf("-");
        if (index < 0)
            return null;
        StringBuilder builder = new StringBuilder();
        startStr = str.substring(1, index);
        endStr = str.substring(index + 1, str.length() - 1);
        if ("0".equals(startStr) && "1000".equals(endStr))
            return null;
        if ("0".equals(startStr) && !"5".equals(endStr)) {
            //如果是 0 开头的
            builder.append(endStr).append("吨以下");

        } else if ("1000".equals(endStr)) {
            //其余情况在筛选的时候显示xx吨以上
            builder.append(startStr).append("吨以上");
        } else {
            //xx-xx区间
            builder.append(startStr).append("-").append(endStr).append("吨");
        }

        return builder.toString();
    }

    /**
     * Same layout as the weight tag, reading oldCargoVolumeList, the capacity table and
     * getCargoCapacityDiyData. A key missing from the table therefore ends the text with its
     * custom range form.
     */
    private void addCargoCapacity() {
        if (mCurrentData.cargoVolumeResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.cargoVolumeResult.oldCargoVolumeList)) {
            return;
        }

        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.cargoVolumeResult.oldCargoVolumeList.size(); i++) {
            String value = getValue(mCargoCapacitySourceList, mCurrentData.cargoVolumeResult.oldCargoVolumeList.get(i));
            if (value == null) {
                String diyValue = getCargoCapacityDiyData(mCurrentData.cargoVolumeResult.oldCargoVolumeList.get(i));
                displayString.append(diyValue == null ? "" : diyValue);
                break;
            }
            if (i == mCurrentData.cargoVolumeResult.oldCargoVolumeList.size() - 1) {
                value = getCargoCapacityDiyData(mCurrentData.cargoVolumeResult.oldCargoVolumeList.get(i));
                displayString.append(value == null ? "" : value);
            } else {
                displayString.append(value);
                displayString.append(",");
            }
        }

        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.cargoVolumeResult.oldCargoVolumeList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        });
        addPanel(panel);
    }


    /**
     * Formats a custom volume range key in "方" the same way as the weight version. It splits at
     * the last "-" so a negative start such as -100001 stays whole. Examples: "(-100001-30)" gives
     * "30方以下", "(50-100000)" gives "50方以上", "(20-40)" gives "20-40方". "(-100001-100000)" or a key
     * with no "-" gives null.
     */
    private String getCargoCapacityDiyData(String str) {
        String startStr;
        String endStr;
        int index = str.lastIndexOf("-");
        if (index < 0)
            return null;
        StringBuilder builder = new StringBuilder();
        startStr = str.substring(1, index);
        endStr = str.substring(index + 1, str.length() - 1);
        if ("-100001".equals(startStr) && "100000".equals(endStr))
            return null;
        if ("-100001".equals(startStr) && !"25".equals(endStr)) {
            builder.append(endStr).append("方以下");

        } else if ("100000".equals(endStr)) {
            builder.append(startStr).append("方以上");
        } else {
            //xx-xx区间
            builder.append(startStr).append("-").append(endStr).append("方");
        }

        return builder.toString();
    }

    private void addCargoType() {
        if (mCurrentData.cargoTypeResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.cargoTypeResult.cargoTypeList)) {
            return;
        }

        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.cargoTypeResult.cargoTypeList.size(); i++) {
            String value = getValue(mCargoTypeSourceList, mCurrentData.cargoTypeResult.cargoTypeList.get(i));
            if (!TextUtils.isEmpty(value)) {
                if (displayString.length() > 0) displayString.append("/");
                displayString.append(value);
            }
        }
        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is the whole panel, because getPanel passes its item view to this listener. It
                // is detached at once, and the refresh triggered just after rebuilds the row
                // anyway.
                mTagContainer.removeView(v);
                mCurrentData.cargoTypeResult.cargoTypeList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        });
        addPanel(panel);
    }

    private void addUseCarType() {
        if (mCurrentData.useCarTypeResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.useCarTypeResult.useCarType)) {
            return;
        }

        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.useCarTypeResult.useCarType.size(); i++) {
            String value = getValue(mUseCarTypeSourceList, mCurrentData.useCarTypeResult.useCarType.get(i));
            if (!TextUtils.isEmpty(value)) {
                if (displayString.length() > 0) displayString.append("/");
                displayString.append(value);
            }
        }
        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.useCarTypeResult.useCarType = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        });
        addPanel(panel);
    }

    private void addCargoAttribution() {
        if (mCurrentData.cargoAttributionResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.cargoAttributionResult.cargoAttributionList)) {
            return;
        }

        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.cargoAttributionResult.cargoAttributionList.size(); i++) {
            String value = getValue(mCargoAttributionList, mCurrentData.cargoAttributionResult.cargoAttributionList.get(i));
            if (!TextUtils.isEmpty(value)) {
                if (displayString.length() > 0) displayString.append("/");
                displayString.append(value);
            }
        }

        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.cargoAttributionResult.cargoAttributionList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        });
        addPanel(panel);
    }

    /**
     * Unlike the other categories, each matched search-only key gets its own tag, so entries can
     * be removed one at a time.
     */
    private void addSearchOnlyTags() {
        if (mCurrentData.searchOnlyResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.searchOnlyResult.searchOnlyList)) {
            return;
        }

        for (int i = 0; i < mCurrentData.searchOnlyResult.searchOnlyList.size(); i++) {
            // The captured index points into the list as it was when the tags were built. It stays
            // correct because each removal rebuilds all tags with fresh indices. Keys with no
            // table match still occupy indices even though they get no tag.
            final int finalI = i;
            String value = getValue(mSearchOnlySourceList, mCurrentData.searchOnlyResult.searchOnlyList.get(i));
            if (!TextUtils.isEmpty(value)) {
                addPanel(getPanel(value, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by position from the working list itself, so that list must
                        // accept removal.
                        mCurrentData.searchOnlyResult.searchOnlyList.remove(finalI);
                        onListenerCalled(-1, null);
                    }
                }));
            }
        }
    }

    /**
     * 押金退还
     */
    private void addNeedReturnDepositPanel() {
        // The four extra-data tags below all read from extraDataResult and are skipped together
        // when it is null.
        if (mCurrentData.extraDataResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.extraDataResult.getNeedReturnDeposit())) {
            return;
        }

        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.extraDataResult.getNeedReturnDeposit().size(); i++) {
            String value = getValue(mNeedReturnDepositList, mCurrentData.extraDataResult.getNeedReturnDeposit().get(i));
            if (!TextUtils.isEmpty(value)) {
                if (displayString.length() > 0) displayString.append("/");
                displayString.append(value);
            }
        }
        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.extraDataResult.setNeedReturnDeposit(new ArrayList<>());
                onListenerCalled(-1, null);
            }
        });
        addPanel(panel);
    }

    /**
     * 用车公里数
     */
    private void addVehicleKmPanel() {
        if (mCurrentData.extraDataResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.extraDataResult.getVehicleKm())) {
            return;
        }

        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.extraDataResult.getVehicleKm().size(); i++) {
            String value = getValue(mVehicleKmList, mCurrentData.extraDataResult.getVehicleKm().get(i));
            if (!TextUtils.isEmpty(value)) {
                // Entries are joined with ",". The unit "元/km" follows the last printed entry.
                if (displayString.length() > 0) displayString.append(",");
                displayString.append(value);
            }
        }
        // The unit is appended only when some entry matched, so an all-unmatched selection stays
        // empty and yields no tag. For example, matched entries "2" and "3" show "2,3元/km".
        if (displayString.length() > 0) displayString.append("元/km");
        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.extraDataResult.setVehicleKm(new ArrayList<>());
                onListenerCalled(-1, null);
            }
        });
        addPanel(panel);
    }


    /**
     * 电话类型
     */
    private void addTelBargainModePanel() {
        if (mCurrentData.extraDataResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.extraDataResult.getTelBargainMode())) {
            return;
        }

        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.extraDataResult.getTelBargainMode().size(); i++) {
            String value = getValue(mTelephoneTypeList, mCurrentData.extraDataResult.getTelBargainMode().get(i));
            if (!TextUtils.isEmpty(value)) {
                if (displayString.length() > 0) displayString.append("/");
                displayString.append(value);
            }
        }
        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.extraDataResult.setTelBargainMode(new ArrayList<>());
                onListenerCalled(-1, null);
            }
        });
        addPanel(panel);
    }

    /**
     * 货主信用评分
     */
    private void addCreditScorePanel() {
        if (mCurrentData.extraDataResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.extraDataResult.getCreditScoreV2())) {
            return;
        }
        // Also skips when the credit score table has no entries, so no search runs over an empty
        // table.
        if (CollectionUtil.isEmpty(mCreditScoreList)) {
            return;
        }

        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.extraDataResult.getCreditScoreV2().size(); i++) {
            String value = getValue(mCreditScoreList, mCurrentData.extraDataResult.getCreditScoreV2().get(i));
            if (!TextUtils.isEmpty(value)) {
                if (displayString.length() > 0) displayString.append("/");
                displayString.append(value);
            }
        }
        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.extraDataResult.setCreditScoreV2(new ArrayList<>());
                onListenerCalled(-1, null);
            }
        });
        addPanel(panel);
    }

    //添加货源距离的标签
    private void addLoadDistance() {
        // The load-distance tag appears only on the page named "Selectiver_list". On other pages a
        // selected distance stays in the data but is never shown.
        if (!"Selectiver_list".equals(mPageName))
            return;
        if (mCurrentData.loadDistanceResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.loadDistanceResult.loadDistance)) {
            return;
        }

        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.loadDistanceResult.loadDistance.size(); i++) {
            String value = getValue(mLoadDistanceList, mCurrentData.loadDistanceResult.loadDistance.get(i));
            if (!TextUtils.isEmpty(value)) {
                if (displayString.length() > 0) displayString.append("/");
                displayString.append(value);
            }
        }
        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.loadDistanceResult.loadDistance = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        });
        addPanel(panel);
    }


    /**
     * 货物品质 添加短标签
     */
    private void addGoodsQuality() {
        if (mCurrentData.goodsQualityResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.goodsQualityResult.goodsQualityList)) {
            return;
        }
        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.goodsQualityResult.goodsQualityList.size(); i++) {
            String value = getValue(mGoodsQualityList, mCurrentData.goodsQualityResult.goodsQualityList.get(i));
            if (!TextUtils.isEmpty(value)) {
                if (displayString.length() > 0) displayString.append("/");
                displayString.append(value);
            }
        }
        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.goodsQualityResult.goodsQualityList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        });
        addPanel(panel);

    }


    /**
     * 独家优势 添加短标签
     */
    private void addExclusiveRights() {

        if (mCurrentData.exclusiveRightsResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.exclusiveRightsResult.exclusiveRightsList)) {
            return;
        }

        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.exclusiveRightsResult.exclusiveRightsList.size(); i++) {
            String value = getValue(mExclusiveRightsList, mCurrentData.exclusiveRightsResult.exclusiveRightsList.get(i));
            if (!TextUtils.isEmpty(value)) {
                if (displayString.length() > 0) displayString.append("/");
                displayString.append(value);
            }
        }
        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.exclusiveRightsResult.exclusiveRightsList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        });
        addPanel(panel);
    }


    /**
     * 货物品目 添加短标签
     */
    private void addGoodsCategory() {
        if (mCurrentData.goodsCategoryResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.goodsCategoryResult.goodsCategoryList)) {
            return;
        }
        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.goodsCategoryResult.goodsCategoryList.size(); i++) {
            String value = getValue(mGoodsCategoryList, mCurrentData.goodsCategoryResult.goodsCategoryList.get(i));
            if (!TextUtils.isEmpty(value)) {
                if (displayString.length() > 0) displayString.append("/");
                displayString.append(value);
            }
        }
        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.goodsCategoryResult.goodsCategoryList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        });
        addPanel(panel);
    }


    /**
     * 货源性质 添加短标签
     */
    private void addGoodsProperty() {
        if (mCurrentData.goodsPropertyResult == null) {
            return;
        }

        if (CollectionUtil.isEmpty(mCurrentData.goodsPropertyResult.goodsPropertyList)) {
            return;
        }

        StringBuilder displayString = new StringBuilder();
        for (int i = 0; i < mCurrentData.goodsPropertyResult.goodsPropertyList.size(); i++) {
            String value = getValue(mGoodsPropertyList, mCurrentData.goodsPropertyResult.goodsPropertyList.get(i));
            if (!TextUtils.isEmpty(value)) {
                if (displayString.length() > 0) displayString.append("/");
                displayString.append(value);
            }
        }
        View panel = getPanel(displayString.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentData.goodsPropertyResult.goodsPropertyList = new ArrayList<>();
                onListenerCalled(-1, null);
            }
        });
        addPanel(panel);
    }


    /**
     * getPanel returns null for empty text, so this skips categories whose keys all failed to
     * match.
     */
    private void addPanel(View panel) {
        if (panel == null) {
            return;
        }

        mTagContainer.addView(panel, childLp);
    }

    /**
     * Linear search for the first item whose key equals the given key, so with duplicate keys the
     * first wins. A key with no match yields null, and the table must be non-null.
     */
    private String getValue(List<FilterItemData> list, String key) {
        for (FilterItemData item : list) {
            if (item.key.equals(key)) {
                return item.value;
            }
        }
        return null;
    }

    /**
     * Inflates one tag with the given text and routes the delete button, plus the text itself when
     * mIsClickSectionAll is set, to the same listener, always passing the whole item view. Empty
     * text yields null, so no blank tag is created.
     */
    private View getPanel(String displayString, final OnClickListener listener) {
        if (TextUtils.isEmpty(displayString)) {
            return null;
        }
        // Inflated without a parent. Its layout params come from childLp when the panel is added
        // to the row.
        final View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_cargo_shortcut_picker, null);
        TextView textView = itemView.findViewById(R.id.tv_selected_options);
        textView.setText(displayString);
        View deleteView = itemView.findViewById(R.id.btn_delete);
        //判断哪里被点击
        if (mIsClickSectionAll) {
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    listener.onClick(itemView);
                }
            });
        }
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.onClick(itemView);
            }
        });
        return itemView;
    }

    /**
     * Rebuilds the row before notifying, so the listener already sees the updated tags. Every call
     * in this view passes -1 and null params.
     */
    private void onListenerCalled(int actionId, HashMap<String, String> params) {
        refresh();
        if (mListener == null) {
            return;
        }
        mListener.onDataChanged(actionId, params);
    }

    /**
     * Reloaded on every refresh, so these four tables follow the current page name without another
     * init call.
     */
    private void refreshShortCutSourceData() {
        mGoodsQualityList = FilterDataHelper.INSTANCE.getCargoGoodsQualityList(mPageName);
        mExclusiveRightsList = FilterDataHelper.INSTANCE.getExclusiveRightsList(mPageName);
        mGoodsCategoryList = FilterDataHelper.INSTANCE.getGoodsCategoryList(mPageName);
        mGoodsPropertyList = FilterDataHelper.INSTANCE.getGoodsPropertyList(mPageName);
    }

    /**
     * Read only when the clear button builds a new selection, so it must be set before the user
     * taps clear to have any effect.
     */
    public void setColdSelectedData(List<String> data) {
        mColdSelectedData = data;
    }

}
