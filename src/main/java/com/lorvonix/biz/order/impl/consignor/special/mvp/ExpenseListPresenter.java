/*
 * Connects the expense list screen to ExpenseListRepository, which this class creates itself. Each
 * view action passes the order id to the repository along with an anonymous ResultCallBack. That
 * callback turns the asynchronous result into exactly one view method call. For the agree,
 * disagree and pay actions, success means a non-null body whose result is 1, and an error reports
 * false together with the error text.
 */
package com.lorvonix.biz.order.impl.consignor.special.mvp;

import com.lorvonix.biz.cargo.impl.mht.model.EmptyResponse;
import com.lorvonix.biz.order.impl.consignor.network.response.ExpenseListResponse;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;

public class ExpenseListPresenter implements ExpenseListContract.Presenter{

    private ExpenseListContract.View mView;
    private ExpenseListRepository mSource;

    public ExpenseListPresenter(ExpenseListContract.View view){
        mView=view;
        mSource= new ExpenseListRepository();
    }

    @Override
    public void getExpenseList(String orderId) {
        // Both real and mock list data reach the same view method. onError is empty here, so a
        // failed load makes no view call.
        mSource.getExpenseList(orderId, new ResultCallBack<ExpenseListResponse.ExpenseList>() {
            @Override
            public void onBizSuccess(ExpenseListResponse.ExpenseList data) {
                mView.onExpenseListGet(data);
            }

            @Override
            public void mockResponse(ExpenseListResponse.ExpenseList data) {
                mView.onExpenseListGet(data);
            }

            @Override
            public void onError(String tip, String code) {
            }
        });

    }

    @Override
    public void agreeProtocol(String orderId) {
        mSource.agreeProtocol(orderId, new ResultCallBack<EmptyResponse>() {
            @Override
            public void onBizSuccess(EmptyResponse data) {
                // For example, a body with result 0 and errorMsg "x" yields (false, "x"), and a
                // null body yields (false, ""). The repository only calls onBizSuccess for agree
                // and disagree when result is 1, so this path normally reports true.
                boolean success=(data!=null)&&data.result==1;
                String msgId=(data!=null ? data.errorMsg : "");
                mView.onAgreeProtocolFinish(success,msgId);
            }

            @Override
            public void onError(String tip, String code) {
                // The tip is passed as the message, and the code is dropped.
                mView.onAgreeProtocolFinish(false,tip);
            }
        });
    }

    @Override
    public void disAgreeProtocol(String orderId) {
        mSource.disAgreeProtocol(orderId, new ResultCallBack<EmptyResponse>() {
            @Override
            public void onBizSuccess(EmptyResponse data) {
                boolean success=(data!=null)&&data.result==1;
                String msgId=(data!=null ? data.errorMsg : "");
                mView.onDisAgreeProtocolFinish(success,msgId);
            }

            @Override
            public void onError(String tip, String code) {
                mView.onDisAgreeProtocolFinish(false,tip);
            }
        });
    }

    @Override
    public void payCash(String orderId) {
        mSource.payCash(orderId, new ResultCallBack<EmptyResponse>() {
            @Override
            public void onBizSuccess(EmptyResponse data) {
                // payCash in the repository forwards the body unchecked, so this check is what
                // decides success for payment. A null body gives (false, "").
                boolean success=(data!=null)&&data.result==1;
                String msgId=(data!=null ? data.errorMsg : "");
                mView.onPayCashFinish(success,msgId);
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                // The base class handling runs before the view is told the payment failed.
                super.onError(errorMsg, errorCode);
                mView.onPayCashFinish(false,errorMsg);
            }
        });
    }
}
