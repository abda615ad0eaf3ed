/*
 * Builds the filter area of a cargo list page: a 44dp row with start city, a transfer toggle,
 * destination, sort, extra filters and an optional voice entry, with a 38dp hint strip beneath it.
 * Each selector's change callback goes through onListenerCalled, which rebuilds the
 * mCurrentSelectedData snapshot from every selector, redraws the hint strip and then passes an int
 * field code to the outer DataChangeListener. init(pageName) must run after construction and
 * before any other call, because the selector fields stay null until it does. carpoolOnTheWay
 * temporarily overrides the selections, and cancelCarpoolOnTheWay restores them through each
 * selector's saved data.
 */
package com.mb.cargomatch.common.ui.filter.container;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.constant.ListPageNameConstant;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceToOptionModel;
import com.lorvonix.biz.cargomatch.common.oldserverconfig.MultiStartStateHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterLineHintView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.FilterViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ITransferView;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SortResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.mb.cargomatch.common.ui.filter.multifilter.views.FilterLineHintView;
import com.mb.cargomatch.common.ui.filter.selector.VoiceSelector;
import com.mb.cargomatch.common.ui.filter.selector.extra.ExtraFilterSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.destination.DestinationSelector;
import com.mb.cargomatch.common.ui.filter.selector.place.start.StartCitySelector;
import com.mb.cargomatch.common.ui.filter.selector.sort.SortSelector;
import com.mb.cargomatch.common.ui.filter.selector.transfer.TransferView;
import com.lorvonix.biz.cargomatch.util.FilterHintHelper;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonFilterView extends LinearLayout implements IFilterView {
    /**
     * The interface fields point to the same objects as the concrete selector fields below; the
     * concrete fields are kept for the setCancelSave and backToSavedData calls in the carpool
     * methods.
     */
    private ISelectorView<PlacePickResult> mStartIsv;
    private ISelectorView<PlacePickResult> mEndIsv;
    private ITransferView mTransferIfv;
    private ISelectorView<SortResult> mSortIsf;
    private ISelectorView<ExtraFilterData> mExtraIsv;
    private IFilterLineHintView mHintView;
    private StartCitySelector startCitySelector;
    private DestinationSelector endCitySelector;
    private SortSelector sortSelector; // 综合排序
    private ExtraFilterSelector extraSelector;

    /**
     * Snapshot rebuilt as a whole by refreshCurrentData and returned as is by getSelectedData; it
     * stays null until init has run.
     */
    private FilterSelectedData mCurrentSelectedData;
    private DataChangeListener mListener;
    private String mPageName;
    /**
     * Horizontal row that holds every selector; the hint strip is added to this vertical layout
     * after it, so it sits below the row.
     */
    private LinearLayout mFilterContainer;

    public CommonFilterView(Context context) {
        this(context, null);
    }

    public CommonFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        // The row is created in the constructor so that init can add selectors to it; its height
        // is 44dp and it has 15dp of right padding, both converted to pixels.
        mFilterContainer = new LinearLayout(getContext());
        mFilterContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 44f)));
        mFilterContainer.setOrientation(LinearLayout.HORIZONTAL);
        mFilterContainer.setGravity(Gravity.CENTER_VERTICAL);
        mFilterContainer.setPadding(0, 0, DensityUtil.dip2px(getContext(), 15F), 0);
        addView(mFilterContainer);
    }


    /**
     * The call order sets the left-to-right order in the row. Transfer init must follow both city
     * selectors because it is handed mStartIsv and mEndIsv. initHint must come before
     * refreshCurrentData, because refreshCurrentData calls notifyHint, which writes to mHintView,
     * and it reads every selector.
     */
    public void init(String pageName) {
        mPageName = pageName;
        initStartCity();
        initTransfer();
        initEndCity();
        initSort();
        initExtra();
        initVoice();
        mTransferIfv.init(mPageName, mStartIsv, mEndIsv);
        initHint();
        refreshCurrentData();
    }

    private void initStartCity() {
        startCitySelector = new StartCitySelector(getContext());
        // Width 0 with weight 1 splits the free width equally among start, destination, sort and
        // extra; transfer keeps a fixed 25dp and voice wraps its content.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1F;
        startCitySelector.setLayoutParams(layoutParams);
        startCitySelector.setPadding(DensityUtil.dip2px(getContext(), 6F), 0, 0, 0);
        mFilterContainer.addView(startCitySelector);
        startCitySelector.init(mPageName);
        mStartIsv = startCitySelector;
        startCitySelector.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int filterType, Map<String, String> selectedData) {
                // The selector's own arguments are dropped; field code 1 means the start city
                // changed and no data map is passed on.
                onListenerCalled(1, null);
            }
        });

    }

    private void initTransfer() {
        TransferView transferIfv = new TransferView(getContext());
        transferIfv.setLayoutParams(new LayoutParams(DensityUtil.dip2px(getContext(), 25F), LayoutParams.WRAP_CONTENT));
        mFilterContainer.addView(transferIfv);
        mTransferIfv = transferIfv;

        transferIfv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the transfer view reports field code 5, the same code the carpool
                // methods send.
                onListenerCalled(5, null);
            }
        });
    }

    private void initEndCity() {
        endCitySelector = new DestinationSelector(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1F;
        endCitySelector.setLayoutParams(layoutParams);
        mFilterContainer.addView(endCitySelector);
        endCitySelector.init(mPageName);
        mEndIsv = endCitySelector;
        endCitySelector.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int filterType, Map<String, String> selectedData) {
                // Field code 2 means the destination changed.
                onListenerCalled(2, null);
            }
        });
    }

    /**
     * 综合排序
     */
    private void initSort() {
        sortSelector = new SortSelector(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1F;
        sortSelector.setLayoutParams(layoutParams);
        mFilterContainer.addView(sortSelector);
        sortSelector.init(mPageName);
        mSortIsf = sortSelector;
        sortSelector.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int filterType, Map<String, String> selectedData) {
                // Field code 3 means the sort order changed.
                onListenerCalled(3, null);
            }
        });
    }

    private void initExtra() {
        extraSelector = new ExtraFilterSelector(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1F;
        extraSelector.setLayoutParams(layoutParams);
        mFilterContainer.addView(extraSelector);
        extraSelector.init(mPageName);
        mExtraIsv = extraSelector;
        extraSelector.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int filterType, Map<String, String> selectedData) {
                // Field code 4 means the extra filters changed. The second notifyHint call redraws
                // the hint from mCurrentSelectedData, which onListenerCalled refreshes only when a
                // listener is set.
                onListenerCalled(4, null);
                notifyHint();
            }
        });
    }

    private void initVoice() {
        //冷链货源页不展示语音筛选
        if (ListPageNameConstant.isColdCargoPage(mPageName)) {
            return;
        }
        VoiceSelector voice = new VoiceSelector(getContext());
        voice.init(mPageName);
        voice.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        voice.setOnVoiceResultListener(new VoiceSelector.OnVoiceResultListener() {
            @Override
            public void onGetResult(VoiceToOptionModel.Option option) {
                if (option == null) return;
                // The place is looked up from the start code before any checks run, so the lookup
                // happens even for options that are rejected later.
                Place place = PlaceManager.getInstance(ContextUtil.get()).getPlace(option.getStartCode());
                // On the page names listed in inVoiceAllGray, a start code of "0" shows a toast
                // and drops the whole option, so no field is updated.
                if ("0".equals(option.startCode) && inVoiceAllGray()) {
                    UiTools.showToast(CommonFilterView.this.getContext(), MultiStartStateHelper.getRequire());
                    return;
                }
                // The start city is replaced only when the option asks for it and the place is
                // valid, and it is wrapped as a one-element list.
                if (option.isShouldUpdateStart() && place.isValid()) {
                    PlacePickResult placePickResult = new PlacePickResult();
                    placePickResult.places = new ArrayList<>(Arrays.asList(place));
                    mStartIsv.setSelectedData(placePickResult);
                }
                if (option.isShouldUpdateEnd()) {
                    PlacePickResult endPlace = new PlacePickResult();
                    endPlace.places = option.getEndPlaces();
                    mEndIsv.setSelectedData(endPlace);
                }
                // The current extra data is changed in place, so load time, weight and the other
                // extra fields keep their values and only length and type are replaced.
                ExtraFilterData selectedData = mExtraIsv.getSelectedData();
                if (option.isShouldUpdateLength()) {
                    selectedData.truckLengthResult = new TruckLengthResult();
                    selectedData.truckLengthResult.truckLengthList = option.truckLengths;
                }
                if (option.isShouldUpdateTypes()) {
                    selectedData.truckTypeResult = new TruckTypeResult();
                    selectedData.truckTypeResult.truckTypeList = option.truckTypeCodes;
                }
                mExtraIsv.setSelectedData(selectedData);
                // Field code 6 marks a change that came from voice input.
                onListenerCalled(6, null);
            }
        });
        mFilterContainer.addView(voice);
        // 语音入口可见时上报曝光
        if (getVisibility() == VISIBLE && voice.shouldShow()) {
            CMModuleHelper.getTracker().exposure(mPageName, "voicesearch").region("cargoScreeningConditions").track();
        }
    }

    /**
     * Page names on which a voice result with start code "0" is refused.
     */
    private boolean inVoiceAllGray() {
        return TextUtils.equals(mPageName, "cargolist") ||
                TextUtils.equals(mPageName, "industry_cargolist") ||
                TextUtils.equals(mPageName, "agriculture_cargolist") ||
                TextUtils.equals(mPageName, "Terminal_clicent_list");
    }

    private void initHint() {
        FilterLineHintView filterLineHintView = new FilterLineHintView(getContext());
        // The hint strip is full width and 38dp high.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 38F));
        filterLineHintView.setLayoutParams(layoutParams);
        filterLineHintView.init(mPageName);
        addView(filterLineHintView);
        mHintView = filterLineHintView;
        filterLineHintView.setDataChangeListener(new IFilterLineHintView.LineHintListener() {
            @Override
            public void onDataChanged(int type, HashMap<String, String> data) {
                // The listener's arguments are ignored; the hint view's current selection is
                // merged into the extra selector's data by the helper, and the change is reported
                // as field code 4, as if the extra selector had changed.
                mExtraIsv.setSelectedData(FilterHintHelper.INSTANCE.trasferHint2ExtraFilterData(mExtraIsv.getSelectedData(), mHintView.getSelectedData()));
                onListenerCalled(4, null);
            }
        });
    }

    /**
     * 当筛选器发生数据变更时
     * 对提示条进行更新
     */
    private void notifyHint() {
        // A null snapshot, as before init, clears the hint strip instead of building hint data.
        FilterSelectedData selectedData = getSelectedData();
        if (selectedData == null) {
            mHintView.setSelectedData(null);
            return;
        }
        mHintView.setSelectedData(FilterHintHelper.INSTANCE.buildHintDataFromExtraFilterData(selectedData));
    }

    /**
     * Without an outer listener this returns at once, so the snapshot is not rebuilt. With one,
     * the snapshot is rebuilt first so that a listener calling getSelectedData sees the new
     * values.
     */
    private void onListenerCalled(int filterField, HashMap<String, String> data) {
        if (null == mListener) return;
        refreshCurrentData();
        mListener.OnDataChanged(filterField, data);
    }

    @Override
    public void setSelectedData(FilterSelectedData filterSelectedData) {
        // A null argument is ignored. Each non-null call pushes every field to the selectors, null
        // fields included, and refreshes the snapshot without notifying the listener.
        if (null == filterSelectedData) return;
        mStartIsv.setSelectedData(filterSelectedData.startCityResult);
        mEndIsv.setSelectedData(filterSelectedData.endCityResult);
        mSortIsf.setSelectedData(filterSelectedData.sortResult);
        // A fresh ExtraFilterData is built, so any of its fields not copied here keep their
        // defaults rather than their previous values.
        ExtraFilterData extraFilterData = new ExtraFilterData();
        extraFilterData.truckLengthResult = filterSelectedData.truckLengthResult;
        extraFilterData.truckTypeResult = filterSelectedData.truckTypeResult;
        extraFilterData.loadTimeResult = filterSelectedData.loadTimeResult;
        extraFilterData.cargoWeightResult = filterSelectedData.cargoWeightResult;
        extraFilterData.cargoTypeResult = filterSelectedData.cargoTypeResult;
        extraFilterData.useCarTypeResult = filterSelectedData.useCarTypeResult;
        extraFilterData.searchOnlyResult = filterSelectedData.searchOnlyResult;
        extraFilterData.cargoAttributionResult = filterSelectedData.cargoAttributionResult;
        mExtraIsv.setSelectedData(extraFilterData);
        refreshCurrentData();
    }

    @Override
    public void setShortcutFilter(CargoesWithRecommendsResponse.ShortcutList[] shortcutList) {
        // 不处理
    }

    @Override
    public FilterSelectedData getSelectedData() {
        // Returns the stored snapshot object itself; callers see a new object after each rebuild,
        // not a changed old one.
        return mCurrentSelectedData;
    }

    @Override
    public void sendEvents(FilterViewEvent event) {
        // 不支持事件消费
    }

    /**
     * Reads every selector into a new FilterSelectedData, calls mTransferIfv.check(false) on every
     * rebuild, and reads each extra field from mExtraIsv.getSelectedData().
     */
    private void refreshCurrentData() {
        FilterSelectedData selectedData = new FilterSelectedData();
        selectedData.startCityResult = mStartIsv.getSelectedData();
        selectedData.endCityResult = mEndIsv.getSelectedData();
        mTransferIfv.check(false);
        selectedData.sortResult = mSortIsf.getSelectedData();
        selectedData.truckLengthResult = mExtraIsv.getSelectedData().truckLengthResult;
        selectedData.truckTypeResult = mExtraIsv.getSelectedData().truckTypeResult;
        selectedData.loadTimeResult = mExtraIsv.getSelectedData().loadTimeResult;
        selectedData.cargoWeightResult = mExtraIsv.getSelectedData().cargoWeightResult;
        selectedData.cargoTypeResult = mExtraIsv.getSelectedData().cargoTypeResult;
        selectedData.useCarTypeResult = mExtraIsv.getSelectedData().useCarTypeResult;
        selectedData.searchOnlyResult = mExtraIsv.getSelectedData().searchOnlyResult;
        selectedData.cargoAttributionResult = mExtraIsv.getSelectedData().cargoAttributionResult;
        // The snapshot is swapped as a whole, so instances already handed out by getSelectedData
        // are not altered.
        mCurrentSelectedData = selectedData;
        // The hint strip is redrawn from the new snapshot, which keeps the hint in step with every
        // rebuild.
        notifyHint();

    }

    @Override
    public void setDataChangeListener(DataChangeListener listener) {
        mListener = listener;
    }

    // 顺路车
    public void carpoolOnTheWay(CargoesWithRecommendsResponse.TopBanner.BannerInfo.SearchParam searchParam) {
        if (startCitySelector != null) {
            startCitySelector.setCancelSave(true);
        }
        if (endCitySelector != null) {
            endCitySelector.setCancelSave(true);
        }
        if (extraSelector != null) {
            extraSelector.setCancelSave(true);
        }
        if (sortSelector != null) {
            sortSelector.setCancelSave(true);
        }

        PlacePickResult start = new PlacePickResult();
        List<String> startCodeList = null;
        // Codes are split on commas, for example "A,B" gives the list ["A","B"], which is then
        // turned into places. An empty or missing string leaves the start city as it is.
        if (searchParam != null && !TextUtils.isEmpty(searchParam.startCodes)) {
            startCodeList = Arrays.asList(searchParam.startCodes.split(","));
        }
        if (CollectionUtil.isNotEmpty(startCodeList)) {
            start.places = ListConvertHelper.INSTANCE.convertStrCodes2Places(startCodeList);
            mStartIsv.setSelectedData(start);
        }

        PlacePickResult end = new PlacePickResult();
        List<String> endCodeList = null;
        if (searchParam != null && !TextUtils.isEmpty(searchParam.endCodes)) {
            endCodeList = Arrays.asList(searchParam.endCodes.split(","));
        }
        // Like the start city, the destination is replaced only when at least one code is given.
        if (CollectionUtil.isNotEmpty(endCodeList)) {
            end.places = ListConvertHelper.INSTANCE.convertStrCodes2Places(endCodeList);
            mEndIsv.setSelectedData(end);
        }

        // A new ExtraFilterData is used instead of the current one, so load time, cargo type and
        // the other extra fields are cleared. Each of the three lists holds at most one value and
        // is empty when that parameter is missing.
        ExtraFilterData extraFilterData = new ExtraFilterData();
        TruckLengthResult truckLengthResult = new TruckLengthResult();
        List<String> truckLengthList = new ArrayList<>();
        if (searchParam != null && !TextUtils.isEmpty(searchParam.truckLength)) {
            truckLengthList.add(searchParam.truckLength);
        }
        truckLengthResult.truckLengthList = truckLengthList;
        extraFilterData.truckLengthResult = truckLengthResult;

        TruckTypeResult truckTypeResult = new TruckTypeResult();
        List<String> truckTypeList = new ArrayList<>();
        if (searchParam != null && !TextUtils.isEmpty(searchParam.truckType)) {
            truckTypeList.add(searchParam.truckType);
        }
        truckTypeResult.truckTypeList = truckTypeList;
        extraFilterData.truckTypeResult = truckTypeResult;

        CargoWeightResult cargoWeightResult = new CargoWeightResult();
        List<String> cargoWeightList = new ArrayList<>();
        if (searchParam != null && !TextUtils.isEmpty(searchParam.residueWeight)) {
            cargoWeightList.add(searchParam.residueWeight);
        }
        cargoWeightResult.cargoWeightList = cargoWeightList;
        extraFilterData.cargoWeightResult = cargoWeightResult;

        mExtraIsv.setSelectedData(extraFilterData);
        // Reported with field code 5, the same code a transfer click sends.
        onListenerCalled(5, null);
    }

    /**
     * Clears the setCancelSave flag on each selector and restores its saved data, then reports
     * field code 5 so that the snapshot and the listener pick up the restored values.
     */
    public void cancelCarpoolOnTheWay() {
        if (startCitySelector != null) {
            startCitySelector.setCancelSave(false);
            startCitySelector.backToSavedData();
        }
        if (endCitySelector != null) {
            endCitySelector.setCancelSave(false);
            endCitySelector.backToSavedData();
        }
        if (extraSelector != null) {
            extraSelector.setCancelSave(false);
            extraSelector.backToSavedData();
        }
        if (sortSelector != null) {
            sortSelector.setCancelSave(false);
            sortSelector.backToSavedData();
        }
        onListenerCalled(5, null);
    }
}
