/*
 * Contract for a view showing a subset of filter results: callers set a LineHintListener, then
 * read or replace its FilterLineHintData.
 */
package com.lorvonix.biz.cargomatch.ui.filter.contract;

import com.lorvonix.biz.cargomatch.ui.filter.data.filterlinehint.FilterLineHintData;

import java.util.HashMap;

public interface IFilterLineHintView {
    void setDataChangeListener(LineHintListener lineHintListener);

    FilterLineHintData getSelectedData();

    void setSelectedData(FilterLineHintData data);

    /**
     * Takes a HashMap, not the Map of DataChangeListener, so the two listener types can't be
     * swapped for each other.
     */
    interface LineHintListener {
        /**
         * 选择View的数据回调
         *
         * @param pickedViewId 当前选择的View id
         * @param pickedMap    选择的数据
         */
        void onDataChanged(int pickedViewId, HashMap<String, String> pickedMap);
    }
}
