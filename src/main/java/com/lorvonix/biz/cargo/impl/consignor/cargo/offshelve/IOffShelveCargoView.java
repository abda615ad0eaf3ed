package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve;

import java.util.List;

/**
 * The off-shelf cargo list as its presenter drives it.
 */
public interface IOffShelveCargoView<T> {
    void showData(List<T> items, boolean hasMore);

    void showMoreData(List<T> items, boolean hasMore);

    void showEmpty();

    void showError();

    void showMoreError();

    boolean isActive();

    void showLoading();

    void hideLoading();

    void showListHint(String hintContent);
}
