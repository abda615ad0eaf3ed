package com.lorvonix.biz.cargomatch.ui.filter.contract;

/*
 * 选择View的接口
 */

public interface IPickerView<T> {


    /**
     * 设置数据更变监听
     *
     * @param listener 监听
     */
    void setDataChangedListener(DataChangeListener listener);

    /**
     * 获取选择的数据
     */
    T getSelectedData();

    /**
     * 设置已选择的数据
     *
     * @param data
     */
    void setSelectedData(T data);

}
