/*
 * Runs the complete-order action through the shared logic bridge, sending only the order id with
 * the driver_complete_order_button template. NativeOperationManager reads getAbKey to decide
 * whether this path or an older one runs. logicNative hands the stored activity to exec, which
 * calls back into getTemplateType and getParams to build the request.
 */
package com.lorvonix.biz.order.impl.common.tab.utils.logic.impl;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.tab.utils.logic.LogicOperationBase;
import com.lorvonix.biz.order.impl.common.tab.utils.logic.NativeOperation;

import java.util.HashMap;
import java.util.Map;

public class CompleteOrderNativeOperation extends LogicOperationBase implements NativeOperation.LogicOperation{
    private Activity activity;
    private DataBean mDataBean;
    public CompleteOrderNativeOperation(Activity activity,DataBean mDataBean){
        this.activity = activity;
        this.mDataBean = mDataBean;
    }
    @Override
    public void logicNative() {
        AppMethodBeat.i(203696);
        exec(activity);
        AppMethodBeat.o(203696);
    }

    @Override
    public Map<String, Object> getParams() {
        AppMethodBeat.i(203697);
        // The long id is sent as a string, so 1001 becomes "1001". A null mDataBean throws here.
        Map<String,Object> params =new HashMap<>();
        params.put("orderId",String.valueOf(mDataBean.orderId));
        AppMethodBeat.o(203697);
        return params;
    }

    @Override
    public String getAbKey() {
        return "LogicNativeCompleteOrder_isOpen";
    }

    @Override
    public String getTemplateType() {
        return "driver_complete_order_button";
    }

    public static class DataBean{
        public DataBean(long orderId){

            this.orderId = orderId;
        }
        long orderId;
    }
}
