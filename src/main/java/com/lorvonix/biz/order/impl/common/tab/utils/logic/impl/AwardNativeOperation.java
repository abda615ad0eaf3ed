/*
 * Runs the award-click action through the shared logic bridge. logicNative calls exec with the
 * stored activity, and exec then calls back into this class for the template type and for the
 * order and trigger ids. getAbKey names the config switch that NativeOperationManager reads before
 * it chooses this path or the older one.
 */
package com.lorvonix.biz.order.impl.common.tab.utils.logic.impl;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.common.tab.utils.logic.LogicOperationBase;
import com.lorvonix.biz.order.impl.common.tab.utils.logic.NativeOperation;

import java.util.HashMap;
import java.util.Map;

public class AwardNativeOperation extends LogicOperationBase implements NativeOperation.LogicOperation {
    private Activity activity;
    private DataBean mDataBean;
    public AwardNativeOperation(Activity activity,DataBean mDataBean){
        this.activity = activity;
        this.mDataBean = mDataBean;
    }
    @Override
    public void logicNative() {
        AppMethodBeat.i(203694);
        exec(activity);
        AppMethodBeat.o(203694);
    }

    @Override
    public Map<String, Object> getParams() {
        AppMethodBeat.i(203695);
        // Ids are sent as decimal strings, so an orderId of 42 becomes "42". mDataBean must be
        // non-null here or this line throws.
        Map<String,Object> params =new HashMap<>();
        params.put("orderId",String.valueOf(mDataBean.orderId));
        params.put("triggerId",String.valueOf(mDataBean.triggerId));
        AppMethodBeat.o(203695);
        return params;
    }

    @Override
    public String getAbKey() {
        return "LogicNativeAwardClick_isOpen";
    }

    @Override
    public String getTemplateType() {
        return "award_click_button";
    }

    /**
     * Plain holder of the two ids. Its fields are package-private and are set only by the
     * constructor.
     */
    public static class DataBean{
        public DataBean(long triggerId,long orderId){
            this.triggerId = triggerId;
            this.orderId = orderId;
        }
        long triggerId;
        long orderId;
    }
}
