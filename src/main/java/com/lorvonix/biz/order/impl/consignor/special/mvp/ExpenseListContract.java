package com.lorvonix.biz.order.impl.consignor.special.mvp;

import com.lorvonix.biz.order.impl.consignor.network.response.ExpenseListResponse;

/**
 * The special-line fee list and its presenter: the fees, the protocol answer and the cash payment.
 */
public interface ExpenseListContract {

    interface View {
        void onExpenseListGet(ExpenseListResponse.ExpenseList expenseList);

        void onAgreeProtocolFinish(boolean isSuccess, String msg);

        void onDisAgreeProtocolFinish(boolean isSuccess, String msg);

        void onPayCashFinish(boolean isSuccess, String msg);
    }

    interface Presenter {
        void getExpenseList(String orderId);

        void agreeProtocol(String orderId);

        void disAgreeProtocol(String orderId);

        void payCash(String orderId);
    }
}
