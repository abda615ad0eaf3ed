/*
 * Callbacks through which the confirm-pay presenter moves the page between the confirm screen,
 * password setup and password input, each fed the same confirm info answer, plus an error code.
 */
package com.lorvonix.biz.order.impl.pay.cashier;

import com.lorvonix.biz.order.impl.common.mvpBase.IMvpView;
import com.lorvonix.biz.order.impl.pay.model.ConfirmPayNetResponse;

/**
 * The confirm-pay page as its presenter drives it.
 */
public interface IConfirmPayView extends IMvpView {

    void showConfirmPay(ConfirmPayNetResponse data);

    void showParsswordSet(ConfirmPayNetResponse data);

    void showInputPassword(ConfirmPayNetResponse response);

    void setErrorCode(int errorCode);
}
