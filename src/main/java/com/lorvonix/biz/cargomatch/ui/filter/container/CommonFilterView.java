/*
 * Builds a cargo filter bar: one 44dp horizontal row holding a start-city selector, a transfer
 * view, a destination selector, a sort selector, an extra-filter selector and, on most pages, a
 * voice selector, with a hint row underneath. Every change from a child is sent to
 * onListenerCalled with a numeric type. That method rebuilds one FilterSelectedData snapshot from
 * all selectors, refreshes the hint row and passes the type to the outer DataChangeListener. init
 * must run after construction, because the selector fields stay null until then. carpoolOnTheWay
 * replaces the current choices for a while, and cancelCarpoolOnTheWay puts the saved choices back.
 */
package com.lorvonix.biz.cargomatch.ui.filter.container;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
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
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.views.FilterLineHintView;
import com.lorvonix.biz.cargomatch.ui.filter.selector.VoiceSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.extra.ExtraFilterSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.destination.DestinationSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.start.StartCitySelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.sort.SortSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.transfer.TransferView;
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

/**
 * Acts as the IFilterView for list pages by joining separate selector views into one filter state.
 * Callers read that state through getSelectedData and hear about changes through
 * setDataChangeListener.
 */
public class CommonFilterView extends LinearLayout implements IFilterView {
    /**
     * Snapshot built only by refreshCurrentData and returned as-is by getSelectedData; it stays
     * null until init finishes.
     */
    private FilterSelectedData mCurrentSelectedData;
    private DataChangeListener mListener;
    /**
     * The selectors are held through their interfaces for reading and writing data. The concrete
     * fields below give access to setCancelSave and backToSavedData.
     */
    private ISelectorView<PlacePickResult> mStartIsv;
    private ISelectorView<PlacePickResult> mEndIsv;
    private ISelectorView<SortResult> mSortIsf;
    private ISelectorView<ExtraFilterData> mExtraIsv;
    private ITransferView mTransferIfv;
    private IFilterLineHintView mHintView;
    private LinearLayout mFilterContainer;
    private String mPageName;

    /**
     * Concrete references used only by the carpool methods; each is null until its init step has
     * run, so those methods check for null first.
     */
    private StartCitySelector startCitySelector;
    private DestinationSelector endCitySelector;
    private ExtraFilterSelector extraSelector;
    private SortSelector sortSelector;


    public CommonFilterView(Context context) {
        this(context, null);
    }

