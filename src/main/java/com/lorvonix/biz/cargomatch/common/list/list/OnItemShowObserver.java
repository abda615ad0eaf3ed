package com.lorvonix.biz.cargomatch.common.list.list;

/**
 * 观察者模式:观察ItemView的显示状态
 */
public interface OnItemShowObserver {
    /**
     * add item view
     */
    void onViewAttached();

    /**
     * remove item view
     */
    void onViewDettached();

}
