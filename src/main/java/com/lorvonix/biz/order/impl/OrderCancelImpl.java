/*
 * Static entry points that turn a server response or a JSON string into something the user sees.
 * Most of them open a dialog activity through the plugin controller. The overdue-order path
 * instead opens a route with JumpPageUtils, and the voice path plays audio through the native
 * invoke bridge. The request methods only enqueue a call and return at once, and the work happens
 * later in the YmmBizCallback. Most failures are caught and dropped or only logged, so a caller
 * never learns whether anything was shown.
 */
package com.lorvonix.biz.order.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.biz.order.impl.common.remind.ShortVoiceResp;
import com.lorvonix.biz.order.impl.common.utils.JumpPageUtils;
import com.lorvonix.biz.order.impl.consignor.PushAlertActivity;
import com.lorvonix.biz.order.impl.consignor.bean.PushAlertBean;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelDataResp;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelDialogActivity;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelService;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OrderCancelSuccessRequest;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OverDueOrderRequest;
import com.lorvonix.biz.order.impl.driver.enternotice.ordercanceldialog.ordercanceldata.OverDueOrderResp;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;

import java.util.HashMap;
import java.util.Map;

public class OrderCancelImpl {
    private final static String TAG = "OrderCancelImpl";

    public static void orderCancel49(Context context, String data) {
        // Intentionally does nothing.
    }

    /**
     * 完成操作弹窗
     */
    public static void showCompleteOperation(Context context, String pushAlertDataStr){
        // Malformed JSON makes Gson throw, and the empty catch below swallows it, so no popup
        // opens and the trace exit still runs.
        AppMethodBeat.i(200065);
        try {
        Gson gson = new Gson();
        PushAlertBean pushAlertBean = gson.fromJson(pushAlertDataStr, PushAlertBean.class);
        Intent intent = new Intent(context, PushAlertActivity.class);
        intent.putExtra("pushAlertBean", pushAlertBean);
            // The intent is rewritten by OrderIntentAdapter.replacePackage and started through
            // IPluginController rather than context.startActivity. If no controller is registered,
            // nothing is launched.
            if (ApiManager.getImpl(IPluginController.class) != null) {
                intent = OrderIntentAdapter.replacePackage(intent);
                ApiManager.getImpl(IPluginController.class).startActivity(context, intent);
            }
        }catch (Exception e){

        }
        AppMethodBeat.o(200065);
    }

