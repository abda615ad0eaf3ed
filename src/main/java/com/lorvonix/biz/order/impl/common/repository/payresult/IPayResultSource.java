package com.lorvonix.biz.order.impl.common.repository.payresult;

import android.content.Context;

import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;
import com.lorvonix.biz.order.impl.pay.model.UnionPayResult;

/**
 * Where the result of a pay order comes from.
 */
public interface IPayResultSource {

    void getPayResult(Context context, String orderId, ResultCallBack<UnionPayResult> callBack);
}
