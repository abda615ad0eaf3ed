package com.lorvonix.biz.order.impl.pay.ui;

import android.content.Context;

import com.lorvonix.biz.order.impl.pay.model.PayFreightResponse;
import com.lorvonix.biz.order.impl.pay.model.TransferOrderVOInfo;

/**
 * The transfer payment page and its presenter: the orders that can take the transfer, the one
 * chosen, and the payment of the amount typed in.
 */
public interface TransferPayContact {

    interface View {
        Context getContext();

        void showTransferOrder(TransferOrderVOInfo transferOrder);

        void updateFooter(boolean enable, TransferOrderVOInfo transferOrder);
    }

    interface Presenter {
        void getTransferOrders(int pageNo, int pageSize, String transferUserId);

        void toTransferPay(double amount, String remark);

        void setCurrentTransferOrder(TransferOrderVOInfo order);

        TransferOrderVOInfo getCurrentTransferOrder();

        PayFreightResponse getPayInfo();

        void updateCargoPayStatus();

        boolean checkMoney(String money);
    }
}
