/*
 * Makes the special-line order requests through a SpecialLineService taken from ServiceManager.
 * Each request is enqueued asynchronously and its outcome goes to a ResultCallBack, which may be
 * null. Agree and disagree both go through operateProtocol with event code 1 or 2, operate 1 and
 * notaryId -1. Transport failures report code "-1". The methods check the response body to
 * different degrees: the list call rejects only a missing body, the protocol calls also require
 * result 1, and payCash forwards the body as it is.
 */
package com.lorvonix.biz.order.impl.consignor.special.mvp;

import com.google.gson.Gson;
import com.lorvonix.biz.order.impl.common.OrderIdRequest;
import com.lorvonix.biz.order.impl.consignor.network.request.ProtocolOperaterRequest;
import com.lorvonix.biz.cargo.impl.mht.model.EmptyResponse;
import com.lorvonix.biz.order.impl.consignor.network.response.ExpenseListResponse;
import com.lorvonix.biz.order.impl.consignor.network.service.SpecialLineService;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.biz.order.impl.common.mvp.ResultCallBack;

public class ExpenseListRepository {

    /**
     * Wraps the order id in an OrderIdRequest. On success it delivers only the body's data field.
     */
    public void getExpenseList(String orderId,ResultCallBack<ExpenseListResponse.ExpenseList> callBack){
        SpecialLineService service = ServiceManager.getService(SpecialLineService.class);
        Call<ExpenseListResponse> call = service.getExpenseList(new OrderIdRequest<>(orderId));

        call.enqueue(new Callback<ExpenseListResponse>(){

            @Override
            public void onResponse(Call<ExpenseListResponse> call,
                                   Response<ExpenseListResponse> answer) {
                // With no response or no body, an error is called back with code "-1".
                if(null==answer||null==answer.body()){
                    if(null!=callBack){
                        callBack.onError("","-1");
                    }
                    return;
                }

                //正式接口数据
                ExpenseListResponse response=answer.body();

                if(null!=callBack){
                    // The body's result field is not examined here; data is forwarded even if it
                    // is null.
                    callBack.onBizSuccess(response.data);
                }
            }

            @Override
            public void onFailure(Call<ExpenseListResponse> call, Throwable t) {
                if(null!=callBack){
                    // Throwable.getMessage() may be null, so the tip can be null.
                    callBack.onError(t.getMessage(),"-1");
                }
            }
        });
    }

    public void agreeProtocol(String orderId, ResultCallBack<EmptyResponse> back){
        // Event code 1 with operate 1 and no notary id.
        operateProtocol(orderId, 1, 1, back);
    }

    public void disAgreeProtocol(String orderId, ResultCallBack<EmptyResponse> back){
        // Same as agree except for event code 2.
        operateProtocol(orderId, 2, 1, back);
    }

    private void operateProtocol(String orderId, int eventCode,
                                           int operate, ResultCallBack<EmptyResponse> back) {
        // -1 fills the notary id for callers that do not have one.
        operateProtocol(orderId, -1, eventCode, operate, back);
    }


    /**
     * Public form that takes an explicit notaryId, which goes into the ProtocolOperaterRequest
     * together with the other three values.
     */
    public void operateProtocol(String orderId, long notaryId, int eventCode,
                           int operate, final ResultCallBack<EmptyResponse> callBack) {
        ProtocolOperaterRequest request
                = new ProtocolOperaterRequest(orderId, notaryId, eventCode, operate);
        SpecialLineService service = ServiceManager.getService(SpecialLineService.class);
        Call<EmptyResponse> call = service.auditProtocol(request);
        call.enqueue(new Callback<EmptyResponse>() {
            @Override
            public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> answer) {
                // body is null if either the response or its body is missing, so the branches
                // below only test body.
                EmptyResponse body=(answer!=null && answer.body()!=null ? answer.body() : null);

                // With no callback, the response is read and then discarded.
                if (null == callBack) {
                    return;
                }
                // There are three outcomes. Result 1 calls onBizSuccess. Any other result, for
                // example 0 with errorMsg "expired", calls onError("expired", "0"). No body calls
                // onError("", "-1").
                if (body != null && body.result == 1) {
                    callBack.onBizSuccess(body);
                } else if (body != null) {
                    callBack.onError(body.errorMsg,""+body.result);
                } else {
                    callBack.onError("", "-1");
                }
            }

            @Override
            public void onFailure(Call<EmptyResponse> call, Throwable t) {
                if (null != callBack) {
                    callBack.onError(t.getMessage(), "-1");
                }
            }
        });
    }

    public void payCash(String orderId,ResultCallBack<EmptyResponse> callBack){
        SpecialLineService service = ServiceManager.getService(SpecialLineService.class);
        // Uses the same OrderIdRequest wrapper as the list call, but through the paycash endpoint.
        Call<EmptyResponse> call = service.paycash(new OrderIdRequest<>(orderId));
        call.enqueue(new Callback<EmptyResponse>() {
            @Override
            public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> answer) {
                if(null!=callBack){
                    // The body goes out without a null or result check, so the callback has to
                    // decide success itself.
                    callBack.onBizSuccess(answer.body());
                }
            }

            @Override
            public void onFailure(Call<EmptyResponse> call, Throwable t) {
                if(null!=callBack){
                    callBack.onError(t.getMessage(), "-1");
                }
            }
        });
    }

    /**
     * Builds a fixed ExpenseListResponse by parsing the embedded JSON with Gson. It then
     * overwrites data.notaryId with a constant.
     */
    private ExpenseListResponse getMockResponse() {
        String jsonData="{\"result\":1,\"errorMsg\":null,\"requestId\":\"520b20c825ea471babad6d95cfc58718\",\"data\":{\"noticeMsg\":\"请仔细核对承运商发来的费用清单，如有问题请联系客服\",\"cargoDetail\":{\"routeLine\":\"杭州市 余杭区 → 上海市 徐汇区\",\"cargoName\":\"货物名称：大树木\",\"trulySize\":\"实际重量体积：3吨/4方\",\"totalAmount\":30000,\"amountList\":[{\"title\":\"送货费\",\"amount\":\"500元\"},{\"title\":\"运输费\",\"amount\":\"2000元\"},{\"title\":\"保价（1000元）\",\"amount\":\"500元\"},{\"title\":\"提货费\",\"amount\":\"500元\"}]},\"weighPictures\":[\"http://5b0988e595225.cdn.sohucs.com/images/20190611/32bccb746305491fbe226dd78097a903.jpeg\",\"http://img1.imgtn.bdimg.com/it/u=1648915251,3589689416&fm=26&gp=0.jpg\",\"http://img2.imgtn.bdimg.com/it/u=3173638562,3590204782&fm=26&gp=0.jpg\",\"http://img2.imgtn.bdimg.com/it/u=1044903251,3244030041&fm=26&gp=0.jpg\",\"http://img0.imgtn.bdimg.com/it/u=1192886373,1885922895&fm=26&gp=0.jpg\"]}}";
        Gson gson=new Gson();

        ExpenseListResponse response=gson.fromJson(jsonData,ExpenseListResponse.class);
        // This assignment needs the JSON to contain a data object. Otherwise data is null and the
        // assignment throws a NullPointerException.
        response.data.notaryId="122123123";

        return response;
    }

}
