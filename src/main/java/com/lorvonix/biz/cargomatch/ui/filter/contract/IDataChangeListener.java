package com.lorvonix.biz.cargomatch.ui.filter.contract;

public interface IDataChangeListener<I, T> {
    /**
     *
     * @param sender 数据发送方
     * @param data 数据
     */
    void onChanged(I sender, T data);
}
