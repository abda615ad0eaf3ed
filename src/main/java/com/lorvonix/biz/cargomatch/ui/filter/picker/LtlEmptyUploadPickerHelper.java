/*
 * Runs a picker panel where the user enters the truck's remaining weight and volume and picks a
 * loading time, then confirms to publish them. createContentView builds the panel from configured
 * labels and bounds, and wires input limits, focus tracking, the load-time selector and the
 * clear/confirm buttons. Confirm validates both fields, builds a fresh snapshot, and saves it and
 * notifies the listener only when its JSON differs from the saved one. The saved snapshot in
 * mCurrentSelectedData is set only through checkAndGetData. onShow writes it back into the views,
 * so edits that were not confirmed are dropped when the panel reopens.
 */
package com.lorvonix.biz.cargomatch.ui.filter.picker;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.LtlEmptyUploadData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.LoadTimeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;
import com.lorvonix.biz.cargomatch.util.PointLengthFilter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;

import java.util.HashMap;
import java.util.Map;

public class LtlEmptyUploadPickerHelper extends BasePickerHelper implements View.OnClickListener, DataChangeListener, IPickerHelperView<LtlEmptyUploadData> {

    /**
     * Event codes sent to mDataChangeListener: panel shown, panel dismissed, and confirmed with
     * changed data.
     */
    public static final int TYPE_DIALOG_SHOWN = 1;
    public static final int TYPE_DIALOG_DISMISS = 2;
    public static final int TYPE_CONFIRM = 3;
    /**
     * May stay null; onListenerCalled then drops events.
     */
    private DataChangeListener mDataChangeListener;
    private LoadTimeSelectView mLoadTimeLlsv;
    private EditText mWeightEt;
    private EditText mVolumeEt;
    /**
     * Saved snapshot built by checkAndGetData; it is the value getSelectedData returns and the
     * baseline for the confirm-time comparison.
     */
    private LtlEmptyUploadData mCurrentSelectedData;
    private String mPageName;

    public LtlEmptyUploadPickerHelper(Context context, String pageName) {
        super(context);
        // The page name keys every tracking event and the loading-time source list, so an empty
        // one is rejected up front.
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        mPageName = pageName;
        // Starts from the empty defaults; no view exists yet, so the views are not touched.
        saveCurrentData(null, false);
    }

