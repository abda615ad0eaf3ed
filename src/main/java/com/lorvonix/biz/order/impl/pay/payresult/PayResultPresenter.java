/*
 * Polls the server for an order's pay result and reports it to the view. getPayResult(orderId)
 * resets the state and restarts a 10000 ms countdown with 2000 ms steps. Each tick and the final
 * onFinish start a request only when none is in flight, so requests never overlap. A paying or
 * invalid result, or an error, clears the in-flight flag so a later tick retries. Success or
 * failure cancels the countdown.
 */
package com.lorvonix.biz.order.impl.pay.payresult;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;
import com.lorvonix.biz.order.impl.common.repository.payresult.IPayResultSource;
import com.lorvonix.biz.order.impl.common.repository.payresult.PayResultRepository;
import com.lorvonix.biz.order.impl.pay.model.UnionPayResult;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.network.core.Call;

public class PayResultPresenter implements PayResultContact.Presenter {

    private static final long QUERY_INTERVAL = 2000;
    private static final long MAX_QUERY_COUNT = 5;

    //未查到结果时10s后不再查询
    private static final long QUERY_COUNT_DOWN = QUERY_INTERVAL * 5;

    private PayResultContact.View mView;
    private IPayResultSource mSource;
    private String mOrderId;
    private QueryCountDownTimer mCountTimer;
    private int mQueryCount = 0;
    private boolean mIsQuerying;

    public PayResultPresenter(PayResultContact.View view) {
        mView = view;
        mSource = new PayResultRepository();
    }

    @Override
    public void getPayResult(String orderId) {
        mOrderId = orderId;
        if (mCountTimer == null) {
            //最大查询6次（2s一次）
            mCountTimer = new QueryCountDownTimer(QUERY_COUNT_DOWN, QUERY_INTERVAL);
        } else {
            // The timer is reused: cancel stops any running countdown so start begins a fresh 10 s
            // window for the new order id.
            mCountTimer.cancel();
        }
        mQueryCount = 0;
        // Cleared so a request from an earlier call that has not returned yet does not block the
        // new ticks.
        mIsQuerying = false;
        mCountTimer.start();
    }

    class QueryCountDownTimer extends CountDownTimer {

        public QueryCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("","PayResultPresenter PayResultPresenter PayResultPresenter" + mQueryCount);

            // A slow request makes this tick be skipped rather than queuing a second call.
            if (!mIsQuerying) {
                getPayResult();
            }
        }

        @Override
        public void onFinish() {
            if (!mIsQuerying) {
                getPayResult();
            }
        }
    }

    private void getPayResult() {
        mQueryCount++;
        // Set before the request so timer callbacks that fire while it is pending are ignored.
        mIsQuerying = true;
        mSource.getPayResult(mView.getContext(), mOrderId, new ResultCallBack<UnionPayResult>() {
            @Override
            public void onBizSuccess(UnionPayResult result) {
                // A result counts as valid only when it is non-null and has a non-empty payType
                // and productName. Otherwise the view is told the query failed, and the next tick
                // tries again.
                if (!isResultValidate(result)) {
                    mIsQuerying = false;
                    mView.queryFailed();
                    return;
                }

                // Paying is checked first. Because isFailed is the remainder, one of these three
                // branches always runs for a valid result.
                if (result.isPaying()) {
                    mIsQuerying = false;
                    mView.paying(result);
                } else if (result.isSuccess()) {
                    mView.paySuccess(result);
                    // A final outcome stops the countdown, so no more ticks or onFinish queries
                    // follow.
                    mCountTimer.cancel();
                } else if (result.isFailed()) {
                    mView.payFailed(result);
                    mCountTimer.cancel();
                }
            }

            @Override
            public void onError(Call call, ErrorInfo error) {
                mIsQuerying = false;
                mView.queryFailed();
            }
        });
    }

    private boolean isResultValidate(UnionPayResult result) {
        if (result == null || TextUtils.isEmpty(result.getPayType()) || TextUtils.isEmpty(result.getProductName())) {
            return false;
        }
        return true;
    }
}
