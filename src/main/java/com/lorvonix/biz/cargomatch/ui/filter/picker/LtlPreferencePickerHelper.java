/*
 * Runs a popup picker for three preferences (truck length, truck type, and cargo types to exclude)
 * and keeps the confirmed choice in mCurrentSelectedData in a normalized form. createContentView
 * builds the three select views from FilterDataHelper lists for mPageName. onShow writes the
 * stored choice back into the views. Confirm reads the views' selected keys and passes them
 * through checkDataValidAndSave, which drops invalid keys. The listener then gets TYPE_CONFIRM
 * only if the JSON of the result differs from the previous one. Show and dismiss are reported as
 * TYPE_DIALOG_SHOWN and TYPE_DIALOG_DISMISS.
 */
package com.lorvonix.biz.cargomatch.ui.filter.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.FilterSelectViewBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.LtlPreferenceData;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoTypeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.TruckLengthWithInputSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.TruckTypeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The single DataChangeListener set through IPickerHelperView receives the TYPE_ values declared
 * below as its changeType.
 */
public class LtlPreferencePickerHelper extends BasePickerHelper implements View.OnClickListener, IPickerHelperView<LtlPreferenceData> {
    /**
     * 弹窗显示后
     */
    public static final int TYPE_DIALOG_SHOWN = 1;
    /**
     * 弹窗消失时
     */
    public static final int TYPE_DIALOG_DISMISS = 2;
    /**
     * 点击"确认按钮"后
     */
    public static final int TYPE_CONFIRM = 3;

    /**
     * These views stay null until createContentView runs, which is why saveCurrentData checks each
     * one before writing to it.
     */
    private TruckLengthWithInputSelectView mTruckLengthTlsv;
    private TruckTypeSelectView mTruckTypeTtsv;
    private CargoTypeSelectView mCargoTypeCtsv;

    private String mPageName;
    /**
     * Set by the constructor, so it is non-null from then on; it changes only through
     * checkDataValidAndSave or the restore in the confirm handler.
     */
    private LtlPreferenceData mCurrentSelectedData;
    private DataChangeListener mListener;

