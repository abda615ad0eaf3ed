/*
 * Builds a filter bar for an optimal-cargo list: a 44dp row holding start-city, transfer,
 * destination, sort and extra-filter selectors, with a 38dp hint line below it. After
 * construction, init must be called; it creates the selectors, wires the transfer view to the two
 * place selectors, adds the hint line and takes the first snapshot. Each selector change goes
 * through onListenerCalled, which rebuilds the FilterSelectedData snapshot in mCurrentSelectedData
 * and then passes an integer change code to the outer DataChangeListener. The hint line and the
 * extra selector feed each other: extra changes rebuild the hint, and hint changes are merged back
 * into the extra data.
 */
package com.mb.cargomatch.common.ui.filter.container;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterLineHintView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.FilterViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ITransferView;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SortResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.mb.cargomatch.common.ui.filter.multifilter.views.FilterLineHintView;
import com.mb.cargomatch.common.ui.filter.selector.extra.ExtraFilterSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.destination.DestinationSelector;
import com.mb.cargomatch.common.ui.filter.selector.place.start.OptimalCargoStartCitySelector;
import com.mb.cargomatch.common.ui.filter.selector.sort.SortSelector;
import com.mb.cargomatch.common.ui.filter.selector.transfer.TransferView;
import com.lorvonix.biz.cargomatch.util.FilterHintHelper;
import com.lorvonix.lib.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class OptimalCargoFilterView extends LinearLayout implements IFilterView {

    /**
     * Horizontal row that holds every selector; the hint line is added to this vertical view after
     * it, so it sits below the row.
     */
    private LinearLayout mFilterContainer;

    /**
     * Outer listener; while it is null, selector changes are neither forwarded nor used to rebuild
     * the snapshot.
     */
    private DataChangeListener mListener;
    /**
     * Last snapshot built by refreshCurrentData; null until init runs, and returned as is by
     * getSelectedData.
     */
    private FilterSelectedData mCurrentSelectedData;

    private OptimalCargoStartCitySelector startCitySelector;
    private ISelectorView<PlacePickResult> mStartIsv;

    private ITransferView mTransferIfv;

    private DestinationSelector endCitySelector;
    private ISelectorView<PlacePickResult> mEndIsv;

    private SortSelector sortSelector;
    private ISelectorView<SortResult> mSortIsf;

    private ExtraFilterSelector extraSelector;
    private ISelectorView<ExtraFilterData> mExtraIsv;

    private IFilterLineHintView mHintView;

    private String mPageName;

    public OptimalCargoFilterView(Context context) {
        this(context, null);
    }

    public OptimalCargoFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptimalCargoFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical so the selector row and the hint line added later stack top to bottom.
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);

        mFilterContainer = new LinearLayout(getContext());
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(getContext(), 44));
        mFilterContainer.setLayoutParams(params);
        mFilterContainer.setOrientation(LinearLayout.HORIZONTAL);
        mFilterContainer.setGravity(Gravity.CENTER_VERTICAL);
        // Right padding only; the start selector adds its own 6dp left padding.
        mFilterContainer.setPadding(0, 0, DensityUtil.dip2px(getContext(), 15), 0);
        addView(mFilterContainer);
    }

    /**
     * Must run once before setSelectedData, because the selector fields are used there without
     * null checks. The order matters: the transfer view needs both place selectors to exist, and
     * the hint view must exist before refreshCurrentData, which calls notifyHint on it.
     */
    public void init(String pageName) {
        mPageName = pageName;

        initStartCity();
        initTransfer();
        initEndCity();
        initSort();
        initExtra();
        mTransferIfv.init(mPageName, mStartIsv, mEndIsv);
        initHint();
        refreshCurrentData();
    }

    private void initStartCity() {
        startCitySelector = new OptimalCargoStartCitySelector(getContext());
        // Zero width with weight 1, so start, destination, sort and extra selectors split the
        // space left after the fixed 25dp transfer view equally.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        startCitySelector.setLayoutParams(params);
        startCitySelector.setPadding(DensityUtil.dip2px(getContext(), 6),
                0, 0, 0);
        mFilterContainer.addView(startCitySelector);
        startCitySelector.init(mPageName);
        mStartIsv = startCitySelector;
        // Reports change code 1; the selector's own change type and map are dropped.
        mStartIsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeType, Map<String, String> filterMap) {
                onListenerCalled(1, null);
            }
        });
    }

    /**
     * The null check covers calls made before init has created the start selector.
     */
    public void accountStateChange(){
        if (startCitySelector != null) {
            startCitySelector.refreshPickHelper();
        }
    }

    private void initTransfer() {
        TransferView transferIfv = new TransferView(getContext());
        transferIfv.setLayoutParams(new LayoutParams(
                DensityUtil.dip2px(getContext(), 25),
                LayoutParams.WRAP_CONTENT));
        mFilterContainer.addView(transferIfv);
        mTransferIfv = transferIfv;
        // A click is reported as change code 5; the refreshCurrentData that follows then sets the
        // transfer view back to unchecked.
        transferIfv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onListenerCalled(5, null);
            }
        });
    }

    private void initEndCity() {
        endCitySelector = new DestinationSelector(getContext());
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        endCitySelector.setLayoutParams(params);
        mFilterContainer.addView(endCitySelector);
        endCitySelector.init(mPageName);
        mEndIsv = endCitySelector;
        // Reports change code 2.
        mEndIsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeType, Map<String, String> filterMap) {
                onListenerCalled(2, null);
            }
        });
    }

    private void initSort() {
        sortSelector = new SortSelector(getContext());
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        sortSelector.setLayoutParams(params);
        mFilterContainer.addView(sortSelector);
        sortSelector.init(mPageName);
        mSortIsf = sortSelector;
        // Reports change code 3.
        mSortIsf.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeType, Map<String, String> filterMap) {
                onListenerCalled(3, null);
            }
        });
    }

    private void initExtra() {
        extraSelector = new ExtraFilterSelector(getContext());
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        extraSelector.setLayoutParams(params);
        mFilterContainer.addView(extraSelector);
        extraSelector.init(mPageName);
        mExtraIsv = extraSelector;
        // Reports change code 4, then refreshes the hint directly. With a listener set,
        // refreshCurrentData has already run notifyHint, so this extra call matters when no
        // listener is set, in which case the hint is built from the older snapshot.
        mExtraIsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeType, Map<String, String> filterMap) {
                onListenerCalled(4, null);
                notifyHint();
            }
        });
    }

    private void initHint() {
        FilterLineHintView hintView = new FilterLineHintView(getContext());
        hintView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(getContext(), 38)));
        hintView.init(mPageName);
        addView(hintView);
        mHintView = hintView;
        // When the hint line changes, its selection is merged into the current extra data through
        // FilterHintHelper and pushed back to the extra selector. It is then reported as change
        // code 4, so the snapshot picks up the merged values.
        hintView.setDataChangeListener(new IFilterLineHintView.LineHintListener() {
            @Override
            public void onDataChanged(int dataChange, HashMap<String, String> changeData) {
                ExtraFilterData extraFilterData = mExtraIsv.getSelectedData();
                extraFilterData = FilterHintHelper.INSTANCE.trasferHint2ExtraFilterData(extraFilterData, mHintView.getSelectedData());
                mExtraIsv.setSelectedData(extraFilterData);
                onListenerCalled(4, null);
            }
        });
    }

    /**
     * Rebuilds the hint line from the current snapshot, or clears it when no snapshot exists yet.
     */
    private void notifyHint() {
        FilterSelectedData data = getSelectedData();
        if (data == null) {
            mHintView.setSelectedData(null);
            return;
        }
        mHintView.setSelectedData(FilterHintHelper.INSTANCE.buildHintDataFromExtraFilterData(data));
    }

    /**
     * Rebuilds the snapshot before notifying, so a listener that calls getSelectedData sees the
     * new values; changeData is null at every call site here.
     */
    private void onListenerCalled(int dataChange, HashMap<String, String> changeData) {
        if (mListener == null) {
            return;
        }
        refreshCurrentData();
        mListener.OnDataChanged(dataChange, changeData);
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
        extraFilterData.loadDistanceResult = selectedData.loadDistanceResult;
        mExtraIsv.setSelectedData(extraFilterData);
        refreshCurrentData();
    }

    @Override
    public void setDataChangeListener(DataChangeListener listener) {
        mListener = listener;
    }

    @Override
    public FilterSelectedData getSelectedData() {
        return mCurrentSelectedData;
    }

    /**
     * Assembles a new FilterSelectedData rather than editing the old one, so a snapshot object
     * handed out earlier is not changed by this call.
     */
    private void refreshCurrentData() {
        FilterSelectedData data = new FilterSelectedData();
        data.startCityResult = mStartIsv.getSelectedData();
        data.endCityResult = mEndIsv.getSelectedData();
        // Resets the transfer view to unchecked on every refresh, including the one that follows a
        // transfer click.
        mTransferIfv.check(false);
        data.sortResult = mSortIsf.getSelectedData();

        // Expects the extra selector to return non-null data; each field is read through a
        // separate getSelectedData call.
        data.truckLengthResult = mExtraIsv.getSelectedData().truckLengthResult;
        data.truckTypeResult = mExtraIsv.getSelectedData().truckTypeResult;
        data.loadTimeResult = mExtraIsv.getSelectedData().loadTimeResult;
        data.cargoWeightResult = mExtraIsv.getSelectedData().cargoWeightResult;
        data.cargoTypeResult = mExtraIsv.getSelectedData().cargoTypeResult;
        data.loadDistanceResult = mExtraIsv.getSelectedData().loadDistanceResult;
        mCurrentSelectedData = data;
        notifyHint();
    }

    @Override
    public void sendEvents(FilterViewEvent event) {

    }

    @Override
    public void setShortcutFilter(CargoesWithRecommendsResponse.ShortcutList[] shortcutFilter) {

    }
}
