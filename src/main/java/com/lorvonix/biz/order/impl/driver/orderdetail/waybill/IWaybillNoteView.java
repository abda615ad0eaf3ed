package com.lorvonix.biz.order.impl.driver.orderdetail.waybill;

/**
 * A page whose waybill buttons the presenter drives.
 */
public interface IWaybillNoteView {

    void showLoading();

    void hideLoading();

    void noticeBtnTextChange();
}
