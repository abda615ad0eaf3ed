package com.lorvonix.biz.order.impl.common.uploadpic.ui;

import com.lorvonix.biz.order.impl.common.uploadpic.data.response.OrderPictureLoadResp;

/**
 * A page showing the loading and unloading pictures of an order.
 */
public interface IOrderPictureView {

    void showLoading();

    void hideLoading();

    void noticeDataChange(OrderPictureLoadResp data);

    void onPictureClick(int category, int position);

    void onPictureAdd();

    void onPictureDelete();
}
