/*
 * Runs the go-to-loading-place action through the shared logic bridge. The caller builds a
 * DataBean with a waybill id, an order id and a type, and the manager checks getAbKey first.
 * logicNative then passes the stored activity to exec, which collects the template name and this
 * class's parameters into the request.
 */
package com.lorvonix.biz.order.impl.common.tab.utils.logic.impl;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.tab.utils.logic.LogicOperationBase;
import com.lorvonix.biz.order.impl.common.tab.utils.logic.NativeOperation;

import java.util.HashMap;
import java.util.Map;

public class GoLoadingNativeOperation extends LogicOperationBase implements NativeOperation.LogicOperation {
    private Activity activity;
    private DataBean mDataBean;
    public GoLoadingNativeOperation(Activity activity, DataBean mDataBean){
        this.activity = activity;
        this.mDataBean = mDataBean;
    }
    @Override
    public void logicNative() {
        AppMethodBeat.i(203698);
        exec(activity);
        AppMethodBeat.o(203698);
    }

    @Override
    public Map<String, Object> getParams() {
        AppMethodBeat.i(203699);
        // All three values are turned into strings, so a type of 2 is sent as "2" rather than as a
        // number.
        Map<String,Object> params =new HashMap<>();
        params.put("orderId",String.valueOf(mDataBean.orderId));
        params.put("waybillId",String.valueOf(mDataBean.waybillId));
        params.put("type",String.valueOf(mDataBean.type));
        AppMethodBeat.o(203699);
        return params;
    }

    @Override
    public String getAbKey() {
        return "LogicNativeGoloadingOpen_isOpen";
    }

    @Override
    public String getTemplateType() {
        return "go_to_loading_place";
    }

    public static class DataBean{
        /**
         * The arguments come in the order waybillId, then orderId, which differs from the order of
         * the map keys above. Swapping the two at a call site would send each id under the wrong
         * key.
         */
        public DataBean(long waybillId,long orderId,int type){
            this.waybillId = waybillId;
            this.orderId = orderId;
            this.type = type;
        }
        long waybillId;
        long orderId;
        int type;

    }
}
