/*
 * Builds a cargo filter bar with two rows: a 44dp row holding start-city, transfer, destination,
 * sort and extra-filter selectors, and a 38dp hint line beneath it. init wires every selector's
 * change callback, and the hint line's, into one outward DataChangeListener that always receives
 * type -1 with null params, so the receiver reads the state back through getSelectedData.
 * Selection state lives inside the four selector views. getSelectedData flattens them into one
 * FilterSelectedData, and setSelectedData splits one back out, with six extra-filter fields
 * passing through an ExtraFilterData. The hint line and the extra selector mirror each other:
 * extra changes rebuild the hint, and hint edits are merged back into the extra selection.
 */
package com.lorvonix.biz.cargomatch.ui.filter.container;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterLineHintView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.FilterViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SortResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.views.FilterLineHintView;
import com.lorvonix.biz.cargomatch.ui.filter.selector.extra.ExtraFilterSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.destination.DestinationSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.start.CashbackStartCitySelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.sort.SortSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.transfer.TransferView;
import com.lorvonix.biz.cargomatch.util.FilterHintHelper;
import com.lorvonix.lib.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * init must be called once before setSelectedData or getSelectedData, because the selector fields
 * stay null until then; calling it again would add a second set of children to the row.
 */
public class CashbackFilterView extends LinearLayout implements IFilterView {

    /**
     * Passed to each selector's init and to the hint view's init, so it has to be assigned before
     * any init step runs.
     */
    private String mPageName;

    private ISelectorView<PlacePickResult> mStartIsv;

    private ISelectorView<PlacePickResult> mEndIsv;

    private ISelectorView<ExtraFilterData> mExtraIsv;

    /**
     * Outer listener; may be null, in which case changes are silently dropped by onListenerCalled.
     */
    private DataChangeListener mListener;

    private ISelectorView<SortResult> mSortIsf;

    /**
     * The horizontal selector row, added as the first child so it sits above the hint line in this
     * vertical layout.
     */
    private LinearLayout mFilterContainer;

    /**
     * Stays null until initHint, which is why initHint runs last in init.
     */
    private IFilterLineHintView mHintView;

    public CashbackFilterView(Context context) {
        this(context, null);
    }

