/*
 * Shows the chosen cargo weight and volume as this view's text and opens a
 * WeightVolumePickerHelper popup anchored to a view from init. Unlike the place selectors, init
 * neither checks the page name nor picks a scaled context. A pick from the popup (event 3) is
 * tracked with the remaining weight and volume, refreshes the label and reaches the listener as
 * event -1.
 */
package com.mb.cargomatch.common.ui.filter.selector.sharetruck;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.mb.cargomatch.common.ui.filter.data.result.WeighVolumeResult;
import com.mb.cargomatch.common.ui.filter.picker.sharetruck.WeightVolumePickerHelper;
import com.mb.cargomatch.common.ui.filter.selector.BaseSelector;

import java.util.HashMap;
import java.util.Map;

public class WeightVolumeSelector extends BaseSelector implements View.OnClickListener, DataChangeListener, ISelectorView<WeighVolumeResult> {

    private WeightVolumePickerHelper mHelper;
    private DataChangeListener mListener;
    private String mPageName;
    private View anchorView;

    public WeightVolumeSelector(Context context) {
        this(context, null);
    }

    /**
     * Calls the two-argument super constructor rather than chaining to the three-argument one.
     */
    public WeightVolumeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeightVolumeSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(String pageName, View anchorView) {
        mPageName = pageName;
        this.anchorView = anchorView;

        // The helper gets this view's own context, with no scaled proxy.
        mHelper = new WeightVolumePickerHelper(getContext(), mPageName);
        mHelper.setDataChangedListener(this);
        setOnClickListener(this);
    }

    private void refreshTitle() {
        // The label comes straight from the helper's result text, with no placeholder.
        setText(mHelper.getSelectedData().getText());
    }

    public WeighVolumeResult getSelectedData() {
        return mHelper.getSelectedData();
    }

    public void setSelectedData(WeighVolumeResult data) {
        // Null is ignored; anything else replaces the helper's selection and relabels the view.
        if (data == null) {
            return;
        }

        mHelper.setSelectedData(data);
        refreshTitle();
    }

    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    /**
     * External selector events are ignored, so the popup opens only by click.
     */
    @Override
    public void sendEvents(SelectorViewEvent event) {
    }

    @Override
    public void OnDataChanged(int eventType, Map<String, String> extra) {
        switch (eventType) {
            case 3:
                // The tap logs remainTruckWeight and remainCargoVolume from the nested weight and
                // volume results of the new pick.
                WeighVolumeResult data = mHelper.getSelectedData();
                CMModuleHelper.getTracker()
                        .tap(mPageName, "click_weight")
                        .region("Contents")
                        .param("weight_end", data.cargoWeightResult.remainTruckWeight)
                        .param("volume_end", data.cargoVolumeResult.remainCargoVolume)
                        .track();

                refreshTitle();
                onListenerCalled(-1, null);
                break;

            case 1:
                setSelected(true);
                break;

            case 2:
                setSelected(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks while the popup shows are ignored, and no tap is tracked for clicks here.
        if (mHelper.isShowing()) {
            return;
        }
        mHelper.toggle(anchorView);
    }

    private void onListenerCalled(int eventType, HashMap<String, String> extra) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(eventType, extra);
    }
}
