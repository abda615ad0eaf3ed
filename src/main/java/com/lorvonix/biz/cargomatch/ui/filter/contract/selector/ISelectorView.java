/*
 * Generic contract for one filter selector: it reports picks through a DataChangeListener, exposes
 * its selection as type T, and accepts SelectorViewEvent commands.
 */
package com.lorvonix.biz.cargomatch.ui.filter.contract.selector;

import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;

/*
 * 选择View的接口
 */

public interface ISelectorView<T> {

    /**
     * 设置监听回调
     *
     * @param listener 回调
     */
    void setDataChangedListener(DataChangeListener listener);

    /**
     * 获取已选的数据
     *
     * @return 已选数据
     */
    T getSelectedData();

    /**
     * 设置已选的数据
     *
     * @param data
     */
    void setSelectedData(T data);

    /**
     * Receives commands such as SHOW_PICKER_HELPER from the owner.
     */
    void sendEvents(SelectorViewEvent selectorViewEvent);
}