    /**
     * All three results are created empty, so a fresh helper reports no load time, weight or
     * volume.
     */
    private LtlEmptyUploadData getDefaultData() {
        LtlEmptyUploadData selectedData = new LtlEmptyUploadData();
        selectedData.loadTimeResult = new LoadTimeResult();
        selectedData.cargoWeightResult = new CargoWeightResult();
        selectedData.cargoVolumeResult = new CargoVolumeResult();
        return selectedData;
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        ListenedDrawLinearLayout view = (ListenedDrawLinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_picker_empty_upload, null);
        // Tapping the backdrop closes the panel through onClick.
        view.findViewById(R.id.view_outer).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_title)).setText(FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().emptyConfigWeightCapacityTitle);
        ((TextView) view.findViewById(R.id.tv_sub_title)).setText(FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().emptyConfigWeightCapacitySubTitle);
        ((TextView) view.findViewById(R.id.tv_weight_title)).setText(FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().emptyConfigWeightTitle);
        ((TextView) view.findViewById(R.id.tv_volume_title)).setText(FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().emptyConfigCapacityTitle);
        ((TextView) view.findViewById(R.id.tv_weight_unit)).setText(FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().emptyConfigWeightUnit);
        ((TextView) view.findViewById(R.id.tv_volume_unit)).setText(FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().emptyConfigCapacityUnit);
        mWeightEt = view.findViewById(R.id.et_weight);
        mWeightEt.setHint(FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().emptyConfigWeightBackground);
        // LengthFilter caps the weight text at 4 characters, for example "12.5", on top of
        // PointLengthFilter.
        mWeightEt.setFilters(new InputFilter[]{new PointLengthFilter(1), new InputFilter.LengthFilter(4)});
        mWeightEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus is tracked; losing focus is ignored.
                if (!hasFocus) {
                    return;
                }
                CMModuleHelper.getTracker().tap(mPageName, "remaining_load_short_position").track();
            }
        });
        mVolumeEt = view.findViewById(R.id.et_volume);
        mVolumeEt.setHint(FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().emptyConfigCapacityBackground);
        // The volume field allows one more character than weight, for example "123.5".
        mVolumeEt.setFilters(new InputFilter[]{new PointLengthFilter(1), new InputFilter.LengthFilter(5)});
        mVolumeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    return;
                }
                CMModuleHelper.getTracker().tap(mPageName, "residual_volume_short_position").track();
            }
        });
        initLoadTimeLlsv(view);
        initBottomBtnView((CancelAndConfirmBtn) view.findViewById(R.id.cacb_btn));
        return view;
    }

    private void initLoadTimeLlsv(View v) {
        mLoadTimeLlsv = v.findViewById(R.id.llsv_load_time);
        // Rebuilds the selector's builder with this page's loading-time list and a configured
        // title.
        mLoadTimeLlsv.setBuilder(mLoadTimeLlsv.getBuilder()
                .setSourceData(FilterDataHelper.INSTANCE.getLoadingTimeList(mPageName))
                .setTitle(FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().emptyConfigLoadingTimeTitle)
                .build());
        // Selector changes come back to OnDataChanged, which tracks them and hides the keyboard.
        mLoadTimeLlsv.setDataChangedListener(this);
    }

    private void initBottomBtnView(CancelAndConfirmBtn cacb) {
        // The cancel button is relabelled as a clear action: it empties the inputs but neither
        // closes the panel nor changes the saved snapshot.
        cacb.setCancelTxt("清空");
        cacb.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "determine_shortposition_short_position").track();
                // Invalid input keeps the panel open; checkParamCanSubmit has already shown the
                // toast.
                if (!checkParamCanSubmit()) {
                    return;
                }
                // The panel closes before the comparison, so confirming unchanged data still
                // closes it, just without notifying.
                hideView();
                LtlEmptyUploadData resultData = new LtlEmptyUploadData();
                resultData.loadTimeResult = new LoadTimeResult();
                resultData.loadTimeResult.initFromFilterData(mLoadTimeLlsv.getSelectedData());
                resultData.cargoWeightResult = new CargoWeightResult();
                // Leading zeros are stripped so "007" and "7" give the same snapshot; an empty
                // field becomes null.
                resultData.cargoWeightResult.remainTruckWeight = getEditTextWithoutPre0(mWeightEt.getText().toString());
                resultData.cargoVolumeResult = new CargoVolumeResult();
                resultData.cargoVolumeResult.remainCargoVolume = getEditTextWithoutPre0(mVolumeEt.getText().toString());
                // Comparing serialized JSON catches "nothing changed". An entry of "0" still
                // counts as a change, because the saved snapshot keeps null for zero values.
                if (JsonUtil.toJson(resultData).equals(JsonUtil.toJson(mCurrentSelectedData))) {
                    return;
                }
                // The views already show these values, so only the saved snapshot is updated.
                saveCurrentData(resultData, false);
                onListenerCalled(TYPE_CONFIRM, null);
            }
        });
        cacb.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "empty_shortposition_short_position").track();
                // Clears the views only; a later reopen restores the saved snapshot through
                // onShow.
                mLoadTimeLlsv.clearSelectedData();
                mWeightEt.setText(null);
                mVolumeEt.setText(null);
            }
        });
    }

    /**
     * Empty fields pass. A non-empty field must parse as a float and lie within the configured min
     * and max, both bounds inclusive. Weight is checked first, so when both fields are wrong only
     * the weight toast appears.
     */
    private boolean checkParamCanSubmit() {
        String weight = mWeightEt.getText().toString();
        if (!TextUtils.isEmpty(weight)) {
            if (!isParsableFloat(weight) || Float.valueOf(weight) < FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().emptyConfigWeightRangeMin
                    || Float.valueOf(weight) > FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().emptyConfigWeightRangeMax) {
                ToastUtil.showToast(mContext, FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().emptyConfigWeightExceedToast);
                return false;
            }
        }
        String volume = mVolumeEt.getText().toString();

        if (!TextUtils.isEmpty(volume)) {
            if (!isParsableFloat(volume) || Float.valueOf(volume) < FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().emptyConfigCapacityRangeMin
                    || Float.valueOf(volume) > FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().emptyConfigCapacityRangeMax) {
                ToastUtil.showToast(mContext, FilterDataHelper.INSTANCE.getExtraInfo().getLtlShareGoodsList().emptyConfigCapacityExceedToast);
                return false;
            }
        }
        return true;
    }

    /**
     * Float.valueOf accepts anything Java's float parser accepts, including surrounding
     * whitespace.
     */
    private boolean isParsableFloat(String text) {
        try {
            Float.valueOf(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void onShow() {
        // Pushes the saved snapshot into the views, overwriting any input left from a closed but
        // unconfirmed session.
        saveCurrentData(mCurrentSelectedData, true);
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
    }

    @Override
    protected void onDismiss() {
        // The listener is told about the dismissal before the keyboard is hidden.
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
        hideKeyboard();
    }

    @Override
    public void onClick(View v) {
        // Only the backdrop view is handled here; the buttons use their own listeners.
        if (v.getId() != R.id.view_outer) {
            return;
        }
        hideView();
    }

    @Override
    public LtlEmptyUploadData getSelectedData() {
        return mCurrentSelectedData;
    }

    @Override
    public void setSelectedData(LtlEmptyUploadData selectedData) {
        // Normalizes the snapshot and also writes it into any views that have already been
        // created.
        saveCurrentData(selectedData, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mDataChangeListener = listener;
    }

    @Override
    public void OnDataChanged(int type, Map<String, String> data) {
        // Only type 2 events from the load-time selector are tracked as a time tap; every event
        // hides the keyboard.
        if (type == 2) {
            CMModuleHelper.getTracker().tap(mPageName, "time").track();
        }
        hideKeyboard();
    }

    private void hideKeyboard() {
        // The load-time selector is the view passed for hiding the soft keyboard.
        UiTools.hideSoftInputWindow(mContext, mLoadTimeLlsv);
    }

    private void onListenerCalled(int type, HashMap<String, String> data) {
        if (mDataChangeListener == null) {
            return;
        }
        mDataChangeListener.OnDataChanged(type, data);
    }


    /**
     * The normalized copy is saved, but the views receive the raw argument. A volume of "0"
     * therefore shows "0" in its field while the saved snapshot holds null.
     */
    private void saveCurrentData(LtlEmptyUploadData selectedData, boolean changeChildViewParam) {
        mCurrentSelectedData = checkAndGetData(selectedData);
        if (!changeChildViewParam) {
            return;
        }
        if (mLoadTimeLlsv != null) {
            // A null snapshot or a missing sub-result clears that view.
            mLoadTimeLlsv.setSelectedData(selectedData == null || selectedData.loadTimeResult == null ? null : selectedData.loadTimeResult.loadTimeList);
        }
        if (mVolumeEt != null) {
            mVolumeEt.setText(selectedData == null || selectedData.cargoVolumeResult == null ? null : selectedData.cargoVolumeResult.remainCargoVolume);
        }
        if (mWeightEt != null) {
            mWeightEt.setText(selectedData == null || selectedData.cargoWeightResult == null ? null : selectedData.cargoWeightResult.remainTruckWeight);
        }
    }

    /**
     * A null input gives the empty defaults. Otherwise a new object shares the same load-time
     * result and gets new weight and volume results. Each value is copied only if it is non-null
     * and parses to a non-zero float, for example "0.0" becomes null while "2.5" is kept. Non-null
     * values must be numeric strings, since Float.valueOf throws on anything else.
     */
    private LtlEmptyUploadData checkAndGetData(LtlEmptyUploadData selectedData) {
        if (selectedData == null) {
            return getDefaultData();
        }
        LtlEmptyUploadData resultData = new LtlEmptyUploadData();
        resultData.loadTimeResult = selectedData.loadTimeResult;
        resultData.cargoVolumeResult = new CargoVolumeResult();
        if (selectedData.cargoVolumeResult != null && selectedData.cargoVolumeResult.remainCargoVolume != null && Float.valueOf(selectedData.cargoVolumeResult.remainCargoVolume) != 0) {
            resultData.cargoVolumeResult.remainCargoVolume = selectedData.cargoVolumeResult.remainCargoVolume;
        }
        resultData.cargoWeightResult = new CargoWeightResult();
        if (selectedData.cargoWeightResult != null && selectedData.cargoWeightResult.remainTruckWeight != null && Float.valueOf(selectedData.cargoWeightResult.remainTruckWeight) != 0) {
            resultData.cargoWeightResult.remainTruckWeight = selectedData.cargoWeightResult.remainTruckWeight;
        }
        return resultData;
    }

    // Strips leading zeros, keeping a single zero before a decimal point
    private String getEditTextWithoutPre0(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Traces: "007" becomes "7", "00.5" becomes "0.5", "0.5" is unchanged, and "0" stays "0"
        // because the loop needs at least two characters.
        while (text.length() > 1 && '0' == text.charAt(0) && '.' != text.charAt(1)) {
            text = text.substring(1);
        }
        return text;
    }
}
