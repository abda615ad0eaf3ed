/*
 * Paged list contract: rows arrive through setData or addData, and showErrorView learns whether
 * the first page failed.
 */
package com.lorvonix.biz.order.impl.common.mvpBase;

import java.util.List;

/**
 * A paged list page, driven by BaseListPresenter.
 */
public interface IBaseListView extends IMvpView {

    void setData(List data);

    void addData(List data);

    void showErrorView(boolean firstPage);

    void showEmptyView();

    void showEmptyView(CharSequence msg);

    void hideEmptyView();
}
