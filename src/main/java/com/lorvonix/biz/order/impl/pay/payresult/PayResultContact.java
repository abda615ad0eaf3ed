package com.lorvonix.biz.order.impl.pay.payresult;

import android.content.Context;

import com.lorvonix.biz.order.impl.pay.model.UnionPayResult;

/**
 * The pay result page and the presenter that polls the result of one pay order.
 */
public interface PayResultContact {

    interface View {

        Context getContext();

        void paying(UnionPayResult result);

        void paySuccess(UnionPayResult result);

        void payFailed(UnionPayResult result);

        void queryFailed();
    }

    interface Presenter {

        void getPayResult(String orderId);
    }
}
