/*
 * Contract for the whole filter bar: the host feeds it shortcut entries from the list response and
 * registers a DataChangeListener. It reads or writes the full FilterSelectedData and pushes
 * FilterViewEvent commands, such as list refresh or showing the picker helper, into the view.
 */
package com.lorvonix.biz.cargomatch.ui.filter.contract;

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.FilterViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;

public interface IFilterView {

    void setShortcutFilter(CargoesWithRecommendsResponse.ShortcutList[] list);



    /**
     * 添加数据变更事件
     * @param dataChangedListener
     */
    void setDataChangeListener(DataChangeListener dataChangedListener);

    /**
     * 获取筛选VIEW的数据
     * @return
     */
    FilterSelectedData getSelectedData();

    /**
     * 设置筛选VIEW的数据
     * @param selectedData
     */
    void setSelectedData(FilterSelectedData selectedData);


    /**
     * 发送事件到Filter View
     * @param event
     */
    void sendEvents(FilterViewEvent event);
}