    public CommonFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the empty 44dp row is built here, with 15dp right padding. The selectors and the hint
     * row are added later in init, because they need the page name.
     */
    public CommonFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        mFilterContainer = new LinearLayout(getContext());
        mFilterContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 44)));
        mFilterContainer.setOrientation(HORIZONTAL);
        mFilterContainer.setGravity(Gravity.CENTER_VERTICAL);
        mFilterContainer.setPadding(0, 0, DensityUtil.dip2px(getContext(), 15), 0);
        addView(mFilterContainer);
    }

    /**
     * Order matters. Children join mFilterContainer in call order, which fixes their left-to-right
     * placement. mTransferIfv.init needs mStartIsv and mEndIsv already assigned. initHint must run
     * before refreshCurrentData, which calls notifyHint and so uses mHintView.
     */
    public void init(String pageName) {
        this.mPageName = pageName;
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
        // Zero width with weight 1 makes the four selectors split equally whatever width is left
        // after the 25dp transfer view and the voice selector.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        startCitySelector.setLayoutParams(layoutParams);
        startCitySelector.setPadding(DensityUtil.dip2px(getContext(), 6), 0, 0, 0);
        mFilterContainer.addView(startCitySelector);
        startCitySelector.init(mPageName);
        mStartIsv = startCitySelector;
        // The selector's own dataType and logParams are dropped. The outer listener only ever sees
        // type 1 for a start-city change.
        mStartIsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int dataType, Map<String, String> logParams) {
                onListenerCalled(1, null);
            }
        });
    }

    private void initTransfer() {
        TransferView transferIfv = new TransferView(getContext());
        transferIfv.setLayoutParams(new LayoutParams(DensityUtil.dip2px(getContext(), 25), LayoutParams.WRAP_CONTENT));
        mFilterContainer.addView(transferIfv);
        mTransferIfv = transferIfv;
        // This class only reports a click as type 5. The rebuild that follows reads start and end
        // again from their selectors.
        transferIfv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onListenerCalled(5, null);
            }
        });
    }

    private void initEndCity() {
        endCitySelector = new DestinationSelector(getContext());
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        endCitySelector.setLayoutParams(layoutParams);
        mFilterContainer.addView(endCitySelector);
        endCitySelector.init(mPageName);
        mEndIsv = endCitySelector;
        mEndIsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int dataType, Map<String, String> logParams) {
                // Destination changes are reported as type 2.
                onListenerCalled(2, null);
            }
        });
    }

    private void initSort() {
        sortSelector = new SortSelector(getContext());
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        sortSelector.setLayoutParams(layoutParams);
        mFilterContainer.addView(sortSelector);
        sortSelector.init(mPageName);
        mSortIsf = sortSelector;
        mSortIsf.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int dataType, Map<String, String> logParams) {
                // Sort changes are reported as type 3.
                onListenerCalled(3, null);
            }
        });
    }

    private void initExtra() {
        extraSelector = new ExtraFilterSelector(getContext());
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        extraSelector.setLayoutParams(layoutParams);
        mFilterContainer.addView(extraSelector);
        extraSelector.init(mPageName);
        mExtraIsv = extraSelector;
        mExtraIsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int dataType, Map<String, String> logParams) {
                onListenerCalled(4, null);
                // Refreshes the hint row from the cached snapshot. When a listener is set,
                // onListenerCalled has just rebuilt that snapshot, so the hint matches the new
                // extra choices.
                notifyHint();
            }
        });
    }

    private void initVoice() {
        // The cold-storage list page gets no voice selector and no voice exposure event.
        if ("cold_storage_cargo_list".equals(mPageName)) {
            return;
        }
        VoiceSelector voiceSelector = new VoiceSelector(getContext());
        voiceSelector.init(mPageName);
        voiceSelector.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        voiceSelector.setOnVoiceResultListener(new VoiceSelector.OnVoiceResultListener() {
            @Override
            public void onGetResult(VoiceToOptionModel.Option option) {
                if (option == null) {
                    return;
                }
                // The start code from speech is resolved to a Place. On the page names listed in
                // inVoiceAllGray, a code of 0 shows a toast and drops the whole result, so no
                // selector changes.
                Place place = PlaceManager.getInstance(ContextUtil.get()).getPlace(option.getStartCode());
                if (place.getCode() == 0 && inVoiceAllGray()) {
                    UiTools.showToast(getContext(), MultiStartStateHelper.getRequire());
                    return;
                }
                // The start city is replaced only when the option asks for it and the place is
                // valid. It is wrapped as a one-element list, so any earlier multi-city start
                // choice is lost.
                if (option.isShouldUpdateStart() && place.isValid()) {
                    PlacePickResult result = new PlacePickResult();
                    result.places = new ArrayList<>(Arrays.asList(place));
                    mStartIsv.setSelectedData(result);
                }
                // End places are taken straight from the option with no validity check.
                if (option.isShouldUpdateEnd()) {
                    PlacePickResult result = new PlacePickResult();
                    result.places = option.getEndPlaces();
                    mEndIsv.setSelectedData(result);
                }
                // The current extra data is read and only its length and type parts are changed.
                // Load time, weight and the other extra choices keep the values the selector
                // returned.
                ExtraFilterData extraFilterData = mExtraIsv.getSelectedData();
                if (option.isShouldUpdateLength()) {
                    extraFilterData.truckLengthResult = new TruckLengthResult();
                    extraFilterData.truckLengthResult.truckLengthList = option.truckLengths;
                }
                if (option.isShouldUpdateTypes()) {
                    extraFilterData.truckTypeResult = new TruckTypeResult();
                    extraFilterData.truckTypeResult.truckTypeList = option.truckTypeCodes;
                }

                mExtraIsv.setSelectedData(extraFilterData);
                // Type 6 is sent once, after all selectors are updated, so the rebuilt snapshot
                // holds the whole voice result.
                onListenerCalled(6, null);
            }
        });
        mFilterContainer.addView(voiceSelector);
        // Exposure is tracked only once, during init, and only if this view is visible then and
        // the selector reports that it should show.
        if (getVisibility() == VISIBLE && voiceSelector.shouldShow()) {
            CMModuleHelper.getTracker().exposure(mPageName, "voicesearch")
                    .region("cargoScreeningConditions")
                    .track();
        }
    }

    private boolean inVoiceAllGray() {
        // Page names on which a start code resolving to 0 is rejected by the voice handler.
        return TextUtils.equals(mPageName, "cargolist")
                || TextUtils.equals(mPageName, "industry_cargolist")
                || TextUtils.equals(mPageName, "agriculture_cargolist")
                || TextUtils.equals(mPageName, "Terminal_clicent_list");
    }

    private void initHint() {
        FilterLineHintView filterLineHintView = new FilterLineHintView(getContext());
        // The 38dp hint row is added to the outer vertical layout after mFilterContainer, so it
        // sits below the filter row.
        filterLineHintView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 38)));
        filterLineHintView.init(mPageName);
        addView(filterLineHintView);
        mHintView = filterLineHintView;
        filterLineHintView.setDataChangeListener(new IFilterLineHintView.LineHintListener() {
            @Override
            public void onDataChanged(int type, HashMap<String, String> extraMap) {
                //从hint的点选反向设置到实际的过滤数据结构中
                mExtraIsv.setSelectedData(FilterHintHelper.INSTANCE.trasferHint2ExtraFilterData(mExtraIsv.getSelectedData(), mHintView.getSelectedData()));
                // A hint tap is merged into the current extra data and reported as type 4, the
                // same as a change made in the extra selector.
                onListenerCalled(4, null);
            }
        });
    }

    /**
     * A null snapshot clears the hint row. Otherwise the hints are built from the whole snapshot,
     * not only the extra part.
     */
    private void notifyHint() {
        FilterSelectedData selectedData = getSelectedData();
        if (selectedData == null) {
            mHintView.setSelectedData(null);
            return;
        }
        mHintView.setSelectedData(FilterHintHelper.INSTANCE.buildHintDataFromExtraFilterData(selectedData));
    }

    /**
     * Type codes used in this class: 1 start, 2 end, 3 sort, 4 extra or hint, 5 transfer click or
     * carpool enter and exit, 6 voice. Every caller here passes a null extraMap. With no listener
     * set, the snapshot is not rebuilt either.
     */
    private void onListenerCalled(int type, HashMap<String, String> extraMap) {
        if (mListener == null) {
            return;
        }
        refreshCurrentData();
        mListener.OnDataChanged(type, extraMap);
    }

    @Override
    public void sendEvents(FilterViewEvent filterViewEvent) {

    }

    @Override
    public void setSelectedData(FilterSelectedData selectedData) {
        if (selectedData == null) {
            return;
        }
        mStartIsv.setSelectedData(selectedData.startCityResult);
        mEndIsv.setSelectedData(selectedData.endCityResult);
        mSortIsf.setSelectedData(selectedData.sortResult);

        ExtraFilterData extraFilterData = new ExtraFilterData();
        extraFilterData.truckLengthResult = selectedData.truckLengthResult;
        extraFilterData.truckTypeResult = selectedData.truckTypeResult;
        extraFilterData.loadTimeResult = selectedData.loadTimeResult;
        extraFilterData.cargoWeightResult = selectedData.cargoWeightResult;
        extraFilterData.cargoTypeResult = selectedData.cargoTypeResult;
        extraFilterData.useCarTypeResult = selectedData.useCarTypeResult;
        extraFilterData.searchOnlyResult = selectedData.searchOnlyResult;
        extraFilterData.cargoAttributionResult = selectedData.cargoAttributionResult;
        mExtraIsv.setSelectedData(extraFilterData);
        refreshCurrentData();
    }

    @Override
    public FilterSelectedData getSelectedData() {
        // Returns the cached snapshot without reading the selectors again, so it reflects the last
        // rebuild.
        return mCurrentSelectedData;
    }

    @Override
    public void setShortcutFilter(CargoesWithRecommendsResponse.ShortcutList[] shortcutLists) {

    }

    private void refreshCurrentData() {
        // A new object is built on each call, so a snapshot a caller already holds is not changed
        // by later edits.
        FilterSelectedData selectedData = new FilterSelectedData();
        selectedData.startCityResult = mStartIsv.getSelectedData();
        selectedData.endCityResult = mEndIsv.getSelectedData();
        // check(false) runs on every rebuild, whichever child caused it.
        mTransferIfv.check(false);
        selectedData.sortResult = mSortIsf.getSelectedData();

        // The extra selector's data is read once for each part, so it must return a non-null
        // ExtraFilterData here. A null would throw before mCurrentSelectedData is updated.
        selectedData.truckLengthResult = mExtraIsv.getSelectedData().truckLengthResult;
        selectedData.truckTypeResult = mExtraIsv.getSelectedData().truckTypeResult;
        selectedData.loadTimeResult = mExtraIsv.getSelectedData().loadTimeResult;
        selectedData.cargoWeightResult = mExtraIsv.getSelectedData().cargoWeightResult;
        selectedData.cargoTypeResult = mExtraIsv.getSelectedData().cargoTypeResult;
        selectedData.useCarTypeResult = mExtraIsv.getSelectedData().useCarTypeResult;
        selectedData.searchOnlyResult = mExtraIsv.getSelectedData().searchOnlyResult;
        selectedData.cargoAttributionResult = mExtraIsv.getSelectedData().cargoAttributionResult;
        mCurrentSelectedData = selectedData;

        //因为这个方法在点击事件、setSelect中调用，所以在这个方法中调用同步刷新提示语
        notifyHint();
    }

    @Override
    public void setDataChangeListener(DataChangeListener listener) {
        mListener = listener;
    }


    /**
     * Applies the search choices from a top banner. It first sets cancel-save on all four
     * selectors; cancelCarpoolOnTheWay clears that flag and calls backToSavedData to return to the
     * earlier choices.
     */
    public void carpoolOnTheWay(CargoesWithRecommendsResponse.TopBanner.BannerInfo.SearchParam model) {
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
        //起点
        PlacePickResult placePickResult = new PlacePickResult();
        List<String> startCodes = null;
        // Codes are comma-separated. For example, "110000,120000" splits into two codes, which
        // become two Places. A null model or empty string leaves the start selector as it was.
        if (model != null && !TextUtils.isEmpty(model.startCodes)) {
            startCodes = Arrays.asList(model.startCodes.split(","));
        }
        if (CollectionUtil.isNotEmpty(startCodes)) {
            placePickResult.places = ListConvertHelper.INSTANCE.convertStrCodes2Places(startCodes);
            mStartIsv.setSelectedData(placePickResult);
        }
        //终点
        PlacePickResult placeEndPickResult = new PlacePickResult();
        List<String> endCodes = null;
        // End codes follow the same rule: empty or missing codes leave the destination selector
        // unchanged.
        if (model != null && !TextUtils.isEmpty(model.endCodes)) {
            endCodes = Arrays.asList(model.endCodes.split(","));
        }
        if (CollectionUtil.isNotEmpty(endCodes)) {
            placeEndPickResult.places = ListConvertHelper.INSTANCE.convertStrCodes2Places(endCodes);
            mEndIsv.setSelectedData(placeEndPickResult);
        }
        //其他
        ExtraFilterData extraFilterData = new ExtraFilterData();
        TruckLengthResult truckLengthResult = new TruckLengthResult();
        List<String> trucks = new ArrayList<>();
        if (model != null && !TextUtils.isEmpty(model.truckLength)) {
            trucks.add(model.truckLength);
        }
        truckLengthResult.truckLengthList = trucks;
        extraFilterData.truckLengthResult = truckLengthResult;

        TruckTypeResult truckTypeResult = new TruckTypeResult();
        List<String> truckTypes = new ArrayList<>();
        if (model != null && !TextUtils.isEmpty(model.truckType)) {
            truckTypes.add(model.truckType);
        }
        truckTypeResult.truckTypeList = truckTypes;
        extraFilterData.truckTypeResult = truckTypeResult;

        CargoWeightResult cargoWeightResult = new CargoWeightResult();
        List<String> cargoWeights = new ArrayList<>();
        if (model != null && !TextUtils.isEmpty(model.residueWeight)) {
            cargoWeights.add(model.residueWeight);
        }
        cargoWeightResult.cargoWeightList = cargoWeights;
        extraFilterData.cargoWeightResult = cargoWeightResult;

        mExtraIsv.setSelectedData(extraFilterData);
        // Reported as type 5, the same code as a transfer click.
        onListenerCalled(5, null);
    }

    /**
     * Each existing selector gets its cancel-save flag cleared and then calls backToSavedData.
     * Sort is restored too, although carpoolOnTheWay never set a sort value.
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
        // The restored state reaches the outer listener as type 5, matching the code
        // carpoolOnTheWay sends.
        onListenerCalled(5, null);
    }

}