    public LtlPreferencePickerHelper(Context context, String pageName) {
        super(context);
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pageName should not be null ...");
        }
        mPageName = pageName;
        // Passes false because no views exist yet; a null argument is replaced by getDefaultData
        // and then normalized.
        saveCurrentData(null, false);
    }

    private LtlPreferenceData getDefaultData() {
        LtlPreferenceData defaultData = new LtlPreferenceData();
        defaultData.truckLengthResult = new TruckLengthResult();
        defaultData.truckTypeResult = new TruckTypeResult();
        defaultData.cargoTypeResult = new CargoTypeResult();
        return defaultData;
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        ListenedDrawLinearLayout contentView = (ListenedDrawLinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_picker_ltl_preference, null);

        //车长
        mTruckLengthTlsv = contentView.findViewById(R.id.tlsv_truck_length);
        // Truck length gets a fresh builder with a limit of 100 selections, while the other two
        // views extend the builder they already hold.
        mTruckLengthTlsv.setBuilder(FilterSelectViewBuilder.getBuilder()
                .setSourceData(FilterDataHelper.INSTANCE.getTruckLengthList(mPageName))
                .setClosedData(FilterDataHelper.INSTANCE.getTruckLengthClosedList(mPageName))
                .setTitle("车长")
                .setMaxItemSelectCount(100)
                .build());
        mTruckLengthTlsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeType, Map<String, String> extras) {
                // 仅在选择视图确认时埋点
                if (changeType != 2) {
                    return;
                }
                CMModuleHelper.getTracker().tap(mPageName, "conductor").track();
            }
        });
        //车型
        mTruckTypeTtsv = contentView.findViewById(R.id.ttsv_truck_type);
        mTruckTypeTtsv.setBuilder(mTruckTypeTtsv.getBuilder()
                .setSourceData(FilterDataHelper.INSTANCE.getTruckTypeList(mPageName))
                .setClosedData(FilterDataHelper.INSTANCE.getTruckTypeClosedList(mPageName))
                .build());
        mTruckTypeTtsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeType, Map<String, String> extras) {
                // Same filter as the truck length view: only a changeType of 2 is tracked.
                if (changeType != 2) {
                    return;
                }
                CMModuleHelper.getTracker().tap(mPageName, "model").track();
            }
        });
        // 货物类型
        mCargoTypeCtsv = contentView.findViewById(R.id.ctsv_cargo_type);
        // The cargo section title comes from the shared-goods extra info rather than a fixed
        // string like the two sections above.
        mCargoTypeCtsv.setBuilder(mCargoTypeCtsv.getBuilder()
                .setTitle(FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().cargoTypeText)
                .setSourceData(FilterDataHelper.INSTANCE.getCargoTypeList(mPageName))
                .setClosedData(FilterDataHelper.INSTANCE.getCargoTypeClosedList(mPageName))
                .build());
        mCargoTypeCtsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeType, Map<String, String> extras) {
                if (changeType != 2) {
                    return;
                }
                CMModuleHelper.getTracker().tap(mPageName, "type_of_goods_not_accepted_short_position").track();
            }
        });
        // Tapping the outer area closes the picker without saving, the same as dismissing it.
        contentView.findViewById(R.id.view_outer).setOnClickListener(this);
        CancelAndConfirmBtn cancelAndConfirmBtn = contentView.findViewById(R.id.cacb_btn);
        initBottomBtnView(cancelAndConfirmBtn);
        return contentView;
    }

    @Override
    protected void onShow() {
        // mCurrentSelectedData is already the stored object, so checkDataValidAndSave returns at
        // once and this call only rewrites the three views. Edits left over from an earlier
        // opening that was not confirmed are therefore replaced.
        saveCurrentData(mCurrentSelectedData, true);
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
    }

    @Override
    protected void onDismiss() {
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
        // The truck length view is passed as the anchor for hiding the keyboard, since it is the
        // view that takes typed input.
        UiTools.hideSoftInputWindow(mContext, mTruckLengthTlsv);
    }

    /**
     * 获取当前选中的条件
     */
    public LtlPreferenceData getSelectedData() {
        // Serializes the stored data and parses it back as LtlPreferenceData instead of returning
        // mCurrentSelectedData itself.
        return JsonUtil.fromJson(JsonUtil.toJson(mCurrentSelectedData), LtlPreferenceData.class);
    }

    /**
     * 设置当前选中预设
     */
    public void setSelectedData(LtlPreferenceData ltlPreferenceData) {
        // Normalizes the given data and, once the views exist, shows it in them; the listener is
        // not called.
        saveCurrentData(ltlPreferenceData, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener dataChangedListener) {
        mListener = dataChangedListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_outer) {
            hideView();
        }
    }

    /**
     * Confirm builds a new selection from the views, while Clear empties only the views; the
     * stored data changes only on confirm.
     */
    private void initBottomBtnView(CancelAndConfirmBtn cancelAndConfirmBtn) {
        cancelAndConfirmBtn.setCancelTxt("清空");
        cancelAndConfirmBtn.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "determine_preference_short_position").track();
                hideView();
                // Each list is created only when its view has a selection, so an empty view leaves
                // that list null inside a non-null result object.
                LtlPreferenceData tempSelectedData = new LtlPreferenceData();
                tempSelectedData.truckLengthResult = new TruckLengthResult();
                List<FilterItemData> subList = mTruckLengthTlsv.getSelectedData();
                if (CollectionUtil.isNotEmpty(subList)) {
                    tempSelectedData.truckLengthResult.truckLengthList = new ArrayList<>();
                    for (FilterItemData item : subList) {
                        tempSelectedData.truckLengthResult.truckLengthList.add(item.key);
                    }
                }
                tempSelectedData.truckTypeResult = new TruckTypeResult();
                subList = mTruckTypeTtsv.getSelectedData();
                if (CollectionUtil.isNotEmpty(subList)) {
                    tempSelectedData.truckTypeResult.truckTypeList = new ArrayList<>();
                    for (FilterItemData item : subList) {
                        tempSelectedData.truckTypeResult.truckTypeList.add(item.key);
                    }
                }
                tempSelectedData.cargoTypeResult = new CargoTypeResult();
                subList = mCargoTypeCtsv.getSelectedData();
                if (CollectionUtil.isNotEmpty(subList)) {
                    tempSelectedData.cargoTypeResult.exclusiveCargoCategoryList = new ArrayList<>();
                    for (FilterItemData item : subList) {
                        tempSelectedData.cargoTypeResult.exclusiveCargoCategoryList.add(item.key);
                    }
                }
                // The new selection is saved in the same form as the stored one and compared with
                // it by their JSON text. If they match, the stored data is kept and no
                // TYPE_CONFIRM is sent.
                LtlPreferenceData lastSelectedData = mCurrentSelectedData;
                // Passes false because the views already show this selection; normalizing it only
                // affects the stored copy.
                saveCurrentData(tempSelectedData, false);
                if (JsonUtil.toJson(mCurrentSelectedData).equals(JsonUtil.toJson(lastSelectedData))) {
                    mCurrentSelectedData = lastSelectedData;
                    return;
                }
                onListenerCalled(TYPE_CONFIRM, null);
            }
        });
        cancelAndConfirmBtn.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "empty_preference_short_position").track();
                // Only the views are cleared: if the picker closes without a confirm, onShow
                // restores the last confirmed choice next time.
                mTruckLengthTlsv.clearSelectedData();
                mCargoTypeCtsv.clearSelectedData();
                mTruckTypeTtsv.clearSelectedData();
            }
        });
    }

    /**
     * Every call shown here passes null extras, so the listener receives only the change type.
     */
    private void onListenerCalled(int changeType, HashMap<String, String> extras) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(changeType, extras);
    }

    private void saveCurrentData(LtlPreferenceData selectedData, boolean changeViewWithData) {
        // Normalization runs every time, but the views are written only when asked and only if
        // they have been created.
        checkDataValidAndSave(selectedData == null ? getDefaultData() : selectedData);
        if (!changeViewWithData) {
            return;
        }
        if (mTruckLengthTlsv != null) {
            mTruckLengthTlsv.setSelectedData(mCurrentSelectedData != null && mCurrentSelectedData.truckLengthResult != null ? mCurrentSelectedData.truckLengthResult.truckLengthList : null);
        }
        if (mTruckTypeTtsv != null) {
            mTruckTypeTtsv.setSelectedData(mCurrentSelectedData != null && mCurrentSelectedData.truckTypeResult != null ? mCurrentSelectedData.truckTypeResult.truckTypeList : null);
        }
        if (mCargoTypeCtsv != null) {
            mCargoTypeCtsv.setSelectedData(mCurrentSelectedData != null && mCurrentSelectedData.cargoTypeResult != null ? mCurrentSelectedData.cargoTypeResult.exclusiveCargoCategoryList : null);
        }
    }

    /**
     * Copies each list and removes unusable keys from the copy while iterating the original, which
     * avoids concurrent modification. An empty or null list leaves that field null in the result.
     * List.remove(Object) drops one occurrence each time, so duplicated bad keys are all removed.
     */
    private void checkDataValidAndSave(LtlPreferenceData selectedData) {
        // The same object was already normalized, so this call is skipped, as happens from onShow.
        if (mCurrentSelectedData == selectedData) {
            return;
        }
        LtlPreferenceData targetData = new LtlPreferenceData();
        if (selectedData.truckLengthResult != null && CollectionUtil.isNotEmpty(selectedData.truckLengthResult.truckLengthList)) {
            targetData.truckLengthResult = new TruckLengthResult();
            targetData.truckLengthResult.truckLengthList = new ArrayList<>(selectedData.truckLengthResult.truckLengthList);
            for (String key : selectedData.truckLengthResult.truckLengthList) {
                // The short-circuit lets empty or null keys be removed without parsing. Any other
                // key must parse as a float or Float.valueOf throws. For example, ["4.2", "-1",
                // "", "6.8"] becomes ["4.2", "6.8"].
                if (TextUtils.isEmpty(key) || null != key && Float.valueOf("-1.0").floatValue() == Float.valueOf(key).floatValue()) {
                    targetData.truckLengthResult.truckLengthList.remove(key);
                }
            }
        }
        if (selectedData.truckTypeResult != null && CollectionUtil.isNotEmpty(selectedData.truckTypeResult.truckTypeList)) {
            targetData.truckTypeResult = new TruckTypeResult();
            targetData.truckTypeResult.truckTypeList = new ArrayList<>(selectedData.truckTypeResult.truckTypeList);
            // Truck type keys are kept only if they match an entry in the page's current source
            // list; cargo keys follow the same rule below.
            List<FilterItemData> sourceData = FilterDataHelper.INSTANCE.getTruckTypeList(mPageName);
            for (String key : selectedData.truckTypeResult.truckTypeList) {
                if (!contain(sourceData, key)) {
                    targetData.truckTypeResult.truckTypeList.remove(key);
                }
            }
        }
        if (selectedData.cargoTypeResult != null && CollectionUtil.isNotEmpty(selectedData.cargoTypeResult.exclusiveCargoCategoryList)) {
            targetData.cargoTypeResult = new CargoTypeResult();
            targetData.cargoTypeResult.exclusiveCargoCategoryList = new ArrayList<>(selectedData.cargoTypeResult.exclusiveCargoCategoryList);
            List<FilterItemData> sourceData = FilterDataHelper.INSTANCE.getCargoTypeList(mPageName);
            for (String key : selectedData.cargoTypeResult.exclusiveCargoCategoryList) {
                if (!contain(sourceData, key)) {
                    targetData.cargoTypeResult.exclusiveCargoCategoryList.remove(key);
                }
            }
        }
        mCurrentSelectedData = targetData;
    }

    /**
     * Compares the keys as floats, so "4" matches a source key "4.0". An empty source list matches
     * nothing, which removes every key from that list.
     */
    private boolean contain(List<FilterItemData> sourceData, String key) {
        if (CollectionUtil.isEmpty(sourceData)) {
            return false;
        }
        for (FilterItemData item : sourceData) {
            if (Float.valueOf(item.key).floatValue() == Float.valueOf(key).floatValue()) {
                return true;
            }
        }
        return false;
    }
}
