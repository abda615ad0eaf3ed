/*
 * Builds a filter bar for shared-truck listings as a 44dp row of up to three rounded white boxes:
 * start and destination places with a transfer view, weight and volume, and share-truck type. All
 * boxes start hidden, and a box is shown only when complete data arrives for it through
 * setSelectedData or, for places and weight/volume, from the cache read in init. Accepted place
 * and weight/volume values are written back to that cache with a timestamp, so a later init can
 * restore them. Selector changes go through onListenerCalled, which rebuilds the
 * FilterSelectedData snapshot and passes an integer change code to the outer DataChangeListener.
 */
package com.mb.cargomatch.common.ui.filter.container;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.FilterViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ITransferView;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.mb.cargomatch.common.ui.filter.data.result.ShareTruckTypeResult;
import com.mb.cargomatch.common.ui.filter.data.result.WeighVolumeResult;
import com.mb.cargomatch.common.ui.filter.selector.sharetruck.ShareTruckTypeSelector;
import com.mb.cargomatch.common.ui.filter.selector.sharetruck.SingleDestinationSelector;
import com.mb.cargomatch.common.ui.filter.selector.sharetruck.SingleStartPlaceSelector;
import com.mb.cargomatch.common.ui.filter.selector.sharetruck.WeightVolumeSelector;
import com.mb.cargomatch.common.ui.filter.selector.transfer.TransferView;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
import com.solnorix.utils.collections.CollectionsUtil;
import com.lorvonix.lib.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class ShareTruckFilterView extends LinearLayout implements IFilterView {

    private LinearLayout mFilterContainer;
    private LinearLayout mCityFilterContainer;
    private LinearLayout mWeightVolumeFilterContainer;
    /**
     * Created in initFilterView in the order city, weight/volume, share-truck type, which is also
     * their left-to-right order in the row.
     */
    private LinearLayout mShareTuckTypeFilterContainer;

    private DataChangeListener mListener;
    /**
     * Last snapshot from refreshCurrentData; null until init, returned as is by getSelectedData.
     */
    private FilterSelectedData mCurrentSelectedData;

    private String mPageName;

    private ISelectorView<PlacePickResult> mStartIsv;
    private ITransferView mTransferIfv;
    private ISelectorView<PlacePickResult> mEndIsv;
    private ISelectorView<WeighVolumeResult> mWeightAndVolumeIsv;
    private ISelectorView<ShareTruckTypeResult> mShareTruckTypeIsv;

    /**
     * Cache keys under which the start and destination places and the weight and volume results
     * are saved and read back.
     */
    private final String STORAGE_KEY_START_PLACE = "SHARE_TRUCK_V3_START_PLACE";
    private final String STORAGE_KEY_END_PLACE = "SHARE_TRUCK_V3_END_PLACE";
    private final String STORAGE_KEY_WEIGHT = "SHARE_TRUCK_V3_WEIGHT";
    private final String STORAGE_KEY_VOLUME = "SHARE_TRUCK_V3_VOLUME";

    public ShareTruckFilterView(Context context) {
        this(context, null);
    }

    public ShareTruckFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareTruckFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        mFilterContainer = new LinearLayout(getContext());
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(getContext(), 44));
        mFilterContainer.setLayoutParams(params);
        mFilterContainer.setOrientation(LinearLayout.HORIZONTAL);
        mFilterContainer.setGravity(Gravity.CENTER_VERTICAL);
        // Side padding of 12dp; no background is set on the row, because each box draws its own.
        mFilterContainer.setPadding(CMUtil.INSTANCE.dip2px(12), 0, CMUtil.INSTANCE.dip2px(12), 0);
        addView(mFilterContainer);
    }

    /**
     * Must be called once before setSelectedData. It builds all boxes hidden, then restores places
     * and weight/volume from the cache, and a cached pair that is missing or incomplete leaves its
     * box hidden. The share-truck type is not cached, so its box stays hidden until
     * setSelectedData supplies a type.
     */
    public void init(String pageName) {
        mPageName = pageName;
        initFilterView();
        updatePlaceFilterView(
                SpecialDataStorageHelper.INSTANCE.getTodayCacheData(STORAGE_KEY_START_PLACE, PlacePickResult.class),
                SpecialDataStorageHelper.INSTANCE.getTodayCacheData(STORAGE_KEY_END_PLACE, PlacePickResult.class)
        );
        updateWeightVolumeFilterView(
                SpecialDataStorageHelper.INSTANCE.getTodayCacheData(STORAGE_KEY_WEIGHT, CargoWeightResult.class),
                SpecialDataStorageHelper.INSTANCE.getTodayCacheData(STORAGE_KEY_VOLUME, CargoVolumeResult.class));
        refreshCurrentData();
    }

    private void initFilterView() {
        // init start place & dest place
        mCityFilterContainer = getContainerView(1.8f);
        initStartCity();
        initTransfer();
        initEndCity();
        mCityFilterContainer.setVisibility(View.GONE);

        // init weight & volume
        mWeightVolumeFilterContainer = getContainerView(1f);
        initWeightVolume();
        mWeightVolumeFilterContainer.setVisibility(View.GONE);

        mShareTuckTypeFilterContainer = getContainerView(1f);
        initShareTruckType();
        mShareTuckTypeFilterContainer.setVisibility(View.GONE);
    }

    /**
     * Accepts the pair only when both results are non-null and have non-empty places. Otherwise
     * the call does nothing, leaving the box's visibility and the selectors' values as they were,
     * so a place box that has been shown is never hidden here.
     */
    private void updatePlaceFilterView(PlacePickResult startPlace, PlacePickResult destPlace) {
        if (startPlace == null || CollectionsUtil.isEmpty(startPlace.places) ||
                destPlace == null || CollectionsUtil.isEmpty(destPlace.places)) {
            return;
        }
        mCityFilterContainer.setVisibility(View.VISIBLE);
        mStartIsv.setSelectedData(startPlace);
        mEndIsv.setSelectedData(destPlace);

        // Each accepted pair is written back to the cache, including a pair that init has just
        // restored.
        SpecialDataStorageHelper.INSTANCE.cacheDataWithTimeStamp(STORAGE_KEY_START_PLACE, startPlace);
        SpecialDataStorageHelper.INSTANCE.cacheDataWithTimeStamp(STORAGE_KEY_END_PLACE, destPlace);
    }

    /**
     * Uses the same rule as places: both results must be non-null with non-empty remainTruckWeight
     * and remainCargoVolume, or nothing changes. The two results are wrapped into one
     * WeighVolumeResult because a single selector shows both.
     */
    private void updateWeightVolumeFilterView(CargoWeightResult weightResult, CargoVolumeResult volumeResult) {
        if (weightResult == null || TextUtils.isEmpty(weightResult.remainTruckWeight) ||
                volumeResult == null || TextUtils.isEmpty(volumeResult.remainCargoVolume)) {
            return;
        }
        mWeightVolumeFilterContainer.setVisibility(View.VISIBLE);
        mWeightAndVolumeIsv.setSelectedData(new WeighVolumeResult(weightResult, volumeResult));

        SpecialDataStorageHelper.INSTANCE.cacheDataWithTimeStamp(STORAGE_KEY_WEIGHT, weightResult);
        SpecialDataStorageHelper.INSTANCE.cacheDataWithTimeStamp(STORAGE_KEY_VOLUME, volumeResult);
    }

    /**
     * Unlike the other two boxes, a null type hides this box; the selector keeps its previous
     * value, which refreshCurrentData still reads.
     */
    private void updateShareTruckTypeFilterView(ShareTruckTypeResult typeResult) {
        if (typeResult == null) {
            mShareTuckTypeFilterContainer.setVisibility(View.GONE);
            return;
        }
        mShareTuckTypeFilterContainer.setVisibility(View.VISIBLE);
        mShareTruckTypeIsv.setSelectedData(typeResult);
    }

    private void initStartCity() {
        SingleStartPlaceSelector startCitySelector = new SingleStartPlaceSelector(getContext());
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1.f;
        startCitySelector.setLayoutParams(params);
        startCitySelector.setPadding(DensityUtil.dip2px(getContext(), 6),
                0, 0, 0);
        mCityFilterContainer.addView(startCitySelector);
        // Each selector here receives this view in init along with the page name.
        startCitySelector.init(mPageName, ShareTruckFilterView.this);
        mStartIsv = startCitySelector;
        // Reports change code 1.
        mStartIsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeType, Map<String, String> filterMap) {
                onListenerCalled(1, null);
            }
        });
    }

    private void initTransfer() {
        TransferView transferIfv = new TransferView(getContext());
        transferIfv.setLayoutParams(new LayoutParams(
                DensityUtil.dip2px(getContext(), 25),
                LayoutParams.WRAP_CONTENT));
        mCityFilterContainer.addView(transferIfv);
        mTransferIfv = transferIfv;
        // The transfer view gets no place selectors, unlike in the optimal-cargo bar, and is set
        // unchecked once at creation.
        mTransferIfv.init(mPageName, null, null);
        mTransferIfv.check(false);
        // A click is reported as change code 5.
        transferIfv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onListenerCalled(5, null);
            }
        });
    }

    private void initEndCity() {
        SingleDestinationSelector endCitySelector = new SingleDestinationSelector(getContext());
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        endCitySelector.setLayoutParams(params);
        mCityFilterContainer.addView(endCitySelector);
        endCitySelector.init(mPageName, ShareTruckFilterView.this);
        mEndIsv = endCitySelector;
        // Reports change code 2.
        mEndIsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeType, Map<String, String> filterMap) {
                onListenerCalled(2, null);
            }
        });
    }

    private void initWeightVolume() {
        WeightVolumeSelector weightVolumeSelector = new WeightVolumeSelector(getContext());
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        weightVolumeSelector.setLayoutParams(params);
        mWeightVolumeFilterContainer.addView(weightVolumeSelector);
        weightVolumeSelector.init(mPageName, ShareTruckFilterView.this);
        mWeightAndVolumeIsv = weightVolumeSelector;
        // Weight/volume changes report code 9.
        mWeightAndVolumeIsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeType, Map<String, String> filterMap) {
                onListenerCalled(9, null);
            }
        });
    }

    private void initShareTruckType() {
        ShareTruckTypeSelector shareTruckTypeSelector = new ShareTruckTypeSelector(getContext());
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        shareTruckTypeSelector.setLayoutParams(params);
        mShareTuckTypeFilterContainer.addView(shareTruckTypeSelector);
        shareTruckTypeSelector.init(ShareTruckFilterView.this);
        mShareTruckTypeIsv = shareTruckTypeSelector;
        // Share-truck type changes report code 10.
        mShareTruckTypeIsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeType, Map<String, String> filterMap) {
                onListenerCalled(10, null);
            }
        });
    }

    /**
     * Without a listener, selector changes neither rebuild the snapshot nor get reported, so
     * getSelectedData keeps returning the previous snapshot.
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
        updatePlaceFilterView(selectedData.startCityResult, selectedData.endCityResult);
        updateWeightVolumeFilterView(selectedData.cargoWeightResult, selectedData.cargoVolumeResult);
        updateShareTruckTypeFilterView(selectedData.shareTruckTypeResult);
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
     * Copies current selector values into a new snapshot; weight and volume stay null when the
     * weight/volume selector returns nothing.
     */
    private void refreshCurrentData() {
        FilterSelectedData data = new FilterSelectedData();
        data.startCityResult = mStartIsv.getSelectedData();
        data.endCityResult = mEndIsv.getSelectedData();
        WeighVolumeResult weighVolumeResult = mWeightAndVolumeIsv.getSelectedData();
        if (weighVolumeResult != null) {
            data.cargoWeightResult = weighVolumeResult.cargoWeightResult;
            data.cargoVolumeResult = weighVolumeResult.cargoVolumeResult;
        }
        data.shareTruckTypeResult = mShareTruckTypeIsv.getSelectedData();
        mCurrentSelectedData = data;
    }

    @Override
    public void sendEvents(FilterViewEvent event) {

    }

    @Override
    public void setShortcutFilter(CargoesWithRecommendsResponse.ShortcutList[] shortcutFilter) {

    }

    /**
     * Creates a box, appends it to the row and returns it. Every box after the first gets an 8dp
     * left margin at creation, and that margin stays even when an earlier box is GONE. For
     * example, a visible weight/volume box keeps its gap when the city box is hidden.
     */
    private LinearLayout getContainerView(float weight) {
        LinearLayout layout = new LinearLayout(getContext());
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = weight;
        if (mFilterContainer.getChildCount() > 0) {
            params.leftMargin = CMUtil.INSTANCE.dip2px(8);
        }
        layout.setLayoutParams(params);
        layout.setBackground(getContainerBg());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(
                CMUtil.INSTANCE.dip2px(7.5f),
                0,
                CMUtil.INSTANCE.dip2px(7.5f),
                0);
        mFilterContainer.addView(layout);
        return layout;
    }

    /**
     * Builds a new drawable for each box, so the boxes share no drawable state; it is a white
     * rectangle with 8dp corners.
     */
    private GradientDrawable getContainerBg() {
        int mColor = Color.parseColor("#ffffff");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(CMUtil.INSTANCE.dip2px(8));
        drawable.setColor(mColor);
        return drawable;
    }
}
