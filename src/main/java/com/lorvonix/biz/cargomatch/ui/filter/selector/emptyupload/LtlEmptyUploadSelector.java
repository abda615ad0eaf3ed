/*
 * Shows a filter tab for remaining truck weight and volume. Tapping opens an
 * LtlEmptyUploadPickerHelper popup, and the helper's OnDataChanged callbacks mark the tab selected
 * or unselected. On type 3, the tab refreshes its title, saves the choice and notifies the host
 * with type -1. Choices are saved with a timestamp through SpecialDataStorageHelper under a key
 * built from the page name and class name, and init reads back the data stored for the current
 * day. init must run first, because it creates the helper that every other method uses.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.emptyupload;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.LtlEmptyUploadData;
import com.lorvonix.biz.cargomatch.ui.filter.picker.LtlEmptyUploadPickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.selector.BaseSelector;
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class LtlEmptyUploadSelector extends BaseSelector implements View.OnClickListener,
        DataChangeListener, ISelectorView<LtlEmptyUploadData> {
    private String mPageName;
    private DataChangeListener mListener;
    private LtlEmptyUploadPickerHelper mHelper;

    public LtlEmptyUploadSelector(Context context) {
        this(context, null);
    }

    public LtlEmptyUploadSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LtlEmptyUploadSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(String pageName) {
        this.mPageName = pageName;
        // The helper is created only here, so any other method called before init would
        // dereference a null mHelper.
        mHelper = new LtlEmptyUploadPickerHelper(getContext(), pageName);
        mHelper.setDataChangedListener(this);
        // 读取本地当天保存的选择
        mHelper.setSelectedData(JsonUtil.fromJson(
                SpecialDataStorageHelper.INSTANCE.getDataCurrentDay(getStorageKey()),
                LtlEmptyUploadData.class));
        // Shows either the restored choice or the fallback text as soon as the tab is set up.
        refreshTitle();
        setOnClickListener(this);
    }

    /**
     * Builds the title from the helper's selection. For example, weight "5" with volume "12" gives
     * "5吨/12方", volume alone gives "12方", and no selection or two empty values give the configured
     * fallback text.
     */
    private void refreshTitle() {
        LtlEmptyUploadData data = mHelper.getSelectedData();
        if (data == null) {
            setText(FilterDataHelper.INSTANCE.getExtraInfo().
                    getLtlShareGoodsList().toolBarWeightCapacityFilterNoConfig);
            return;
        }

        StringBuilder sb = new StringBuilder();
        if (data.cargoWeightResult != null && !TextUtils.isEmpty(data.cargoWeightResult.remainTruckWeight)) {
            sb.append(data.cargoWeightResult.remainTruckWeight);
            sb.append("吨");
        }

        if (data.cargoVolumeResult != null && !TextUtils.isEmpty(data.cargoVolumeResult.remainCargoVolume)) {
            // The slash is added only when a weight part is already in the builder.
            sb.append(TextUtils.isEmpty(sb) ? "" : "/");
            sb.append(data.cargoVolumeResult.remainCargoVolume);
            sb.append("方");
        }
        String title = TextUtils.isEmpty(sb) ? FilterDataHelper.INSTANCE.getExtraInfo().
                getLtlShareGoodsList().toolBarWeightCapacityFilterNoConfig : sb.toString();
        setText(title);
    }

    public LtlEmptyUploadData getSelectedData() {
        return mHelper.getSelectedData();
    }

    /**
     * Stores the data through the helper, saves whatever the helper then holds, and refreshes the
     * title; unlike type 3 in OnDataChanged, it does not notify mListener.
     */
    public void setSelectedData(LtlEmptyUploadData data) {
        mHelper.setSelectedData(data);
        // 保存到本地
        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(getStorageKey(),
                JsonUtil.toJson(mHelper.getSelectedData()));
        refreshTitle();
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Only eventType 1 is handled, toggling the popup anchored on this view; other event types are
     * ignored.
     */
    @Override
    public void sendEvents(SelectorViewEvent event) {
        // 1: 切换弹窗
        if (event.eventType == 1) {
            mHelper.toggle(this);
        }
    }

    @Override
    public void onClick(View view) {
        // The tap is tracked every time, even when the popup is already open.
        CMModuleHelper.getTracker().tap(mPageName, "short_position").track();
        // A tap while the popup is showing does not close it; only sendEvents can toggle it shut.
        if (!mHelper.isShowing()) {
            mHelper.toggle(view);
        }
    }

    @Override
    public void OnDataChanged(int type, Map<String, String> extras) {
        switch (type) {
            case 1:
                setSelected(true);
                break;
            case 2:
                setSelected(false);
                break;
            case 3:
                setSelected(false);
                // Type 3 clears the selected state, updates the title, saves the helper's current
                // selection, and then passes type -1 with null extras to the host listener.
                refreshTitle();

                // 保存到本地
                SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp(getStorageKey(),
                        JsonUtil.toJson(mHelper.getSelectedData()));
                // 通知 Host
                onListenerCalled(-1, null);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when no host listener has been set.
     */
    private void onListenerCalled(int type, HashMap<String, String> extras) {
        if (mListener == null) {
            return;
        }

        mListener.OnDataChanged(type, extras);
    }

    /**
     * Uses the runtime class name, so each subclass gets its own key. A null page name becomes the
     * text "null" at the front of the key.
     */
    private String getStorageKey() {
        return mPageName + getClass().getName() + "Result";
    }
}
