/*
 * Runs the receipt-confirmation action through the shared logic bridge. A DataBean carries the
 * order id, two integer type codes and a text. getParams turns these into the parameter map that
 * exec nests inside the request, and getTemplateType names the template. getAbKey names the config
 * switch that NativeOperationManager reads to choose this path or the older one.
 */
package com.lorvonix.biz.order.impl.common.tab.utils.logic.impl;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.tab.utils.logic.LogicOperationBase;
import com.lorvonix.biz.order.impl.common.tab.utils.logic.NativeOperation;

import java.util.HashMap;
import java.util.Map;

public class PostedReceiptNativeOperation extends LogicOperationBase implements NativeOperation.LogicOperation {
    private Activity activity;
    private DataBean mDataBean;
    public PostedReceiptNativeOperation(Activity activity, DataBean mDataBean){
        this.activity = activity;
        this.mDataBean = mDataBean;
    }
    @Override
    public void logicNative() {
        AppMethodBeat.i(203700);
        exec(activity);
        AppMethodBeat.o(203700);
    }

    @Override
    public Map<String, Object> getParams() {
        AppMethodBeat.i(203701);
        Map<String,Object> params =new HashMap<>();
        params.put("orderId",String.valueOf(mDataBean.orderId));
        params.put("clientTradeType",String.valueOf(mDataBean.clientTradeType));
        params.put("orderTypeMYB",String.valueOf(mDataBean.orderTypeMYB));
        // Unlike the numeric fields, this string is put in as it is. A null text is therefore
        // stored as a null value, not as the string "null" that String.valueOf would give.
        params.put("remindEnableGPSText",mDataBean.remindEnableGPSText);
        AppMethodBeat.o(203701);
        return params;
    }

    @Override
    public String getAbKey() {
        return "LogicNativeReceiptOpen_isOpen";
    }

    @Override
    public String getTemplateType() {
        return "surereeiptbyorder";
    }

    public static class DataBean{
        public DataBean(long orderId, int clientTradeType, int orderTypeMYB, String remindEnableGPSText){

            this.orderId = orderId;
            this.clientTradeType = clientTradeType;
            this.orderTypeMYB = orderTypeMYB;
            this.remindEnableGPSText = remindEnableGPSText;
        }
        long orderId;
        int clientTradeType;
        int orderTypeMYB;
        String remindEnableGPSText;
    }
}
