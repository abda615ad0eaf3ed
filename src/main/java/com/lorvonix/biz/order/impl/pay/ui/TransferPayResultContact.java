package com.lorvonix.biz.order.impl.pay.ui;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.ymmbase.util.TaskLooper;

/**
 * The transfer payment result page and the presenter that polls the result.
 */
public interface TransferPayResultContact {

    interface View {
        Context getContext();
    }

    interface Presenter {
        void getPayResult(String orderNo, TaskLooper.LoopCallback loopCallback);

        void destroyQuery();
    }
}
