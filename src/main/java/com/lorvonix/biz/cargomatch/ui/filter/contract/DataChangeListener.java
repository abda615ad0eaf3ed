package com.lorvonix.biz.cargomatch.ui.filter.contract;

import java.util.Map;

/**
 * 选择View的数据变化监听
 */
public interface DataChangeListener {
    /**
     * 选择View的数据回调
     * @param pickedViewId 当前选择的View id
     * @param pickedMap 选择的数据
     */
    void OnDataChanged(int pickedViewId, Map<String,String> pickedMap);
}