    public CashbackFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CashbackFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // AppMethodBeat.i and AppMethodBeat.o bracket each method for Matrix trace timing under a
        // per-method id. Every early return calls o first, so each pair stays balanced.
        AppMethodBeat.i(236983);

        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);

        mFilterContainer = new LinearLayout(getContext());
        mFilterContainer.setLayoutParams(new LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 44)));
        mFilterContainer.setOrientation(HORIZONTAL);
        mFilterContainer.setGravity(Gravity.CENTER_VERTICAL);
        // Padding is 6dp on the left and 15dp on the right, with none vertically; the row height
        // is fixed at 44dp above.
        mFilterContainer.setPadding(DensityUtil.dip2px(getContext(), 6), 0, DensityUtil.dip2px(getContext(), 15), 0);
        addView(mFilterContainer);

        AppMethodBeat.o(236983);
    }

    public void init(String pageName) {
        AppMethodBeat.i(236984);
        mPageName = pageName;
        // The call order sets the left-to-right order of the row. initHint must come last because
        // notifyHint reads all four selectors through getSelectedData.
        initStartCity();
        initTransfer();
        initEndCity();
        initSort();
        initExtra();
        initHint();
        AppMethodBeat.o(236984);
    }

    private void initStartCity() {
        AppMethodBeat.i(236985);
        CashbackStartCitySelector startSelector = new CashbackStartCitySelector(getContext());
        // Zero width with weight 1 makes the four selectors split equally whatever width remains
        // after the padding and the fixed 25dp transfer view.
        LayoutParams startLp = new LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT);
        startLp.weight = 1;
        startSelector.setLayoutParams(startLp);
        mFilterContainer.addView(startSelector);
        startSelector.init(mPageName);
        mStartIsv = startSelector;
        mStartIsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> params) {
                AppMethodBeat.i(236978);
                // The selector's type and params are discarded; the outer listener only learns
                // that something changed.
                onListenerCalled(-1, null);
                AppMethodBeat.o(236978);
            }
        });
        AppMethodBeat.o(236985);
    }

    private void initTransfer() {
        AppMethodBeat.i(236986);
        TransferView transferView = new TransferView(getContext());
        // Fixed at 25dp wide. The view is neither stored nor given a listener, so it adds nothing
        // to the selected data.
        transferView.setLayoutParams(new LayoutParams(DensityUtil.dip2px(getContext(), 25), LayoutParams.WRAP_CONTENT));
        mFilterContainer.addView(transferView);
        AppMethodBeat.o(236986);
    }

    private void initEndCity() {
        AppMethodBeat.i(236987);
        DestinationSelector endSelector = new DestinationSelector(getContext());
        LayoutParams endLp = new LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT);
        endLp.weight = 1;
        endSelector.setLayoutParams(endLp);
        mFilterContainer.addView(endSelector);
        endSelector.init(mPageName);
        mEndIsv = endSelector;
        mEndIsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> params) {
                AppMethodBeat.i(236979);
                onListenerCalled(-1, null);
                AppMethodBeat.o(236979);
            }
        });
        AppMethodBeat.o(236987);
    }

    private void initSort() {
        AppMethodBeat.i(236988);
        SortSelector sortSelector = new SortSelector(getContext());
        LayoutParams endLp = new LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT);
        endLp.weight = 1;
        sortSelector.setLayoutParams(endLp);
        mFilterContainer.addView(sortSelector);
        sortSelector.init(mPageName);
        mSortIsf = sortSelector;
        mSortIsf.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> params) {
                AppMethodBeat.i(236980);
                onListenerCalled(-1, null);
                AppMethodBeat.o(236980);
            }
        });
        AppMethodBeat.o(236988);
    }

    private void initExtra() {
        AppMethodBeat.i(236989);
        ExtraFilterSelector extraFilterSelector = new ExtraFilterSelector(getContext());
        LayoutParams extraLp = new LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT);
        extraLp.weight = 1;
        extraFilterSelector.setLayoutParams(extraLp);
        mFilterContainer.addView(extraFilterSelector);
        extraFilterSelector.init(mPageName);
        mExtraIsv = extraFilterSelector;
        mExtraIsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> params) {
                AppMethodBeat.i(236981);
                // Refreshes the hint line before the outer listener is told, so a listener that
                // reads the hint sees it already updated.
                notifyHint();
                onListenerCalled(-1, null);
                AppMethodBeat.o(236981);
            }
        });
        AppMethodBeat.o(236989);
    }

    private void initHint() {
        AppMethodBeat.i(236990);
        FilterLineHintView hintView = new FilterLineHintView(getContext());
        // Added to this vertical layout after the selector row, so it renders as a 38dp strip
        // below it.
        hintView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(getContext(), 38)));
        hintView.init(mPageName);
        addView(hintView);
        mHintView = hintView;
        // Seeds the hint from whatever the selectors hold right after their own init.
        notifyHint();
        mHintView.setDataChangeListener(new IFilterLineHintView.LineHintListener() {
            @Override
            public void onDataChanged(int moduleType, HashMap<String, String> params) {
                AppMethodBeat.i(236982);
                // Merges the hint line's selection into the current extra-filter data and pushes
                // the result into the extra selector. This path does not call notifyHint, so the
                // hint view keeps the selection the user just made.
                mExtraIsv.setSelectedData(
                        FilterHintHelper.INSTANCE.trasferHint2ExtraFilterData(mExtraIsv.getSelectedData(),
                                mHintView.getSelectedData()));
                onListenerCalled(-1, null);
                AppMethodBeat.o(236982);
            }
        });
        AppMethodBeat.o(236990);
    }

    @Override
    public void setShortcutFilter(CargoesWithRecommendsResponse.ShortcutList[] shortcutLists) {

    }

    @Override
    public void setSelectedData(FilterSelectedData result) {
        AppMethodBeat.i(236991);
        // A null argument leaves every selector unchanged.
        if (result == null) {
            AppMethodBeat.o(236991);
            return;
        }

        // Start, end and sort results map one-to-one onto their selectors. This method itself
        // neither refreshes the hint line nor notifies the outer listener.
        mStartIsv.setSelectedData(result.startCityResult);
        mEndIsv.setSelectedData(result.endCityResult);
        mSortIsf.setSelectedData(result.sortResult);
        // The extra selector takes a single object, so the six extra-filter fields are regrouped
        // into a fresh ExtraFilterData.
        ExtraFilterData extraData = new ExtraFilterData();
        extraData.truckLengthResult = result.truckLengthResult;
        extraData.truckTypeResult = result.truckTypeResult;
        extraData.loadTimeResult = result.loadTimeResult;
        extraData.cargoWeightResult = result.cargoWeightResult;
        extraData.cargoTypeResult = result.cargoTypeResult;
        extraData.useCarTypeResult = result.useCarTypeResult;
        mExtraIsv.setSelectedData(extraData);
        AppMethodBeat.o(236991);
    }

    @Override
    public FilterSelectedData getSelectedData() {
        AppMethodBeat.i(236992);
        // Always returns a new, non-null object. It depends on mExtraIsv.getSelectedData()
        // returning non-null, since that result is dereferenced six times.
        FilterSelectedData result = new FilterSelectedData();
        result.startCityResult = mStartIsv.getSelectedData();
        result.endCityResult = mEndIsv.getSelectedData();
        result.sortResult = mSortIsf.getSelectedData();
        result.truckLengthResult = mExtraIsv.getSelectedData().truckLengthResult;
        result.truckTypeResult = mExtraIsv.getSelectedData().truckTypeResult;
        result.loadTimeResult = mExtraIsv.getSelectedData().loadTimeResult;
        result.cargoWeightResult = mExtraIsv.getSelectedData().cargoWeightResult;
        result.cargoTypeResult = mExtraIsv.getSelectedData().cargoTypeResult;
        result.useCarTypeResult = mExtraIsv.getSelectedData().useCarTypeResult;
        AppMethodBeat.o(236992);
        return result;
    }

    @Override
    public void sendEvents(FilterViewEvent event) {

    }

    @Override
    public void setDataChangeListener(DataChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Forwards type and params unchanged. Every caller in this class passes -1 and null.
     */
    private void onListenerCalled(int type, HashMap<String, String> params) {
        AppMethodBeat.i(236993);
        if (mListener == null) {
            AppMethodBeat.o(236993);
            return;
        }
        mListener.OnDataChanged(type, params);
        AppMethodBeat.o(236993);
    }

    private void notifyHint() {
        AppMethodBeat.i(236994);
        // Passes the complete selection, not just the extra fields, to FilterHintHelper, which
        // builds the hint view's data from it.
        FilterSelectedData filterSelectedData = getSelectedData();
        if (filterSelectedData == null) {
            AppMethodBeat.o(236994);
            return;
        }
        mHintView.setSelectedData(FilterHintHelper.INSTANCE.buildHintDataFromExtraFilterData(filterSelectedData));
        AppMethodBeat.o(236994);
    }

}