    /**
     * 接单今天必做弹窗
     */
    public static void requestOrderCancel(Context context) {
        AppMethodBeat.i(200066);
        // The call is asynchronous: the exit marker at the end of this method fires once the
        // request is enqueued, before any response arrives.
        ServiceManager.getService(OrderCancelService.class)
            .getOrderCancelData(new EmptyRequest())
            .enqueue(context, new YmmBizCallback<OrderCancelDataResp>(context) {
                @Override
                public void onBizSuccess(OrderCancelDataResp response) {
                    AppMethodBeat.i(200058);
                    // A dialog is built only for a non-null, successful response that carries
                    // data. Any other outcome, and every network error (onError is empty), ends
                    // silently.
                    if (response != null && response.isSuccess() && null != response.data) {
                        try {
                            Intent intent;
                            // buildIntent can return null, which the next check handles by
                            // skipping the launch.
                            intent = OrderCancelDialogActivity.buildIntent(context, OrderCancelDialogActivity.class, response.data);
                            if (intent != null && ApiManager.getImpl(IPluginController.class) != null) {
                                intent = OrderIntentAdapter.replacePackage(intent);
                                ApiManager.getImpl(IPluginController.class).startActivity((Context) context, intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    AppMethodBeat.o(200058);
                }

                @Override
                public void onError(Call call, ErrorInfo error) {

                }
            });
        AppMethodBeat.o(200066);
    }

    /**
     * 接单成功弹窗（接单成功必做/再来一单成功必做）
     */
    public static void requestOrderCancelSuccess(Context context, int requestType) {
        AppMethodBeat.i(200067);
        ServiceManager.getService(OrderCancelService.class)
            .getOrderCancelSuccessData(new OrderCancelSuccessRequest(requestType))
            .enqueue(context, new YmmBizCallback<OrderCancelDataResp>(context) {
                @Override
                public void onBizSuccess(OrderCancelDataResp response) {
                    AppMethodBeat.i(200060);
                    if (response != null && response.isSuccess() && null != response.data) {
                        try {
                            // The caller's requestType overwrites whatever the server put in
                            // data.requestType, so the dialog sees the same value that was sent in
                            // OrderCancelSuccessRequest.
                            response.data.requestType = requestType;
                            Intent intent;
                            intent = OrderCancelDialogActivity.buildIntent(context, OrderCancelDialogActivity.class, response.data);
                            if (intent != null && ApiManager.getImpl(IPluginController.class) != null) {
                                intent = OrderIntentAdapter.replacePackage(intent);
                                ApiManager.getImpl(IPluginController.class).startActivity((Context) context, intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    AppMethodBeat.o(200060);
                }

                @Override
                public void onError(Call call, ErrorInfo error) {

                }
            });
        AppMethodBeat.o(200067);
    }


    /**
     * 获取司机逾期订单弹窗
     */
    public static void overDueDialog(Context context) {
        AppMethodBeat.i(200068);
        // This try only covers building and enqueuing the call. Exceptions inside the callbacks
        // are not caught here.
        try {
            ServiceManager.getService(OrderCancelService.class)
                    .getOverDueResp(new OverDueOrderRequest())
                    .enqueue(context, new YmmBizCallback<OverDueOrderResp>(context) {
                        @Override
                        public void onBizSuccess(OverDueOrderResp response) {
                            AppMethodBeat.i(200062);
                            // The raw response is handed over unchecked, because orderCancelDialog
                            // does its own null checks on resp and resp.data.
                            orderCancelDialog(context, response, false);
                            AppMethodBeat.o(200062);
                        }

                        @Override
                        public void onError(Call call, ErrorInfo error) {
                            AppMethodBeat.i(200063);
                            // Errors are only logged. No dialog or retry follows.
                            if (error != null) {
                                Ymmlog.e(TAG, "onError() -> error.getMessage() = " + error.getMessage());
                            }
                            AppMethodBeat.o(200063);
                        }
                    });
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(200068);
    }

    /**
     * 逾期订单弹窗
     */
    public static void orderCancelDialog(Context context, OverDueOrderResp resp, boolean isEnterNotice) {
        AppMethodBeat.i(200069);
        // Both the response and its data must be present, or the method does nothing.
        if (resp != null && resp.data != null){
            try {
                Gson gson = new Gson();
                // The whole response object is serialized, not just its data field. Uri.Builder
                // percent-encodes it as the "response" query parameter, added after the existing
                // theme and pagetype parameters, so JSON characters like { and " survive in the
                // URL.
                String pullUpData = gson.toJson(resp);
                String route = "ymm://rn.global-business/bizpop?theme=2&pagetype=overDueOrderDialog";
                Uri.Builder builder = Uri.parse(route).buildUpon();
                String url = builder.appendQueryParameter("response", pullUpData).build().toString();
                JumpPageUtils.jumpUrl(context, url);
            } catch (Exception e){
                // Any failure in building or opening the URL is logged with its full stack trace
                // and not rethrown.
                Ymmlog.e(TAG, Log.getStackTraceString(e));
            }
        }
        AppMethodBeat.o(200069);
    }

    /**
     * 近距离标记为常用地址播放语音
     */
    public static void shortDistanceVoice(Context context, String voiceData) {
        AppMethodBeat.i(200070);
        try {
            Gson gson = new Gson();
            // Nothing plays when parsing yields null or voiceUrl is null or empty.
            ShortVoiceResp response = gson.fromJson(voiceData, ShortVoiceResp.class);
            if(response != null && !TextUtils.isEmpty(response.voiceUrl)){
                // The module, business and method keys select the bridge handler, and the nested
                // params map carries the audio URL. The empty OnInvokeListener means the playback
                // result is ignored.
                Map<String, Object> map = new HashMap<>();
                map.put("module", "app");
                map.put("business", "audio");
                map.put("method", "play");
                Map<String, String> params = new HashMap<>();
                params.put("url", response.voiceUrl);
                map.put("params", params);
                // If no bridge implementation is registered, invoke throws a NullPointerException,
                // which the catch below swallows.
                INativeInvokeBridgeService invokeBridgeService = ApiManager.getImpl(INativeInvokeBridgeService.class);
                invokeBridgeService.invoke(context, map, new OnInvokeListener() {
                    @Override
                    public void onResult(boolean isSuccess, Map<String, String> result) {

                    }
                });
            }
        } catch (Exception ignored){
        }
        AppMethodBeat.o(200070);
    }

}
