/*
 * Polls the server for the pay result of one order number, using a TaskLooper. QueryTask makes one
 * synchronous request per run. QueryStatusCondition accepts a response only when it is non-null,
 * its result code is 1, and its pay status is success or fail. The looper reports back through the
 * callback the activity supplied. destroyQuery quits the looper created by the latest getPayResult
 * call.
 */
package com.lorvonix.biz.order.impl.pay.ui;

import com.lorvonix.biz.order.impl.pay.PayService;
import com.lorvonix.biz.order.impl.pay.model.TransferPayResultRequest;
import com.lorvonix.biz.order.impl.pay.model.TransferPayResultResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TaskLooper;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.util.JsonUtils;

import java.io.IOException;
import java.util.concurrent.Callable;

public class TransferPayResultPresenter implements TransferPayResultContact.Presenter {

    TransferPayResultContact.View mView;

    private TaskLooper<TransferPayResultResponse> queryLooper;

    public TransferPayResultPresenter(TransferPayResultContact.View view) {
        this.mView = view;
    }

    @Override
    public void getPayResult(String orderNo, TaskLooper.LoopCallback loopCallback) {
        // Every call replaces queryLooper, and destroyQuery only reaches the latest one. The same
        // kind of filter is given here and again through setResultFilter.
        queryLooper = new TaskLooper<>(new QueryTask(orderNo),
                2000L, //轮询开始延时
                10 * 1000,   //轮询总时长
                loopCallback,   //轮询结果回调
                new QueryStatusCondition(),//查询结果筛选条件
                1500L);  //查询间隔
        queryLooper.setResultFilter(new QueryStatusCondition());
        queryLooper.loop();
    }

    @Override
    public void destroyQuery() {
        // Guards against destroyQuery being called before getPayResult has created a looper.
        if (queryLooper != null) {
            queryLooper.quit();
        }
    }

    public static class QueryTask implements Callable<TransferPayResultResponse> {
        private String orderNo;

        public QueryTask(String orderNo) {
            this.orderNo = orderNo;
        }

        @Override
        public TransferPayResultResponse call() throws Exception {
            TransferPayResultRequest request = new TransferPayResultRequest();
            request.orderNo = orderNo;
            // execute runs the request on the calling thread and blocks until the response comes
            // back.
            Call<TransferPayResultResponse> call = ServiceManager.getService(PayService.class).getIMPayResult(request);
            try {
                return call.execute().body();
            } catch (IOException e) {
                // A network failure gives null, which QueryStatusCondition rejects. Any other
                // exception is thrown out of call.
                return null;
            }
        }
    }

    public static class QueryStatusCondition implements TaskLooper.ResultFilter<TransferPayResultResponse> {
        @Override
        public boolean isYouWant(TransferPayResultResponse transferPayResultResponse) {
            // A null response, or a result code other than 1, is rejected and logged. A valid
            // response with a status that is neither success nor fail, such as loading, is also
            // rejected, but it is logged in full first.
            if (transferPayResultResponse != null && transferPayResultResponse.getResult() == 1) {
                Ymmlog.i("QueryOrderStatus", "query result: " + JsonUtils.toJson(transferPayResultResponse));
                return transferPayResultResponse.payStatus == TransferPayResultResponse.PayResultEnum.PAY_SUCCESS.getPayStatus()
                        || transferPayResultResponse.payStatus == TransferPayResultResponse.PayResultEnum.PAY_FAIL.getPayStatus();
            }
            Ymmlog.i("QueryOrderStatus", "query result: null or error");
            return false;
        }
    }
}
